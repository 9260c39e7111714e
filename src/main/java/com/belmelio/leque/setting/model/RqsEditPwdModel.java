/*
 * Bundles a token with an old and a new password string in one serializable object; the
 * constructor sets all three, and each setter returns this so calls can be chained.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class RqsEditPwdModel implements Serializable {

    private String token;
    private String old_pwd;
    private String new_pwd;

    /**
     * old_pwd comes before new_pwd; both are Strings, so swapped arguments still compile, and the
     * values are stored unchecked.
     */
    public RqsEditPwdModel(String token, String old_pwd, String new_pwd) {
        this.token = token;
        this.old_pwd = old_pwd;
        this.new_pwd = new_pwd;
    }

    public String getToken() {
        return token;
    }

    public RqsEditPwdModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getOld_pwd() {
        return old_pwd;
    }

    public RqsEditPwdModel setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
        return this;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public RqsEditPwdModel setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
        return this;
    }
}
