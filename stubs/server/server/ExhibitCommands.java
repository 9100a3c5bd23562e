// Stands in for the exhibition's server: the exhibit (product) list and detail, and the exhibitor
// detail with its exhibits and staff.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static server.Json.answersAll;
import static server.Json.bool;
import static server.Json.num;
import static server.Json.strings;
import static server.Json.text;
import static server.Json.url;

/**
 * "exhibits": {id, exhibitionId, exhibitorId, productName, iconUrl, previewImageUrl (a video),
 * description, pageView, answerIds, scope, liveState, liveId}. scope 1 is an exhibit its exhibitor
 * shows only to the visitors in its customer pool ("clientPool") or whose invitation it accepted.
 * "exhibitorProfiles" (id = the exhibitor's id in "exhibitors") adds what the detail page shows:
 * details, vrUrl, emberUrl, imDisabled, circleGroupDisabled and liveId. "employees": {id, exhibitorId, name, post,
 * headImage, easemobAccount}. Opening a detail counts a view and records a footprint in
 * "footprints": {userId, type EXHIBITOR|PRODUCT, targetId, time (ms)}; the same target again
 * moves the user's footprint to the new time.
 */
final class ExhibitCommands {

    private static final int DEFAULT_ROWS = 20;
    private static final String ANSWER_VIDEO = "ans-prod-video";

    private ExhibitCommands() {
    }

    static void register() {
        ExhibitServer.command(API.EXHIBIT_LIST, ExhibitCommands::list);
        ExhibitServer.command(API.EXHIBIT_DETAIL, ExhibitCommands::detail);
        ExhibitServer.command(API.EXHIBITOR_DETAIL, ExhibitCommands::exhibitorDetail);
        ExhibitServer.command(API.EXHIBITOR_DETAIL_EXHIBIT_LIST, ExhibitCommands::exhibitorExhibits);
        ExhibitServer.command(API.EXHIBITOR_EMPLOYEE_LIST, ExhibitCommands::employees);
    }

    /**
     * One page of the exhibition's exhibits that match every answered filter question (any of its
     * answers) and the keywords, in productSort order, with the number of all matches.
     */
    private static Object list(Req req) {
        List<JsonObject> found = new ArrayList<>();
        String keywords = req.str("searchKeywords", "").trim().toLowerCase(Locale.ROOT);
        for (JsonElement element : Data.list("exhibits")) {
            JsonObject exhibit = element.getAsJsonObject();
            if (!sameExhibition(req, exhibit) || !matchesFilter(exhibit, req.array("questionList"))) continue;
            if (!keywords.isEmpty() && !(lower(text(exhibit, "productName")).contains(keywords)
                    || lower(exhibitorName(exhibit)).contains(keywords))) continue;
            found.add(exhibit);
        }
        sort(found, req.str("productSort", ""));
        JsonObject answer = req.page("list", rows(found, req), DEFAULT_ROWS);
        answer.addProperty("total", found.size());
        return answer;
    }

    static boolean matchesFilter(JsonObject exhibit, JsonArray questionList) {
        Set<String> own = new HashSet<>(strings(exhibit, "answerIds"));
        if (!text(exhibit, "previewImageUrl", "").isEmpty()) {
            own.add(ANSWER_VIDEO);
        }
        return answersAll(own, questionList);
    }

    /**
     * PRODUCT_UNIQUE_VISITOR_* by views, PRODUCT_VIDEO_URL_* exhibits with a video first (DESC) or
     * last (ASC), PRODUCT_INITIAL_* by name; none: by views, most first.
     */
    private static void sort(List<JsonObject> found, String sort) {
        Comparator<JsonObject> order;
        if (sort.startsWith("PRODUCT_VIDEO_URL")) {
            order = Comparator.comparing(e -> !text(e, "previewImageUrl", "").isEmpty());
        } else if (sort.startsWith("PRODUCT_INITIAL")) {
            order = Comparator.comparing(e -> lower(text(e, "productName")));
        } else {
            order = Comparator.comparingLong(e -> num(e, "pageView"));
            if (sort.isEmpty()) {
                order = order.reversed();
            }
        }
        if (sort.endsWith("_DESC")) {
            order = order.reversed();
        }
        found.sort(order);
    }

