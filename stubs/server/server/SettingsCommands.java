// Stands in for the exhibition's server: the settings commands (feedback, the exhibition and role the user is in, binding to an exhibitor, deleting the account).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.time.LocalDate;
import java.time.ZoneOffset;

import static server.Json.text;

/**
 * A user is in one exhibition at a time ("exhibitionId") in one role ("subjectType": VISITOR, or
 * ACTOR for an exhibitor's staff, who has an "exhibitorId"). Entering another exhibition or role
 * logs the user in again (a new token) and changes what every later request of theirs is about.
 * An exhibitor's staff joins with the binding code the exhibitor handed out ("exhibitorBindCodes").
 * Registration is per exhibition: "registeredExhibitions" lists where the user completed it.
 */
final class SettingsCommands {

    static final int FEEDBACK_MAX = 500;

    private SettingsCommands() {
    }

    static void register() {
        ExhibitServer.command(API.FEEDBACK, SettingsCommands::submitFeedback);
        ExhibitServer.command(API.FEEDBACK_LIST, SettingsCommands::feedbackList);
        ExhibitServer.command(API.DELETE_ACCOUNT, SettingsCommands::deleteAccount);
        ExhibitServer.command(API.EXHIBITION_LIST, SettingsCommands::exhibitions);
        ExhibitServer.command(API.EXHIBITION_LOGIN, SettingsCommands::enterExhibition);
        ExhibitServer.command(API.SUBJECT_LOGIN, SettingsCommands::changeRole);
        ExhibitServer.command(API.BIND_EXHIBITOR, SettingsCommands::bindExhibitor);
    }

    private static Object submitFeedback(Req req) throws CommandException {
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw new CommandException("Please enter your feedback");
        }
        if (content.length() > FEEDBACK_MAX) {
            throw new CommandException("Feedback is limited to " + FEEDBACK_MAX + " characters");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", req.userId());
        feedback.addProperty("exhibitionId", req.exhId());
        feedback.addProperty("content", content);
        feedback.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        feedback.addProperty("replyContent", "");
        feedback.addProperty("replyTime", "");
        Data.insert("feedback", feedback);
        return null;
    }

