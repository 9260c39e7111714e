/*
 * Pairs a token string with an expire_time held as a long; setters return this for chaining, and
 * toString prints both fields.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class LoginMobileRepModel implements Serializable {

    private String token;
    /**
     * Stored exactly as given; no unit or range is checked here.
     */
    private long expire_time;

    public LoginMobileRepModel(String token, long expire_time) {
        this.token = token;
        this.expire_time = expire_time;
    }

    public String getToken() {
        return token;
    }

    public LoginMobileRepModel setToken(String token) {
        this.token = token;
        return this;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public LoginMobileRepModel setExpire_time(long expire_time) {
        this.expire_time = expire_time;
        return this;
    }

    @Override
    public String toString() {
        // The token is printed in full between single quotes; a null token prints as the text null
        // through string concatenation.
        return "LoginMobileRepModel{" +
                "token='" + token + '\'' +
                ", expire_time=" + expire_time +
                '}';
    }
}
