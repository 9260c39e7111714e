/*
 * Carries an int trainer id, a page number and a page size in one Serializable object, and the
 * constructor fills them in that order. The setters return this for chaining.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsTrainerPicCerModel implements Serializable {
    /**
     * All three values are ints; for example, (3, 1, 10) means trainer 3, page 1, 10 per page, and
     * none of them is range-checked.
     */
    public RqsTrainerPicCerModel(int trainer_id, int page_number, int page_size) {
        this.trainer_id = trainer_id;
        this.page_number = page_number;
        this.page_size = page_size;
    }

    private int trainer_id;

    private int page_number;

    private int page_size;

    public int getTrainer_id() {
        return trainer_id;
    }

    public RqsTrainerPicCerModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }

    public int getPage_number() {
        return page_number;
    }

    public RqsTrainerPicCerModel setPage_number(int page_number) {
        this.page_number = page_number;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RqsTrainerPicCerModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }
}
