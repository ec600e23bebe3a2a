package com.dorrodor.kdsa.event;

/**
 * 占位用的空类
 */
public class PlaceholderD {
}
