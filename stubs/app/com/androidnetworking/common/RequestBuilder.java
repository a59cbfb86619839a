/*
 * Stand-in for Fast Android Networking's GET request builder (see AndroidNetworking).
 * The priority is taken and not used: every request is sent at once.
 */
package com.androidnetworking.common;

public class RequestBuilder {

    private final String url;

    public RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder setPriority(Priority priority) {
        return this;
    }

    public Request build() {
        return new Request(url);
    }
}
