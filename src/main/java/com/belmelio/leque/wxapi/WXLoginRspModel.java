/*
 * Holds the server's reply to a WeChat login: bind flag, token, expiry and unionid. Fields are
 * filled through the constructor or the setters, which return this so calls can be chained.
 * WXEntryActivity reads the flag, the token and the unionid to choose where to go next.
 */
package com.belmelio.leque.wxapi;

import java.io.Serializable;

/**
 * <p/>
 * 微信登陆返回数据
 */
public class WXLoginRspModel implements Serializable {

    /**
     * "1" or "0" decides the branch taken in WXEntryActivity; any other value makes that activity
     * close.
     */
    private String bind_mobile;
    private String token;
    private double expire_time;
    private String unionid;

    public WXLoginRspModel(String bind_mobile, String token, double expire_time, String unionid) {
        this.bind_mobile = bind_mobile;
        this.token = token;
        this.expire_time = expire_time;
        this.unionid = unionid;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public WXLoginRspModel setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
        return this;
    }

    public String getToken() {
        return token;
    }

    public WXLoginRspModel setToken(String token) {
        this.token = token;
        return this;
    }

    public double getExpire_time() {
        return expire_time;
    }

    public WXLoginRspModel setExpire_time(double expire_time) {
        this.expire_time = expire_time;
        return this;
    }

    public String getUnionid() {
        return unionid;
    }

    public WXLoginRspModel setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field, token included, e.g. WXLoginRspModel{bind_mobile='1', token='abc',
        // expire_time=7200.0, unionid='u1'}.
        return "WXLoginRspModel{" +
                "bind_mobile='" + bind_mobile + '\'' +
                ", token='" + token + '\'' +
                ", expire_time=" + expire_time +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
