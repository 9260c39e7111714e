/*
 * Holds a single server message string; the setter returns the same object so calls can chain.
 */
package com.belmelio.leque.mine.model.response;

import java.io.Serializable;

public class RpsChangePw_MsgModel implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public RpsChangePw_MsgModel setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
