/*
 * Holds a message and a token. Because only the implicit no-argument constructor exists, both stay
 * null until their setters run, and each setter returns this for chaining.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class MsgAndTokenModel implements Serializable {

    private String msg;
    private String token;

    public String getMsg() {
        return msg;
    }

    public MsgAndTokenModel setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getToken() {
        return token;
    }

    public MsgAndTokenModel setToken(String token) {
        this.token = token;
        return this;
    }
}
