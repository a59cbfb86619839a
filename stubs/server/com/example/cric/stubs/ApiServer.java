/*
 * Stand-in for the app's cricket data server and the two ranking sites, which cannot be reached
 * here. Compiled for the tests and the start only, not into the app.
 *
 * It answers every path of the app's JSON API from a data file (stubs/data.json by default) that
 * it reads again on each request, so a changed file shows at the app's next poll. With the JVM
 * settings http.proxyHost/http.proxyPort pointed at it, it also answers the ranking pages, built
 * from the data's ranking rows, and the player photos named by the data's image URLs, served from
 * stubs/photos.
 */
package com.example.cric.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {

    /** Per-match parts of a match entry in the data file; the rest is the match's summary. */
    private static final String[] MATCH_PARTS = {"live", "scorecard", "playerxi", "squads"};
    private static final String[] FORMATS = {"test", "odi", "t20"};
    private static final List<String> ENDPOINTS = Arrays.asList("liveMatches", "scheduleMatches", "completeMatches",
            "seriesList", "seriesFixture", "points", "info", "live", "scorecard", "playerxi", "squads");

    private final File data;
    private final File photos = new File("stubs/photos");
    private final HttpServer server;
    private final AtomicInteger open = new AtomicInteger();
    private volatile long lastSeen = -1;

    public ApiServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's "url" setting: the API's base, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * How long no request has been open here, so a caller can tell when the app's traffic has
     * settled; 0 while one is open or before the first has come.
     */
    public long quietMillis() {
        return open.get() > 0 || lastSeen < 0 ? 0 : System.currentTimeMillis() - lastSeen;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        open.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastSeen = System.currentTimeMillis();
            open.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        try {
            JSONObject db = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            String feed = path.startsWith("/feed/") ? feedPage(db, path) : null;
            if (feed != null) {
                send(exchange, 200, "text/html", feed.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/rankings/")) {
                send(exchange, 200, "text/html", teamPage(db).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/photos/")) {
                File photo = new File(photos, path.substring("/photos/".length()));
                if (photo.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(photo.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                JSONObject answer = api(db, path.split("/"), query(uri, "match_id"), query(uri, "series_id"));
                send(exchange, answer == null ? 404 : 200, "application/json",
                        (answer == null ? failure("Unknown path") : answer).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", ("Bad data file: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer for /{endpoint}/{key}, or null for a path the API does not have. */
    private JSONObject api(JSONObject db, String[] path, String matchId, String seriesId) throws JSONException {
        if (path.length != 3 || !ENDPOINTS.contains(path[1])) {
            return null;
        }
        if (!path[2].equals(db.getString("key"))) {
            return failure("Invalid key");
        }
        switch (path[1]) {
            case "liveMatches":
                return success(matches(db, "state", "live"));
            case "scheduleMatches":
                return success(matches(db, "state", "upcoming"));
            case "completeMatches":
                return success(matches(db, "state", "complete"));
            case "seriesList":
                return success(db.getJSONArray("series"));
            case "seriesFixture":
                return find(db, "series", "series_id", seriesId) == null ? failure("No such series") : success(matches(db, "series_id", seriesId));
            case "points":
                JSONArray points = db.getJSONObject("points").optJSONArray(String.valueOf(seriesId));
                return points == null ? failure("No points table for this series") : success(points);
            case "info":
                JSONObject match = find(db, "matches", "match_id", matchId);
                return match == null ? failure("No such match") : success(summary(match));
            default:
                // live, scorecard, playerxi and squads: that part of the match entry.
                JSONObject entry = find(db, "matches", "match_id", matchId);
                JSONObject part = entry == null ? null : entry.optJSONObject(path[1]);
                return part == null ? failure("No " + path[1] + " for this match") : success(part);
        }
    }

    /** Summaries of the matches whose field has the value, in the data file's order. */
    private static JSONArray matches(JSONObject db, String field, String value) throws JSONException {
        JSONArray all = db.getJSONArray("matches");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString(field).equals(value)) {
                found.put(summary(all.getJSONObject(i)));
            }
        }
        return found;
    }

    /** The entry of the data file's list whose id field has this value, or null. */
    private static JSONObject find(JSONObject db, String list, String idField, String id) throws JSONException {
        JSONArray all = db.getJSONArray(list);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString(idField).equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * A match without its per-match parts, with date_wise, the day heading, derived from
     * match_date: "17 Dec 2026" gives "Thursday, 17 December 2026".
     */
    private static JSONObject summary(JSONObject match) throws JSONException {
        JSONObject summary = new JSONObject(match.toString());
        for (String part : MATCH_PARTS) {
            summary.remove(part);
        }
        String date = match.getString("match_date");
        try {
            date = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // A date in another form heads its day as it is.
        }
        summary.put("date_wise", date);
        return summary;
    }

    /** /feed/{test|odi|t20}/{batting|bowling|all-rounder}/: one ratings table; null for another feed. */
    private static String feedPage(JSONObject db, String path) throws JSONException {
        JSONArray rows = db.getJSONObject("rankings").optJSONArray(path.substring("/feed/".length()).replaceAll("/$", ""));
        if (rows == null) {
            return null;
        }
        StringBuilder page = new StringBuilder("<html><body><table class=\"ratingsTable\">")
                .append(row("th", "", "Rank", "Name", "Country", "Rating"));
        for (int i = 0; i < rows.length(); i++) {
            page.append(row("td", " class=\"rankings\"", rows.getJSONArray(i)));
        }
        return page.append("</table></body></html>").toString();
    }

    /** The team page: a table for each format that the data has, of Test, ODI and T20, in that order. */
    private static String teamPage(JSONObject db) throws JSONException {
        StringBuilder page = new StringBuilder("<html><body>");
        for (String format : FORMATS) {
            JSONArray rows = db.getJSONObject("rankings").optJSONArray("team/" + format);
            if (rows == null) {
                continue;
            }
            page.append("<h2>").append(format.toUpperCase()).append("</h2><table class=\"StoryengineTable\">")
                    .append(row("th", "", "Team", "Matches", "Points", "Rating"));
            for (int i = 0; i < rows.length(); i++) {
                page.append(row("td", "", rows.getJSONArray(i)));
            }
            page.append("</table>");
        }
        return page.append("</body></html>").toString();
    }

    private static String row(String cell, String attributes, JSONArray cells) throws JSONException {
        String[] texts = new String[cells.length()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = cells.getString(i);
        }
        return row(cell, attributes, texts);
    }

    private static String row(String cell, String attributes, String... texts) {
        StringBuilder row = new StringBuilder("<tr").append(attributes).append(">");
        for (String text : texts) {
            row.append('<').append(cell).append('>')
                    .append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(cell).append('>');
        }
        return row.append("</tr>").toString();
    }

    private static String query(URI uri, String name) {
        String query = uri.getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private static JSONObject success(Object data) throws JSONException {
        return new JSONObject().put("status", true).put("data", data);
    }

    private static JSONObject failure(String msg) {
        try {
            return new JSONObject().put("status", false).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
