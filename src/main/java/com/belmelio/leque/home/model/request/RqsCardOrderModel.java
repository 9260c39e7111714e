/*
 * Carries a token, a long card id and a client type together as one Serializable object. The
 * constructor fills all three, and each setter returns this so later changes can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsCardOrderModel implements Serializable {
    public RqsCardOrderModel(String token, long card_id, String client_type) {
        this.token = token;
        this.card_id = card_id;
        this.client_type = client_type;
    }

    private String token;

    /**
     * A primitive long, so it is never null; it holds whatever the constructor or setter last
     * stored.
     */
    private long card_id;

    private String client_type;

    public String getToken() {
        return token;
    }

    public RqsCardOrderModel setToken(String token) {
        this.token = token;
        return this;
    }

    public long getCard_id() {
        return card_id;
    }

    public RqsCardOrderModel setCard_id(long card_id) {
        this.card_id = card_id;
        return this;
    }

    public String getClient_type() {
        return client_type;
    }

    public RqsCardOrderModel setClient_type(String client_type) {
        this.client_type = client_type;
        return this;
    }
}
