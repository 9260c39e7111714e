/*
 * Carries a mobile, a code and a pwd string as one serializable object; the constructor fills all
 * three and each setter returns this so changes can be chained.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class RegisterRqModel implements Serializable {

    private String mobile;
    private String code;
    private String pwd;

    /**
     * Values are kept exactly as passed; no trimming, validation or null check happens here, and a
     * swapped argument order still compiles.
     */
    public RegisterRqModel(String mobile, String code, String pwd) {
        this.mobile = mobile;
        this.code = code;
        this.pwd = pwd;
    }

    public String getMobile() {
        return mobile;
    }

    public RegisterRqModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getCode() {
        return code;
    }

    public RegisterRqModel setCode(String code) {
        this.code = code;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public RegisterRqModel setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }
}
