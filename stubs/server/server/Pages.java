// Stands in for the exhibition's server: the web pages the app opens (privacy terms, manual, share pages…).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The data file's "pages" object maps a path (the app's API page constants, e.g.
 * "/page/user-privacy.html") to {"title","text"}; a GET of the path answers a small HTML page.
 */
final class Pages {

    private Pages() {
    }

    static boolean has(String path) {
        JsonObject pages = Data.root().getAsJsonObject("pages");
        return pages != null && pages.has(path);
    }

    static void serve(HttpExchange exchange) throws IOException {
        JsonObject page = Data.root().getAsJsonObject("pages").getAsJsonObject(exchange.getRequestURI().getPath());
        String title = escape(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>");
        for (String paragraph : page.get("text").getAsString().split("\n")) {
            html.append("<p>").append(escape(paragraph)).append("</p>");
        }
        html.append("</body></html>");
        byte[] bytes = html.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        ServerLog.log("page " + exchange.getRequestURI().getPath());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
