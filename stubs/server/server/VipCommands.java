// Stands in for the exhibition's server: its VIP commands (packages, pay methods, orders, the exhibitor's membership).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.brivomex.imaster.exhibit.data.API;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static server.Json.of;
import static server.Json.text;

/**
 * Lists: "vipPackages" (orderType 0 membership, 1 value-added; a membership package names its
 * "gradeId"), "vipGrades" (membershipName, membershiplevel, membershipMarkImage, functionList),
 * "payMethods" (code, name) and "vipOrders" (userId, exhibitorId, packageId, orderState, tradeType,
 * createTime, packageBeginTime, packageEndTime). Only exhibitor staff buy. A new order is SIGNED
 * (awaiting payment); paying happens on the payment service's page, and the order becomes PAID
 * only when that service (Payment) says so, which the stand-in never does. A paid order runs from
 * the day it was paid for its cycle; the exhibitor's grade is that of its highest running
 * membership order.
 */
final class VipCommands {

    static final String SIGNED = "SIGNED";
    static final String PAID = "PAID";
    static final String CANCELLED = "CANCELLED";

    private VipCommands() {
    }

    static void register() {
        ExhibitServer.command(API.VIP_PACKAGE_LIST, VipCommands::packages);
        ExhibitServer.command(API.VIP_PAY_METHODS, req -> Data.list("payMethods"));
        ExhibitServer.command(API.VIP_ORDER_SUBMIT, VipCommands::submit);
        ExhibitServer.command(API.VIP_ORDER_LIST, VipCommands::orders);
        ExhibitServer.command(API.VIP_ORDER_DETAIL, req -> orderItem(ownOrder(req)));
        ExhibitServer.command(API.VIP_ORDER_PAY, VipCommands::pay);
        ExhibitServer.command(API.VIP_ORDER_STATUS, VipCommands::status);
        ExhibitServer.command(API.VIP_ORDER_CANCEL, VipCommands::cancel);
        ExhibitServer.command(API.VIP_MY_INFO, VipCommands::myVip);
    }

    private static Object packages(Req req) {
        int orderType = req.num("orderType", 0);
        JsonArray answer = new JsonArray();
        for (JsonObject pack : of("vipPackages", req.exhId())) {
            if (pack.get("orderType").getAsInt() == orderType) {
                answer.add(packageItem(pack));
            }
        }
        return req.page(answer, 20);
    }

