/*
 * Holds one int trainer id in a Serializable object. The id is set at construction and can be
 * replaced through a setter that returns this for chaining.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsPersonalTrainerPlaceChoiceModel implements Serializable {
    public RqsPersonalTrainerPlaceChoiceModel(int trainer_id) {
        this.trainer_id = trainer_id;
    }

    private int trainer_id;

    public int getTrainer_id() {
        return trainer_id;
    }

    public RqsPersonalTrainerPlaceChoiceModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }
}
