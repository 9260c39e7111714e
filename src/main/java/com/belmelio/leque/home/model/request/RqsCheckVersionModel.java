/*
 * Groups a client type, a client version and an integer app type into one Serializable object. The
 * constructor takes them in that order. Each setter stores one value and returns this so changes
 * can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsCheckVersionModel implements Serializable {
    public RqsCheckVersionModel(String client_type, String client_version, int app_type) {
        this.client_type = client_type;
        this.client_version = client_version;
        this.app_type = app_type;
    }

    private String client_type;
    /**
     * Held as plain text; nothing here parses versions or compares them.
     */
    private String client_version;
    private int app_type;

    public int getApp_type() {
        return app_type;
    }

    public RqsCheckVersionModel setApp_type(int app_type) {
        this.app_type = app_type;
        return this;
    }

    public String getClient_type() {
        return client_type;
    }

    public RqsCheckVersionModel setClient_type(String client_type) {
        this.client_type = client_type;
        return this;
    }

    public String getClient_version() {
        return client_version;
    }

    public RqsCheckVersionModel setClient_version(String client_version) {
        this.client_version = client_version;
        return this;
    }
}
