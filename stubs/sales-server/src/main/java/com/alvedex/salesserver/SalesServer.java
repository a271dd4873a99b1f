/*
 * Stand-in for the app's REST backend, which cannot be had here: a small working replacement on the JDK's
 * com.sun.net.httpserver. It keeps its data in memory, seeded from seed.json, and answers under /api what
 * net/RequestFactory asks for, in the shapes of the app's entity classes ({"status":0,"data":...} on success,
 * {"status":1,"errorCode":n,"message":"..."} on failure, errorCode 4000 for an unknown token).
 * Each area registers its endpoints in its own class (see start()).
 */
package com.alvedex.salesserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SalesServer {

    /** One endpoint: returns what goes under "data". */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** A refused request: errorCode and the message the app shows. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parameters of one request: query, form and JSON body merged; user is the token's owner. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public String body = "";
        public JsonObject user;

        Req(String path) {
            this.path = path;
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null || "null".equals(value) ? null : value;
        }

        public String param(String key, String def) {
            String value = param(key);
            return value == null || value.isEmpty() ? def : value;
        }

        public String need(String key) {
            String value = param(key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(1, key + "不能为空");
            }
            return value.trim();
        }

        public long longParam(String key, long def) {
            String value = param(key);
            return value == null || value.isEmpty() ? def : Long.parseLong(value.trim());
        }

        public int intParam(String key, int def) {
            return (int) longParam(key, def);
        }

        public boolean flag(String key) {
            return "true".equalsIgnoreCase(param(key));
        }

        public JsonObject json() {
            return body.trim().startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
        }

        public long userId() {
            return user.get("id").getAsLong();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final JsonObject seed;
    public final HttpServer http;
    final Map<String, Endpoint> routes = new LinkedHashMap<>();
    final Map<String, Endpoint> openRoutes = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    /** The last request answered, for a look at the parameters it carried. */
    public volatile Req lastRequest;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    SalesServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::serveApi);
    }

    /** Starts a server on the port (0 = a free one) with the bundled seed data. */
    public static SalesServer start(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = SalesServer.class.getResourceAsStream("/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        SalesServer server = new SalesServer(port, seed);
        UserApi.register(server);
        CarApi.register(server);
        CustomerApi.register(server);
        OrderApi.register(server);
        OaApi.register(server);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        SalesServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("sales server on http://127.0.0.1:" + server.port() + "/api");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the address the app stores and the base of the files this server hands out. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** An endpoint that needs a logged-in user; a path may hold one {name} segment, given as that parameter. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** An endpoint open without a token. */
    public void routeOpen(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
        openRoutes.put(path, endpoint);
    }

    /** The rows of a table, seeded from the seed file's array of that name on first use. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            if (seed.has(name)) {
                for (JsonElement row : seed.getAsJsonArray(name)) {
                    rows.add(row.getAsJsonObject().deepCopy());
                }
            }
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field has the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** As find, but refuses the request with the message when there is no such row. */
    public JsonObject need(String table, String field, Object value, String message) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new ApiError(1, message);
        }
        return row;
    }

    /** One page of rows: start is the offset, size the page length (default 10). */
    public static List<JsonObject> page(List<JsonObject> rows, Req req) {
        int start = Math.min(req.intParam("start", 0), rows.size());
        return new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + req.intParam("size", 10))));
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    public JsonObject login(JsonObject user) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + nextId();
        tokens.put(token, user);
        return user;
    }

    public String tokenOf(JsonObject user) {
        for (Map.Entry<String, JsonObject> entry : tokens.entrySet()) {
            if (entry.getValue() == user) {
                return entry.getKey();
            }
        }
        return null;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Req req = new Req(exchange.getRequestURI().getPath().substring("/api".length()));
            parseForm(exchange.getRequestURI().getRawQuery(), req.params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("x-www-form-urlencoded")) {
                parseForm(body, req.params);
            } else {
                req.body = body;
                if (body.trim().startsWith("{")) {
                    for (Map.Entry<String, JsonElement> entry : req.json().entrySet()) {
                        if (entry.getValue().isJsonPrimitive()) {
                            req.params.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
            Endpoint endpoint = find(req);
            if (endpoint == null) {
                throw new ApiError(404, "接口不存在: " + req.path);
            }
            synchronized (this) {
                lastRequest = req;
                req.user = tokens.get(String.valueOf(req.params.get("t")));
                if (req.user == null && !openRoutes.containsValue(endpoint)) {
                    throw new ApiError(4000, "登录已失效，请重新登录");
                }
                Object data = endpoint.handle(req);
                reply.put("status", 0);
                reply.put("data", data);
            }
        } catch (ApiError e) {
            reply.put("status", 1);
            reply.put("errorCode", e.code);
            reply.put("message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply.clear();
            reply.put("status", 1);
            reply.put("errorCode", 500);
            reply.put("message", "服务器错误: " + e);
        }
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Endpoint find(Req req) {
        Endpoint endpoint = routes.get(req.path);
        for (Map.Entry<String, Endpoint> entry : routes.entrySet()) {
            if (endpoint != null) {
                break;
            }
            Matcher name = Pattern.compile("\\{(\\w+)}").matcher(entry.getKey());
            if (name.find()) {
                Matcher match = Pattern.compile(entry.getKey().replace(name.group(), "([^/]+)")).matcher(req.path);
                if (match.matches()) {
                    req.params.put(name.group(1), match.group(1));
                    endpoint = entry.getValue();
                }
            }
        }
        return endpoint;
    }

    public static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
