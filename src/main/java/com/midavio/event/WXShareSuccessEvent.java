package com.midavio.event;

/**
 * 微信分享成功的App内消息
 */
public class WXShareSuccessEvent {
}
