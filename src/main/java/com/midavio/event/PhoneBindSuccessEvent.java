package com.midavio.event;

/**
 * 验证码绑定成功的App内消息
 */
public class PhoneBindSuccessEvent {
}
