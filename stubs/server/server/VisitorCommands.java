// Stands in for the exhibition's server: the visitor list that exhibitor staff see, and their customer pool.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.util.Locale;

import static server.Json.answersAll;
import static server.Json.bool;
import static server.Json.strings;
import static server.Json.text;

/**
 * "visitors": the exhibition's visitors {id, exhId, userAccountId, visitorName, corporateName,
 * corporateEnName, headPortrait, easemobAccount, imDisabled, answers (label answer ids), callLimit,
 * connectRate}. Only exhibitor staff (subjectType ACTOR) see them. A row also tells whether the
 * user's exhibitor has invited the visitor (a PENDING or APPROVE invitation) and whether the user
 * collected them ("collections" {userId, type VISITOR, targetId}). "clientPool" holds
 * {exhibitorId, userAccountId, source, addedBy, time}: an exhibitor's customer pool.
 */
final class VisitorCommands {

    static final int PAGE_ROWS = 10;

    private VisitorCommands() {
    }

    static void register() {
        ExhibitServer.command(API.VISITOR_LIST_V2, req -> visitorList(req, false));
        ExhibitServer.command(API.SEARCH_VISITOR_LIST, req -> visitorList(req, true));
        ExhibitServer.command(API.CLIENT_POOL_ADD, VisitorCommands::addToClientPool);
    }

    /**
     * The visitors of the exhibition that answer every question of questionList with one of its
     * answerIds; a search also matches searchKeywords in the names and returns every match at once.
     */
    private static Object visitorList(Req req, boolean search) throws CommandException {
        JsonObject user = staff(req);
        String keyword = req.str("searchKeywords", "").trim().toLowerCase(Locale.ROOT);
        JsonArray questions = req.array("questionList");
        JsonArray matches = new JsonArray();
        for (JsonElement element : Data.list("visitors")) {
            JsonObject visitor = element.getAsJsonObject();
            if (!java.util.Objects.equals(req.exhId(), text(visitor, "exhId")) || !answersAll(strings(visitor, "answers"), questions)) {
                continue;
            }
            if (search && !keyword.isEmpty() && !contains(visitor, keyword, "visitorName", "corporateName", "corporateEnName")) {
                continue;
            }
            matches.add(row(visitor, user));
        }
        int pageNum = req.num("pageNum", 1);
        JsonObject answer = new JsonObject();
        answer.add("list", search ? matches : Data.page(matches, pageNum, PAGE_ROWS));
        answer.addProperty("hasNextPage", !search && pageNum * PAGE_ROWS < matches.size());
        answer.addProperty("total", matches.size());
        return answer;
    }

    private static boolean contains(JsonObject item, String keyword, String... fields) {
        for (String field : fields) {
            String value = text(item, field);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject row(JsonObject visitor, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "userAccountId", "visitorName", "corporateName", "corporateEnName",
                "headPortrait", "easemobAccount"}) {
            row.addProperty(field, text(visitor, field));
        }
        row.addProperty("imDisabled", bool(visitor, "imDisabled"));
        row.addProperty("invite", InviteCommands.invitedByExhibitor(text(user, "exhibitorId"), text(visitor, "id")));
        JsonObject collection = CollectionCommands.find(text(user, "id"), "VISITOR", text(visitor, "id"));
        row.addProperty("collected", collection != null);
        row.addProperty("collectionId", collection == null ? null : text(collection, "id"));
        return row;
    }

    private static Object addToClientPool(Req req) throws CommandException {
        JsonObject user = staff(req);
        String accountId = req.str("userAccountId", "");
        JsonObject visitor = visitorByAccount(accountId);
        if (visitor == null) {
            throw new CommandException("No such visitor");
        }
        String exhibitorId = text(user, "exhibitorId");
        if (inClientPool(exhibitorId, accountId)) {
            throw new CommandException("This visitor is already in your customer pool");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("exhibitorId", exhibitorId);
        entry.addProperty("userAccountId", accountId);
        entry.addProperty("source", req.str("source", ""));
        entry.addProperty("addedBy", text(user, "id"));
        entry.addProperty("time", System.currentTimeMillis());
        Data.insert("clientPool", entry);
        req.setMessage(text(visitor, "visitorName") + " was added to your customer pool");
        return null;
    }

    static boolean inClientPool(String exhibitorId, String accountId) {
        for (JsonElement element : Data.list("clientPool")) {
            JsonObject item = element.getAsJsonObject();
            if (accountId.equals(text(item, "userAccountId")) && exhibitorId != null && exhibitorId.equals(text(item, "exhibitorId"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject visitorByAccount(String accountId) {
        return Data.find("visitors", "userAccountId", accountId);
    }

    /**
     * The logged-in user, who must be exhibitor staff.
     */
    static JsonObject staff(Req req) throws CommandException {
        JsonObject user = req.user();
        if (!"ACTOR".equals(text(user, "subjectType"))) {
            throw new CommandException("Only exhibitors can do this");
        }
        return user;
    }
}
