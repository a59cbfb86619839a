/*
 * Stand-in for Fast Android Networking, which no registry here serves: only what this app calls.
 * AndroidNetworking.get(url).setPriority(p).build().getAsString(listener) makes a real HTTP GET
 * through OkHttp.
 */
package com.androidnetworking;

import com.androidnetworking.common.RequestBuilder;

public class AndroidNetworking {

    public static RequestBuilder get(String url) {
        return new RequestBuilder(url);
    }
}
