/*
 * Pairs a token with a new sex value for an update request. The value is a string, the same type
 * as in MineInfoModel, and nothing checks it against a fixed set.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsUpdateSexModel implements Serializable {

    private String token;
    private String sex;

    public RqsUpdateSexModel(String token, String sex) {
        this.token = token;
        this.sex = sex;
    }

    public String getToken() {
        return token;
    }

    public RqsUpdateSexModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getSex() {
        return sex;
    }

    public RqsUpdateSexModel setSex(String sex) {
        this.sex = sex;
        return this;
    }
}
