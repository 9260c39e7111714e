/*
 * Pairs a token with a new nickname for an update request. The constructor sets both, chaining
 * setters can replace either, and nothing checks the name's length or content.
 */
package com.belmelio.leque.mine.model.request;

import java.io.Serializable;

public class RqsUpdateNameModel implements Serializable {

    private String token;
    private String nick_name;

    public RqsUpdateNameModel(String token, String nick_name) {
        this.token = token;
        this.nick_name = nick_name;
    }

    public String getToken() {
        return token;
    }

    public RqsUpdateNameModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getNick_name() {
        return nick_name;
    }

    public RqsUpdateNameModel setNick_name(String nick_name) {
        this.nick_name = nick_name;
        return this;
    }
}
