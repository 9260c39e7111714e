/*
 * Pairs a token with a new birthday for an update request. The birthday is a string, as in
 * MineInfoModel, and is stored with no date parsing or check.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsUpdateBirthModel implements Serializable {

    private String token;
    private String birthday;

    public RqsUpdateBirthModel(String token, String birthday) {
        this.token = token;
        this.birthday = birthday;
    }

    public String getToken() {
        return token;
    }

    public RqsUpdateBirthModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public RqsUpdateBirthModel setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }
}
