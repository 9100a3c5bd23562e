// Stands in for the exhibition's server: the profile commands (my info, the registration form, places, business-card reading, company info, face / ID check).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import static server.Json.bool;
import static server.Json.text;

/**
 * The user's profile is kept on their "users" item. The registration form an exhibition asks
 * visitors to fill in ("visitorForms", one per exhibition id) is joined into that exhibition's app
 * config as visitorInfoList / preRegisterInfoList. A business card is read from the uploaded
 * card's text, one "Label: value" line a field; a card without a readable name is refused.
 */
final class ProfileCommands {

    /** The app's form keywords that are kept under another name on the user. */
    private static final String[][] RENAMED = {{"post", "position"}, {"corporateName", "company"}};

    static final String[] PROFILE_FIELDS = {"countryId", "countryName", "provinceId", "provinceName",
            "cityId", "cityName", "corporateCountryId", "corporateCountryName", "countryHeadQuaterId",
            "countryHeadQuater", "facePhotoUrl", "cardNumber", "exhibitionBoothPart", "gender"};

    private ProfileCommands() {
    }

    static void register() {
        joinForms();
        ExhibitServer.command(API.MY_INFO, req -> profile(req.user()));
        ExhibitServer.command(API.COMPLETE_USER_INFO, ProfileCommands::completeUserInfo);
        ExhibitServer.command(API.COUNTRY_LIST, req -> places("countries", null, null));
        ExhibitServer.command(API.PROVINCE_LIST, req -> places("provinces", "countryId", req.str("countryId", "")));
        ExhibitServer.command(API.CITY_LIST, req -> places("cities", "provinceId", req.str("provinceId", "")));
        ExhibitServer.command(API.CARD_ANALYZE, ProfileCommands::readCard);
        ExhibitServer.command(API.COMPANY_INFO, req -> company(text(req.user(), "exhibitorId")));
        ExhibitServer.command(API.COMPANY_INFO_BY_ID, req -> company(req.str("id")));
        ExhibitServer.command(API.FACE_VERIFY, ProfileCommands::faceVerify);
    }

    private static void joinForms() {
        for (JsonElement element : Data.list("appConfigs")) {
            JsonObject config = element.getAsJsonObject();
            JsonObject form = Data.byId("visitorForms", text(config, "id"));
            if (form != null) {
                config.add("visitorInfoList", form.get("visitorInfoList"));
                config.add("preRegisterInfoList", form.get("preRegisterInfoList"));
            }
        }
    }

    /**
     * The user as the app's UserInfoNew shows them, with their places and checks.
     */
    static JsonObject profile(JsonObject user) {
        JsonObject info = AccountCommands.loginUser(user);
        info.addProperty("preRegistrationLater", bool(user, "preRegistrationLater"));
        return info;
    }

    /**
     * Saves the form (info: the fields by keyword). With a registerState it is the exhibition's
     * registration: its required fields must be filled; 4 completes it, 1 pre-registers. A mobile
     * typed in here needs its SMS code; an email another account uses is refused with "1108".
     */
    private static Object completeUserInfo(Req req) throws CommandException {
        JsonObject user = req.user();
        JsonElement body = req.body().get("info");
        if (body == null || !body.isJsonObject()) {
            throw new CommandException("Nothing to save");
        }
        JsonObject info = body.getAsJsonObject();
        String exhibitionId = text(info, "exhibitionId") != null ? text(info, "exhibitionId") : req.exhId();
        int registerState = info.has("registerState") ? info.get("registerState").getAsInt() : 0;
        if (registerState != 0) {
            checkRequired(info, exhibitionId, registerState == 1);
        }
        String email = text(info, "email");
        if (email != null && !email.isEmpty()) {
            JsonObject other = Data.find("users", "email", email);
            if (other != null && other != user) {
                throw new CommandException("1108");
            }
        }
        if (bool(info, "editMobile")) {
            String countryCode = text(info, "countryCode") == null ? "86" : text(info, "countryCode").replace("+", "");
            if (!Sms.check(countryCode, text(info, "mobile"), text(info, "validateCode"))) {
                throw new CommandException("The verification code is wrong or has expired");
            }
            JsonObject other = Data.find("users", "mobile", text(info, "mobile"));
            if (other != null && other != user) {
                throw CommandException.state("This mobile number is used by another account");
            }
            user.addProperty("countryCode", countryCode);
        }
        for (Map.Entry<String, JsonElement> field : info.entrySet()) {
            String key = field.getKey();
            if (key.equals("validateCode") || key.equals("editMobile") || key.equals("editEmail")
                    || key.equals("registerState") || key.equals("exhibitionId") || key.equals("id")) {
                continue;
            }
            for (String[] renamed : RENAMED) {
                if (renamed[0].equals(key)) {
                    key = renamed[1];
                }
            }
            user.add(key, field.getValue());
        }
        if (registerState != 0) {
            SettingsCommands.rememberRegistration(user);
            if (registerState == 1) {
                user.addProperty("preRegistrationLater", true);
            } else if (!SettingsCommands.isRegistered(user, exhibitionId)) {
                user.getAsJsonArray("registeredExhibitions").add(exhibitionId);
            }
            if (exhibitionId.equals(text(user, "exhibitionId")) && registerState != 1) {
                user.addProperty("registrationComplete", true);
            }
        }
        return profile(user);
    }

