/*
 * Pairs a token with paging values for a member-card list request. The constructor sets all three,
 * and the setters return the instance for chaining.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsMineMemberCardsModel implements Serializable {

    private String token;
    private int page;
    private int page_size;

    /**
     * page and page_size are stored as given with no range check, so zero or negative values pass
     * through.
     */
    public RqsMineMemberCardsModel(String token, int page, int page_size) {
        this.token = token;
        this.page = page;
        this.page_size = page_size;
    }

    public String getToken() {
        return token;
    }

    public RqsMineMemberCardsModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getPage() {
        return page;
    }

    public RqsMineMemberCardsModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RqsMineMemberCardsModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }
}
