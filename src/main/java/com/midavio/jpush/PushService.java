/*
 * Subclasses the JPush common service without adding any members.
 */
package com.midavio.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
