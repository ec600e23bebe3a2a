package com.dorrodor.kdsa.event;

/**
 * 费用填报保存成功后发送
 */
public class EditSuccessEvent {
}
