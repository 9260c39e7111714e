/*
 * Carries a token, a new phone number and a code for a phone update request. The constructor sets
 * all three, and each can be replaced through a setter that returns the instance.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsUpdatePhoneModel implements Serializable {

    private String token;
    private String mobile;
    private String code;

    /**
     * None of the three values is checked, so an empty code or a malformed number is stored as
     * given.
     */
    public RqsUpdatePhoneModel(String token, String mobile, String code) {
        this.token = token;
        this.mobile = mobile;
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public RqsUpdatePhoneModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public RqsUpdatePhoneModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getCode() {
        return code;
    }

    public RqsUpdatePhoneModel setCode(String code) {
        this.code = code;
        return this;
    }
}
