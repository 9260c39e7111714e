/*
 * Groups a token, a client type and three integers (id, num, store_id) into one Serializable
 * object. It can be built empty and filled through chained setters, each of which returns this. It
 * can also be built with all five values at once, in the order token, client type, id, num, store
 * id.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsPersonalTrainerBuyModel implements Serializable {

    /**
     * Leaves both strings null and all three ints at 0 until the setters are called.
     */
    public RqsPersonalTrainerBuyModel() {
    }

    public RqsPersonalTrainerBuyModel(String token, String client_type, int id, int num, int store_id) {
        this.token = token;
        this.client_type = client_type;
        this.id = id;
        this.num = num;
        this.store_id = store_id;
    }

    private String token;

    private String client_type;

    private int id;

    /**
     * Stored as given; no lower or upper bound is checked.
     */
    private int num;

    private int store_id;

    public String getToken() {
        return token;
    }

    public RqsPersonalTrainerBuyModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getClient_type() {
        return client_type;
    }

    public RqsPersonalTrainerBuyModel setClient_type(String client_type) {
        this.client_type = client_type;
        return this;
    }

    public int getId() {
        return id;
    }

    public RqsPersonalTrainerBuyModel setId(int id) {
        this.id = id;
        return this;
    }

    public int getNum() {
        return num;
    }

    public RqsPersonalTrainerBuyModel setNum(int num) {
        this.num = num;
        return this;
    }

    public int getStore_id() {
        return store_id;
    }

    public RqsPersonalTrainerBuyModel setStore_id(int store_id) {
        this.store_id = store_id;
        return this;
    }
}
