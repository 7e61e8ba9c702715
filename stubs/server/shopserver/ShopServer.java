package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop's backend, which can't be had: a small HTTP server (JDK httpserver + Gson)
 * that serves the paths of the app's RequestService under /v1/ the way the app calls them (POST,
 * ?time=, form field "data" holding JSON, multipart "img"), replying {code, message, data}.
 * Its state lives in memory, seeded from seed.json beside it. Uploaded files are kept and served
 * back under /files/. Tests and the start command run it on 127.0.0.1 at a free port.
 */
public class ShopServer {
    /** LOGOFF: the app sends the user back to login for these codes. */
    static final int LOGOFF = 105;

    /** One path of the API. */
    interface Api {
        Reply handle(Request req);
    }

    /** What one call carries. */
    static class Request {
        String path;
        String time;
        JsonObject data = new JsonObject();
        Map<String, List<String>> form = new HashMap<>();
        byte[] file;
        String fileName;

        String str(String key) {
            return ShopServer.str(data, key);
        }

        List<String> array(String key) {
            List<String> values = form.get(key);
            return values == null ? new ArrayList<String>() : values;
        }
    }

    /** The reply envelope. */
    static class Reply {
        final int code;
        final String message;
        final JsonElement data;

        Reply(int code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    final JsonObject db;
    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new Gson();

    private ShopServer() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("seed.json");
        db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        PublicApi.register(this);
        HomeApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        CheckoutApi.register(this);
        OrderApi.register(this);
        ReviewApi.register(this);
        AccountApi.register(this);
    }

    /** Starts a server with fresh seed state on 127.0.0.1 at a free port. */
    public static ShopServer start() throws IOException {
        ShopServer server = new ShopServer();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The app's base URL for this server, e.g. http://127.0.0.1:40123/v1/ */
    public String baseUrl() {
        return host() + "/v1/";
    }

    private String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The id of the account of a phone, as a login of that phone makes it. */
    public String login(String phone) {
        return str(PublicApi.account(this, phone), "id");
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Stores an uploaded file and gives the absolute address it is served at. */
    String keepFile(String name, byte[] bytes) {
        String key = files.size() + 1 + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return host() + "/files/" + key;
    }

    // The dispatcher runs on one thread, so calls change the state one after another.
    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                String key = path.substring("/files/".length());
                byte[] body = files.containsKey(key) ? files.get(key) : Placeholder.png(key);
                send(ex, 200, "image/png", body);
                return;
            }
            Api api = path.startsWith("/v1/") ? routes.get(path.substring(4)) : null;
            if (api == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request req = parse(ex);
            req.path = path.substring(4);
            Reply reply = api.handle(req);
            JsonObject out = new JsonObject();
            out.addProperty("code", reply.code);
            out.addProperty("message", reply.message);
            out.add("data", reply.data);
            // Seeded pictures are stored as /files/ paths; the app loads absolute addresses.
            String json = gson.toJson(out).replace("\"/files/", "\"" + host() + "/files/");
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request req = new Request();
        String query = ex.getRequestURI().getRawQuery();
        Map<String, List<String>> params = decodeForm(query == null ? "" : query);
        req.time = params.containsKey("time") ? params.get("time").get(0) : null;
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
        } else {
            req.form = decodeForm(new String(body, StandardCharsets.UTF_8));
            List<String> data = req.form.get("data");
            if (data != null && !data.get(0).isEmpty()) {
                req.data = new JsonParser().parse(data.get(0)).getAsJsonObject();
            }
        }
        return req;
    }

    private static Map<String, List<String>> decodeForm(String text) throws UnsupportedEncodingException {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!map.containsKey(key)) {
                map.put(key, new ArrayList<String>());
            }
            map.get(key).add(value);
        }
        return map;
    }

    // Keeps the part named "img": its bytes and file name.
    private static void readMultipart(Request req, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.contains("name=\"img\"")) {
                continue;
            }
            String head = part.substring(0, headEnd);
            int nameAt = head.indexOf("filename=\"");
            req.fileName = nameAt < 0 ? "img" : head.substring(nameAt + 10, head.indexOf('"', nameAt + 10));
            String content = part.substring(headEnd + 4, part.length() - 2);
            req.file = content.getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers for the API classes ----

    static Reply reply(int code, String message, JsonElement data) {
        return new Reply(code, message, data);
    }

    static Reply reply(int code, String message) {
        return new Reply(code, message, new JsonArray());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A table of the server's state (tests set up and check rows through it). */
    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The row of a table whose field equals the value, or null. */
    JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The rows of a table whose field equals the value. */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** A new id for a table: one more than the largest id it holds. */
    String nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), field)));
        }
        return String.valueOf(max + 1);
    }

    /** The user the request's userId names, or null for none or an unknown one. */
    JsonObject user(Request req) {
        String id = req.str("userId");
        return id.isEmpty() ? null : find("users", "id", id);
    }

    /** A LOGOFF reply carries no data, so it parses whatever type the call's data has. */
    static Reply logOff() {
        return reply(LOGOFF, "登录已失效，请重新登录", JsonNull.INSTANCE);
    }

    /** The warehouse the request names, or the first one when it names none or an unknown one. */
    JsonObject warehouse(String id) {
        JsonObject w = find("warehouses", "id", id);
        return w != null ? w : table("warehouses").get(0).getAsJsonObject();
    }

    /** Rows [page*size, page*size+size) of a list. */
    static JsonArray page(List<JsonObject> rows, String page, int size) {
        int from = (page.isEmpty() ? 0 : Integer.parseInt(page)) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
