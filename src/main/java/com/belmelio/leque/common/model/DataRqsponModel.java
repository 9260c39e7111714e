package com.belmelio.leque.common.model;

import java.io.Serializable;

/**
 * A request carrying only the session token.
 */
public class DataRqsponModel implements Serializable {

    private String token;

    public DataRqsponModel(String token) {
        this.token = token;
    }
}