    private static Object submit(Req req) throws CommandException {
        JsonObject user = req.user();
        if (!"ACTOR".equals(text(user, "subjectType"))) {
            throw new CommandException("Only exhibitors can buy VIP packages");
        }
        JsonObject pack = Data.byId("vipPackages", req.str("packageItemId"));
        if (pack == null) {
            throw new CommandException("This package is no longer on sale");
        }
        String payChannel = req.str("payChannel", "");
        if (Data.find("payMethods", "code", payChannel) == null) {
            throw new CommandException("Please choose a payment method");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", text(user, "id"));
        order.addProperty("exhibitorId", text(user, "exhibitorId"));
        order.addProperty("packageId", text(pack, "id"));
        order.addProperty("orderState", SIGNED);
        order.addProperty("tradeType", payChannel);
        order.addProperty("createTime", System.currentTimeMillis());
        Data.insert("vipOrders", order);
        ServerLog.log("VIP order " + text(order, "id") + " of " + text(pack, "functionPackageName") + " awaits payment");
        return orderState(order);
    }

    /**
     * The user's orders, newest first.
     */
    private static Object orders(Req req) {
        JsonArray answer = new JsonArray();
        JsonArray all = Data.list("vipOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject order = all.get(i).getAsJsonObject();
            if (req.userId().equals(text(order, "userId"))) {
                answer.add(orderItem(order));
            }
        }
        return req.page(answer, 20);
    }

    /**
     * The payment service's page for the order; the app opens it and comes back to ask the state.
     */
    private static Object pay(Req req) throws CommandException {
        JsonObject order = ownOrder(req);
        if (!SIGNED.equals(text(order, "orderState"))) {
            throw CommandException.state("This order is not awaiting payment");
        }
        String payChannel = req.str("payChannel");
        if (payChannel != null && Data.find("payMethods", "code", payChannel) != null) {
            order.addProperty("tradeType", payChannel);
        }
        if ("OFFLINE".equals(text(order, "tradeType"))) {
            throw new CommandException("An offline transfer is paid to the bank account shown with the order");
        }
        JsonObject answer = orderState(order);
        answer.addProperty("payUrl", req.baseUrl() + "page/pay.html?orderId=" + text(order, "id")
                + "&channel=" + text(order, "tradeType"));
        return answer;
    }

    /**
     * An order awaiting payment asks the payment service again.
     */
    private static Object status(Req req) throws CommandException {
        JsonObject order = ownOrder(req);
        if (SIGNED.equals(text(order, "orderState")) && PAID.equals(Payment.status(text(order, "id")))) {
            markPaid(order);
        }
        return orderState(order);
    }

    private static Object cancel(Req req) throws CommandException {
        JsonObject order = ownOrder(req);
        if (!SIGNED.equals(text(order, "orderState"))) {
            throw CommandException.state("Only an order awaiting payment can be cancelled");
        }
        order.addProperty("orderState", CANCELLED);
        return orderState(order);
    }

    /**
     * The order is paid: it runs from today for its package's cycle.
     */
    static void markPaid(JsonObject order) {
        JsonObject pack = Data.byId("vipPackages", text(order, "packageId"));
        Calendar calendar = Calendar.getInstance();
        order.addProperty("orderState", PAID);
        order.addProperty("packageBeginTime", calendar.getTimeInMillis());
        calendar.add(calendarField(text(pack, "cycleUnit")), pack.get("cycleNumber").getAsInt());
        order.addProperty("packageEndTime", calendar.getTimeInMillis());
        ServerLog.log("VIP order " + text(order, "id") + " paid");
    }

    private static Object myVip(Req req) throws CommandException {
        JsonObject user = req.user();
        if (!"ACTOR".equals(text(user, "subjectType"))) {
            throw new CommandException("Only exhibitors have a VIP membership");
        }
        String exhibitorId = text(user, "exhibitorId");
        long now = System.currentTimeMillis();
        JsonObject grade = null;
        long gradeEnd = 0;
        JsonArray functions = new JsonArray();
        for (JsonElement element : Data.list("vipOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (!PAID.equals(text(order, "orderState")) || exhibitorId == null || !exhibitorId.equals(text(order, "exhibitorId"))
                    || order.get("packageEndTime").getAsLong() < now) {
                continue;
            }
            JsonObject pack = Data.byId("vipPackages", text(order, "packageId"));
            JsonObject packGrade = pack.has("gradeId") ? Data.byId("vipGrades", text(pack, "gradeId")) : null;
            if (packGrade != null && (grade == null || level(packGrade) > level(grade))) {
                grade = packGrade;
                gradeEnd = order.get("packageEndTime").getAsLong();
            }
            for (JsonElement content : pack.getAsJsonArray("content")) {
                JsonObject function = new JsonObject();
                function.addProperty("functionCode", text(content.getAsJsonObject(), "code"));
                function.addProperty("functionName", text(content.getAsJsonObject(), "name"));
                function.addProperty("functionIcon", text(content.getAsJsonObject(), "icon"));
                functions.add(function);
            }
        }
        JsonObject exhibitor = exhibitorId == null ? null : Data.byId("exhibitors", exhibitorId);
        JsonObject head = new JsonObject();
        head.addProperty("membershipName", grade == null ? null : text(grade, "membershipName"));
        head.addProperty("membershipMarkImage", grade == null ? null : text(grade, "membershipMarkImage"));
        head.addProperty("exhibitorName", exhibitor != null && exhibitor.has("name") ? text(exhibitor, "name") : text(user, "company"));
        head.addProperty("logoImage", exhibitor != null && exhibitor.has("logo") ? text(exhibitor, "logo") : text(user, "headImage"));
        head.addProperty("packageEndTime", grade == null ? null : String.valueOf(gradeEnd));
        JsonObject content = new JsonObject();
        content.addProperty("title", grade == null ? "No membership yet" : "My privileges");
        content.addProperty("title_tips", grade == null ? "Buy a package to enjoy the privileges"
                : "Valid until " + day(gradeEnd));
        content.add("functionPackageList", functions);
        JsonArray grades = new JsonArray();
        for (JsonElement element : Data.list("vipGrades")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("whetherMember", grade != null && text(grade, "id").equals(text(item, "id")));
            grades.add(item);
        }
        JsonObject bottom = new JsonObject();
        bottom.add("vipBootemInfo", grades);
        JsonObject answer = new JsonObject();
        answer.add("head", head);
        answer.add("content", content);
        answer.add("bottom", bottom);
        return answer;
    }

    private static JsonObject ownOrder(Req req) throws CommandException {
        JsonObject order = Data.byId("vipOrders", req.str("orderId"));
        if (order == null || !req.userId().equals(text(order, "userId"))) {
            throw new CommandException("No such order");
        }
        return order;
    }

    private static JsonObject orderState(JsonObject order) {
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", text(order, "id"));
        answer.addProperty("orderState", text(order, "orderState"));
        return answer;
    }

    /**
     * A package as the app reads it (IncrementOrMembersListBean).
     */
    private static JsonObject packageItem(JsonObject pack) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "functionPackageName", "membershipIcon", "amountPaid", "cycleNumber", "cycleUnit", "orderType"}) {
            item.add(field, pack.get(field));
        }
        JsonArray content = new JsonArray();
        for (JsonElement element : pack.getAsJsonArray("content")) {
            JsonObject function = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("name", function.get("name"));
            row.add("cycleLimit", function.get("cycleLimit"));
            row.add("cycleUnit", function.get("cycleUnit"));
            content.add(row);
        }
        item.add("content", content);
        return item;
    }

    /**
     * An order as the app reads it: its package's fields with the order's id, state, method and
     * dates.
     */
    private static JsonObject orderItem(JsonObject order) {
        JsonObject item = packageItem(Data.byId("vipPackages", text(order, "packageId")));
        item.addProperty("id", text(order, "id"));
        item.addProperty("orderState", text(order, "orderState"));
        item.addProperty("tradeType", text(order, "tradeType"));
        if (order.has("packageBeginTime")) {
            item.addProperty("packageBeginTime", day(order.get("packageBeginTime").getAsLong()));
            item.addProperty("packageEndTime", day(order.get("packageEndTime").getAsLong()));
        }
        return item;
    }

    private static int level(JsonObject grade) {
        return grade.get("membershiplevel").getAsInt();
    }

    private static int calendarField(String cycleUnit) {
        switch (cycleUnit == null ? "" : cycleUnit.toUpperCase(Locale.US)) {
            case "DAY":
                return Calendar.DAY_OF_MONTH;
            case "WEEK":
                return Calendar.WEEK_OF_YEAR;
            case "MONTH":
                return Calendar.MONTH;
            default:
                return Calendar.YEAR;
        }
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(millis));
    }
}
