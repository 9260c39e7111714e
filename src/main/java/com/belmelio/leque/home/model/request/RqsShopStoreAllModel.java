/*
 * Holds a city value as text in one Serializable object; the setter returns this so it can be
 * chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsShopStoreAllModel implements Serializable {
    public RqsShopStoreAllModel(String city) {
        this.city = city;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public RqsShopStoreAllModel setCity(String city) {
        this.city = city;
        return this;
    }
}
