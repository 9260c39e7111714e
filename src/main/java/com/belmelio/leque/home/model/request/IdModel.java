/*
 * Holds one long identifier in a Serializable object, and the setter returns this so a change can
 * be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class IdModel implements Serializable {

    public IdModel(long id) {
        this.id = id;
    }

    private long id;

    public long getId() {
        return id;
    }

    public IdModel setId(long id) {
        this.id = id;
        return this;
    }
}
