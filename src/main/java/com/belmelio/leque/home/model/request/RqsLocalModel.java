/*
 * Holds a longitude and a latitude as text in one Serializable object; the constructor takes
 * longitude first, then latitude.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsLocalModel implements Serializable {

    public RqsLocalModel(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Both coordinates are kept as strings, so no numeric range or format is enforced on either.
     */
    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public RqsLocalModel setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public RqsLocalModel setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }
}
