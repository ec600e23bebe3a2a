package com.dorrodor.kdsa.event;

/**
 * 派单成功后发送
 */
public class OrderDispatchedEvent {
}
