/*
 * Wraps a single int trainer id in a Serializable object. Its setter returns this, so a new id can
 * be set in a chained call.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsPersonalTrainerDetailModel implements Serializable {
    public RqsPersonalTrainerDetailModel(int trainer_id) {
        this.trainer_id = trainer_id;
    }

    private int trainer_id;

    public int getTrainer_id() {
        return trainer_id;
    }

    public RqsPersonalTrainerDetailModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }
}
