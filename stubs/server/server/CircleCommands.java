// Stands in for the exhibition's server: the business circle (feed, likes, comments, translation, own posts) and the company's staff.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static server.Json.bool;
import static server.Json.of;
import static server.Json.sorted;
import static server.Json.strings;
import static server.Json.text;
import static server.Json.time;
import static server.Json.url;

/**
 * "circlePosts" holds the exhibitors' posts {id, exhibitionId, actorId, content, imageUrls[],
 * videoUrl, previewImageUrl, businessType, createTime (epoch ms), state (PENDING, ONLINE, OFFLINE),
 * reason, likes[] (subject ids), comments[] (newest first)}. A user's subject is their exhibitor
 * (an exhibitor's staff) or themselves (a visitor). The feed shows the exhibition's published
 * posts; an exhibitor sees all of its own. "companyStaff" holds each exhibitor's reception staff
 * {id, exhibitorId, name, post, mobile, email, headImage}; the account itself heads the list.
 */
final class CircleCommands {

    private static final String ONLINE = "ONLINE";

    private CircleCommands() {
    }

    static void register() {
        ExhibitServer.command(API.EXHIBITOR_CIRCLE_LIST, CircleCommands::feed);
        ExhibitServer.command(API.BUSINESS_CIRCLE_LIST, CircleCommands::actorPosts);
        ExhibitServer.command(API.BUSINESS_CIRCLE_DETAIL, CircleCommands::detail);
        ExhibitServer.command(API.EXHIBITOR_CIRCLE_PRAISE, CircleCommands::praise);
        ExhibitServer.command(API.EXHIBITOR_CIRCLE_COMMENT, CircleCommands::comment);
        ExhibitServer.command(API.EXHIBITOR_CIRCLE_DELETE, CircleCommands::delete);
        ExhibitServer.command(API.TRANSLATE, CircleCommands::translate);
        ExhibitServer.command(API.COMPANY_STAFF_LIST, CircleCommands::staffList);
        ExhibitServer.command(API.COMPANY_STAFF_SAVE, CircleCommands::saveStaff);
        ExhibitServer.command(API.COMPANY_STAFF_REMOVE, CircleCommands::removeStaff);
    }

    private static Object feed(Req req) {
        String subject = subjectOf(req.user());
        JsonArray rows = new JsonArray();
        for (JsonObject post : sorted(of("circlePosts", req.exhId()), "createTime", true)) {
            if (ONLINE.equals(text(post, "state"))) {
                rows.add(feedRow(req, post, subject));
            }
        }
        return req.page("pageList", rows, 10);
    }

