// Stands in for the exhibition's server: the exhibitor list (browse, filter, sort, search), the filter questions and the exports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * "exhibitors" holds each exhibitor of an exhibition with its hall (hallId, the pavilion map's
 * id), booth, page views, the filter answers it is tagged with (answerIds), its labels (tagIds,
 * e.g. a brand or theme the home page links to), keywords, images and video. A list request's questionList keeps an exhibitor when, for every question, one of the
 * picked answers is among its answers or is its hall; tagIds (comma separated) keeps those with
 * one of them among their labels or answers; searchKeywords matches names, booth, hall, keywords and label names. The filter
 * questions of every list type are the items of the lists named "filterQuestions…" (each job may
 * add its own list). Rows carry the user's favourite ("collections") and invitation state.
 */
final class ExhibitorCommands {

    private static final int DEFAULT_ROWS = 20;

    private ExhibitorCommands() {
    }

    static void register() {
        ExhibitServer.command(API.EXHIBITOR_LIST_INCLUDE_FILTER_V2, ExhibitorCommands::list);
        ExhibitServer.command(API.SEARCH_EXHIBITOR_LIST, ExhibitorCommands::list);
        ExhibitServer.command(API.SEARCH_KEYWORD, ExhibitorCommands::keywords);
        ExhibitServer.command(API.LABEL_SELECT_V2, ExhibitorCommands::labelSelect);
        ExhibitServer.command(API.EXPORT_DATA_EXHIBITOR, ExhibitorCommands::export);
        ExhibitServer.command(API.EXPORT_DATA_EXHIBIT, ExhibitorCommands::exportExhibits);
    }

