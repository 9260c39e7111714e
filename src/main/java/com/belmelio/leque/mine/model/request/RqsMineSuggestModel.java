/*
 * Pairs a token with free-text content for a suggestion request. The constructor sets both, and
 * chaining setters can replace either.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsMineSuggestModel implements Serializable {

    private String token;
    private String content;

    /**
     * The content is stored as passed, with no check on its length or on whether it is empty.
     */
    public RqsMineSuggestModel(String token, String content) {
        this.token = token;
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public RqsMineSuggestModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getContent() {
        return content;
    }

    public RqsMineSuggestModel setContent(String content) {
        this.content = content;
        return this;
    }
}
