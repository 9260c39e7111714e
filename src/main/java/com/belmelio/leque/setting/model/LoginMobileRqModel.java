package com.belmelio.leque.setting.model;

import java.io.Serializable;

/**
 * A mobile with the SMS code sent to it (mobile_login, back_password).
 */
public class LoginMobileRqModel implements Serializable {

    private String mobile;
    private String code;

    public LoginMobileRqModel(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
