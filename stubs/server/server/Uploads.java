// Stands in for the exhibition's server: its file store for uploads (multipart) and their addresses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import com.brivomex.imaster.exhibit.data.API;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * API.UPLOAD_IMAGE stores every file part of the multipart body in a temporary folder and answers
 * their addresses (/files/<name>), joined by commas, as the message (the app's ImageUploadEntity)
 * and as a list in data. Each file is also kept in the "uploads" list with the text parts sent
 * with it (PicType, ExhID…). The pictures and videos the seed data names (files/…) are served from
 * the folder files beside the data file.
 */
final class Uploads {

    static final String FILES_PATH = "/files/";

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static File folder;

    private Uploads() {
    }

    static void register() throws IOException {
        folder = Files.createTempDirectory("exhibit-uploads").toFile();
        ExhibitServer.command(API.UPLOAD_IMAGE, Uploads::upload);
    }

    private static Object upload(Req req) throws Exception {
        String contentType = req.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new CommandException("Not a multipart upload");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "");
        Map<String, String> fields = new LinkedHashMap<>();
        List<String[]> files = new ArrayList<>();
        for (byte[] part : split(req.raw(), ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1))) {
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd < 0) {
                continue;
            }
            String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(part, headerEnd + 4, part.length);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (filename.find()) {
                String stored = Data.newId("uploads") + "-" + filename.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(new File(folder, stored).toPath(), content);
                files.add(new String[]{name.find() ? name.group(1) : "", stored});
            } else if (name.find()) {
                fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        if (files.isEmpty()) {
            throw new CommandException("No file in the upload");
        }
        JsonArray urls = new JsonArray();
        for (String[] file : files) {
            String url = req.baseUrl() + FILES_PATH.substring(1) + file[1];
            JsonObject upload = new JsonObject();
            upload.addProperty("id", file[1]);
            upload.addProperty("part", file[0]);
            upload.addProperty("url", url);
            upload.addProperty("userId", req.userId());
            for (Map.Entry<String, String> field : fields.entrySet()) {
                upload.addProperty(field.getKey(), field.getValue());
            }
            Data.insert("uploads", upload);
            urls.add(url);
            ServerLog.log("stored upload " + url);
        }
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            message.append(i == 0 ? "" : ",").append(urls.get(i).getAsString());
        }
        req.setMessage(message.toString());
        return urls;
    }

    /**
     * Keeps a file the server made itself (e.g. a QR picture) and answers its address.
     */
    static String keep(Req req, String name, byte[] bytes) throws IOException {
        Files.write(new File(folder, name).toPath(), bytes);
        return req.baseUrl() + FILES_PATH.substring(1) + name;
    }

    /**
     * The stored file behind an address this server answered for an upload, or null.
     */
    static File stored(String url) {
        int at = url == null ? -1 : url.lastIndexOf(FILES_PATH);
        if (at < 0 || folder == null) {
            return null;
        }
        File file = new File(folder, url.substring(at + FILES_PATH.length()));
        return file.isFile() ? file : null;
    }

    static void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(FILES_PATH.length());
        File file = new File(folder, name);
        if (!file.isFile()) {
            file = new File(Data.file().getAbsoluteFile().getParentFile(), FILES_PATH + name);
        }
        if (("/" + name + "/").contains("/../") || !file.isFile()) {
            ExhibitServer.answer(exchange, 404, ExhibitServer.failure("404", "No such file: " + name));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    /**
     * The parts between the boundaries, each without its leading CRLF and trailing CRLF.
     */
    private static List<byte[]> split(byte[] body, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int from = start + boundary.length;
            int next = indexOf(body, boundary, from);
            if (next < 0) {
                break;
            }
            int partStart = from + 2;
            int partEnd = next - 2;
            if (partEnd > partStart) {
                parts.add(Arrays.copyOfRange(body, partStart, partEnd));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
