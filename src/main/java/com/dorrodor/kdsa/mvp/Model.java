package com.dorrodor.kdsa.mvp;

/**
 * 通用的Model接口
 */
public interface Model {
}
