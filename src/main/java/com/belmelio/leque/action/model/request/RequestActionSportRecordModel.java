/*
 * Bundles a token string, an integer type and paging values into one serializable request object.
 * The constructor fills all four fields, and each setter overwrites one field and returns the same
 * instance, so a caller can reuse one object for the next page by chaining setPageNumber with any
 * other changes.
 */
package com.belmelio.leque.action.model.request;

import java.io.Serializable;

public class RequestActionSportRecordModel implements Serializable {

    private String token;
    private int type;
    private int pageNumber;
    private int pageSize;

    public RequestActionSportRecordModel(String token, int type, int pageNumber, int pageSize) {
        this.token = token;
        this.type = type;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public String getToken() {
        return token;
    }

    public RequestActionSportRecordModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getType() {
        return type;
    }

    /**
     * No range check is made; any int is stored as given.
     */
    public RequestActionSportRecordModel setType(int type) {
        this.type = type;
        return this;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public RequestActionSportRecordModel setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RequestActionSportRecordModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
