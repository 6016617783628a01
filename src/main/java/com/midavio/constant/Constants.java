/*
 * Holds app-wide strings: the WeChat app id for development and release, and page addresses built
 * from BASE_URL.
 */
package com.midavio.constant;

public class Constants {
    private static String BASE_URL = "http://www.app-site.example";

    public static String DEV_APPID = "YOUR_WECHAT_APP_ID";
    public static String RELEASE_APPID = "YOUR_WECHAT_APP_ID";

    /**
     * MAKE_MONEY and ADVANCE_NEW resolve to the same page.
     */
    public static String MAKE_MONEY = BASE_URL + "/gonglve-new.html";
    public static String ADVANCE = BASE_URL + "/gonglve-advance.html";
    public static String ADVANCE_NEW = BASE_URL + "/gonglve-new.html";
    public static String HIGH = BASE_URL + "/gonglve-high.html";
    public static String DOUBLE = BASE_URL + "/gonglve-double.html";
}
