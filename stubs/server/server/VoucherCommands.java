// Stands in for the exhibition's server: vouchers (card tickets) owned by users, claimed by code, given on, used.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.brivomex.imaster.exhibit.data.API;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static server.Json.bool;
import static server.Json.text;

/**
 * The "vouchers" list: each voucher has an exchange "code", an "ownerId" (absent while nobody holds
 * it), "pendingAccount" (the mobile or email it was given to, until that person claims it), "used"
 * with "useTime", "validFrom"/"validUntil" (epoch ms), and where it came from ("giveSource" 1: the
 * exhibitor; 2: "sourceUser" passed it on). Giving one away ("voucherTransfers") moves it to the
 * account's user at once, or leaves it waiting for that account to claim it. USE_PATH is what the
 * voucher's QR code holds: opening it at the booth marks the voucher used.
 */
final class VoucherCommands {

    static final String USE_PATH = "/api/voucher/use";

    private VoucherCommands() {
    }

    static void register() {
        ExhibitServer.command(API.VISITOR_CARD_LIST, VoucherCommands::myVouchers);
        ExhibitServer.command(API.ACTOR_CARD_LIST, VoucherCommands::myVouchers);
        ExhibitServer.command(API.GET_ALL_VOUCHER, VoucherCommands::unclaimed);
        ExhibitServer.command(API.RECEIVE_CARDCODE, VoucherCommands::receive);
        ExhibitServer.command(API.SHARE_VOUCHER, VoucherCommands::share);
        ExhibitServer.command(API.TRANSFER_RECORD, VoucherCommands::transferRecord);
        ExhibitServer.publicCommand(USE_PATH, VoucherCommands::use);
    }

    private static Object myVouchers(Req req) {
        String userId = req.userId();
        String exhId = req.exhId();
        JsonArray cards = new JsonArray();
        for (JsonElement element : Data.list("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            if (userId.equals(text(voucher, "ownerId")) && (exhId == null || exhId.equals(text(voucher, "exhibitionId")))) {
                cards.add(card(req, voucher));
            }
        }
        return cardList(cards);
    }

