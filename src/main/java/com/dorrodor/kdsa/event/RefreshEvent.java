package com.dorrodor.kdsa.event;

/**
 * 维修图片提交成功(订单完成)后发送
 */
public class RefreshEvent {
}