    private static JsonObject feedRow(Req req, JsonObject post, String subject) {
        String actorId = text(post, "actorId");
        JsonObject exhibitor = Data.byId("exhibitors", actorId);
        JsonObject owner = Data.find("users", "exhibitorId", actorId);
        JsonObject row = new JsonObject();
        row.addProperty("commercialDistrictId", text(post, "id"));
        row.addProperty("operateSubjectId", actorId);
        row.addProperty("userAccountId", owner == null ? actorId : text(owner, "id"));
        row.addProperty("commercialName", exhibitor == null ? actorId : text(exhibitor, "name"));
        row.addProperty("headPortrait", url(req, exhibitor == null ? null : text(exhibitor, "logo")));
        row.addProperty("businessType", text(post, "businessType"));
        row.addProperty("content", text(post, "content"));
        List<String> images = new ArrayList<>();
        for (String image : strings(post, "imageUrls")) {
            images.add(url(req, image));
        }
        row.addProperty("imageUrls", String.join(",", images));
        row.addProperty("videoUrl", url(req, text(post, "videoUrl")));
        row.addProperty("previewImageUrl", url(req, text(post, "previewImageUrl")));
        row.addProperty("ameCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time(post, "createTime"))));
        row.addProperty("likeTotal", strings(post, "likes").size());
        row.addProperty("liked", strings(post, "likes").contains(subject));
        row.addProperty("liveState", exhibitor != null && bool(exhibitor, "liveState"));
        row.addProperty("liveId", exhibitor == null ? null : text(exhibitor, "liveId"));
        row.add("data", comments(post));
        return row;
    }

    /**
     * An exhibitor's posts at the exhibition: all of them for its own staff, else the published ones.
     */
    private static Object actorPosts(Req req) {
        String actorId = req.str("actorId", "");
        boolean own = actorId.equals(text(req.user(), "exhibitorId"));
        JsonArray rows = new JsonArray();
        for (JsonObject post : posts()) {
            if (actorId.equals(text(post, "actorId")) && (own || ONLINE.equals(text(post, "state")))
                    && (req.exhId() == null || req.exhId().equals(text(post, "exhibitionId")))) {
                rows.add(postRow(req, post));
            }
        }
        return req.page("pageList", rows, 10);
    }

    private static Object detail(Req req) throws CommandException {
        JsonObject post = post(req.str("id"));
        if (!ONLINE.equals(text(post, "state")) && !isOwner(req.user(), post)) {
            throw CommandException.state("This post is not published");
        }
        JsonObject row = postRow(req, post);
        List<String> likes = strings(post, "likes");
        row.addProperty("likeTotal", likes.size());
        JsonArray heads = new JsonArray();
        for (String subject : likes) {
            heads.add(headOf(req, subject));
        }
        row.add("likeHeadPortraits", heads);
        row.add("comments", comments(post));
        return row;
    }

    /**
     * Likes the post, or takes the like back; answers the new state.
     */
    private static Object praise(Req req) throws CommandException {
        JsonObject post = publishedPost(req.str("commercialDistrictId"));
        String subject = subjectOf(req.user());
        JsonArray likes = post.has("likes") ? post.getAsJsonArray("likes") : new JsonArray();
        post.add("likes", likes);
        boolean liked = false;
        for (int i = likes.size() - 1; i >= 0; i--) {
            if (subject.equals(likes.get(i).getAsString())) {
                likes.remove(i);
                liked = true;
            }
        }
        if (!liked) {
            likes.add(subject);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("liked", !liked);
        answer.addProperty("likeTotal", likes.size());
        return answer;
    }

    private static Object comment(Req req) throws CommandException {
        String content = req.str("commentContent", "").trim();
        if (content.isEmpty()) {
            throw new CommandException("Please enter a comment");
        }
        JsonObject post = publishedPost(req.str("commercialDistrictId"));
        JsonObject user = req.user();
        JsonObject comment = new JsonObject();
        comment.addProperty("commentSubjectId", subjectOf(user));
        comment.addProperty("commentSubjectType", text(user, "exhibitorId") != null ? "ACTOR" : "VISITOR");
        comment.addProperty("commentName", text(user, "name"));
        comment.addProperty("commentContent", content);
        String receiver = req.str("receiveCommentSubjectId", "");
        if (!receiver.isEmpty()) {
            for (JsonElement element : comments(post)) {
                JsonObject earlier = element.getAsJsonObject();
                if (receiver.equals(text(earlier, "commentSubjectId"))) {
                    comment.addProperty("receiveCommentSubjectId", receiver);
                    comment.addProperty("receiveCommentName", text(earlier, "commentName"));
                    comment.addProperty("receiveCommentSubjectType", text(earlier, "commentSubjectType"));
                    break;
                }
            }
        }
        comment.addProperty("createTime", System.currentTimeMillis());
        JsonArray comments = new JsonArray();
        comments.add(comment);
        comments.addAll(comments(post));
        post.add("comments", comments);
        return null;
    }

    private static Object delete(Req req) throws CommandException {
        JsonObject post = post(req.str("id"));
        if (!isOwner(req.user(), post)) {
            throw new CommandException("You can only delete your own posts");
        }
        Data.remove("circlePosts", text(post, "id"));
        return null;
    }

    /**
     * The translation stand-in: Chinese text comes back marked as English, other text as Chinese.
     */
    private static Object translate(Req req) throws CommandException {
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw new CommandException("Nothing to translate");
        }
        boolean chinese = content.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
        JsonObject answer = new JsonObject();
        answer.addProperty("transContent", (chinese ? "[EN] " : "[中文] ") + content);
        return answer;
    }

    private static Object staffList(Req req) throws CommandException {
        JsonObject user = req.user();
        String exhibitorId = exhibitorOf(user);
        JsonObject exhibitor = Data.byId("exhibitors", exhibitorId);
        JsonArray staff = new JsonArray();
        JsonObject self = new JsonObject();
        self.addProperty("id", text(user, "id"));
        self.addProperty("name", text(user, "name"));
        self.addProperty("post", text(user, "position"));
        self.addProperty("mobile", text(user, "mobile"));
        self.addProperty("email", text(user, "email"));
        self.addProperty("headImage", url(req, text(user, "headImage")));
        staff.add(self);
        for (JsonElement element : Data.list("companyStaff")) {
            JsonObject member = element.getAsJsonObject();
            if (exhibitorId.equals(text(member, "exhibitorId"))) {
                JsonObject row = member.deepCopy();
                row.addProperty("headImage", url(req, text(member, "headImage")));
                staff.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("companyName", exhibitor == null ? text(user, "company") : text(exhibitor, "name"));
        answer.addProperty("logo", url(req, exhibitor == null ? null : text(exhibitor, "logo")));
        answer.add("staffList", staff);
        return answer;
    }

    /**
     * Adds a staff member (no id) or changes one, the account itself included. The name is
     * required; a mobile number is 5 to 15 digits, an email has an @.
     */
    private static Object saveStaff(Req req) throws CommandException {
        JsonObject user = req.user();
        String exhibitorId = exhibitorOf(user);
        String name = req.str("name", "").trim();
        String mobile = req.str("mobile", "").trim();
        String email = req.str("email", "").trim();
        if (name.isEmpty()) {
            throw new CommandException("Please enter the name");
        }
        if (!mobile.isEmpty() && !mobile.matches("\\+?\\d{5,15}")) {
            throw new CommandException("Please enter a valid mobile number");
        }
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new CommandException("Please enter a valid email address");
        }
        String id = req.str("id", "");
        JsonObject member;
        if (id.isEmpty()) {
            member = new JsonObject();
            member.addProperty("exhibitorId", exhibitorId);
            Data.insert("companyStaff", member);
        } else if (id.equals(text(user, "id"))) {
            user.addProperty("name", name);
            user.addProperty("position", req.str("post", ""));
            user.addProperty("mobile", mobile);
            user.addProperty("email", email);
            return null;
        } else {
            member = Data.byId("companyStaff", id);
            if (member == null || !exhibitorId.equals(text(member, "exhibitorId"))) {
                throw new CommandException("This staff member no longer exists");
            }
        }
        member.addProperty("name", name);
        member.addProperty("post", req.str("post", ""));
        member.addProperty("mobile", mobile);
        member.addProperty("email", email);
        return null;
    }

    private static Object removeStaff(Req req) throws CommandException {
        JsonObject user = req.user();
        String exhibitorId = exhibitorOf(user);
        String id = req.str("id", "");
        if (id.equals(text(user, "id"))) {
            throw new CommandException("You cannot unbind your own account");
        }
        JsonObject member = Data.byId("companyStaff", id);
        if (member == null || !exhibitorId.equals(text(member, "exhibitorId"))) {
            throw new CommandException("This staff member no longer exists");
        }
        Data.remove("companyStaff", id);
        return null;
    }

    private static String exhibitorOf(JsonObject user) throws CommandException {
        String exhibitorId = text(user, "exhibitorId");
        if (exhibitorId == null) {
            throw new CommandException("Only exhibitors manage a company");
        }
        return exhibitorId;
    }

    private static JsonObject post(String id) throws CommandException {
        JsonObject post = id == null ? null : Data.byId("circlePosts", id);
        if (post == null) {
            throw new CommandException("This post no longer exists");
        }
        return post;
    }

    private static JsonObject publishedPost(String id) throws CommandException {
        JsonObject post = post(id);
        if (!ONLINE.equals(text(post, "state"))) {
            throw CommandException.state("This post is not published");
        }
        return post;
    }

    /**
     * The post as the app's BusinessCircleData reads it.
     */
    private static JsonObject postRow(Req req, JsonObject post) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(post, "id"));
        row.addProperty("content", text(post, "content"));
        JsonArray images = new JsonArray();
        for (String image : strings(post, "imageUrls")) {
            images.add(url(req, image));
        }
        row.add("senderPicUrls", images);
        row.addProperty("videoUrl", url(req, text(post, "videoUrl")));
        row.addProperty("previewImageUrl", url(req, text(post, "previewImageUrl")));
        row.addProperty("createTime", String.valueOf(time(post, "createTime")));
        row.addProperty("state", text(post, "state"));
        row.addProperty("reason", text(post, "reason"));
        return row;
    }

    /**
     * Newest first.
     */
    private static List<JsonObject> posts() {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : Data.list("circlePosts")) {
            posts.add(element.getAsJsonObject());
        }
        return sorted(posts, "createTime", true);
    }

    private static JsonArray comments(JsonObject post) {
        return post.has("comments") ? post.getAsJsonArray("comments") : new JsonArray();
    }

    private static boolean isOwner(JsonObject user, JsonObject post) {
        String exhibitorId = text(user, "exhibitorId");
        return exhibitorId != null && exhibitorId.equals(text(post, "actorId"));
    }

    static String subjectOf(JsonObject user) {
        String exhibitorId = text(user, "exhibitorId");
        return exhibitorId != null ? exhibitorId : text(user, "id");
    }

    private static String headOf(Req req, String subject) {
        JsonObject exhibitor = Data.byId("exhibitors", subject);
        if (exhibitor != null) {
            return url(req, text(exhibitor, "logo"));
        }
        JsonObject user = Data.byId("users", subject);
        String head = user == null ? null : url(req, text(user, "headImage"));
        return head == null ? "" : head;
    }
}
