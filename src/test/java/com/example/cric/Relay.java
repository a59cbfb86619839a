package com.example.cric;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Stands between the app and the API stand-in, as the app's API base or as its proxy for the
 * ranking pages. It passes each request on, but holds back the first one after hold(part) whose
 * path holds that part until release(), and with stall set leaves every request unanswered.
 */
public class Relay {

    private final HttpServer server;
    private final CountDownLatch closed = new CountDownLatch(1);
    volatile boolean stall;
    private CountDownLatch held;
    private String holdPart;

    public Relay(int target) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            CountDownLatch wait = stall ? closed : null;
            synchronized (this) {
                if (holdPart != null && path.contains(holdPart)) {
                    holdPart = null;
                    wait = held;
                }
            }
            try {
                if (wait != null && !wait.await(60, TimeUnit.SECONDS) || stall) {
                    exchange.close();
                    return;
                }
            } catch (InterruptedException e) {
                return;
            }
            HttpURLConnection answer = (HttpURLConnection) new URL("http://127.0.0.1:" + target + path).openConnection(Proxy.NO_PROXY);
            try (InputStream in = answer.getResponseCode() < 400 ? answer.getInputStream() : answer.getErrorStream()) {
                byte[] body = in.readAllBytes();
                exchange.sendResponseHeaders(answer.getResponseCode(), body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's "url" setting that sends its API requests through here. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    synchronized void hold(String part) {
        held = new CountDownLatch(1);
        holdPart = part;
    }

    synchronized void release() {
        held.countDown();
    }

    void close() {
        closed.countDown();
        server.stop(0);
    }
}
