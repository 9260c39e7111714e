/*
 * Request body for the WeChat login call: the auth code from WeChat and a login type, which
 * WXEntryActivity sets to "APP". Setters return this so calls can be chained.
 */
package com.belmelio.leque.wxapi;

public class WXUserInfo {
    String oauth_code;
    String oauth_type;

    public WXUserInfo(String oauth_code, String oauth_type) {
        this.oauth_code = oauth_code;
        this.oauth_type = oauth_type;
    }

    public String getOauth_code() {
        return oauth_code;
    }

    public WXUserInfo setOauth_code(String oauth_code) {
        this.oauth_code = oauth_code;
        return this;
    }

    public String getOauth_type() {
        return oauth_type;
    }

    public WXUserInfo setOauth_type(String oauth_type) {
        this.oauth_type = oauth_type;
        return this;
    }
}
