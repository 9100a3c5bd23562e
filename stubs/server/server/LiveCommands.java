// Stands in for the exhibition's server: its live rooms (lists, types, want-to-see, detail, on-air state).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Json.of;

/**
 * "lives" are the rooms of an exhibition: liveState 1 not started, 2 on air, 3 replay; liveParty 1
 * organizer, 2 exhibitor; startTime "yyyy-MM-dd HH:mm". "liveWants" {liveId, userId} are the
 * want-to-see wishes, "liveWatches" {liveId, userId, time} what a user opened, "liveActivityTypes"
 * the filter's types by useType.
 */
final class LiveCommands {

    private LiveCommands() {
    }

    static void register() {
        ExhibitServer.command(API.LIVE_QUERY_LIST, LiveCommands::list);
        ExhibitServer.command(API.LIVE_ACTIVITY_TYPE, LiveCommands::activityTypes);
        ExhibitServer.command(API.CHECK_WANT_LIVE, LiveCommands::want);
        ExhibitServer.command(API.LIVE_DETAIL, LiveCommands::detail);
        ExhibitServer.command(API.LIVE_STATE, req -> state(live(req.str("liveId"))) == 2);
    }

    /**
     * liveType 1 lives not ended, 2 replays, 3 the user's wishes, 4 what the user watched; filtered
     * by liveParty (0 all), sponsorRecommendation (&gt;0 recommended only) and the activityType ids;
     * orderDesc 1 newest first, 2 most watched first.
     */
    private static Object list(Req req) {
        String exhId = req.exhId();
        String userId = req.userId();
        int liveType = req.num("liveType", 1);
        int liveParty = req.num("liveParty", 0);
        boolean recommended = req.num("sponsorRecommendation", 0) > 0;
        Set<String> types = new HashSet<>();
        for (JsonElement type : req.array("activityType")) {
            types.add(type.getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject live : of("lives", exhId)) {
            String id = live.get("id").getAsString();
            int state = state(live);
            boolean kept = (liveType == 1 ? state != 3 : liveType == 2 ? state == 3
                    : liveType == 3 ? wants(id, userId) : watched(id, userId))
                    && (liveParty == 0 || live.get("liveParty").getAsInt() == liveParty)
                    && (!recommended || live.get("recommended").getAsBoolean())
                    && (types.isEmpty() || types.contains(live.get("activityType").getAsString()));
            if (kept) {
                found.add(live);
            }
        }
        found.sort(req.num("orderDesc", 1) == 2
                ? Comparator.comparingInt((JsonObject live) -> watchCount(live)).reversed()
                : Comparator.comparing((JsonObject live) -> live.get("startTime").getAsString()).reversed());
        JsonArray records = new JsonArray();
        for (JsonObject live : found) {
            records.add(record(live, userId));
        }
        int pageRows = Math.max(req.num("pageRows", 20), 1);
        JsonObject answer = new JsonObject();
        answer.add("records", Data.page(records, req.num("pageNum", 1), pageRows));
        answer.addProperty("totalPage", (records.size() + pageRows - 1) / pageRows);
        return answer;
    }

    private static Object activityTypes(Req req) {
        JsonArray answer = new JsonArray();
        for (JsonObject type : of("liveActivityTypes", req.exhId())) {
            if (String.valueOf(req.num("useType", 0)).equals(type.get("useType").getAsString())) {
                answer.add(type);
            }
        }
        return answer;
    }

    /**
     * Records the user's wish to watch; true when it is new, false when it was there already.
     */
    private static Object want(Req req) throws CommandException {
        String liveId = live(req.str("liveId")).get("id").getAsString();
        if (wants(liveId, req.userId())) {
            return false;
        }
        JsonObject wish = new JsonObject();
        wish.addProperty("liveId", liveId);
        wish.addProperty("userId", req.userId());
        Data.insert("liveWants", wish);
        return true;
    }

    /**
     * The live with its wishers and products; opening it counts as watching it.
     */
    private static Object detail(Req req) throws CommandException {
        JsonObject live = live(req.str("liveId"));
        String liveId = live.get("id").getAsString();
        String userId = req.userId();
        if (state(live) != 1) {
            for (JsonElement element : Data.list("liveWatches")) {
                JsonObject watch = element.getAsJsonObject();
                if (liveId.equals(watch.get("liveId").getAsString()) && userId.equals(watch.get("userId").getAsString())) {
                    Data.list("liveWatches").remove(watch);
                    break;
                }
            }
            JsonObject watch = new JsonObject();
            watch.addProperty("liveId", liveId);
            watch.addProperty("userId", userId);
            watch.addProperty("time", System.currentTimeMillis());
            Data.insert("liveWatches", watch);
        }
        JsonObject detail = record(live, userId);
        for (String field : new String[]{"liveParty", "liveSponsorId", "liveSponsorName", "anchorId", "anchorPost",
                "anchorImgUrl", "pushUrl", "pullUrl", "streamName", "liveLikeCount"}) {
            detail.add(field, live.get(field));
        }
        JsonArray wishers = new JsonArray();
        for (JsonElement element : Data.list("liveWants")) {
            JsonObject wish = element.getAsJsonObject();
            JsonObject user = Data.byId("users", wish.get("userId").getAsString());
            if (liveId.equals(wish.get("liveId").getAsString()) && user != null) {
                JsonObject wisher = new JsonObject();
                wisher.add("userName", user.get("name"));
                wisher.add("headImgUrl", user.get("headImage"));
                wishers.add(wisher);
            }
        }
        detail.add("wantSeeList", wishers);
        detail.add("productList", live.has("products") ? live.get("products") : new JsonArray());
        return detail;
    }

    private static JsonObject record(JsonObject live, String userId) {
        String id = live.get("id").getAsString();
        String[] start = live.get("startTime").getAsString().split(" ");
        JsonObject record = new JsonObject();
        for (String field : new String[]{"id", "activityId", "liveName", "liveDesc", "liveImgUrl", "shareImgUrl", "anchorName"}) {
            record.add(field, live.get(field));
        }
        record.addProperty("liveState", state(live));
        record.addProperty("monthDay", start[0].substring(5));
        record.addProperty("dayTime", start.length > 1 ? start[1] : "");
        record.addProperty("liveWatchCount", watchCount(live));
        int wantCount = 0;
        for (JsonElement wish : Data.list("liveWants")) {
            if (id.equals(wish.getAsJsonObject().get("liveId").getAsString())) {
                wantCount++;
            }
        }
        record.addProperty("liveWantCount", wantCount);
        record.addProperty("wantLive", wants(id, userId) ? 1 : 0);
        return record;
    }

    private static JsonObject live(String liveId) throws CommandException {
        JsonObject live = Data.byId("lives", liveId);
        if (live == null) {
            throw new CommandException("The live does not exist");
        }
        return live;
    }

    private static int state(JsonObject live) {
        return live.get("liveState").getAsInt();
    }

    private static int watchCount(JsonObject live) {
        int count = live.get("liveWatchCount").getAsInt();
        for (JsonElement watch : Data.list("liveWatches")) {
            if (live.get("id").getAsString().equals(watch.getAsJsonObject().get("liveId").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private static boolean wants(String liveId, String userId) {
        return pair("liveWants", liveId, userId);
    }

    private static boolean watched(String liveId, String userId) {
        return pair("liveWatches", liveId, userId);
    }

    private static boolean pair(String list, String liveId, String userId) {
        for (JsonElement element : Data.list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (liveId.equals(item.get("liveId").getAsString()) && item.get("userId").getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }
}
