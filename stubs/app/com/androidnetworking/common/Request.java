/*
 * Stand-in for Fast Android Networking's request (see AndroidNetworking): a real HTTP GET through
 * OkHttp. A 2xx answer goes to onResponse with the body, any other answer or a failure to onError;
 * both are delivered on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * One OkHttpClient shared by every request sends each GET. A URL that OkHttp rejects is reported
 * to onError with code 0 without being sent, and a body that cannot be read is handled as a
 * failure.
 */
public class Request {

    private static final OkHttpClient client = new OkHttpClient();

    private final String url;

    Request(String url) {
        this.url = url;
    }

    public void getAsString(StringRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = new okhttp3.Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            ANError error = new ANError(e.getMessage(), 0);
            main.post(() -> listener.onError(error));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ANError error = new ANError(e.toString(), 0);
                main.post(() -> listener.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    String body = answer.body().string();
                    if (answer.isSuccessful()) {
                        main.post(() -> listener.onResponse(body));
                    } else {
                        ANError error = new ANError("HTTP " + answer.code() + ": " + body, answer.code());
                        main.post(() -> listener.onError(error));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
