/*
 * Carries a token, a status filter and paging values for an order list request. The constructor
 * sets all four, and each can be replaced through a setter that returns the instance.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsOrderListModel implements Serializable {

    private String token;
    /**
     * The status filter is a String, but the order models hold status as an int, so a numeric
     * status would be turned into text first: String.valueOf(2) gives "2".
     */
    private String status;
    private int page;
    private int page_size;

    public RqsOrderListModel(String token, String status, int page, int page_size) {
        this.token = token;
        this.status = status;
        this.page = page;
        this.page_size = page_size;
    }

    public String getToken() {
        return token;
    }

    public RqsOrderListModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public RqsOrderListModel setStatus(String status) {
        this.status = status;
        return this;
    }

    public int getPage() {
        return page;
    }

    public RqsOrderListModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RqsOrderListModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }
}