    private static void checkRequired(JsonObject info, String exhibitionId, boolean preRegister) throws CommandException {
        JsonObject form = Data.byId("visitorForms", exhibitionId);
        if (form == null) {
            return;
        }
        for (JsonElement element : form.getAsJsonArray(preRegister ? "preRegisterInfoList" : "visitorInfoList")) {
            JsonObject field = element.getAsJsonObject();
            String value = text(info, text(field, "keyword"));
            if (bool(field, "required") && (value == null || value.trim().isEmpty())) {
                throw new CommandException("Please fill in " + text(field, "name"));
            }
        }
    }

    private static Object places(String list, String parentField, String parentId) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : Data.list(list)) {
            JsonObject place = element.getAsJsonObject();
            if (parentField == null || parentId.equals(text(place, parentField))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(place, "id"));
                item.addProperty("name", text(place, "name"));
                answer.add(item);
            }
        }
        return answer;
    }

    private static Object readCard(Req req) throws CommandException {
        String url = req.str("url", "");
        File file = Uploads.stored(url.contains(",") ? url.substring(0, url.indexOf(',')) : url);
        if (file == null) {
            throw new CommandException("The card picture was not found");
        }
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new CommandException("The card picture could not be read");
        }
        JsonObject card = new JsonObject();
        for (String line : text.split("\\r?\\n")) {
            int colon = line.indexOf(':') >= 0 ? line.indexOf(':') : line.indexOf('：');
            if (colon <= 0) {
                continue;
            }
            String label = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            String field = cardField(label);
            if (field != null && !value.isEmpty() && !card.has(field)) {
                card.addProperty(field, value);
            }
        }
        if (!card.has("name")) {
            throw new CommandException("No name could be read from the card");
        }
        ServerLog.log("read business card " + file.getName());
        return card;
    }

    private static String cardField(String label) {
        switch (label) {
            case "name": case "姓名":
                return "name";
            case "company": case "公司":
                return "corporateName";
            case "title": case "position": case "职位":
                return "post";
            case "email": case "e-mail": case "邮箱":
                return "email";
            case "mobile": case "phone": case "tel": case "手机":
                return "mobile";
            default:
                return null;
        }
    }

    /**
     * The exhibitor's company, its pictures followed by the photos its staff uploaded.
     */
    private static Object company(String exhibitorId) throws CommandException {
        JsonObject company = exhibitorId == null ? null : Data.byId("companies", exhibitorId);
        if (company == null) {
            throw new CommandException("No company information");
        }
        JsonObject answer = company.deepCopy();
        JsonArray images = answer.has("images") ? answer.getAsJsonArray("images") : new JsonArray();
        for (JsonElement element : Data.list("uploads")) {
            JsonObject upload = element.getAsJsonObject();
            JsonObject staff = upload.has("userId") ? Data.byId("users", text(upload, "userId")) : null;
            if ("photo".equals(text(upload, "PicType")) && staff != null && exhibitorId.equals(text(staff, "exhibitorId"))) {
                images.add(text(upload, "url"));
            }
        }
        answer.add("images", images);
        return answer;
    }

    /**
     * code: the address of a face photo uploaded to this server, or an ID card number (17 digits
     * and a digit or X). Either is kept on the user; anything else is refused.
     */
    private static Object faceVerify(Req req) throws CommandException {
        String code = req.str("code", "").trim();
        JsonObject user = req.user();
        if (Uploads.stored(code) != null) {
            user.addProperty("facePhotoUrl", code);
        } else if (code.matches("\\d{17}[\\dXx]")) {
            user.addProperty("cardNumber", code.toUpperCase(Locale.ROOT));
        } else {
            throw new CommandException("The face photo or ID number could not be verified");
        }
        return null;
    }
}
