/*
 * Stand-in for the Umeng share SDK (not served by any registry reachable here): only the member the app calls.
 * It keeps the WeChat app id and secret it is given.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static String weixinAppId;
    public static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
