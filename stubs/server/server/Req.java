// Stands in for the exhibition's server: one command request as its handler sees it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The request's fields (the JSON body of a POST, the query of a GET), the logged-in user and the
 * answer's message. Field readers return the default when the field is absent or JSON null.
 */
public final class Req {

    private final HttpExchange exchange;
    private final byte[] raw;
    private JsonObject body;
    private String message = "success";

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.raw = readAll(exchange.getRequestBody());
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The request's fields. A GET's query parameters are strings.
     */
    public JsonObject body() {
        if (body == null) {
            body = new JsonObject();
            String contentType = header("Content-Type");
            if (raw.length > 0 && contentType != null && contentType.startsWith("application/json")) {
                JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    body.addProperty(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }
        return body;
    }

    public String str(String name) {
        return str(name, null);
    }

    public String str(String name, String def) {
        JsonElement value = body().get(name);
        return value == null || value.isJsonNull() ? def : value.getAsString();
    }

    public int num(String name, int def) {
        JsonElement value = body().get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? def : value.getAsInt();
    }

    public boolean bool(String name, boolean def) {
        JsonElement value = body().get(name);
        return value == null || value.isJsonNull() ? def : value.getAsBoolean();
    }

    /**
     * The named array, or an empty one.
     */
    public JsonArray array(String name) {
        JsonElement value = body().get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /**
     * The page of the items the request asks for: pageNum (from 1) of pageRows items, rows unless it says.
     */
    public JsonArray page(JsonArray items, int rows) {
        return Data.page(items, num("pageNum", 1), num("pageRows", rows));
    }

    /**
     * That page under name, with hasNextPage: whether more items follow it.
     */
    public JsonObject page(String name, JsonArray items, int rows) {
        JsonObject answer = new JsonObject();
        answer.add(name, page(items, rows));
        answer.addProperty("hasNextPage", Math.max(num("pageNum", 1), 1) * num("pageRows", rows) < items.size());
        return answer;
    }

    /**
     * The user whose token came with the request, or null (only public commands see null).
     */
    public JsonObject user() {
        return Sessions.user(header("Authorization"));
    }

    public String userId() {
        JsonObject user = user();
        return user == null ? null : user.get("id").getAsString();
    }

    /**
     * The exhibition the request is about: its exhId field (ExhIdRequest), else the user's.
     */
    public String exhId() {
        String exhId = str("exhId");
        if (exhId == null || exhId.isEmpty()) {
            JsonObject user = user();
            exhId = user == null || !user.has("exhibitionId") ? null : user.get("exhibitionId").getAsString();
        }
        return exhId;
    }

    /**
     * Logs the user in: a new token goes out in the answer's Authorization header.
     */
    public String issueToken(JsonObject user) {
        String token = Sessions.issue(user);
        exchange.getResponseHeaders().set("Authorization", token);
        return token;
    }

    /**
     * The answer's message on success ("success" unless set).
     */
    public void setMessage(String message) {
        this.message = message;
    }

    String message() {
        return message;
    }

    /**
     * This server's address as the app reached it, e.g. http://127.0.0.1:8090/.
     */
    public String baseUrl() {
        return "http://" + header("Host") + "/";
    }

    byte[] raw() {
        return raw;
    }

    HttpExchange exchange() {
        return exchange;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
