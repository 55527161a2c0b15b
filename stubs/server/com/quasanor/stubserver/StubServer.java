/*
 * Serves a REST API from memory on the loopback address, with its catalogue parsed from seed.json
 * at construction and routes added through route or openRoute, where {name} segments become path
 * captures. After start binds the JDK HttpServer, each exchange goes through serve, which calls
 * the synchronized dispatch, so handlers run one at a time against the shared users, tokens,
 * uploads and id counter. dispatch answers /uploads/ paths from stored bytes, strips /api/, and
 * then tries routes in registration order; the first whose method and pattern match answers.
 * Before the handler runs, dispatch fills a Request from the path captures, the query string, and
 * a form-encoded or multipart body, and looks up the bearer token's user; a route registered with
 * route rather than openRoute gets 401 when that user is not found. A handler exception becomes a
 * 500 message, a byte[] body is sent raw, and any other body is written as JSON with nulls kept;
 * baseUrl and stop need start to have run first.
 */
package com.quasanor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend, which can't be had here: a plain JDK HTTP server on the
 * loopback address, its state in memory, its catalogue read from seed.json beside it. The
 * endpoint groups register their routes on it; every answer is computed from that state.
 */
public class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A signed-up account; its map is what `account` answers. */
    public static class User {
        public final String id;
        public String password;
        public String firebaseToken;
        public final Map<String, Object> account = new LinkedHashMap<>();
        /** Microchip registrations made through dog-registration, oldest first. */
        public final List<Map<String, Object>> dogRegistrations = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    /** One uploaded file, kept under the key the app prefixes with its image hosts. */
    public static class Upload {
        public final byte[] bytes;

        Upload(byte[] bytes) {
            this.bytes = bytes;
        }
    }

    public static class Request {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, List<String>> files = new LinkedHashMap<>();
        public User user;
        /** The bearer token sent, or null. */
        public String token;

        Request(String method) {
            this.method = method;
        }

        /** The first value of a query, form or multipart field, or null. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        /** Stored names of the files sent under a part name. */
        public List<String> files(String name) {
            List<String> values = files.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        public int page() {
            String page = param("page");
            try {
                return page == null ? 1 : Math.max(1, Integer.parseInt(page));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    public static class Response {
        public final int status;
        public final Object body;
        /** Content-Type to send instead of the default (JSON, or octet-stream for a byte[] body). */
        public String type;

        public Response(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    public final JsonObject seed;
    public final AccountApi accounts;
    public final ShopApi shop;
    public final ContentApi content;
    public final PetsApi pets;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, Upload> uploads = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        accounts = new AccountApi(this);
        shop = new ShopApi(this);
        content = new ContentApi(this);
        pets = new PetsApi(this);
        new YouTubeApi(this);
    }

    /** A fresh id, unique across the server. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Registers a route that needs a bearer token; paths are relative to /api/, as in ApiService. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Registers a route that answers without a token. */
    public void openRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    public User newUser() {
        User user = new User(nextId());
        users.put(user.id, user);
        return user;
    }

    public String issueToken(User user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public static Response ok(Object body) {
        return new Response(200, body);
    }

    public static Response status(int status, String message) {
        return new Response(status, map("message", message));
    }

    /** A validation failure as Laravel sends it: 422 {message, errors: {field: [text]}}. */
    public static Response invalid(Map<String, String> errors) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : errors.entrySet()) {
            fields.put(e.getKey(), Collections.singletonList(e.getValue()));
        }
        return new Response(422, map("message", "The given data was invalid.", "errors", fields));
    }

    /** Adds each named field that is missing or blank to errors as "The x field is required.". */
    public static Map<String, String> required(Request request, String... names) {
        Map<String, String> errors = new LinkedHashMap<>();
        for (String name : names) {
            String value = request.param(name);
            if (value == null || value.trim().isEmpty()) {
                errors.put(name, "The " + name.replace('_', ' ') + " field is required.");
            }
        }
        return errors;
    }

    /** One page of a list: {data, current_page, last_page}. */
    public static Map<String, Object> page(List<?> all, int page, int perPage) {
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        int from = Math.min(all.size(), (page - 1) * perPage);
        int to = Math.min(all.size(), from + perPage);
        return map("data", new ArrayList<>(all.subList(from, to)), "current_page", page, "last_page", last);
    }

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's `quasanor.base_url` setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = dispatch(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            response = status(500, "Server Error: " + e);
        }
        byte[] body = (response.body instanceof byte[]) ? (byte[]) response.body
                : GSON.toJson(response.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.type != null ? response.type
                : response.body instanceof byte[] ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized Response dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/uploads/")) {
            Upload upload = uploads.get(path.substring("/uploads/".length()));
            return upload == null ? status(404, "Not Found") : ok(upload.bytes);
        }
        if (!path.startsWith("/api/")) {
            return status(404, "Not Found");
        }
        path = path.substring("/api/".length());
        String method = exchange.getRequestMethod();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(method) || !m.matches()) {
                continue;
            }
            Request request = new Request(method);
            for (int i = 0; i < route.names.size(); i++) {
                request.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            readBody(exchange, request);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                request.token = auth.substring(7).trim();
                request.user = tokens.get(request.token);
            }
            if (!route.open && request.user == null) {
                return status(401, "Unauthenticated.");
            }
            return route.handler.handle(request);
        }
        return status(404, "Not Found");
    }

    private static void parseForm(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private void readBody(HttpExchange exchange, Request request) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) {
                parseMultipart(body, boundary.group(1), request);
            }
        }
    }

    private void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                String original = file.group(1);
                String stored = nextId() + "_" + original.replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(stored, new Upload(bytes));
                request.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(stored);
            } else {
                request.params.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                        .add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
