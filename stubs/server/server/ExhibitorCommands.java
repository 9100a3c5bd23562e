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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.Json.answersAll;
import static server.Json.bool;
import static server.Json.num;
import static server.Json.sorted;
import static server.Json.strings;
import static server.Json.text;
import static server.Json.url;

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
        JsonArray rows = new JsonArray();
        for (JsonObject exhibitor : found) {
            rows.add(row(exhibitor, req));
        }
        JsonObject answer = req.page("list", rows, DEFAULT_ROWS);
        answer.addProperty("total", found.size());
        return answer;
    }

    static List<JsonObject> select(String exhId, JsonArray questionList, String tagIds, String keywords) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Data.list("exhibitors")) {
            JsonObject exhibitor = element.getAsJsonObject();
            if (exhId != null && !exhId.equals(text(exhibitor, "exhibitionId"))) continue;
            if (!answersAll(answersOf(exhibitor), questionList)) continue;
            if (!matchesTags(exhibitor, tagIds)) continue;
            if (!matchesKeywords(exhibitor, keywords)) continue;
            found.add(exhibitor);
        }
        return found;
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
            comparator = Comparator.comparingLong(e -> num(e, "pageView"));
        } else if (sort.startsWith("EXHIBITOR_ADVERTS_VIDEO")) {
            comparator = Comparator.comparingInt(e -> hasVideo(e) ? 1 : 0);
        } else if (sort.startsWith("EXHIBITOR_INITIAL")) {
            comparator = Comparator.comparing(e -> String.valueOf(text(e, "name")).toLowerCase(Locale.ROOT));
        } else {
            comparator = Comparator.comparingLong(e -> num(e, "sequence"));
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
        row.addProperty("liveState", bool(exhibitor, "liveState"));
        row.addProperty("liveId", text(exhibitor, "liveId"));
        row.add("labels", labels(exhibitor));
        CollectionCommands.mark(row, req.userId(), "EXHIBITOR", id);
        row.addProperty("invite", invited(req.userId(), id));
        return row;
    }

    /**
     * Whether the user has a pending or accepted invitation out to this exhibitor ("invitations",
     * as InviteCommands stores them: fromUserId, actorId, state).
     */
    static boolean invited(String userId, String exhibitorId) {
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
        sorted(items, "sequence", false);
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
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject question : questions()) {
            if (showType.equals(text(question, "showType"))) {
                shown.add(question);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject question : sorted(shown, "sequence", false)) {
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
            list.add(item);
        }
        return list;
    }

    /**
     * Mails the selected exhibitors (tagId: the filter's answers, comma separated, matched as the
     * list's filter; none: all of the exhibition) as CSV; the mail goes to the server's outbox log.
     */
    private static Object export(Req req) throws CommandException {
        List<JsonObject> found = select(req.exhId(), questionListOf(req.str("tagId")), null, req.str("searchtName"));
        sort(found, "");
        StringBuilder csv = new StringBuilder("name,hall,booth,labels");
        for (JsonObject exhibitor : found) {
            csv.append('\n').append(csvField(text(exhibitor, "name"))).append(',')
                    .append(csvField(text(exhibitor, "pavilionCode"))).append(',')
                    .append(csvField(text(exhibitor, "bthCode"))).append(',')
                    .append(csvField(String.join(" / ", labelNames(exhibitor))));
        }
        return mail(req, "exhibitor export (" + found.size() + " exhibitors)", csv);
    }

    /**
     * An export's tagId (filter answers, comma separated) as a list request's questionList: the
     * answers of one question are alternatives, and ids that answer no question (a hall) form one
     * more group.
     */
    static JsonArray questionListOf(String tagIds) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String tag : tagIds == null ? new String[0] : tagIds.split(",")) {
            if (!tag.trim().isEmpty()) {
                groups.computeIfAbsent(questionOf(tag.trim()), key -> new JsonArray()).add(tag.trim());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonArray answers : groups.values()) {
            JsonObject question = new JsonObject();
            question.add("answerIds", answers);
            list.add(question);
        }
        return list;
    }

    private static String questionOf(String answerId) {
        for (JsonObject question : questions()) {
            if (!question.has("answers")) continue;
            for (JsonElement answer : question.getAsJsonArray("answers")) {
                if (answerId.equals(text(answer.getAsJsonObject(), "id"))) return text(question, "id");
            }
        }
        return "";
    }

    /**
     * The same for the exhibits ("exhibits": productName, exhibitorId, answerIds): those that match
     * the answers in tagId as the list's filter does and whose name holds searchtName.
     */
    private static Object exportExhibits(Req req) throws CommandException {
        String exhId = req.exhId();
        JsonArray questionList = questionListOf(req.str("tagId"));
        String name = req.str("searchtName");
        StringBuilder csv = new StringBuilder("name,exhibitor,hall,booth");
        int count = 0;
        for (JsonElement element : Data.list("exhibits")) {
            JsonObject exhibit = element.getAsJsonObject();
            if (exhId != null && !exhId.equals(text(exhibit, "exhibitionId"))) continue;
            if (!ExhibitCommands.matchesFilter(exhibit, questionList)) continue;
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
        return mail(req, "exhibit export (" + count + " exhibits)", csv);
    }

    /**
     * Mails the export to the request's email address.
     */
    private static Object mail(Req req, String subject, CharSequence csv) throws CommandException {
        String email = req.str("email", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new CommandException("Please enter a valid email address");
        }
        ServerLog.log("Mail to " + email + ": " + subject + "\n" + csv);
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

    static JsonArray labels(JsonObject exhibitor) {
        JsonArray labels = new JsonArray();
        for (String label : labelNames(exhibitor)) {
            labels.add(label);
        }
        return labels;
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
}