    /**
     * One page: {total, hasNextPage, list}.
     */
    private static Object list(Req req) {
        List<JsonObject> found = select(req.exhId(), req.array("questionList"), req.str("tagIds"), req.str("searchKeywords"));
        sort(found, req.str("exhibitorSort", ""));
        int pageNum = Math.max(req.num("pageNum", 1), 1);
        int pageRows = req.num("pageRows", DEFAULT_ROWS);
        if (pageRows <= 0) {
            pageRows = DEFAULT_ROWS;
        }
        JsonArray rows = new JsonArray();
        int from = (pageNum - 1) * pageRows;
        for (int i = from; i < found.size() && i < from + pageRows; i++) {
            rows.add(row(found.get(i), req));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.addProperty("hasNextPage", from + pageRows < found.size());
        answer.add("list", rows);
        return answer;
    }

    static List<JsonObject> select(String exhId, JsonArray questionList, String tagIds, String keywords) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Data.list("exhibitors")) {
            JsonObject exhibitor = element.getAsJsonObject();
            if (exhId != null && !exhId.equals(text(exhibitor, "exhibitionId"))) continue;
            if (!matchesFilter(exhibitor, questionList)) continue;
            if (!matchesTags(exhibitor, tagIds)) continue;
            if (!matchesKeywords(exhibitor, keywords)) continue;
            found.add(exhibitor);
        }
        return found;
    }

    private static boolean matchesFilter(JsonObject exhibitor, JsonArray questionList) {
        Set<String> own = answersOf(exhibitor);
        for (JsonElement element : questionList) {
            if (!element.isJsonObject() || !element.getAsJsonObject().has("answerIds")
                    || !element.getAsJsonObject().get("answerIds").isJsonArray()) continue;
            boolean asked = false;
            boolean hit = false;
            for (JsonElement answer : element.getAsJsonObject().getAsJsonArray("answerIds")) {
                if (answer.isJsonNull() || answer.getAsString().isEmpty()) continue;
                asked = true;
                hit |= own.contains(answer.getAsString());
            }
            if (asked && !hit) return false;
        }
        return true;
    }

    private static boolean matchesTags(JsonObject exhibitor, String tagIds) {
        if (tagIds == null || tagIds.trim().isEmpty()) return true;
        Set<String> own = answersOf(exhibitor);
        own.addAll(strings(exhibitor, "tagIds"));
        for (String tag : tagIds.split(",")) {
            if (own.contains(tag.trim())) return true;
        }
        return false;
    }

    private static boolean matchesKeywords(JsonObject exhibitor, String keywords) {
        if (keywords == null || keywords.trim().isEmpty()) return true;
        String needle = keywords.trim().toLowerCase(Locale.ROOT);
        List<String> haystack = new ArrayList<>(Arrays.asList(text(exhibitor, "name"), text(exhibitor, "nameCn"),
                text(exhibitor, "bthCode"), text(exhibitor, "pavilionCode")));
        haystack.addAll(strings(exhibitor, "keywords"));
        haystack.addAll(labelNames(exhibitor));
        for (String value : haystack) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        return false;
    }

    /**
     * EXHIBITOR_PAGE_VIEW_*, EXHIBITOR_ADVERTS_VIDEO_* (with a video first when DESC) and
     * EXHIBITOR_INITIAL_* (by name); no sort keeps the organiser's sequence.
     */
    private static void sort(List<JsonObject> found, String sort) {
        Comparator<JsonObject> comparator;
        if (sort.startsWith("EXHIBITOR_PAGE_VIEW")) {
            comparator = Comparator.comparingInt(e -> e.has("pageView") ? e.get("pageView").getAsInt() : 0);
        } else if (sort.startsWith("EXHIBITOR_ADVERTS_VIDEO")) {
            comparator = Comparator.comparingInt(e -> hasVideo(e) ? 1 : 0);
        } else if (sort.startsWith("EXHIBITOR_INITIAL")) {
            comparator = Comparator.comparing(e -> String.valueOf(text(e, "name")).toLowerCase(Locale.ROOT));
        } else {
            comparator = Comparator.comparingInt(e -> e.has("sequence") ? e.get("sequence").getAsInt() : 0);
        }
        if (sort.endsWith("_DESC")) {
            comparator = comparator.reversed();
        }
        found.sort(comparator);
    }

    /**
     * The exhibitor as the app's ExhibitorListData reads it.
     */
    static JsonObject row(JsonObject exhibitor, Req req) {
        String id = text(exhibitor, "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("actorId", id);
        row.addProperty("name", text(exhibitor, "name"));
        row.addProperty("atrName", text(exhibitor, "name"));
        row.addProperty("atrLogo", url(req, text(exhibitor, "logo")));
        row.addProperty("pavilionCode", text(exhibitor, "pavilionCode"));
        row.addProperty("bthCode", text(exhibitor, "bthCode"));
        JsonArray images = new JsonArray();
        for (String image : strings(exhibitor, "imageUrls")) {
            images.add(url(req, image));
        }
        row.add("imageUrls", images);
        row.addProperty("videoExist", hasVideo(exhibitor));
        row.addProperty("advertsVideo", hasVideo(exhibitor) ? url(req, text(exhibitor, "advertsVideo")) : "");
        row.addProperty("liveState", exhibitor.has("liveState") && exhibitor.get("liveState").getAsBoolean());
        row.addProperty("liveId", text(exhibitor, "liveId"));
        JsonArray labels = new JsonArray();
        for (String label : labelNames(exhibitor)) {
            labels.add(label);
        }
        row.add("labels", labels);
        JsonObject collection = CollectionCommands.find(req.userId(), "EXHIBITOR", id);
        row.addProperty("collected", collection != null);
        row.addProperty("collectionId", collection == null ? "" : text(collection, "id"));
        row.addProperty("invite", invited(req.userId(), id));
        return row;
    }

    /**
     * Whether the user has a pending or accepted invitation out to this exhibitor ("invitations",
     * as InviteCommands stores them: fromUserId, actorId, state).
     */
    private static boolean invited(String userId, String exhibitorId) {
        for (JsonElement element : Data.list("invitations")) {
            JsonObject invitation = element.getAsJsonObject();
            String state = text(invitation, "state");
            if (userId != null && userId.equals(text(invitation, "fromUserId"))
                    && exhibitorId.equals(text(invitation, "actorId"))
                    && (InviteCommands.PENDING.equals(state) || InviteCommands.APPROVE.equals(state))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The keywords exhibitors suggest for the exhibition, in sequence; pageRows of them.
     */
    private static Object keywords(Req req) {
        String exhId = req.exhId();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : Data.list("exhibitorKeywords")) {
            JsonObject item = element.getAsJsonObject();
            if (exhId == null || exhId.equals(text(item, "exhibitionId"))) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingInt(e -> e.has("sequence") ? e.get("sequence").getAsInt() : 0));
        int pageRows = req.num("pageRows", 0);
        int pageNum = Math.max(req.num("pageNum", 1), 1);
        JsonArray answer = new JsonArray();
        int from = pageRows <= 0 ? 0 : (pageNum - 1) * pageRows;
        for (int i = from; i < items.size() && (pageRows <= 0 || i < from + pageRows); i++) {
            answer.add(text(items.get(i), "keyword"));
        }
        return answer;
    }

    /**
     * The filter questions of the request's showType, in sequence, with their answers.
     */
    private static Object labelSelect(Req req) throws CommandException {
        String showType = req.str("showType", "");
        if (showType.isEmpty()) {
            throw new CommandException("showType is required");
        }
        Map<Integer, JsonObject> sorted = new TreeMap<>();
        int order = 0;
        for (JsonObject question : questions()) {
            if (!showType.equals(text(question, "showType"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", text(question, "id"));
            item.addProperty("name", text(question, "name"));
            JsonArray answers = new JsonArray();
            if (question.has("answers")) {
                for (JsonElement element : question.getAsJsonArray("answers")) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", text(element.getAsJsonObject(), "id"));
                    answer.addProperty("name", text(element.getAsJsonObject(), "name"));
                    answers.add(answer);
                }
            }
            item.add("answers", answers);
            int sequence = question.has("sequence") ? question.get("sequence").getAsInt() : 0;
            sorted.put(sequence * 1000 + order++, item);
        }
        JsonArray answer = new JsonArray();
        for (JsonObject item : sorted.values()) {
            answer.add(item);
        }
        return answer;
    }

    /**
     * Mails the selected exhibitors (tagId: comma-separated filter answers or tags; none: all of
     * the exhibition) as CSV; the mail goes to the server's outbox log.
     */
    private static Object export(Req req) throws CommandException {
        String email = req.str("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new CommandException("Please enter a valid email address");
        }
        List<JsonObject> found = select(req.exhId(), new JsonArray(), req.str("tagId"), req.str("searchtName"));
        sort(found, "");
        StringBuilder csv = new StringBuilder("name,hall,booth,labels");
        for (JsonObject exhibitor : found) {
            csv.append('\n').append(csvField(text(exhibitor, "name"))).append(',')
                    .append(csvField(text(exhibitor, "pavilionCode"))).append(',')
                    .append(csvField(text(exhibitor, "bthCode"))).append(',')
                    .append(csvField(String.join(" / ", labelNames(exhibitor))));
        }
        ServerLog.log("Mail to " + email + ": exhibitor export (" + found.size() + " exhibitors)\n" + csv);
        req.setMessage("The export has been sent to " + email);
        return null;
    }

    /**
     * The same for the exhibits ("exhibits": productName, exhibitorId, answerIds): those with one
     * of the answers in tagId and whose name holds searchtName.
     */
    private static Object exportExhibits(Req req) throws CommandException {
        String email = req.str("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new CommandException("Please enter a valid email address");
        }
        String exhId = req.exhId();
        String tagIds = req.str("tagId");
        String name = req.str("searchtName");
        StringBuilder csv = new StringBuilder("name,exhibitor,hall,booth");
        int count = 0;
        for (JsonElement element : Data.list("exhibits")) {
            JsonObject exhibit = element.getAsJsonObject();
            if (exhId != null && !exhId.equals(text(exhibit, "exhibitionId"))) continue;
            if (tagIds != null && !tagIds.trim().isEmpty()
                    && Collections.disjoint(strings(exhibit, "answerIds"), Arrays.asList(tagIds.split("\\s*,\\s*")))) continue;
            String productName = text(exhibit, "productName");
            if (name != null && !name.trim().isEmpty()
                    && (productName == null || !productName.toLowerCase(Locale.ROOT).contains(name.trim().toLowerCase(Locale.ROOT)))) continue;
            JsonObject exhibitor = Data.byId("exhibitors", text(exhibit, "exhibitorId"));
            csv.append('\n').append(csvField(productName)).append(',')
                    .append(csvField(exhibitor == null ? "" : text(exhibitor, "name"))).append(',')
                    .append(csvField(exhibitor == null ? "" : text(exhibitor, "pavilionCode"))).append(',')
                    .append(csvField(exhibitor == null ? "" : text(exhibitor, "bthCode")));
            count++;
        }
        ServerLog.log("Mail to " + email + ": exhibit export (" + count + " exhibits)\n" + csv);
        req.setMessage("The export has been sent to " + email);
        return null;
    }

    private static String csvField(String value) {
        String v = value == null ? "" : value;
        return v.contains(",") || v.contains("\"") ? "\"" + v.replace("\"", "\"\"") + "\"" : v;
    }

    private static List<JsonObject> questions() {
        List<JsonObject> questions = new ArrayList<>();
        List<String> names = new ArrayList<>(Data.root().keySet());
        Collections.sort(names);
        for (String name : names) {
            if (!name.startsWith("filterQuestions") || !Data.root().get(name).isJsonArray()) continue;
            for (JsonElement element : Data.list(name)) {
                questions.add(element.getAsJsonObject());
            }
        }
        return questions;
    }

    /**
     * The exhibitor's filter answers and its hall.
     */
    private static Set<String> answersOf(JsonObject exhibitor) {
        Set<String> own = new HashSet<>(strings(exhibitor, "answerIds"));
        if (text(exhibitor, "hallId") != null) {
            own.add(text(exhibitor, "hallId"));
        }
        return own;
    }

    private static List<String> labelNames(JsonObject exhibitor) {
        Set<String> own = new HashSet<>(strings(exhibitor, "answerIds"));
        List<String> names = new ArrayList<>();
        for (JsonObject question : questions()) {
            if (!question.has("answers")) continue;
            for (JsonElement element : question.getAsJsonArray("answers")) {
                if (own.contains(text(element.getAsJsonObject(), "id"))) {
                    names.add(text(element.getAsJsonObject(), "name"));
                }
            }
        }
        return names;
    }

    private static boolean hasVideo(JsonObject exhibitor) {
        String video = text(exhibitor, "advertsVideo");
        return video != null && !video.isEmpty();
    }

    /**
     * A path of this server's files becomes an address on it.
     */
    private static String url(Req req, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return req.baseUrl() + path;
    }

    private static List<String> strings(JsonObject item, String field) {
        List<String> values = new ArrayList<>();
        if (item.has(field) && item.get(field).isJsonArray()) {
            for (JsonElement element : item.getAsJsonArray(field)) {
                values.add(element.getAsString());
            }
        }
        return values;
    }

    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
