// Stands in for the exhibition's server: the "mine" lists (favourites, footprints, friends).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static server.Json.answersAll;
import static server.Json.sorted;
import static server.Json.strings;
import static server.Json.text;

/**
 * Reads lists other commands write: "collections" {userId, type, targetId} (collecting adds,
 * cancelling removes: CollectionCommands), "footprints" {userId, type, targetId, time} (opening a
 * detail adds) and "invitations" {fromUserId, toUserId or targetId (an exhibitor), state} (a
 * friend is the other side of an accepted one). Targets are looked up in "exhibitors" (ACTOR), "exhibits" (PRODUCT), "users"
 * or else "visitors" (VISITOR) and "meetings" (MEETING) and answered in the shape the app's list rows read; a target
 * that no longer exists is left out.
 */
final class MineCommands {

    private static final Set<String> ACCEPTED = new HashSet<>(java.util.Arrays.asList("CONFIRMED", "ACCEPTED", "APPROVED", "APPROVE", "AGREED"));

    private MineCommands() {
    }

    static void register() {
        ExhibitServer.command(API.COLLECTION_LIST, MineCommands::collections);
        ExhibitServer.command(API.FOOTPRINT_LIST, MineCommands::footprints);
        ExhibitServer.command(API.FRIEND_LIST, MineCommands::friends);
    }

    /**
     * The user's favourites of one type in the exhibition, newest first; a filter (questionList) keeps the targets
     * whose "answerIds" hold one of the answers of every question.
     */
    private static Object collections(Req req) {
        String type = type(req.str("subjectType", ""));
        JsonArray filters = req.array("questionList");
        JsonArray answer = new JsonArray();
        JsonArray all = Data.list("collections");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject collection = all.get(i).getAsJsonObject();
            if (!req.userId().equals(text(collection, "userId")) || !type.equals(type(text(collection, "type")))
                    || collection.has("exhibitionId") && req.exhId() != null && !req.exhId().equals(text(collection, "exhibitionId"))) {
                continue;
            }
            JsonObject target = target(type, text(collection, "targetId"));
            if (target != null && answersAll(strings(target, "answerIds"), filters)) {
                JsonObject item = item(type, target);
                item.addProperty("collected", true);
                item.addProperty("collectionId", text(collection, "id"));
                answer.add(item);
            }
        }
        return req.page(answer, 20);
    }

    /**
     * What the user viewed of one type, newest first, each target once.
     */
    private static Object footprints(Req req) {
        String type = type(req.str("subjectType", ""));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : Data.list("footprints")) {
            JsonObject footprint = element.getAsJsonObject();
            if (req.userId().equals(text(footprint, "userId")) && type.equals(type(text(footprint, "type")))) {
                mine.add(footprint);
            }
        }
        sorted(mine, "time", true);
        JsonArray answer = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject footprint : mine) {
            JsonObject target = target(type, text(footprint, "targetId"));
            if (target != null && seen.add(text(footprint, "targetId"))) {
                answer.add(item(type, target));
            }
        }
        return req.page(answer, 20);
    }

    /**
     * The other side of each accepted invitation the user sent or received: exhibitor staff count
     * as their exhibitor (ACTOR), other users as visitors (VISITOR).
     */
    private static Object friends(Req req) {
        String type = type(req.str("subjectType", ""));
        String me = req.userId();
        JsonObject user = req.user();
        JsonArray answer = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : Data.list("invitations")) {
            JsonObject invitation = element.getAsJsonObject();
            String state = text(invitation, "state");
            if (state == null || !ACCEPTED.contains(state.toUpperCase(Locale.US))) {
                continue;
            }
            String from = text(invitation, "fromUserId");
            String targetId = text(invitation, "targetId");
            String to = text(invitation, "toUserId") != null ? text(invitation, "toUserId") : targetId;
            String exhibitorId = text(user, "exhibitorId");
            boolean sent = me.equals(from) || from != null && from.equals(exhibitorId);
            boolean received = me.equals(to) || exhibitorId != null && (exhibitorId.equals(to) || exhibitorId.equals(targetId));
            if (!sent && !received) {
                continue;
            }
            String other = sent ? to : from;
            JsonObject friendUser = Data.byId("users", other);
            JsonObject target;
            if (friendUser != null && !"ACTOR".equals(text(friendUser, "subjectType"))) {
                target = "VISITOR".equals(type) ? friendUser : null;
            } else {
                target = "ACTOR".equals(type) ? Data.byId("exhibitors", friendUser != null ? text(friendUser, "exhibitorId") : other) : null;
            }
            if (target != null && seen.add(text(target, "id"))) {
                answer.add(item(type, target));
            }
        }
        return req.page(answer, 20);
    }

    /**
     * EXHIBITOR and EXHIBIT stand for ACTOR and PRODUCT.
     */
    private static String type(String type) {
        String upper = type == null ? "" : type.toUpperCase(Locale.US);
        switch (upper) {
            case "EXHIBITOR":
                return "ACTOR";
            case "EXHIBIT":
                return "PRODUCT";
            case "AUDIENCE":
                return "VISITOR";
            default:
                return upper;
        }
    }

    private static JsonObject target(String type, String id) {
        switch (type) {
            case "ACTOR":
                return Data.byId("exhibitors", id);
            case "PRODUCT":
                return Data.byId("exhibits", id);
            case "VISITOR":
                return Data.byId("users", id) != null ? Data.byId("users", id) : Data.byId("visitors", id);
            case "MEETING":
                return Data.byId("meetings", id);
            default:
                return null;
        }
    }

    /**
     * The target with the fields of the app's row: ExhibitorListData, HomeRecommendExhibit,
     * AudienceListData, or a meeting as it is.
     */
    private static JsonObject item(String type, JsonObject target) {
        JsonObject item = target.deepCopy();
        String id = text(target, "id");
        switch (type) {
            case "ACTOR":
                item.addProperty("actorId", id);
                alias(item, "atrName", target, "atrName", "name");
                alias(item, "atrLogo", target, "atrLogo", "logo");
                alias(item, "bthCode", target, "bthCode", "booth", "boothNumber");
                alias(item, "pavilionCode", target, "pavilionCode", "hall", "floor");
                break;
            case "PRODUCT":
                item.addProperty("productId", id);
                alias(item, "productName", target, "productName", "name");
                alias(item, "iconUrl", target, "iconUrl", "image", "previewImageUrl");
                JsonObject exhibitor = Data.byId("exhibitors", text(target, "exhibitorId"));
                item.addProperty("actorId", text(target, "exhibitorId"));
                if (exhibitor != null) {
                    alias(item, "exhibitorName", exhibitor, "atrName", "name");
                    alias(item, "atrLogo", exhibitor, "atrLogo", "logo");
                }
                break;
            case "VISITOR":
                alias(item, "psjName", target, "psjName", "name", "visitorName");
                alias(item, "psjComName", target, "psjComName", "company", "corporateEnName");
                alias(item, "psjRank", target, "psjRank", "position");
                alias(item, "headPortrait", target, "headPortrait", "headImage");
                item.remove("password");
                item.remove("passwordMd5");
                break;
            default:
                break;
        }
        return item;
    }

    /**
     * Sets field to the first of the source's fields that has a value.
     */
    private static void alias(JsonObject item, String field, JsonObject source, String... names) {
        for (String name : names) {
            String value = text(source, name);
            if (value != null) {
                item.addProperty(field, value);
                return;
            }
        }
    }
}
