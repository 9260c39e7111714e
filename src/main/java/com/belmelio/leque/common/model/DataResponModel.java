/*
 * Holds the token field, which Gson fills by name from a reply's data.
 */
package com.belmelio.leque.common.model;

import java.io.Serializable;

/**
 * A reply carrying the session token.
 */
public class DataResponModel implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The string includes the token text itself.
        return "DataResponModel{token='" + token + "'}";
    }
}
