// Stand-in for the app's servers, which can't be had here: one HTTP server on 127.0.0.1 that
// answers the sign-in service's oauth2/token (SignInService) and the reporting server's api/...
// endpoints (ReportingServer), from the data files in stubs/server/data, held in memory.
package com.ralrolix.stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer implements AutoCloseable {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer server;
    private final Path dataDir;
    volatile SignInService signIn;
    volatile ReportingServer reporting;

    private StubServer(HttpServer server, Path dataDir) throws IOException {
        this.server = server;
        this.dataDir = dataDir;
        reset();
        server.createContext("/oauth2/token", exchange -> handle(exchange, request -> signIn.token(request)));
        server.createContext("/api/", exchange -> handle(exchange, request -> reporting.answer(request)));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port) with the data files of dataDir. */
    public static StubServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        return new StubServer(server, dataDir);
    }

    public static StubServer start() throws IOException {
        return start(0, Paths.get("stubs/server/data"));
    }

    /** Drops every change and tokens, and loads the data files again. */
    public synchronized void reset() throws IOException {
        signIn = new SignInService(readJson(dataDir.resolve("users.json")));
        reporting = new ReportingServer(signIn, dataDir);
    }

    /** Adds a record (field to value) to an entity's data, as new work in the product would. */
    public void addRecord(String entity, Map<String, Object> record) {
        synchronized (reporting) {
            reporting.engine.records.get(entity).add(new LinkedHashMap<>(record));
        }
    }

    /** The base URL the app's reports.base_url setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    static Object readJson(Path file) throws IOException {
        return JSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    /** One request as the handlers see it. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final String authorization;
        final String locationHeader;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = form(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(readAll(in), StandardCharsets.UTF_8);
            }
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            locationHeader = exchange.getRequestHeaders().getFirst("x_ralrolix_ulocationid");
        }

        Object json() throws IOException {
            return body.isEmpty() ? null : JSON.fromJson(body);
        }
    }

    /** A status and a JSON body (null: no body). */
    static final class Response {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Response answer(Request request) throws IOException;
    }

    private static void handle(HttpExchange exchange, Handler handler) throws IOException {
        Response response;
        try {
            response = handler.answer(new Request(exchange));
        } catch (RuntimeException e) {
            response = new Response(500, error(e.toString()));
        }
        byte[] bytes = response.body == null ? new byte[0] : JSON.toJson(whole(response.body)).getBytes(StandardCharsets.UTF_8);
        response.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Whole numbers written without a fraction, as the app's Int fields want them (parsed JSON holds doubles). */
    static Object whole(Object json) {
        if (json instanceof Double && (Double) json == Math.rint((Double) json) && Math.abs((Double) json) < 1e15) return ((Double) json).longValue();
        if (json instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) json).forEach((key, value) -> map.put(key, whole(value)));
            return map;
        }
        if (!(json instanceof List)) return json;
        List<Object> list = new ArrayList<>();
        for (Object item : (List<?>) json) list.add(whole(item));
        return list;
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", message);
        return body;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** Runs the servers until the process is stopped: `StubServer PORT`. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port, Paths.get("stubs/server/data"));
        System.out.println("Stub servers at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
