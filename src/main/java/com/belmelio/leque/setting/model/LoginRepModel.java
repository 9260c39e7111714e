package com.belmelio.leque.setting.model;

import java.io.Serializable;

/**
 * The send_message reply: a non-empty msg means the code was sent.
 */
public class LoginRepModel implements Serializable {

    private String msg;

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "LoginRepModel{msg='" + msg + "'}";
    }
}
