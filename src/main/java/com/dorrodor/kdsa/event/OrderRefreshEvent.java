package com.dorrodor.kdsa.event;

/**
 * 财务审核通过或驳回后发送
 */
public class OrderRefreshEvent {
}
