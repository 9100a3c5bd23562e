// Stands in for the exhibition's server: the messages tab (notifications, to-dos, answering invitations).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Json.bool;
import static server.Json.text;
import static server.Json.time;

/**
 * "notices" holds each user's notifications {id, userId, noticeType (INVITE, SCHEDULE, SPONSOR),
 * businessId, title, content, createTime (epoch ms), read, deleted}. An invitation addressed to
 * the user ("invitations", written by the invite commands: toUserId, or targetId for an exhibitor)
 * gets its INVITE notification when the user's notifications are next read. Reading a notification
 * marks it read; deleting hides it for good. Answering an invitation sets its state to APPROVE or
 * DISAPPROVE (InviteCommands.answer); the accepted ones are the user's to-dos.
 */
final class NoticeCommands {

    private static final String PENDING = InviteCommands.PENDING;
    private static final String APPROVE = InviteCommands.APPROVE;
    private static final Map<String, String> CATEGORY_TITLES = new LinkedHashMap<>();

    static {
        CATEGORY_TITLES.put("INVITE", "Invitations");
        CATEGORY_TITLES.put("SCHEDULE", "Schedule");
        CATEGORY_TITLES.put("SPONSOR", "Organiser");
        CATEGORY_TITLES.put("TODO", "To-do");
    }

    private NoticeCommands() {
    }

    static void register() {
        ExhibitServer.command(API.NOTICE_LIST, NoticeCommands::categories);
        ExhibitServer.command(API.NOTICE_TYPE_LIST, NoticeCommands::typeList);
        ExhibitServer.command(API.NOTICE_DETAIL, NoticeCommands::detail);
        ExhibitServer.command(API.NOTIFY_DELETE, NoticeCommands::delete);
        ExhibitServer.command(API.NOTICE_INVITE_HANDLE, NoticeCommands::handleInvite);
        ExhibitServer.command(API.NOTICE_TODO_LIST, NoticeCommands::todos);
    }

