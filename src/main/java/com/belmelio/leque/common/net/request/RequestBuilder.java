package com.belmelio.leque.common.net.request;

/**
 * A request to the app's server: the url relative to AppConfig.serverUrl and its JSON body.
 */
public class RequestBuilder {

    private final String url;
    private String body;

    public RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
