// Stands in for the exhibition's server: its account commands (app version, area codes, SMS and email codes, logins, passwords).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.Json.text;

/**
 * Logins are checked against the "users" list: by SMS code (Sms; a number the server does not know
 * becomes a new visitor who still has to complete the registration) or by email and password. The
 * app sends a password as the lowercase hex MD5 of its text; a user's "password" in the data file
 * is the plain text, "passwordMd5" the digest once the password was changed from the app. A
 * successful login answers the user in the app's form (loginUser) with a new token in the
 * Authorization header. Mails (email codes, a new password) go to the server's log.
 */
final class AccountCommands {

    private static final String DIGITS = "0123456789";
    private static final String PASSWORD_CHARS = "abcdefghjkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Code> EMAIL_CODES = new ConcurrentHashMap<>();

    private AccountCommands() {
    }

    static void register() {
        EMAIL_CODES.clear();
        ExhibitServer.publicCommand(API.APP_VERSION, req -> Data.root().get("appVersion"));
        ExhibitServer.publicCommand(API.AREA_CODE_LIST, AccountCommands::areaCodes);
        ExhibitServer.publicCommand(API.SMS_CODE, AccountCommands::sendSmsCode);
        ExhibitServer.publicCommand(API.LOGIN, AccountCommands::loginBySms);
        ExhibitServer.publicCommand(API.LOGIN_EN, AccountCommands::loginByEmail);
        ExhibitServer.publicCommand(API.RETRIEVE_PASSWORD, AccountCommands::retrievePassword);
        ExhibitServer.command(API.MODIFY_PASSWORD, AccountCommands::modifyPassword);
        ExhibitServer.command(API.SEND_EMAIL_VERIFY_CODE, AccountCommands::sendEmailCode);
        ExhibitServer.command(API.VERIFY_EMAIL_CODE, AccountCommands::verifyEmailCode);
    }

    /**
     * The user as the app's login answer (LoginResponse / UserInfoNew) shows them, with their places.
     */
    static JsonObject loginUser(JsonObject user) {
        String id = text(user, "id");
        String subjectType = text(user, "subjectType");
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("userAccountId", id);
        info.addProperty("name", text(user, "name"));
        info.addProperty("mobile", text(user, "mobile"));
        info.addProperty("email", text(user, "email"));
        info.addProperty("post", text(user, "position"));
        info.addProperty("corporateName", text(user, "company"));
        info.addProperty("headImage", text(user, "headImage"));
        info.addProperty("subjectType", subjectType);
        String exhibitionId = text(user, "exhibitionId");
        JsonObject exhibition = exhibitionId == null ? null : Data.byId("exhibitions", exhibitionId);
        info.addProperty("exhibitionId", exhibitionId);
        info.addProperty("exhibitionName", exhibition == null ? null : text(exhibition, "name"));
        if ("ACTOR".equals(subjectType)) {
            String exhibitorId = text(user, "exhibitorId");
            JsonObject exhibitor = exhibitorId == null ? null : Data.byId("exhibitors", exhibitorId);
            info.addProperty("exhibitorId", exhibitorId);
            info.addProperty("exhibitorName", exhibitor != null ? text(exhibitor, "name") : text(user, "company"));
        } else {
            info.addProperty("visitorId", id);
        }
        info.addProperty("completeExhibitionRegistration", !user.has("registrationComplete")
                || user.get("registrationComplete").getAsBoolean());
        info.addProperty("requiredValidateEmail", user.has("temporaryPassword")
                || user.has("emailVerified") && !user.get("emailVerified").getAsBoolean());
        for (String field : ProfileCommands.PROFILE_FIELDS) {
            JsonElement value = user.get(field);
            if (value != null && !value.isJsonNull() && (!field.endsWith("Id") || value.getAsString().matches("\\d{1,9}"))) {
                info.add(field, value);
            }
        }
        return info;
    }

    /**
     * The area codes, named in the request's languageType ("cn" or "en").
     */
    private static Object areaCodes(Req req) {
        boolean chinese = "cn".equals(req.str("languageType"));
        JsonArray answer = new JsonArray();
        for (JsonElement element : Data.list("areaCodes")) {
            JsonObject area = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("areaName", text(area, chinese ? "nameCn" : "nameEn"));
            item.addProperty("prefix", text(area, "prefix"));
            answer.add(item);
        }
        return answer;
    }

    private static Object sendSmsCode(Req req) throws CommandException {
        String countryCode = countryCode(req);
        String mobile = req.str("mobile", "").trim();
        boolean valid = "86".equals(countryCode) ? mobile.matches("1[3-9]\\d{9}") : mobile.matches("\\d{5,15}");
        if (!valid) {
            throw new CommandException("Please enter a valid mobile number");
        }
        Sms.send(countryCode, mobile);
        req.setMessage("The verification code has been sent");
        return null;
    }

