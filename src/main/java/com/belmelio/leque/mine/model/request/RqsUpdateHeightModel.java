/*
 * Pairs a token with a new height for an update request. The height is an int, so a value held as
 * the text "175" in MineInfoModel has to be parsed to 175 first.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsUpdateHeightModel implements Serializable {

    private String token;
    private int stature;

    public RqsUpdateHeightModel(String token, int stature) {
        this.token = token;
        this.stature = stature;
    }

    public String getToken() {
        return token;
    }

    public RqsUpdateHeightModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getStature() {
        return stature;
    }

    public RqsUpdateHeightModel setStature(int stature) {
        this.stature = stature;
        return this;
    }
}
