package com.belmelio.leque.setting.model;

import java.io.Serializable;

/**
 * The send_message request: the mobile that gets the code and the type of use ("1").
 */
public class LoginRqModel implements Serializable {

    private String mobile;
    private String type;

    public LoginRqModel(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
