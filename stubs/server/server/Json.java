// Stands in for the exhibition's server: reading the data's items, shared by the command sets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Field readers answer the default when the field (or, for text, the item) is absent or JSON null.
 */
final class Json {

    private Json() {
    }

    static String text(JsonObject item, String field) {
        return text(item, field, null);
    }

    static String text(JsonObject item, String field, String def) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() ? def : value.getAsString();
    }

    static long num(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    static boolean bool(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static List<String> strings(JsonObject item, String field) {
        List<String> values = new ArrayList<>();
        if (item.has(field) && item.get(field).isJsonArray()) {
            for (JsonElement element : item.getAsJsonArray(field)) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    /**
     * A time field as epoch milliseconds: a number, digits, or "yyyy-MM-dd HH:mm"; 0 when absent.
     */
    static long time(JsonObject item, String field) {
        String value = text(item, field);
        if (value == null || value.isEmpty()) {
            return 0;
        }
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        try {
            return new SimpleDateFormat(value.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.US).parse(value).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * A path of this server's files becomes an address on it.
     */
    static String url(Req req, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return req.baseUrl() + path;
    }

    /**
     * The items of the list that belong to the exhibition.
     */
    static List<JsonObject> of(String list, String exhId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : Data.list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (exhId != null && exhId.equals(text(item, "exhibitionId"))) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Sorts the items by a number field (in place) and answers them.
     */
    static List<JsonObject> sorted(List<JsonObject> items, String field, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparingLong(item -> num(item, field));
        items.sort(descending ? order.reversed() : order);
        return items;
    }

    /**
     * Whether the values answer every filter question of the list: one of the question's
     * answerIds is among them (a question without answers asks nothing).
     */
    static boolean answersAll(Collection<String> values, JsonArray questions) {
        for (JsonElement question : questions) {
            JsonElement answers = question.isJsonObject() ? question.getAsJsonObject().get("answerIds") : null;
            if (answers == null || !answers.isJsonArray()) continue;
            boolean asked = false;
            boolean hit = false;
            for (JsonElement answer : answers.getAsJsonArray()) {
                if (answer.isJsonNull() || answer.getAsString().isEmpty()) continue;
                asked = true;
                hit |= values.contains(answer.getAsString());
            }
            if (asked && !hit) return false;
        }
        return true;
    }
}
