// Stands in for the exhibition's server: the home page (config, notice, live button, exhibition,
// pavilions), news, meetings and the user's schedule, customer service and the exhibitor manual.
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
import java.util.Map;

import static server.Json.bool;
import static server.Json.num;
import static server.Json.of;
import static server.Json.sorted;
import static server.Json.text;
import static server.Json.url;

/**
 * Lists (data/home.json), each item tied to an exhibition by "exhibitionId":
 * "homeBanners" (position HOME or ADV), "homeFunctions" (position IN or OUT, "roles" the subject
 * types that see it), "homePopups", "homeNotices", "news", "pavilions", "meetings" (grouped by groupTitle),
 * "schedules" (userId + meetingId: the meetings a user joined), "customerServices" and
 * "manualSources" (by exhibitorId). Times are epoch milliseconds. The home live state comes from
 * LiveCommands' "lives" of the user's exhibitor: 1 on air, 2 coming.
 */
final class HomeCommands {

    private HomeCommands() {
    }

    static void register() {
        ExhibitServer.command(API.HOME_CONFIG, HomeCommands::homeConfig);
        ExhibitServer.command(API.HOME_NOTICE_INFO, HomeCommands::notice);
        ExhibitServer.command(API.HOME_LIVE_STATE, HomeCommands::liveState);
        ExhibitServer.command(API.GET_EXHIBITION, HomeCommands::exhibition);
        ExhibitServer.command(API.PAVILION_LIST, req -> copy(sorted(of("pavilions", req.exhId()), "sequence", false),
                "id", "name", "subName", "enName", "subEnName", "icon", "color", "width", "height"));
        ExhibitServer.command(API.NEWS_LIST, HomeCommands::newsList);
        ExhibitServer.command(API.WEB_DETAIL, HomeCommands::webDetail);
        ExhibitServer.command(API.MEETING_LIST, HomeCommands::meetingList);
        ExhibitServer.command(API.SCHEDULE_LIST, HomeCommands::scheduleList);
        ExhibitServer.command(API.SCHEDULE_JOIN, HomeCommands::scheduleJoin);
        ExhibitServer.command(API.CUSTOMER_SERVICE, HomeCommands::customerService);
        ExhibitServer.command(API.SOURCE_OBTAIN_MANUAL, HomeCommands::manualSource);
    }

    /**
     * Banners and function buttons of the user's exhibition, by position and sequence; a function
     * shows only to the subject types in its roles.
     */
    private static Object homeConfig(Req req) throws CommandException {
        String exhId = req.exhId();
        JsonObject exhibition = Data.byId("exhibitions", exhId);
        if (exhibition == null) {
            throw new CommandException("No such exhibition");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("refreshTime", num(exhibition, "homeRefreshTime"));
        answer.add("popUpList", urls(req, copy(of("homePopups", exhId), "type", "url"), "url", null));
        JsonObject bannerMap = new JsonObject();
        for (String position : new String[]{"HOME", "ADV"}) {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject banner : of("homeBanners", exhId)) {
                if (position.equals(text(banner, "position"))) {
                    banners.add(banner);
                }
            }
            bannerMap.add(position, urls(req, copy(sorted(banners, "sequence", false), "id", "title", "coverIcon", "sequence", "url", "urlType"),
                    "coverIcon", "urlType"));
        }
        answer.add("bannerMap", bannerMap);
        String subjectType = text(req.user(), "subjectType");
        JsonObject menuMap = new JsonObject();
        for (String position : new String[]{"IN", "OUT"}) {
            List<JsonObject> functions = new ArrayList<>();
            for (JsonObject function : of("homeFunctions", exhId)) {
                if (position.equals(text(function, "position")) && function.getAsJsonArray("roles").toString().contains("\"" + subjectType + "\"")) {
                    functions.add(function);
                }
            }
            menuMap.add(position + "BUTTONS", urls(req, copy(sorted(functions, "sequence", false),
                    "id", "exhibitionId", "snName", "type", "inClass", "url", "iconUrl", "sequence"), "iconUrl", "type"));
        }
        answer.add("exhibitionMenuMap", menuMap);
        return answer;
    }

    /**
     * The newest notice of the exhibition; an exhibition without one answers an empty notice.
     */
    private static Object notice(Req req) {
        List<JsonObject> notices = sorted(of("homeNotices", req.exhId()), "time", true);
        return notices.isEmpty() ? new JsonObject() : copy(notices, "content", "enContent").get(0);
    }

