// Stands in for the exhibition's server: calls to visitors through virtual numbers, counted against the user's package.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.time.LocalDate;
import java.util.UUID;

import static server.Json.text;

/**
 * "functionQuotas" {userId, functionCode (PHONE, INVITATION), total, used, discourse}: what a
 * user's package allows. "virtualNumbers" {number, subsId, callerId, calleeId}: the numbers the
 * server allots, free while callerId is empty. "phoneCalls" {callerId, calleeId, day,
 * virtualPhone}: one per allotted call. A visitor takes at most their callLimit calls a day and one
 * caller at a time.
 */
final class PhoneCommands {

    private PhoneCommands() {
    }

    static void register() {
        ExhibitServer.command(API.PHONE_CALL, PhoneCommands::checkCall);
        ExhibitServer.command(API.CREATE_VIRTUAL_PHONE, PhoneCommands::createVirtualPhone);
        ExhibitServer.command(API.UNBIND_VIRTUAL_PHONE, PhoneCommands::unbindVirtualPhone);
    }

    /**
     * The PhoneCallResponse: type 3 when the package has no call left, 1 when the visitor has
     * taken their calls for today, 2 while another exhibitor is on the line with them, else 0.
     */
    private static Object checkCall(Req req) throws CommandException {
        JsonObject user = VisitorCommands.staff(req);
        JsonObject callee = callee(req);
        JsonObject quota = quota(text(user, "id"), req.str("functionCode", "PHONE"));
        JsonObject answer = new JsonObject();
        if (remaining(quota) <= 0) {
            answer.addProperty("type", 3);
            answer.addProperty("message", quota == null
                    ? "Your package does not include calls to visitors. Buy a package to call them."
                    : "You have used all " + quota.get("total").getAsInt() + " calls of your package. Buy more to go on calling.");
            return answer;
        }
        int today = callsToday(text(callee, "userAccountId"));
        int limit = callee.has("callLimit") ? callee.get("callLimit").getAsInt() : Integer.MAX_VALUE;
        JsonObject busy = bindingOf(text(callee, "userAccountId"));
        if (today >= limit) {
            answer.addProperty("type", 1);
            answer.addProperty("answerNumber", today);
        } else if (busy != null && !text(user, "id").equals(text(busy, "callerId"))) {
            JsonObject other = Data.byId("users", text(busy, "callerId"));
            answer.addProperty("type", 2);
            answer.addProperty("accountName", other == null ? text(busy, "callerId") : text(other, "company"));
        } else {
            answer.addProperty("type", 0);
            answer.addProperty("lastNumber", String.valueOf(remaining(quota)));
            answer.addProperty("discourse", text(quota, "discourse"));
            answer.addProperty("successRate", text(callee, "connectRate"));
        }
        return answer;
    }

    /**
     * Allots a free number between the user and the visitor and counts the call; a pair that holds
     * a number already keeps it, so the one unbind on leaving frees it.
     */
    private static Object createVirtualPhone(Req req) throws CommandException {
        JsonObject user = VisitorCommands.staff(req);
        JsonObject callee = callee(req);
        String calleeId = text(callee, "userAccountId");
        JsonObject number = bindingOf(calleeId);
        if (number == null || !text(user, "id").equals(text(number, "callerId"))) {
            number = allot(text(user, "id"), calleeId);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("virtualPhone", text(number, "number"));
        answer.addProperty("subsId", text(number, "subsId"));
        answer.addProperty("customerPoolFlag", !VisitorCommands.inClientPool(text(user, "exhibitorId"), calleeId));
        return answer;
    }

    private static JsonObject allot(String userId, String calleeId) throws CommandException {
        JsonObject quota = quota(userId, "PHONE");
        if (remaining(quota) <= 0) {
            throw new CommandException("Your package has no calls left");
        }
        JsonObject number = null;
        for (JsonElement element : Data.list("virtualNumbers")) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "callerId") == null || text(item, "callerId").isEmpty()) {
                number = item;
                break;
            }
        }
        if (number == null) {
            throw new CommandException("No virtual number is free at the moment, please try again later");
        }
        number.addProperty("subsId", UUID.randomUUID().toString());
        number.addProperty("callerId", userId);
        number.addProperty("calleeId", calleeId);
        quota.addProperty("used", quota.get("used").getAsInt() + 1);
        JsonObject call = new JsonObject();
        call.addProperty("callerId", userId);
        call.addProperty("calleeId", calleeId);
        call.addProperty("day", LocalDate.now().toString());
        call.addProperty("virtualPhone", text(number, "number"));
        Data.insert("phoneCalls", call);
        return number;
    }

    private static Object unbindVirtualPhone(Req req) throws CommandException {
        JsonObject number = Data.find("virtualNumbers", "number", req.str("virtualPhone", ""));
        if (number == null || !req.userId().equals(text(number, "callerId"))
                || !req.str("subsId", "").equals(text(number, "subsId"))) {
            throw new CommandException("This number is not bound to your call");
        }
        number.remove("subsId");
        number.remove("callerId");
        number.remove("calleeId");
        return null;
    }

    private static JsonObject callee(Req req) throws CommandException {
        JsonObject callee = VisitorCommands.visitorByAccount(req.str("userAccountId", ""));
        if (callee == null) {
            throw new CommandException("No such visitor");
        }
        return callee;
    }

    static JsonObject quota(String userId, String functionCode) {
        for (JsonElement element : Data.list("functionQuotas")) {
            JsonObject item = element.getAsJsonObject();
            if (userId.equals(text(item, "userId")) && functionCode.equals(text(item, "functionCode"))) {
                return item;
            }
        }
        return null;
    }

    static int remaining(JsonObject quota) {
        return quota == null ? 0 : quota.get("total").getAsInt() - quota.get("used").getAsInt();
    }

    private static int callsToday(String calleeId) {
        int count = 0;
        String today = LocalDate.now().toString();
        for (JsonElement element : Data.list("phoneCalls")) {
            JsonObject call = element.getAsJsonObject();
            if (calleeId.equals(text(call, "calleeId")) && today.equals(text(call, "day"))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject bindingOf(String calleeId) {
        return Data.find("virtualNumbers", "calleeId", calleeId);
    }
}
