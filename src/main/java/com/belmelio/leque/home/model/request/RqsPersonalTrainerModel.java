/*
 * Carries a store id and paging values as ints in one Serializable object, with setters that
 * return this for chaining.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsPersonalTrainerModel implements Serializable {
    /**
     * The parameter order is page number, page size, store id, which differs from the field order.
     * For example, new RqsPersonalTrainerModel(1, 20, 7) means page 1, 20 per page, store 7.
     */
    public RqsPersonalTrainerModel(int pageNumber, int pageSize, int store_id) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.store_id = store_id;
    }

    private int store_id;

    private int pageNumber;

    private int pageSize;

    public int getStore_id() {
        return store_id;
    }

    public RqsPersonalTrainerModel setStore_id(int store_id) {
        this.store_id = store_id;
        return this;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public RqsPersonalTrainerModel setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RqsPersonalTrainerModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
