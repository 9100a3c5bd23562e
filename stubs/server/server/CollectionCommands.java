// Stands in for the exhibition's server: adding to and removing from a user's favourites.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import static server.Json.text;

/**
 * "collections" holds one item a favourite: {id, userId, type, targetId, exhibitionId}. type is
 * EXHIBITOR, PRODUCT, VISITOR, MEETING…; the app names an exhibitor "ACTOR" in its requests
 * (subjectType) and the server stores it as EXHIBITOR. Both commands answer {id} of the record.
 */
final class CollectionCommands {

    private CollectionCommands() {
    }

    static void register() {
        ExhibitServer.command(API.ADD_COLLECTION, CollectionCommands::add);
        ExhibitServer.command(API.CANCEL_COLLECTION, CollectionCommands::cancel);
    }

    /**
     * The stored type for a request's subjectType.
     */
    static String type(String subjectType) {
        return "ACTOR".equals(subjectType) ? "EXHIBITOR" : subjectType;
    }

    /**
     * The user's favourite of type and target, or null.
     */
    static JsonObject find(String userId, String type, String targetId) {
        if (userId == null || targetId == null) return null;
        for (JsonElement element : Data.list("collections")) {
            JsonObject item = element.getAsJsonObject();
            if (userId.equals(text(item, "userId")) && type.equals(text(item, "type"))
                    && targetId.equals(text(item, "targetId"))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Adds to the row whether the user collected the target: collected and collectionId ("" when not).
     */
    static void mark(JsonObject row, String userId, String type, String targetId) {
        JsonObject collection = find(userId, type, targetId);
        row.addProperty("collected", collection != null);
        row.addProperty("collectionId", collection == null ? "" : text(collection, "id"));
    }

    /**
     * Adding what is already a favourite answers the existing record.
     */
    private static Object add(Req req) throws CommandException {
        String subjectType = req.str("subjectType", "");
        String subjectId = req.str("subjectId", "");
        if (subjectType.isEmpty() || subjectId.isEmpty()) {
            throw new CommandException("Nothing to collect");
        }
        String type = type(subjectType);
        if ("EXHIBITOR".equals(type) && Data.byId("exhibitors", subjectId) == null) {
            throw new CommandException("This exhibitor no longer exists");
        }
        JsonObject item = find(req.userId(), type, subjectId);
        if (item == null) {
            item = new JsonObject();
            item.addProperty("userId", req.userId());
            item.addProperty("type", type);
            item.addProperty("targetId", subjectId);
            item.addProperty("exhibitionId", req.exhId());
            item.addProperty("createTime", System.currentTimeMillis());
            Data.insert("collections", item);
            ServerLog.log("user " + req.userId() + " collected " + type + " " + subjectId);
        }
        return idOf(item);
    }

    /**
     * Removes the record id (or, without one, the user's favourite of subjectType/subjectId).
     */
    private static Object cancel(Req req) throws CommandException {
        String id = req.str("id", "");
        JsonObject item = id.isEmpty() ? null : Data.byId("collections", id);
        if (item == null) {
            item = find(req.userId(), type(req.str("subjectType", "")), req.str("subjectId"));
        }
        if (item == null || !req.userId().equals(text(item, "userId"))) {
            throw new CommandException("This is not in your favourites");
        }
        Data.remove("collections", text(item, "id"));
        ServerLog.log("user " + req.userId() + " removed " + text(item, "type") + " "
                + text(item, "targetId") + " from favourites");
        return idOf(item);
    }

    private static JsonObject idOf(JsonObject item) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", text(item, "id"));
        return answer;
    }
}
