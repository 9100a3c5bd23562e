// Stands in for the exhibition's server: its in-memory data, seeded from exhibit-data.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The data file is one JSON object of named lists ("users", "exhibitions", … each job adds its
 * own), plus "pages". Every item of a list is a JSON object with a string "id". Lists are changed
 * in place by the commands and start again from the file on every server start. The file is
 * stubs/server/exhibit-data.json under the working directory, or the system property
 * exhibit.server.data; the lists of each job's file in the folder data/ beside it are added to it.
 */
public final class Data {

    public static final String FILE_PROPERTY = "exhibit.server.data";

    private static JsonObject root = new JsonObject();
    private static long nextId = 1;

    private Data() {
    }

    public static File file() {
        return new File(System.getProperty(FILE_PROPERTY, "stubs/server/exhibit-data.json"));
    }

    static synchronized void load() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file().toPath()), StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        File[] parts = new File(file().getAbsoluteFile().getParentFile(), "data").listFiles();
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                try (Reader reader = new InputStreamReader(Files.newInputStream(part.toPath()), StandardCharsets.UTF_8)) {
                    for (java.util.Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                        root.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        nextId = 1;
    }

    /**
     * The whole data, for sections that are not lists.
     */
    public static synchronized JsonObject root() {
        return root;
    }

    /**
     * The named list, created empty when the file has none.
     */
    public static synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /**
     * The first item whose field equals value (as a string), or null.
     */
    public static synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            JsonElement actual = item.get(field);
            if (value != null && actual != null && !actual.isJsonNull() && value.equals(actual.getAsString())) {
                return item;
            }
        }
        return null;
    }

    public static JsonObject byId(String list, String id) {
        return find(list, "id", id);
    }

    /**
     * Adds the item, giving it a new id when it has none; returns it.
     */
    public static synchronized JsonObject insert(String list, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", newId(list));
        }
        list(list).add(item);
        return item;
    }

    public static synchronized boolean remove(String list, String id) {
        JsonObject item = byId(list, id);
        return item != null && list(list).remove(item);
    }

    /**
     * An id no item of the list has, e.g. "notice-3".
     */
    public static synchronized String newId(String list) {
        String id;
        do {
            id = list + "-" + nextId++;
        } while (byId(list, id) != null);
        return id;
    }

    /**
     * Page pageNum (from 1) of pageRows items.
     */
    public static JsonArray page(JsonArray items, int pageNum, int pageRows) {
        JsonArray page = new JsonArray();
        int from = Math.max(pageNum - 1, 0) * pageRows;
        for (int i = from; i < items.size() && i < from + pageRows; i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
