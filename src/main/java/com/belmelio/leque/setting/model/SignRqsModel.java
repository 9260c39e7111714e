/*
 * Combines a token, an integer store id and a classroom string in one serializable object; all
 * three are set by the constructor, and each setter returns this for chaining.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class SignRqsModel implements Serializable {

    private String token;
    private int store_id;
    private String classroom;

    /**
     * Takes token, store_id and classroom in that order; store_id is a primitive int and always
     * holds a value, unlike the two String fields, which may be null.
     */
    public SignRqsModel(String token, int store_id, String classroom) {
        this.token = token;
        this.store_id = store_id;
        this.classroom = classroom;
    }

    public String getToken() {
        return token;
    }

    public SignRqsModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getStore_id() {
        return store_id;
    }

    public SignRqsModel setStore_id(int store_id) {
        this.store_id = store_id;
        return this;
    }

    public String getClassroom() {
        return classroom;
    }

    public SignRqsModel setClassroom(String classroom) {
        this.classroom = classroom;
        return this;
    }
}
