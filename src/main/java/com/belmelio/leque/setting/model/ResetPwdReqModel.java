/*
 * Groups a mobile, a token and a pwd string into one serializable object; the constructor sets all
 * three and each setter returns this for chaining.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class ResetPwdReqModel implements Serializable {

    private String mobile;
    private String token;
    private String pwd;

    /**
     * Parameter order is mobile, token, pwd; since all three are Strings, passing them in the
     * wrong order compiles without any error.
     */
    public ResetPwdReqModel(String mobile, String token, String pwd) {
        this.mobile = mobile;
        this.token = token;
        this.pwd = pwd;
    }

    public String getMobile() {
        return mobile;
    }

    public ResetPwdReqModel setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ResetPwdReqModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getPwd() {
        return pwd;
    }

    public ResetPwdReqModel setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }
}
