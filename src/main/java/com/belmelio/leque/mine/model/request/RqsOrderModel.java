/*
 * Pairs a token with an order id to identify one order in a request. The id is a long, the same
 * type as order_id in the order models.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsOrderModel implements Serializable {

    private String token;
    private long order_id;

    public RqsOrderModel(String token, long order_id) {
        this.token = token;
        this.order_id = order_id;
    }

    public String getToken() {
        return token;
    }

    public RqsOrderModel setToken(String token) {
        this.token = token;
        return this;
    }

    public long getOrder_id() {
        return order_id;
    }

    public RqsOrderModel setOrder_id(long order_id) {
        this.order_id = order_id;
        return this;
    }
}
