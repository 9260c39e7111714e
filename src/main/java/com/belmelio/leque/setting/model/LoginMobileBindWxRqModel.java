/*
 * Carries three strings: a unionid, a mobile and a code. They are set together by the constructor
 * or one at a time by setters. Each setter returns this, so calls like setMobile(m).setCode(c) can
 * be chained.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class LoginMobileBindWxRqModel implements Serializable {

    private String unionid;
    private String mobile;
    private String code;

    /**
     * Arguments are stored exactly as passed, with no null or format check; all three are Strings,
     * so a swapped order still compiles.
     */
    public LoginMobileBindWxRqModel(String unionid, String mobile, String code) {
        this.unionid = unionid;
        this.mobile = mobile;
        this.code = code;
    }

    public String getUnionid() {
        return unionid;
    }

    public LoginMobileBindWxRqModel setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public LoginMobileBindWxRqModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getCode() {
        return code;
    }

    public LoginMobileBindWxRqModel setCode(String code) {
        this.code = code;
        return this;
    }
}
