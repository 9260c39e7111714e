/*
 * Bundles a token, a long order id and a client type into one Serializable object, and the
 * constructor fills them in that order. The setters return this so they can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsOrderPayModel implements Serializable {
    public RqsOrderPayModel(String token, long order_id, String client_type) {
        this.token = token;
        this.order_id = order_id;
        this.client_type = client_type;
    }

    private String token;

    /**
     * A primitive long, so it always holds a number; it is 0 only if 0 was given.
     */
    private long order_id;

    private String client_type;

    public String getToken() {
        return token;
    }

    public RqsOrderPayModel setToken(String token) {
        this.token = token;
        return this;
    }

    public long getOrder_id() {
        return order_id;
    }

    public RqsOrderPayModel setOrder_id(long order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getClient_type() {
        return client_type;
    }

    public RqsOrderPayModel setClient_type(String client_type) {
        this.client_type = client_type;
        return this;
    }
}