    private static JsonArray rows(List<JsonObject> exhibits, Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject exhibit : exhibits) {
            rows.add(row(exhibit, req));
        }
        return rows;
    }

    /**
     * The exhibit as the app's HomeRecommendExhibit reads it, for the user of the request.
     */
    private static JsonObject row(JsonObject exhibit, Req req) {
        String id = text(exhibit, "id");
        String exhibitorId = text(exhibit, "exhibitorId");
        JsonObject exhibitor = Data.byId("exhibitors", exhibitorId);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("productId", id);
        row.addProperty("productName", text(exhibit, "productName"));
        row.addProperty("iconUrl", url(req, text(exhibit, "iconUrl")));
        row.addProperty("previewImageUrl", url(req, text(exhibit, "previewImageUrl")));
        row.addProperty("pageView", num(exhibit, "pageView"));
        row.addProperty("exhibitorId", exhibitorId);
        row.addProperty("actorId", exhibitorId);
        row.addProperty("exhibitorName", exhibitorName(exhibit));
        row.addProperty("atrLogo", exhibitor == null ? null : url(req, text(exhibitor, "logo")));
        row.addProperty("exhibitionFloor", exhibitor == null ? null : text(exhibitor, "pavilionCode"));
        row.addProperty("exhibitionBoothNumber", exhibitor == null ? null : text(exhibitor, "bthCode"));
        row.addProperty("scope", num(exhibit, "scope"));
        row.addProperty("inPool", inPool(req.userId(), exhibitorId));
        row.addProperty("invite", ExhibitorCommands.invited(req.userId(), exhibitorId));
        CollectionCommands.mark(row, req.userId(), "PRODUCT", id);
        row.addProperty("liveState", bool(exhibit, "liveState"));
        row.addProperty("liveId", text(exhibit, "liveId"));
        return row;
    }

    /**
     * An exhibit's detail, with up to 6 other exhibits of its exhibitor; a restricted exhibit is
     * refused to a user outside the exhibitor's pool.
     */
    private static Object detail(Req req) throws CommandException {
        JsonObject exhibit = Data.byId("exhibits", req.str("id"));
        if (exhibit == null) {
            throw new CommandException("This exhibit no longer exists");
        }
        String exhibitorId = text(exhibit, "exhibitorId");
        if (num(exhibit, "scope") == 1 && !inPool(req.userId(), exhibitorId)) {
            throw new CommandException("The exhibitor shows this exhibit to invited visitors only");
        }
        exhibit.addProperty("pageView", num(exhibit, "pageView") + 1);
        footprint(req.userId(), "PRODUCT", text(exhibit, "id"));
        JsonObject answer = row(exhibit, req);
        answer.addProperty("description", text(exhibit, "description"));
        JsonArray mayLike = new JsonArray();
        for (JsonElement element : Data.list("exhibits")) {
            JsonObject other = element.getAsJsonObject();
            if (mayLike.size() >= 6 || other == exhibit || !exhibitorId.equals(text(other, "exhibitorId"))) continue;
            JsonObject item = row(other, req);
            item.addProperty("collect", item.get("collected").getAsBoolean());
            mayLike.add(item);
        }
        answer.add("mayLike", mayLike);
        return answer;
    }

    /**
     * The exhibitor as the app's ExhibitorDetailResponse reads it: name in Chinese (name) and
     * English (enName), booth, hall, visitors, pictures and video, labels, details and its first
     * exhibits.
     */
    private static Object exhibitorDetail(Req req) throws CommandException {
        String id = req.str("id", "");
        JsonObject exhibitor = Data.byId("exhibitors", id);
        if (exhibitor == null) {
            throw new CommandException("This exhibitor no longer exists");
        }
        JsonObject profile = Data.byId("exhibitorProfiles", id);
        if (profile == null) {
            profile = new JsonObject();
        }
        if (footprint(req.userId(), "EXHIBITOR", id)) {
            exhibitor.addProperty("pageView", num(exhibitor, "pageView") + 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("name", text(exhibitor, "nameCn", text(exhibitor, "name")));
        answer.addProperty("enName", text(exhibitor, "name"));
        answer.addProperty("logoImage", url(req, text(exhibitor, "logo")));
        answer.addProperty("emberUrl", url(req, text(profile, "emberUrl")));
        answer.addProperty("exhibitionBoothNumber", text(exhibitor, "bthCode"));
        answer.addProperty("exhibitionFloor", text(exhibitor, "pavilionCode"));
        answer.addProperty("uniqueVisitor", num(exhibitor, "pageView"));
        answer.addProperty("vrUrl", url(req, text(profile, "vrUrl")));
        CollectionCommands.mark(answer, req.userId(), "EXHIBITOR", id);
        answer.addProperty("invite", ExhibitorCommands.invited(req.userId(), id));
        answer.addProperty("imDisabled", bool(profile, "imDisabled"));
        answer.addProperty("circleGroupDisabled", bool(profile, "circleGroupDisabled"));
        String liveId = text(profile, "liveId");
        answer.addProperty("liveState", liveId != null && bool(exhibitor, "liveState"));
        answer.addProperty("liveId", liveId);
        answer.add("allLables", ExhibitorCommands.labels(exhibitor));
        JsonArray media = new JsonArray();
        String video = text(exhibitor, "advertsVideo");
        List<String> images = strings(exhibitor, "imageUrls");
        if (video != null && !video.isEmpty()) {
            JsonObject item = new JsonObject();
            item.addProperty("atrImageUrl", images.isEmpty() ? null : url(req, images.get(0)));
            item.addProperty("atrVideoUrl", url(req, video));
            media.add(item);
        }
        for (String image : images) {
            JsonObject item = new JsonObject();
            item.addProperty("atrImageUrl", url(req, image));
            media.add(item);
        }
        answer.add("totalUrl", media);
        answer.add("details", profile.has("details") ? profile.get("details") : new JsonArray());
        JsonArray products = new JsonArray();
        for (JsonObject exhibit : exhibitsOf(id)) {
            if (products.size() < 3) products.add(row(exhibit, req));
        }
        answer.add("products", products);
        return answer;
    }

    /**
     * One page of an exhibitor's exhibits (ExhibitListResponse).
     */
    private static Object exhibitorExhibits(Req req) {
        return req.page("list", rows(exhibitsOf(req.str("exhibitorId", "")), req), DEFAULT_ROWS);
    }

    /**
     * One page of an exhibitor's reception staff (ReceptionDetailData).
     */
    private static Object employees(Req req) throws CommandException {
        String exhibitorId = req.str("exhibitorId", "");
        if (Data.byId("exhibitors", exhibitorId) == null) {
            throw new CommandException("This exhibitor no longer exists");
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : Data.list("employees")) {
            JsonObject employee = element.getAsJsonObject();
            if (exhibitorId.equals(text(employee, "exhibitorId"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "name", "post", "easemobAccount"}) {
                    item.addProperty(field, text(employee, field));
                }
                item.addProperty("headImage", url(req, text(employee, "headImage")));
                found.add(item);
            }
        }
        JsonObject answer = req.page("list", found, DEFAULT_ROWS);
        answer.addProperty("size", answer.getAsJsonArray("list").size());
        return answer;
    }

    /**
     * Records that the user opened the target; true when it is the user's first visit.
     */
    private static boolean footprint(String userId, String type, String targetId) {
        for (JsonElement element : Data.list("footprints")) {
            JsonObject item = element.getAsJsonObject();
            if (userId.equals(text(item, "userId")) && type.equals(text(item, "type"))
                    && targetId.equals(text(item, "targetId"))) {
                item.addProperty("time", System.currentTimeMillis());
                return false;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId);
        item.addProperty("type", type);
        item.addProperty("targetId", targetId);
        item.addProperty("time", System.currentTimeMillis());
        Data.insert("footprints", item);
        return true;
    }

    private static List<JsonObject> exhibitsOf(String exhibitorId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Data.list("exhibits")) {
            if (exhibitorId.equals(text(element.getAsJsonObject(), "exhibitorId"))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /**
     * Whether the exhibitor has the user in its customer pool or has accepted the user's invitation.
     */
    private static boolean inPool(String userId, String exhibitorId) {
        for (JsonElement element : Data.list("invitations")) {
            JsonObject invitation = element.getAsJsonObject();
            if (userId != null && userId.equals(text(invitation, "fromUserId")) && exhibitorId.equals(text(invitation, "actorId"))
                    && InviteCommands.APPROVE.equals(text(invitation, "state"))) {
                return true;
            }
        }
        return userId != null && VisitorCommands.inClientPool(exhibitorId, userId);
    }

    private static boolean sameExhibition(Req req, JsonObject item) {
        String exhId = req.exhId();
        return exhId == null || exhId.equals(text(item, "exhibitionId"));
    }

    private static String exhibitorName(JsonObject exhibit) {
        JsonObject exhibitor = Data.byId("exhibitors", text(exhibit, "exhibitorId"));
        return exhibitor == null ? "" : text(exhibitor, "name", "");
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }
}