    private static Object loginBySms(Req req) throws CommandException {
        String countryCode = countryCode(req);
        String mobile = req.str("mobile", "").trim();
        String smsCode = req.str("smsCode", "").trim();
        if (smsCode.isEmpty()) {
            throw new CommandException("Please enter the verification code");
        }
        if (!Sms.check(countryCode, mobile, smsCode)) {
            throw new CommandException("The verification code is wrong or has expired");
        }
        JsonObject user = null;
        for (JsonElement element : Data.list("users")) {
            JsonObject candidate = element.getAsJsonObject();
            if (mobile.equals(text(candidate, "mobile")) && countryCode.equals(text(candidate, "countryCode"))) {
                user = candidate;
                break;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("name", "");
            user.addProperty("subjectType", "VISITOR");
            user.addProperty("countryCode", countryCode);
            user.addProperty("mobile", mobile);
            JsonArray exhibitions = Data.list("exhibitions");
            if (exhibitions.size() > 0) {
                user.addProperty("exhibitionId", text(exhibitions.get(0).getAsJsonObject(), "id"));
            }
            user.addProperty("registrationComplete", false);
            Data.insert("users", user);
            ServerLog.log("new visitor " + text(user, "id") + " for +" + countryCode + " " + mobile);
        }
        req.issueToken(user);
        return loginUser(user);
    }

    private static Object loginByEmail(Req req) throws CommandException {
        String email = req.str("email", "").trim();
        String password = req.str("password", "").trim();
        if (email.isEmpty() || password.isEmpty()) {
            throw new CommandException("Please enter your email address and password");
        }
        JsonObject user = userByEmail(email);
        if (user == null || !passwordMatches(user, password)) {
            throw new CommandException("The email address or password is wrong");
        }
        req.issueToken(user);
        return loginUser(user);
    }

    /**
     * Mails the account a new password, which replaces the old one: a temporary one, so that logins
     * ask for the email check until the user sets a password of their own.
     */
    private static Object retrievePassword(Req req) throws CommandException {
        String email = req.str("email", "").trim();
        JsonObject user = email.isEmpty() ? null : userByEmail(email);
        if (user == null) {
            throw new CommandException("No account uses this email address");
        }
        String password = random(PASSWORD_CHARS, 8);
        user.addProperty("password", password);
        user.remove("passwordMd5");
        user.addProperty("temporaryPassword", true);
        ServerLog.log("Mail to " + text(user, "email") + ": your new password is " + password);
        return sendState();
    }

    /**
     * The app sends the account's login email (as "password") and the new password's digest.
     */
    private static Object modifyPassword(Req req) throws CommandException {
        JsonObject user = req.user();
        String email = req.str("password", "").trim();
        String newPassword = req.str("newPassword", "").trim();
        if (newPassword.isEmpty()) {
            throw new CommandException("Please enter the new password");
        }
        if (!email.equalsIgnoreCase(text(user, "email"))) {
            throw new CommandException("The email address does not match this account");
        }
        user.addProperty("passwordMd5", newPassword.toLowerCase());
        user.remove("password");
        user.remove("temporaryPassword");
        ServerLog.log("password of user " + text(user, "id") + " changed");
        return sendState();
    }

    private static Object sendEmailCode(Req req) throws CommandException {
        JsonObject user = req.user();
        String email = req.str("email", "").trim();
        if (email.isEmpty() || !email.equalsIgnoreCase(text(user, "email"))) {
            throw new CommandException("The email address does not match this account");
        }
        String code = random(DIGITS, 6);
        EMAIL_CODES.put(text(user, "id"), new Code(code, System.currentTimeMillis() + Sms.VALID_MILLIS));
        ServerLog.log("Mail to " + text(user, "email") + ": your verification code is " + code);
        req.setMessage("The verification code has been sent");
        return null;
    }

    private static Object verifyEmailCode(Req req) throws CommandException {
        JsonObject user = req.user();
        String code = req.str("code", "").trim();
        Code sent = EMAIL_CODES.get(text(user, "id"));
        if (sent == null || System.currentTimeMillis() >= sent.expiresAt || !sent.code.equals(code)) {
            throw new CommandException("The verification code is wrong or has expired");
        }
        EMAIL_CODES.remove(text(user, "id"));
        user.addProperty("emailVerified", true);
        return loginUser(user);
    }

    private static String countryCode(Req req) {
        String countryCode = req.str("countryCode", "").trim();
        return countryCode.isEmpty() ? "86" : countryCode;
    }

    private static JsonObject userByEmail(String email) {
        for (JsonElement element : Data.list("users")) {
            JsonObject user = element.getAsJsonObject();
            if (email.equalsIgnoreCase(text(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private static boolean passwordMatches(JsonObject user, String digest) {
        if (user.has("passwordMd5")) {
            return digest.equalsIgnoreCase(text(user, "passwordMd5"));
        }
        String password = text(user, "password");
        return password != null && digest.equalsIgnoreCase(md5(password));
    }

    private static JsonObject sendState() {
        JsonObject answer = new JsonObject();
        answer.addProperty("sendState", true);
        return answer;
    }

    private static String random(String chars, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return builder.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Code {
        final String code;
        final long expiresAt;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }
}
