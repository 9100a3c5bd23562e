// Stands in for the exhibition's server: invitations between visitors and exhibitors, and their answers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.util.Objects;

import static server.Json.text;

/**
 * "invitations" {id, exhId, fromUserId, fromType (VISITOR or ACTOR: the sender's role), toUserId,
 * targetId (the invited user, or the invited exhibitor), actorId, actorName, logo, visitorId, visitorName, description, state, inviteTime, receptionist,
 * verifyContent}. state is PENDING until the receiver answers APPROVE or DISAPPROVE, or the sender
 * withdraws it (CANCEL). The receiver is toUserId, or for an invitation a visitor sent to an
 * exhibitor, any staff user of that exhibitor (actorId). A list row is the app's InviteListData,
 * with verifyState = state. Exhibitor staff need INVITATION left in their package (functionQuotas).
 * The notices' answer (NOTICE_INVITE_HANDLE) changes the same state through answer().
 */
final class InviteCommands {

    static final String PENDING = "PENDING";
    static final String APPROVE = "APPROVE";
    static final String DISAPPROVE = "DISAPPROVE";
    static final String CANCEL = "CANCEL";

    private InviteCommands() {
    }

    static void register() {
        ExhibitServer.command(API.INVITE, InviteCommands::checkPermission);
        ExhibitServer.command(API.INVITE_SEND, InviteCommands::send);
        ExhibitServer.command(API.INVITE_LIST, InviteCommands::list);
        ExhibitServer.command(API.INVITE_CANCEL, InviteCommands::cancel);
        ExhibitServer.command(API.INVITE_STATE, req -> answer(req, req.str("id"), req.str("verifyState")));
    }

    /**
     * InviteResponse: functionState tells whether the package allows an invitation of functionCode now.
     */
    private static Object checkPermission(Req req) {
        JsonObject quota = PhoneCommands.quota(req.userId(), req.str("functionCode", "INVITATION"));
        JsonObject answer = new JsonObject();
        answer.addProperty("functionState", PhoneCommands.remaining(quota) > 0);
        if (PhoneCommands.remaining(quota) <= 0) {
            answer.addProperty("message", quota == null
                    ? "Your package does not include invitations. Buy a package to invite visitors."
                    : "You have sent all " + quota.get("total").getAsInt() + " invitations of your package. Buy more to go on inviting.");
        }
        return answer;
    }

    private static Object send(Req req) throws CommandException {
        JsonObject user = req.user();
        String description = req.str("description", "").trim();
        if (description.isEmpty()) {
            throw new CommandException("Please write the invitation first");
        }
        String subjectId = req.str("subjectId", "");
        JsonObject invitation = new JsonObject();
        invitation.addProperty("exhId", req.exhId());
        invitation.addProperty("fromUserId", text(user, "id"));
        invitation.addProperty("description", description);
        invitation.addProperty("state", PENDING);
        invitation.addProperty("inviteTime", System.currentTimeMillis());
        JsonObject quota = null;
        if ("ACTOR".equals(text(user, "subjectType"))) {
            JsonObject visitor = Data.byId("visitors", subjectId);
            if (visitor == null) {
                throw new CommandException("No such visitor");
            }
            quota = PhoneCommands.quota(text(user, "id"), "INVITATION");
            if (PhoneCommands.remaining(quota) <= 0) {
                throw new CommandException("Your package has no invitations left");
            }
            JsonObject exhibitor = Data.byId("exhibitors", text(user, "exhibitorId"));
            invitation.addProperty("fromType", "ACTOR");
            invitation.addProperty("toUserId", text(visitor, "userAccountId"));
            invitation.addProperty("targetId", text(visitor, "userAccountId"));
            invitation.addProperty("actorId", text(user, "exhibitorId"));
            invitation.addProperty("actorName", exhibitor != null ? text(exhibitor, "name") : text(user, "company"));
            invitation.addProperty("logo", exhibitor != null ? text(exhibitor, "logo") : null);
            invitation.addProperty("visitorId", subjectId);
            invitation.addProperty("visitorName", text(visitor, "visitorName"));
        } else {
            if (subjectId.isEmpty()) {
                throw new CommandException("No such exhibitor");
            }
            JsonObject exhibitor = Data.byId("exhibitors", subjectId);
            JsonObject staff = Data.find("users", "exhibitorId", subjectId);
            invitation.addProperty("fromType", "VISITOR");
            invitation.addProperty("toUserId", staff == null ? null : text(staff, "id"));
            invitation.addProperty("targetId", subjectId);
            invitation.addProperty("actorId", subjectId);
            String name = exhibitor == null ? null : text(exhibitor, "name");
            invitation.addProperty("actorName", name != null ? name : req.str("subjectName"));
            invitation.addProperty("logo", exhibitor != null ? text(exhibitor, "logo") : null);
            invitation.addProperty("visitorId", text(user, "id"));
            invitation.addProperty("visitorName", text(user, "name"));
        }
        for (JsonElement element : Data.list("invitations")) {
            JsonObject other = element.getAsJsonObject();
            if (PENDING.equals(text(other, "state")) && text(invitation, "fromType").equals(text(other, "fromType"))
                    && Objects.equals(text(invitation, "actorId"), text(other, "actorId"))
                    && Objects.equals(text(invitation, "visitorId"), text(other, "visitorId"))) {
                throw new CommandException("An invitation between you is still waiting for an answer");
            }
        }
        if (quota != null) {
            quota.addProperty("used", quota.get("used").getAsInt() + 1);
        }
        Data.insert("invitations", invitation);
        req.setMessage("Your invitation has been sent");
        return row(invitation);
    }

