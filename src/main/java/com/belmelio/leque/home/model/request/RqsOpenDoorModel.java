/*
 * Pairs a device id with a token in one Serializable object, with the device id first in the
 * constructor. Each setter returns this so changes can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsOpenDoorModel implements Serializable {
    public RqsOpenDoorModel(String device_id, String token) {
        this.device_id = device_id;
        this.token = token;
    }

    private String device_id;
    private String token;

    public String getDevice_id() {
        return device_id;
    }

    public RqsOpenDoorModel setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RqsOpenDoorModel setToken(String token) {
        this.token = token;
        return this;
    }
}
