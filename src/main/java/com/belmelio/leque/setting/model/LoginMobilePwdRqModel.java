/*
 * Carries a mobile number and password, set once in the constructor. It has no getters or setters.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

/**
 * A mobile with its password (account_login).
 */
public class LoginMobilePwdRqModel implements Serializable {

    private String mobile;
    private String pwd;

    public LoginMobilePwdRqModel(String mobile, String pwd) {
        this.mobile = mobile;
        this.pwd = pwd;
    }
}