    /**
     * 1 when a live of the user's exhibitor is on now, 2 when one is still to come, else 0.
     */
    private static Object liveState(Req req) {
        JsonObject user = req.user();
        int state = 0;
        int liveId = 0;
        for (JsonObject live : of("lives", req.exhId())) {
            int liveState = live.get("liveState").getAsInt();
            if (!String.valueOf(text(live, "liveSponsorId")).equals(text(user, "exhibitorId")) || liveState == 3) {
                continue;
            }
            int homeState = liveState == 2 ? 1 : 2;
            if (state == 0 || homeState == 1 && state == 2) {
                state = homeState;
                liveId = live.get("id").getAsInt();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("liveState", state);
        answer.addProperty("liveId", liveId);
        return answer;
    }

    private static Object exhibition(Req req) throws CommandException {
        JsonObject exhibition = Data.byId("exhibitions", req.exhId());
        if (exhibition == null) {
            throw new CommandException("No such exhibition");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("exhibitionName", text(exhibition, "name"));
        answer.addProperty("exhibitionLogo", text(exhibition, "logo"));
        return answer;
    }

    /**
     * The exhibition's news of newsType (0: every type), newest first.
     */
    private static Object newsList(Req req) {
        int newsType = req.num("newsType", 0);
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject item : of("news", req.exhId())) {
            if (newsType == 0 || num(item, "newsType") == newsType) {
                news.add(item);
            }
        }
        return copy(sorted(news, "releaseTime", true), "id", "title", "coverIcon", "releaseTime");
    }

    /**
     * A news item (type NEWS) or a visitor's card (type VISITOR) as a page.
     */
    private static Object webDetail(Req req) throws CommandException {
        String id = req.str("id", "");
        JsonObject answer = new JsonObject();
        if ("VISITOR".equals(req.str("type"))) {
            JsonObject visitor = Data.byId("visitors", id);
            if (visitor == null) {
                visitor = Data.byId("users", id);
            }
            if (visitor == null || "ACTOR".equals(text(visitor, "subjectType"))) {
                throw new CommandException("This visitor no longer exists");
            }
            answer.addProperty("title", first(visitor, "name", "visitorName"));
            answer.addProperty("coverIcon", first(visitor, "headImage", "headPortrait"));
            answer.addProperty("subtitle", first(visitor, "company", "corporateName"));
            answer.addProperty("content", first(visitor, "position", "post"));
            return answer;
        }
        JsonObject news = Data.byId("news", id);
        if (news == null || !String.valueOf(text(news, "exhibitionId")).equals(req.exhId())) {
            throw new CommandException("This news item no longer exists");
        }
        answer.addProperty("title", text(news, "title"));
        answer.addProperty("coverIcon", text(news, "coverIcon"));
        answer.addProperty("subtitle", day(num(news, "releaseTime")));
        answer.addProperty("content", text(news, "content"));
        return answer;
    }

    /**
     * The exhibition's meetings: a group a groupTitle, in it a day a start day, both in time order.
     */
    private static Object meetingList(Req req) {
        Map<String, Map<String, JsonArray>> groups = new LinkedHashMap<>();
        for (JsonObject meeting : sorted(of("meetings", req.exhId()), "startTime", false)) {
            Map<String, JsonArray> days = groups.computeIfAbsent(text(meeting, "groupTitle"), k -> new LinkedHashMap<>());
            days.computeIfAbsent(day(num(meeting, "startTime")), k -> new JsonArray()).add(meetingItem(meeting));
        }
        JsonArray dataList = new JsonArray();
        for (Map.Entry<String, Map<String, JsonArray>> group : groups.entrySet()) {
            JsonArray listDay = new JsonArray();
            for (Map.Entry<String, JsonArray> day : group.getValue().entrySet()) {
                JsonObject dayItem = new JsonObject();
                dayItem.addProperty("day", day.getKey());
                dayItem.add("list", day.getValue());
                listDay.add(dayItem);
            }
            JsonObject groupItem = new JsonObject();
            groupItem.addProperty("title", group.getKey());
            groupItem.add("listDay", listDay);
            dataList.add(groupItem);
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", dataList);
        return answer;
    }

    /**
     * The meetings the user joined: ALL, CURRENT (not over) or PAST (over), by start time.
     */
    private static Object scheduleList(Req req) {
        String type = req.str("type", "ALL");
        long now = System.currentTimeMillis();
        List<JsonObject> meetings = new ArrayList<>();
        for (JsonElement element : Data.list("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            JsonObject meeting = Data.byId("meetings", text(schedule, "meetingId"));
            if (meeting == null || !req.userId().equals(text(schedule, "userId"))
                    || !String.valueOf(text(meeting, "exhibitionId")).equals(req.exhId())) {
                continue;
            }
            boolean over = num(meeting, "endTime") < now;
            if ("ALL".equals(type) || "PAST".equals(type) == over) {
                meetings.add(meeting);
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonObject meeting : sorted(meetings, "startTime", false)) {
            answer.add(meetingItem(meeting));
        }
        return answer;
    }

    private static Object scheduleJoin(Req req) throws CommandException {
        String meetingId = req.str("meetingId", "");
        JsonObject meeting = Data.byId("meetings", meetingId);
        if (meeting == null || !String.valueOf(text(meeting, "exhibitionId")).equals(req.exhId())) {
            throw new CommandException("No such meeting");
        }
        JsonObject joined = null;
        for (JsonElement element : Data.list("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            if (req.userId().equals(text(schedule, "userId")) && meetingId.equals(text(schedule, "meetingId"))) {
                joined = schedule;
            }
        }
        if (req.bool("join", true)) {
            if (joined != null) {
                throw new CommandException("This meeting is already on your schedule");
            }
            JsonObject schedule = new JsonObject();
            schedule.addProperty("userId", req.userId());
            schedule.addProperty("meetingId", meetingId);
            Data.insert("schedules", schedule);
        } else {
            if (joined == null) {
                throw new CommandException("This meeting is not on your schedule");
            }
            Data.remove("schedules", text(joined, "id"));
        }
        return null;
    }

    private static Object customerService(Req req) throws CommandException {
        List<JsonObject> services = of("customerServices", req.exhId());
        if (services.isEmpty()) {
            throw new CommandException("Online service is not available for this exhibition");
        }
        return copy(services, "easemobAccount", "name", "headPortrait").get(0);
    }

    /**
     * The manual's details of the user's own exhibitor; the first request marks it entered.
     */
    private static Object manualSource(Req req) throws CommandException {
        JsonObject user = req.user();
        String exhibitorId = text(user, "exhibitorId");
        if (!"ACTOR".equals(text(user, "subjectType")) || !String.valueOf(exhibitorId).equals(req.str("actorId"))) {
            throw new CommandException("Only the exhibitor's own staff can open its manual");
        }
        JsonObject source = Data.find("manualSources", "exhibitorId", exhibitorId);
        if (source == null) {
            throw new CommandException("The manual is not ready for this exhibitor yet");
        }
        JsonObject answer = copy(java.util.Collections.singletonList(source), "ambergExhId", "dataSouer", "boothArea").get(0).getAsJsonObject();
        answer.addProperty("whereEnter", bool(source, "entered"));
        source.addProperty("entered", true);
        return answer;
    }

    private static JsonObject meetingItem(JsonObject meeting) {
        return copy(java.util.Collections.singletonList(meeting), "id", "title", "startTime", "endTime", "address").get(0).getAsJsonObject();
    }

    /**
     * The items' image and, for a web page (type H5; every item when typeField is null), its url
     * as addresses on this server.
     */
    private static JsonArray urls(Req req, JsonArray items, String image, String typeField) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty(image, url(req, text(item, image)));
            if (typeField == null || "H5".equals(text(item, typeField))) {
                item.addProperty("url", url(req, text(item, "url")));
            }
        }
        return items;
    }

    /**
     * The items with only the named fields, as the app reads them.
     */
    private static JsonArray copy(List<JsonObject> items, String... fields) {
        JsonArray answer = new JsonArray();
        for (JsonObject item : items) {
            JsonObject out = new JsonObject();
            for (String field : fields) {
                if (item.has(field)) {
                    out.add(field, item.get(field));
                }
            }
            answer.add(out);
        }
        return answer;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String first(JsonObject item, String... fields) {
        for (String field : fields) {
            if (text(item, field) != null) {
                return text(item, field);
            }
        }
        return null;
    }
}
