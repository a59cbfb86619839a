/*
 * Stand-in for Fast Android Networking's error (see AndroidNetworking): why a request failed, with
 * the HTTP status code, or 0 when no answer came.
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;

    public ANError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ANError(" + errorCode + "): " + getMessage();
    }
}