    /**
     * The user's feedback, newest first, a page at a time.
     */
    private static Object feedbackList(Req req) {
        JsonArray mine = new JsonArray();
        JsonArray all = Data.list("feedback");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject feedback = all.get(i).getAsJsonObject();
            if (req.userId().equals(text(feedback, "userId"))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"content", "createTime", "replyContent", "replyTime"}) {
                    item.addProperty(field, text(feedback, field));
                }
                mine.add(item);
            }
        }
        return req.page(mine, 20);
    }

    private static Object deleteAccount(Req req) {
        String userId = req.userId();
        JsonArray feedback = Data.list("feedback");
        for (int i = feedback.size() - 1; i >= 0; i--) {
            if (userId.equals(text(feedback.get(i).getAsJsonObject(), "userId"))) {
                feedback.remove(i);
            }
        }
        Data.remove("users", userId);
        Sessions.expire(req.header("Authorization"));
        ServerLog.log("deleted account " + userId);
        return null;
    }

    /**
     * The exhibitions, as the app's SelectExhibitionData (list of ExhibitionVO).
     */
    private static Object exhibitions(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement element : Data.list("exhibitions")) {
            JsonObject exhibition = element.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.addProperty("id", text(exhibition, "id"));
            vo.addProperty("name", text(exhibition, "name"));
            vo.addProperty("logoImage", text(exhibition, "logoImage"));
            vo.addProperty("startTime", millis(text(exhibition, "startDate")));
            vo.addProperty("endTime", millis(text(exhibition, "endDate")));
            vo.addProperty("address", text(exhibition, "venue"));
            vo.addProperty("organizer", text(exhibition, "organizer"));
            list.add(vo);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    private static Object enterExhibition(Req req) throws CommandException {
        String exhibitionId = req.str("exhibitionId", "");
        if (Data.byId("exhibitions", exhibitionId) == null) {
            throw new CommandException("No such exhibition");
        }
        JsonObject user = req.user();
        rememberRegistration(user);
        user.addProperty("exhibitionId", exhibitionId);
        if ("ACTOR".equals(text(user, "subjectType")) && !exhibitorIsIn(user, exhibitionId)) {
            user.addProperty("subjectType", "VISITOR");
        }
        user.addProperty("registrationComplete", isRegistered(user, exhibitionId));
        req.issueToken(user);
        return AccountCommands.loginUser(user);
    }

    private static Object changeRole(Req req) throws CommandException {
        String subjectType = req.str("subjectType", "");
        if (!"VISITOR".equals(subjectType) && !"ACTOR".equals(subjectType)) {
            throw new CommandException("No such role");
        }
        JsonObject user = req.user();
        String exhibitionId = req.str("exhibitionId", text(user, "exhibitionId"));
        if ("ACTOR".equals(subjectType) && !exhibitorIsIn(user, exhibitionId)) {
            throw CommandException.state("Please add your booth first");
        }
        rememberRegistration(user);
        user.addProperty("exhibitionId", exhibitionId);
        user.addProperty("subjectType", subjectType);
        user.addProperty("registrationComplete", "ACTOR".equals(subjectType) || isRegistered(user, exhibitionId));
        req.issueToken(user);
        return AccountCommands.loginUser(user);
    }

    private static Object bindExhibitor(Req req) throws CommandException {
        String code = req.str("exhibitorCode", "").trim();
        String name = req.str("exhibitorName", "").trim();
        if (code.isEmpty()) {
            throw new CommandException("Please enter the exhibitor's code");
        }
        JsonObject bind = null;
        for (JsonElement element : Data.list("exhibitorBindCodes")) {
            JsonObject candidate = element.getAsJsonObject();
            if (code.equalsIgnoreCase(text(candidate, "code")) && req.exhId().equals(text(candidate, "exhibitionId"))) {
                bind = candidate;
                break;
            }
        }
        if (bind == null) {
            throw new CommandException("No exhibitor of this exhibition has this code");
        }
        if (!name.isEmpty() && !name.equalsIgnoreCase(text(bind, "exhibitorName"))) {
            throw new CommandException("The code belongs to another exhibitor");
        }
        JsonObject user = req.user();
        rememberRegistration(user);
        user.addProperty("exhibitionId", req.exhId());
        user.addProperty("exhibitorId", text(bind, "exhibitorId"));
        user.addProperty("subjectType", "ACTOR");
        user.addProperty("registrationComplete", true);
        req.issueToken(user);
        ServerLog.log("user " + text(user, "id") + " joined exhibitor " + text(bind, "exhibitorId"));
        return AccountCommands.loginUser(user);
    }

    /**
     * Whether the user's exhibitor takes part in the exhibition (the exhibitor's item, else its
     * binding code, tells which exhibition it is in).
     */
    private static boolean exhibitorIsIn(JsonObject user, String exhibitionId) {
        String exhibitorId = text(user, "exhibitorId");
        if (exhibitorId == null) {
            return false;
        }
        JsonObject exhibitor = Data.byId("exhibitors", exhibitorId);
        if (exhibitor == null) {
            exhibitor = Data.find("exhibitorBindCodes", "exhibitorId", exhibitorId);
        }
        return exhibitor == null || exhibitionId.equals(text(exhibitor, "exhibitionId"));
    }

    /**
     * Starts the user's list of registered exhibitions from the one they are in, if complete.
     */
    static void rememberRegistration(JsonObject user) {
        if (user.has("registeredExhibitions")) {
            return;
        }
        JsonArray registered = new JsonArray();
        boolean complete = !user.has("registrationComplete") || user.get("registrationComplete").getAsBoolean();
        if (complete && text(user, "exhibitionId") != null && !"ACTOR".equals(text(user, "subjectType"))) {
            registered.add(text(user, "exhibitionId"));
        }
        user.add("registeredExhibitions", registered);
    }

    static boolean isRegistered(JsonObject user, String exhibitionId) {
        for (JsonElement element : user.getAsJsonArray("registeredExhibitions")) {
            if (element.getAsString().equals(exhibitionId)) {
                return true;
            }
        }
        return false;
    }

    private static long millis(String date) {
        return date == null ? 0 : LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }
}
