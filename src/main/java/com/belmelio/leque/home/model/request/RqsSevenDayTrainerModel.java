/*
 * Wraps one int trainer id in a Serializable object; its setter returns the same instance so calls
 * can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsSevenDayTrainerModel implements Serializable {
    public RqsSevenDayTrainerModel(int trainer_id) {
        this.trainer_id = trainer_id;
    }

    private int trainer_id;

    public int getTrainer_id() {
        return trainer_id;
    }

    public RqsSevenDayTrainerModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }
}