    /**
     * The codes of the vouchers given to the user's mobile or email and not yet claimed.
     */
    private static Object unclaimed(Req req) {
        JsonObject user = req.user();
        JsonArray codes = new JsonArray();
        for (JsonElement element : Data.list("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            if (!voucher.has("ownerId") && isAccountOf(user, text(voucher, "pendingAccount"))) {
                codes.add(text(voucher, "code"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("dataList", codes);
        return answer;
    }

    /**
     * Claims the vouchers whose codes the token holds (comma-separated): each must exist, be held by
     * nobody, and, when it was given to an account, have been given to this user.
     */
    private static Object receive(Req req) throws CommandException {
        String token = req.str("token", "").trim();
        if (token.isEmpty()) {
            throw new CommandException("Please enter the exchange code");
        }
        JsonObject user = req.user();
        List<JsonObject> claimed = new ArrayList<>();
        for (String code : token.split(",")) {
            JsonObject voucher = Data.find("vouchers", "code", code.trim());
            if (voucher == null) {
                throw new CommandException("Invalid exchange code: " + code.trim());
            }
            if (voucher.has("ownerId")) {
                throw new CommandException("This voucher has already been claimed: " + code.trim());
            }
            String pending = text(voucher, "pendingAccount");
            if (pending != null && !isAccountOf(user, pending)) {
                throw new CommandException("This voucher was given to another account: " + code.trim());
            }
            claimed.add(voucher);
        }
        for (JsonObject voucher : claimed) {
            voucher.addProperty("ownerId", req.userId());
            voucher.remove("pendingAccount");
        }
        return claimed.size();
    }

    /**
     * Gives the voucher on: to the user with that mobile or email (or, if nobody has it yet, to the
     * account to claim later), or, without an account, shares it as a link (recorded only).
     */
    private static Object share(Req req) throws CommandException {
        JsonObject user = req.user();
        JsonObject voucher = Data.byId("vouchers", req.str("cardId"));
        if (voucher == null || !req.userId().equals(text(voucher, "ownerId"))) {
            throw new CommandException("You do not hold this voucher");
        }
        if (cardState(voucher) != 1) {
            throw new CommandException("Only a usable voucher can be given");
        }
        String account = req.str("phone", "").trim();
        JsonObject record = new JsonObject();
        record.addProperty("voucherId", text(voucher, "id"));
        record.addProperty("fromUserId", req.userId());
        record.addProperty("account", account);
        record.addProperty("shareTarget", req.num("shareTarget", 0));
        record.addProperty("shareDate", String.valueOf(System.currentTimeMillis()));
        if (account.isEmpty()) {
            record.addProperty("link", true);
            Data.insert("voucherTransfers", record);
            return text(voucher, "id");
        }
        if (isAccountOf(user, account)) {
            throw new CommandException("You cannot give a voucher to yourself");
        }
        JsonObject receiver = null;
        for (JsonElement element : Data.list("users")) {
            if (isAccountOf(element.getAsJsonObject(), account)) {
                receiver = element.getAsJsonObject();
            }
        }
        voucher.addProperty("giveSource", 2);
        voucher.addProperty("sourceUser", text(user, "name"));
        voucher.addProperty("shareDate", record.get("shareDate").getAsString());
        if (receiver != null) {
            voucher.addProperty("ownerId", text(receiver, "id"));
            record.addProperty("toUserId", text(receiver, "id"));
        } else {
            voucher.remove("ownerId");
            voucher.addProperty("pendingAccount", account);
        }
        Data.insert("voucherTransfers", record);
        return text(voucher, "id");
    }

    /**
     * The vouchers the user gave to an account, newest first: the voucher with the account as its tag.
     */
    private static Object transferRecord(Req req) {
        JsonArray cards = new JsonArray();
        JsonArray transfers = Data.list("voucherTransfers");
        for (int i = transfers.size() - 1; i >= 0; i--) {
            JsonObject record = transfers.get(i).getAsJsonObject();
            JsonObject voucher = Data.byId("vouchers", text(record, "voucherId"));
            if (voucher == null || !req.userId().equals(text(record, "fromUserId")) || record.has("link")) {
                continue;
            }
            JsonObject card = card(req, voucher);
            card.addProperty("tag", text(record, "account"));
            card.addProperty("shareDate", text(record, "shareDate"));
            cards.add(card);
        }
        return cardList(cards);
    }

    /**
     * What the voucher's QR code opens at the booth: marks the voucher used, once, while it is valid.
     */
    private static Object use(Req req) throws CommandException {
        JsonObject voucher = Data.byId("vouchers", req.str("id"));
        if (voucher == null || !voucher.has("ownerId")) {
            throw new CommandException("No such voucher");
        }
        if (cardState(voucher) != 1) {
            throw new CommandException("This voucher cannot be used");
        }
        voucher.addProperty("used", true);
        voucher.addProperty("useTime", String.valueOf(System.currentTimeMillis()));
        return card(req, voucher);
    }

    /**
     * 1 usable, 2 used, 3 expired, 4 not yet usable.
     */
    static int cardState(JsonObject voucher) {
        long now = System.currentTimeMillis();
        if (bool(voucher, "used")) {
            return 2;
        }
        if (voucher.has("validUntil") && Long.parseLong(text(voucher, "validUntil")) < now) {
            return 3;
        }
        if (voucher.has("validFrom") && Long.parseLong(text(voucher, "validFrom")) > now) {
            return 4;
        }
        return 1;
    }

    /**
     * The voucher as the app's CardListData reads it.
     */
    private static JsonObject card(Req req, JsonObject voucher) {
        JsonObject card = new JsonObject();
        String id = text(voucher, "id");
        card.addProperty("id", id);
        card.addProperty("name", text(voucher, "name"));
        card.addProperty("tag", text(voucher, "tag"));
        card.addProperty("exhibitorId", text(voucher, "exhibitorId"));
        card.addProperty("exhibitionId", text(voucher, "exhibitionId"));
        card.addProperty("qrCodeUrl", qrPicture(req, id));
        card.addProperty("cardState", cardState(voucher));
        card.addProperty("giveSource", voucher.has("giveSource") ? voucher.get("giveSource").getAsInt() : 1);
        card.addProperty("sourceUser", text(voucher, "sourceUser"));
        card.addProperty("cardEffectiveDate", text(voucher, "validUntil"));
        card.addProperty("useTime", text(voucher, "useTime"));
        card.addProperty("shareDate", text(voucher, "shareDate"));
        return card;
    }

    /**
     * The address of a QR picture that holds the voucher's use link, for the ticket check to scan.
     */
    private static String qrPicture(Req req, String id) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(req.baseUrl() + USE_PATH.substring(1) + "?id=" + id,
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Uploads.keep(req, "voucher-qr-" + id + ".png", png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject cardList(JsonArray cards) {
        JsonObject answer = new JsonObject();
        answer.add("cardList", cards);
        return answer;
    }

    private static boolean isAccountOf(JsonObject user, String account) {
        return account != null && user != null
                && (account.equals(text(user, "mobile")) || account.equalsIgnoreCase(String.valueOf(text(user, "email"))));
    }
}