    /**
     * One row a category: the category's name, its newest notification's title and time, read
     * when all of it is read. The to-dos come as a category of their own.
     */
    private static Object categories(Req req) {
        JsonObject user = req.user();
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject notice : noticesOf(user)) {
            String type = text(notice, "noticeType");
            JsonObject row = rows.get(type);
            if (row == null) {
                row = app(notice);
                row.addProperty("title", CATEGORY_TITLES.containsKey(type) ? CATEGORY_TITLES.get(type) : type);
                row.addProperty("content", text(notice, "title"));
                rows.put(type, row);
            } else if (!bool(notice, "read")) {
                row.addProperty("read", false);
            }
        }
        List<JsonObject> todos = todoList(user);
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows.values()) {
            answer.add(row);
        }
        if (!todos.isEmpty()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", "todo");
            row.addProperty("noticeType", "TODO");
            row.addProperty("title", CATEGORY_TITLES.get("TODO"));
            row.addProperty("content", text(todos.get(0), "title"));
            row.addProperty("createTime", Long.parseLong(text(todos.get(0), "inviteTime")));
            row.addProperty("read", true);
            answer.add(row);
        }
        return answer;
    }

    private static Object typeList(Req req) {
        String type = req.str("noticeType", "");
        JsonArray items = new JsonArray();
        for (JsonObject notice : noticesOf(req.user())) {
            if (type.isEmpty() || type.equals(text(notice, "noticeType"))) {
                items.add(app(notice));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("pageList", req.page(items, 20));
        return answer;
    }

    /**
     * The notification by id, or by businessId, or else the newest of noticeType; it is read
     * from now on. An invitation's notification tells its state and whether the user may answer.
     */
    private static Object detail(Req req) throws CommandException {
        JsonObject user = req.user();
        String id = req.str("id", "");
        String businessId = req.str("businessId", "");
        String type = req.str("noticeType", "");
        JsonObject found = null;
        for (JsonObject notice : noticesOf(user)) {
            boolean match = !id.isEmpty() ? id.equals(text(notice, "id"))
                    : !businessId.isEmpty() ? businessId.equals(text(notice, "businessId"))
                    : type.isEmpty() || type.equals(text(notice, "noticeType"));
            if (match) {
                found = notice;
                break;
            }
        }
        if (found == null) {
            throw new CommandException("This notification no longer exists");
        }
        found.addProperty("read", true);
        JsonObject answer = app(found);
        JsonObject invitation = "INVITE".equals(text(found, "noticeType")) ? Data.byId("invitations", text(found, "businessId")) : null;
        if (invitation != null) {
            String state = text(invitation, "state") == null ? PENDING : text(invitation, "state");
            answer.addProperty("inviteState", state);
            answer.addProperty("canHandle", PENDING.equals(state) && isInvitee(invitation, user));
        }
        return answer;
    }

    private static Object delete(Req req) throws CommandException {
        JsonObject notice = ownNotice(req);
        notice.addProperty("deleted", true);
        return null;
    }

    /**
     * Only the invitee answers, and only once (InviteCommands.answer, as the received-invitations
     * screen does); the notification is read from then on.
     */
    private static Object handleInvite(Req req) throws CommandException {
        JsonObject notice = ownNotice(req);
        if (!"INVITE".equals(text(notice, "noticeType"))) {
            throw new CommandException("This notification is not an invitation");
        }
        InviteCommands.answer(req, text(notice, "businessId"), req.str("verifyState", ""));
        notice.addProperty("read", true);
        return null;
    }

    private static Object todos(Req req) {
        JsonArray answer = new JsonArray();
        for (JsonObject todo : todoList(req.user())) {
            answer.add(todo);
        }
        return answer;
    }

    /**
     * The accepted invitations the user sent or received, soonest first:
     * {inviteTime (epoch ms as text), title, content}.
     */
    private static List<JsonObject> todoList(JsonObject user) {
        List<JsonObject> todos = new ArrayList<>();
        for (JsonElement element : Data.list("invitations")) {
            JsonObject invitation = element.getAsJsonObject();
            if (!APPROVE.equals(text(invitation, "state"))) {
                continue;
            }
            boolean received = isInvitee(invitation, user);
            if (!received && !is(user, text(invitation, "fromUserId"))) {
                continue;
            }
            String other = received ? text(invitation, "fromUserId")
                    : text(invitation, "targetId") != null ? text(invitation, "targetId") : text(invitation, "toUserId");
            long time = firstTime(invitation);
            JsonObject todo = new JsonObject();
            todo.addProperty("inviteTime", String.valueOf(time));
            todo.addProperty("title", "Meeting with " + nameOf(other));
            String content = firstText(invitation, "description", "content", "message");
            todo.addProperty("content", content == null
                    ? "Appointment on " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time)) : content);
            todos.add(todo);
        }
        todos.sort((a, b) -> Long.compare(Long.parseLong(text(a, "inviteTime")), Long.parseLong(text(b, "inviteTime"))));
        return todos;
    }

    /**
     * The user's notifications that are not deleted, newest first, after adding the ones for
     * invitations addressed to the user that have none yet.
     */
    private static List<JsonObject> noticesOf(JsonObject user) {
        String userId = text(user, "id");
        syncInvitations(user);
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement element : Data.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (userId.equals(text(notice, "userId")) && !bool(notice, "deleted")) {
                notices.add(notice);
            }
        }
        notices.sort((a, b) -> Long.compare(time(b, "createTime"), time(a, "createTime")));
        return notices;
    }

    private static void syncInvitations(JsonObject user) {
        String userId = text(user, "id");
        for (JsonElement element : Data.list("invitations")) {
            JsonObject invitation = element.getAsJsonObject();
            String invitationId = text(invitation, "id");
            if (!isInvitee(invitation, user) || hasNotice(userId, invitationId)) {
                continue;
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("userId", userId);
            notice.addProperty("noticeType", "INVITE");
            notice.addProperty("businessId", invitationId);
            notice.addProperty("title", nameOf(text(invitation, "fromUserId")) + " sent you an invitation");
            String content = firstText(invitation, "description", "content", "message");
            notice.addProperty("content", content == null ? "Open it to accept or decline." : content);
            notice.addProperty("createTime", firstTime(invitation));
            notice.addProperty("read", false);
            Data.insert("notices", notice);
        }
    }

    private static boolean hasNotice(String userId, String invitationId) {
        for (JsonElement element : Data.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            if (userId.equals(text(notice, "userId")) && "INVITE".equals(text(notice, "noticeType"))
                    && invitationId.equals(text(notice, "businessId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject ownNotice(Req req) throws CommandException {
        JsonObject notice = Data.byId("notices", req.str("id"));
        if (notice == null || bool(notice, "deleted") || !req.userId().equals(text(notice, "userId"))) {
            throw new CommandException("This notification no longer exists");
        }
        return notice;
    }

    /**
     * The user is the invitation's addressee: as a person, or as the exhibitor they work for.
     */
    static boolean isInvitee(JsonObject invitation, JsonObject user) {
        return InviteCommands.isReceiver(user, invitation);
    }

    private static boolean is(JsonObject user, String subjectId) {
        return subjectId != null && (subjectId.equals(text(user, "id")) || subjectId.equals(text(user, "exhibitorId")));
    }

    /**
     * A user's or an exhibitor's name.
     */
    static String nameOf(String subjectId) {
        JsonObject subject = subjectId == null ? null : Data.byId("users", subjectId);
        if (subject == null && subjectId != null) {
            subject = Data.byId("exhibitors", subjectId);
        }
        return subject == null || text(subject, "name") == null ? "Someone" : text(subject, "name");
    }

    private static JsonObject app(JsonObject notice) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "businessId", "noticeType", "title", "content"}) {
            row.addProperty(field, text(notice, field));
        }
        row.addProperty("createTime", time(notice, "createTime"));
        row.addProperty("read", bool(notice, "read"));
        return row;
    }

    private static long firstTime(JsonObject invitation) {
        for (String field : new String[]{"inviteTime", "appointmentTime", "time", "createTime"}) {
            long value = time(invitation, field);
            if (value > 0) {
                return value;
            }
        }
        return System.currentTimeMillis();
    }

    private static String firstText(JsonObject item, String... fields) {
        for (String field : fields) {
            String value = text(item, field);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }
}
