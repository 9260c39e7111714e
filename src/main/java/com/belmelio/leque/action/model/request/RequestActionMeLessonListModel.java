/*
 * Holds a token string plus a page number and page size as one serializable request object; values
 * come from the constructor or the setters, and each setter returns the same instance so calls can
 * be chained.
 */
package com.belmelio.leque.action.model.request;

import java.io.Serializable;

public class RequestActionMeLessonListModel implements Serializable {

    private String token;
    private int pageNumber;
    private int pageSize;

    public RequestActionMeLessonListModel(String token, int pageNumber, int pageSize) {
        this.token = token;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns this rather than void, so updates can be chained, e.g.
     * model.setPageNumber(2).setPageSize(20).
     */
    public RequestActionMeLessonListModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public RequestActionMeLessonListModel setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RequestActionMeLessonListModel setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