    /**
     * The user's invitations in verifyState, newest first. The app's sent lists ask for inviteType
     * VISITOR and its received lists for ACTOR (the senders as a visitor sees them); for either
     * role, VISITOR gives those the user sent and ACTOR those sent to the user. They are those of
     * the exhibition exhId, or with pastSession those of the exhibitions that began before it.
     */
    private static Object list(Req req) {
        JsonObject user = req.user();
        String state = req.str("verifyState", PENDING);
        boolean sent = "VISITOR".equals(req.str("inviteType", "VISITOR"));
        boolean past = req.bool("pastSession", false);
        JsonArray rows = new JsonArray();
        JsonArray all = Data.list("invitations");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject invitation = all.get(i).getAsJsonObject();
            if (state.equals(text(invitation, "state")) && inEdition(invitation, req.exhId(), past)
                    && (sent ? text(user, "id").equals(text(invitation, "fromUserId")) : isReceiver(user, invitation))) {
                rows.add(row(invitation));
            }
        }
        int pageNum = req.num("pageNum", 1);
        int pageSize = req.num("pageSize", 10);
        JsonObject answer = new JsonObject();
        answer.add("list", Data.page(rows, pageNum, pageSize));
        answer.addProperty("hasNextPage", pageNum * pageSize < rows.size());
        answer.addProperty("total", rows.size());
        return answer;
    }

    private static boolean inEdition(JsonObject invitation, String exhId, boolean past) {
        if (!past) {
            return Objects.equals(exhId, text(invitation, "exhId"));
        }
        JsonObject own = Data.byId("exhibitions", text(invitation, "exhId"));
        JsonObject chosen = Data.byId("exhibitions", exhId);
        return own != null && chosen != null && text(own, "startDate").compareTo(text(chosen, "startDate")) < 0;
    }

    private static Object cancel(Req req) throws CommandException {
        JsonObject invitation = Data.byId("invitations", req.str("id", ""));
        if (invitation == null || !req.userId().equals(text(invitation, "fromUserId"))) {
            throw new CommandException("No such invitation of yours");
        }
        if (!PENDING.equals(text(invitation, "state"))) {
            throw new CommandException("This invitation has already been answered");
        }
        invitation.addProperty("state", CANCEL);
        return null;
    }

    /**
     * The receiver's answer (APPROVE or DISAPPROVE) to the pending invitation id; receptionist and
     * verifyContent of the request are kept with it.
     */
    static Object answer(Req req, String id, String state) throws CommandException {
        if (!APPROVE.equals(state) && !DISAPPROVE.equals(state)) {
            throw new CommandException("Unknown answer: " + state);
        }
        JsonObject invitation = id == null ? null : Data.byId("invitations", id);
        if (invitation == null || !isReceiver(req.user(), invitation)) {
            throw new CommandException("No such invitation to you");
        }
        if (!PENDING.equals(text(invitation, "state"))) {
            throw new CommandException("This invitation has already been answered or withdrawn");
        }
        invitation.addProperty("state", state);
        invitation.addProperty("receptionist", req.str("receptionist"));
        invitation.addProperty("verifyContent", req.str("verifyContent"));
        return row(invitation);
    }

    static boolean isReceiver(JsonObject user, JsonObject invitation) {
        return text(user, "id").equals(text(invitation, "toUserId"))
                || ("VISITOR".equals(text(invitation, "fromType")) && text(user, "exhibitorId") != null
                && text(user, "exhibitorId").equals(text(invitation, "actorId")));
    }

    /**
     * Whether the exhibitor has a pending or accepted invitation out to the visitor.
     */
    static boolean invitedByExhibitor(String exhibitorId, String visitorId) {
        for (JsonElement element : Data.list("invitations")) {
            JsonObject invitation = element.getAsJsonObject();
            String state = text(invitation, "state");
            if ("ACTOR".equals(text(invitation, "fromType")) && Objects.equals(exhibitorId, text(invitation, "actorId"))
                    && Objects.equals(visitorId, text(invitation, "visitorId")) && (PENDING.equals(state) || APPROVE.equals(state))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject row(JsonObject invitation) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "actorId", "actorName", "logo", "visitorId", "visitorName", "description"}) {
            row.addProperty(field, text(invitation, field));
        }
        row.addProperty("verifyState", text(invitation, "state"));
        row.addProperty("inviteTime", invitation.get("inviteTime").getAsLong());
        return row;
    }
}
