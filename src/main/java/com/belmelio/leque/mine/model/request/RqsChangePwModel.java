/*
 * Bundles a token with the old and new password for a password change. The constructor sets all
 * three, and each setter replaces one and returns the instance.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsChangePwModel implements Serializable {

    private String token;
    private String old_pwd;
    private String new_pwd;

    /**
     * The arguments are stored unchecked, so a null or empty password, or identical old and new
     * values, pass through unchanged.
     */
    public RqsChangePwModel(String token, String old_pwd, String new_pwd) {
        this.token = token;
        this.old_pwd = old_pwd;
        this.new_pwd = new_pwd;
    }

    public String getToken() {
        return token;
    }

    public RqsChangePwModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getOld_pwd() {
        return old_pwd;
    }

    public RqsChangePwModel setOld_pwd(String old_pwd) {
        this.old_pwd = old_pwd;
        return this;
    }

    public String getNew_pwd() {
        return new_pwd;
    }

    public RqsChangePwModel setNew_pwd(String new_pwd) {
        this.new_pwd = new_pwd;
        return this;
    }
}
