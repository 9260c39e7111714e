/*
 * Pairs a token with a new weight for an update request. The weight is a boxed Double, so it may
 * be null, and unboxing a null getWeight() into a double throws NullPointerException.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsUpdateWeightModel implements Serializable {

    private String token;
    private Double weight;

    public RqsUpdateWeightModel(String token, Double weight) {
        this.token = token;
        this.weight = weight;
    }

    public String getToken() {
        return token;
    }

    public RqsUpdateWeightModel setToken(String token) {
        this.token = token;
        return this;
    }

    public Double getWeight() {
        return weight;
    }

    public RqsUpdateWeightModel setWeight(Double weight) {
        this.weight = weight;
        return this;
    }
}
