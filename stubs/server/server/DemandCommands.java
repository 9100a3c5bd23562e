// Stands in for the exhibition's server: demand messages published to exhibitors or visitors, with pictures or a video.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Json.answersAll;
import static server.Json.text;

/**
 * A demand is stored in "demands" with its sender, text, type, media (addresses of files the
 * server stored: Uploads) and receivers: the exhibitors a visitor chose (data), or whoever answers
 * the filter questions (questionList: each question is met when one of its picked answer ids is
 * among the receiver's values; no questions: everyone). A visitor's demand goes to exhibitors
 * ("exhibitors" list), an exhibitor's to the exhibition's visitors ("visitors" list, with their
 * label answers). LIST_PATH reads back the demands the user sent or received.
 */
final class DemandCommands {

    static final String LIST_PATH = "/api/demand/list";

    private DemandCommands() {
    }

    static void register() {
        ExhibitServer.command(API.PUBLISH_DEMAND_V2, DemandCommands::publish);
        ExhibitServer.command(API.ACTOR_SELECT, DemandCommands::selectByTags);
        ExhibitServer.command(API.ACTOR_SELECT_V2, DemandCommands::selectByQuestions);
        ExhibitServer.command(LIST_PATH, DemandCommands::list);
    }

    private static Object publish(Req req) throws CommandException {
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw new CommandException("Please describe your demand");
        }
        String type = req.str("publishType", "text");
        String images = req.str("imgUrl", "");
        String video = req.str("videoUrl", "");
        if ("image".equals(type) && images.isEmpty() || "video".equals(type) && video.isEmpty()) {
            throw new CommandException("The " + type + " of the demand is missing");
        }
        JsonArray imageList = new JsonArray();
        for (String url : images.isEmpty() || !"image".equals(type) ? new String[0] : images.split(",")) {
            imageList.add(stored(url));
        }
        JsonObject demand = new JsonObject();
        demand.addProperty("exhibitionId", req.exhId());
        demand.addProperty("senderId", req.userId());
        demand.addProperty("senderType", req.str("operateSubjectType"));
        demand.addProperty("businessType", req.str("businessType"));
        demand.addProperty("title", req.str("title"));
        demand.addProperty("content", content);
        demand.addProperty("publishType", type);
        demand.add("images", imageList);
        if ("video".equals(type)) {
            demand.addProperty("videoUrl", stored(video));
            String preview = req.str("previewImageUrl", "");
            demand.addProperty("previewImageUrl", preview.isEmpty() ? null : stored(preview));
        }
        JsonArray receivers = new JsonArray();
        JsonObject user = req.user();
        if ("ACTOR".equals(text(user, "subjectType"))) {
            for (JsonObject visitor : matching("visitors", null, req.array("questionList"))) {
                if (req.exhId().equals(text(visitor, "exhId"))) {
                    receivers.add(text(visitor, "id"));
                }
            }
        } else if (req.array("data").size() > 0) {
            for (JsonElement actor : req.array("data")) {
                String id = text(actor.getAsJsonObject(), "id");
                if (Data.byId("exhibitors", id) == null) {
                    throw new CommandException("No such exhibitor: " + id);
                }
                receivers.add(id);
            }
        } else {
            for (JsonObject exhibitor : matching("exhibitors", req.exhId(), req.array("questionList"))) {
                receivers.add(text(exhibitor, "id"));
            }
        }
        if (receivers.size() == 0) {
            throw new CommandException("Please choose who receives the demand");
        }
        demand.add("receivers", receivers);
        demand.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        return Data.insert("demands", demand);
    }

    /**
     * The exhibition's exhibitors that carry one of the tag ids (comma-separated; none: all).
     */
    private static Object selectByTags(Req req) {
        JsonArray questions = new JsonArray();
        String tagIds = req.str("tagIds", "").trim();
        if (!tagIds.isEmpty()) {
            JsonObject question = new JsonObject();
            JsonArray answers = new JsonArray();
            for (String tagId : tagIds.split(",")) {
                answers.add(tagId.trim());
            }
            question.add("answerIds", answers);
            questions.add(question);
        }
        return actors(matching("exhibitors", req.exhId(), questions));
    }

    private static Object selectByQuestions(Req req) {
        return actors(matching("exhibitors", req.exhId(), req.array("questionList")));
    }

    private static Object list(Req req) {
        String userId = req.userId();
        JsonObject user = req.user();
        String exhibitorId = text(user, "exhibitorId");
        JsonArray demands = new JsonArray();
        for (JsonElement element : Data.list("demands")) {
            JsonObject demand = element.getAsJsonObject();
            boolean received = false;
            for (JsonElement receiver : demand.getAsJsonArray("receivers")) {
                String id = receiver.getAsString();
                received |= id.equals(userId) || id.equals(exhibitorId);
            }
            if (userId.equals(text(demand, "senderId")) || received) {
                demands.add(demand);
            }
        }
        return demands;
    }

    private static JsonArray actors(List<JsonObject> exhibitors) {
        JsonArray actors = new JsonArray();
        for (JsonObject exhibitor : exhibitors) {
            JsonObject actor = new JsonObject();
            actor.addProperty("id", text(exhibitor, "id"));
            actor.addProperty("atrName", text(exhibitor, "name"));
            actors.add(actor);
        }
        return actors;
    }

    /**
     * The list's items of the exhibition (items without an exhibitionId belong to every one) that
     * meet every question.
     */
    private static List<JsonObject> matching(String list, String exhId, JsonArray questions) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : Data.list(list)) {
            JsonObject item = element.getAsJsonObject();
            String itemExh = text(item, "exhibitionId");
            if (exhId != null && itemExh != null && !exhId.equals(itemExh)) {
                continue;
            }
            Set<String> values = new HashSet<>();
            collect(item, values);
            if (answersAll(values, questions)) {
                found.add(item);
            }
        }
        return found;
    }

    private static void collect(JsonElement element, Set<String> values) {
        if (element.isJsonPrimitive()) {
            values.add(element.getAsString());
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                collect(child, values);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                collect(entry.getValue(), values);
            }
        }
    }

    /**
     * The address must be of a file the server stored (Uploads).
     */
    private static String stored(String url) throws CommandException {
        String trimmed = url.trim();
        if (Data.find("uploads", "url", trimmed) == null) {
            throw new CommandException("Unknown file: " + trimmed);
        }
        return trimmed;
    }
}
