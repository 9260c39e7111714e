/*
 * Wraps a single token string in a serializable object; setToken returns this so it can be chained
 * after construction.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class LoginForgetPwdRqModel implements Serializable {

    private String token;

    public LoginForgetPwdRqModel(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public LoginForgetPwdRqModel setToken(String token) {
        this.token = token;
        return this;
    }
}
