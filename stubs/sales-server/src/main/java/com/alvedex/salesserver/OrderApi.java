/*
 * Part of the stand-in backend (see SalesServer): the car orders under /order/car/ - creating, listing by role,
 * the assembled order detail, the profit budget and settlement, the stage moves, monthly figures, the order's
 * images, and the sales-contract form with its preview page (/contract/<orderNo>.html).
 */
package com.alvedex.salesserver;

import static com.alvedex.salesserver.OaApi.hasRole;
import static com.alvedex.salesserver.OaApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class OrderApi {

    /** Company code of the platform; an order of any other cc is a franchise (league) order. */
    static final String PLATFORM_CC = "ehc";
    static final int COMMISSION_PERCENT = 10;
    static final List<String> NEW_STATUSES = Arrays.asList("SALE_CONTRACT", "PURCHASE", "CUS_HANDOVER", "SETTLEMENT", "FINISH");
    static final String[][] CONTRACT_FIELDS = {{"orderNo", "订单号"}, {"buyerName", "甲方(买方)"}, {"buyerAddress", "甲方地址"},
            {"buyerMobile", "甲方电话"}, {"buyerIdNumber", "甲方身份证号"}, {"sellerName", "乙方(卖方)"}, {"sellerAddress", "乙方地址"},
            {"sellerMobile", "乙方电话"}, {"sellerBankName", "乙方开户行"}, {"sellerBankNo", "乙方账号"}, {"carModel", "车辆品牌型号"},
            {"externalColor", "外观颜色"}, {"insideColor", "内饰颜色"}, {"deposit", "定金"}, {"invoice", "开票价"}, {"price", "客户实付价"},
            {"quality", "质保"}, {"carLicenseService", "代办上牌"}, {"taxService", "代缴购置税"}, {"insurance", "保险"},
            {"shopName", "提车门店"}, {"shopAddress", "门店地址"}, {"licenseCityName", "上牌城市"}, {"licenseFee", "上牌服务费"},
            {"carBeauty", "装潢"}, {"carBeautyFee", "装潢金额"}, {"carMaintain", "保养"}, {"carMaintainFee", "保养金额"},
            {"note", "其他约定"}, {"sequence", "版本"}};

    static void register(SalesServer s) {
        s.route("/order/car/createCarOrder.json", req -> create(s, req));
        s.route("/order/car/listCarOrder.json", req -> list(s, req));
        s.route("/order/car/getCarOrder.json", req -> view(s, order(s, req), req.param("role")));
        s.route("/order/car/cancelCarOrder.json", req -> {
            JsonObject order = order(s, req);
            JsonObject contract = contract(s, order, "SALE_NEW_CAR");
            boolean cancellable = is(order, "status", "INIT") && empty(str(order, "parentOrderNo"))
                    || is(order, "status", "SALE_CONTRACT") && (contract == null || Arrays.asList("INIT", "REJECT", "CANCEL").contains(str(contract, "oaStreamStatus")));
            for (JsonObject income : rows(s, "incomeOrders", order)) {
                cancellable &= !is(income, "status", "STOP");
            }
            if (!cancellable) {
                throw new SalesServer.ApiError(1, "订单当前状态不能取消");
            }
            if ("SALES".equals(req.param("role")) && num(order, "salesId") != req.userId()) {
                throw new SalesServer.ApiError(1, "只能取消自己的订单");
            }
            return str(move(order, "CANCEL"), "orderNo");
        });
        s.route("/order/car/getCarOrderEstimate.json", req -> order(s, req).get("estimate"));
        s.route("/order/car/addCarOrderEstimate02.json", req -> {
            JsonObject order = order(s, req);
            if (Arrays.asList("SETTLEMENT", "FINISH", "CANCEL").contains(str(order, "status"))) {
                throw new SalesServer.ApiError(1, "订单当前状态不能修改预算");
            }
            JsonObject estimate = new JsonObject();
            estimate.addProperty("income", req.longParam("income", 0));
            estimate.addProperty("expense", req.longParam("expense", 0));
            estimate.addProperty("credit", req.flag("credit"));
            JsonElement items = req.json().get("items");
            estimate.add("items", items != null && items.isJsonArray() ? items : new JsonArray());
            order.add("estimate", estimate);
            return str(order, "orderNo");
        });
        s.route("/order/car/getCarOrderProfit.json", req -> profit(s, order(s, req)));
        s.route("/order/car/legalClose.json", req -> {
            if (!hasRole(req.user, "LEGAL")) {
                throw new SalesServer.ApiError(1, "只有法务可以完结订单");
            }
            return move(step(order(s, req), "SETTLEMENT"), "FINISH");
        });
        s.route("/order/car/cusHandoverDone.json", req -> {
            JsonObject order = step(order(s, req), "CUS_HANDOVER");
            for (JsonObject po : rows(s, "paymentOrders", order)) {
                if (Arrays.asList("INIT", "REJECT", "WAITING").contains(str(po, "oaStreamStatus"))) {
                    throw new SalesServer.ApiError(1, "还有未完成审批的付款申请");
                }
            }
            return move(order, "SETTLEMENT");
        });
        s.route("/order/car/purchaseDone.json", req -> {
            JsonObject order = step(order(s, req), "PURCHASE");
            JsonObject contract = purchaseContract(s, order);
            if (contract == null || !is(contract, "oaStreamStatus", "APPROVED") || empty(str(order, "vin"))) {
                throw new SalesServer.ApiError(1, "采购合同审批通过并填写车架号后才能完成采购");
            }
            return move(order, "CUS_HANDOVER");
        });
        s.route("/order/car/startLeaguePurchase.json", req -> startLeaguePurchase(s, req));
        s.route("/order/car/listMonthlyCarOrderBi.json", req -> monthly(s, req));
        s.route("/order/car/updateCarOrderVin.json", req -> {
            JsonObject order = editable(order(s, req));
            order.addProperty("vin", req.need("vin"));
            return order;
        });
        s.route("/order/car/updateCarOrderNote.json", req -> {
            JsonObject order = editable(order(s, req));
            order.addProperty("note", req.need("note"));
            return order;
        });
        s.route("/order/car/addCarOrderCreditImage.json", req -> addImage(s, req, "CREDIT"));
        s.route("/order/car/listCarOrderCreditImage.json", req -> images(s, order(s, req), "CREDIT", null));
        s.route("/order/car/addCarOrderFormImage.json", req -> addImage(s, req, "FORM"));
        s.route("/order/car/listCarOrderFormImage.json", req -> images(s, order(s, req), "FORM", null));
        s.route("/order/car/addCarOrderReceiptImage.json", req -> addImage(s, req, "RECEIPT"));
        s.route("/order/car/listCarOrderReceiptImage.json", req -> images(s, order(s, req), "RECEIPT", req.param("tag")));
        s.route("/order/car/addCarOrderOtherReceiptImage.json", req -> addImage(s, req, "OTHER_RECEIPT"));
        s.route("/order/car/listCarOrderOtherReceiptImage.json", req -> images(s, order(s, req), "OTHER_RECEIPT", null));
        s.route("/order/car/deleteCarOrderImage.json", req -> {
            JsonObject image = s.need("orderImages", "id", req.need("carOrderImageId"), "图片不存在");
            editable(s.need("orders", "orderNo", str(image, "orderNo"), "订单不存在"));
            s.table("orderImages").remove(image);
            return 1;
        });
        s.route("/order/car/getSaleContractInfo.json", req -> contractInfo(s, order(s, req)));
        s.route("/order/car/{orderNo}/updateSaleContractInfo.json", req -> {
            JsonObject info = contractInfo(s, order(s, req));
            String orderNo = str(info, "orderNo");
            if (req.body.trim().startsWith("{")) {
                JsonObject form = req.json();
                long sequence = Math.max(form.has("sequence") ? form.get("sequence").getAsLong() : 0, num(info, "sequence") + 1);
                for (Map.Entry<String, JsonElement> field : form.entrySet()) {
                    info.add(field.getKey(), field.getValue());
                }
                info.addProperty("orderNo", orderNo);
                info.addProperty("sequence", sequence);
            }
            return s.baseUrl() + "/contract/" + orderNo + ".html";
        });
        s.route("/order/car/sendSaleContractEmail.json", req -> {
            if (empty(req.param("orderNo")) || empty(req.param("email"))) {
                throw new SalesServer.ApiError(1, "订单号或邮箱为空!");
            }
            JsonObject info = contractInfo(s, order(s, req));
            JsonObject mail = new JsonObject();
            mail.addProperty("orderNo", str(info, "orderNo"));
            mail.addProperty("email", req.param("email"));
            mail.addProperty("sequence", num(info, "sequence"));
            mail.addProperty("userId", req.userId());
            mail.addProperty("createTime", System.currentTimeMillis());
            s.table("contractEmails").add(mail);
            return req.param("email");
        });
        s.http.createContext("/contract/", exchange -> {
            String orderNo = exchange.getRequestURI().getPath().replaceAll("^/contract/|\\.html$", "");
            JsonObject info;
            synchronized (s) {
                info = s.find("contractInfos", "orderNo", orderNo);
                info = info == null ? null : info.deepCopy();
            }
            byte[] page = (info == null ? "<html><body>合同不存在</body></html>" : html(info)).getBytes(StandardCharsets.UTF_8);
            SalesServer.send(exchange, info == null ? 404 : 200, "text/html;charset=UTF-8", page);
        });
    }

    static Object create(SalesServer s, SalesServer.Req req) {
        JsonObject user = req.user;
        JsonObject shop = s.find("shops", "shopCode", req.param("shopCode", str(user, "shopCode")));
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", newOrderNo(s));
        order.addProperty("status", "INIT");
        order.addProperty("cc", str(user, "cc") != null ? str(user, "cc") : shop == null ? null : str(shop, "cc"));
        order.addProperty("shopCode", shop == null ? str(user, "shopCode") : str(shop, "shopCode"));
        order.addProperty("shopName", shop == null ? null : str(shop, "name"));
        order.addProperty("salesId", req.userId());
        order.addProperty("salesName", str(user, "name"));
        for (String key : new String[]{"source", "cusName", "cusPhone", "carBrandName", "carModel"}) {
            order.addProperty(key, req.need(key));
        }
        order.addProperty("carBrandCode", req.param("carBrandCode"));
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("demo", req.flag("demo"));
        s.table("orders").add(order);
        OaApi.newContract(s, order, "SALE_NEW_CAR");
        return str(order, "orderNo");
    }

    static Object startLeaguePurchase(SalesServer s, SalesServer.Req req) {
        JsonObject parent = step(order(s, req), "PURCHASE");
        if (!hasRole(req.user, "PURCHASER") || PLATFORM_CC.equalsIgnoreCase(str(parent, "cc"))) {
            throw new SalesServer.ApiError(1, "只有采购员可以为加盟商订单开始采购");
        }
        if (s.find("orders", "parentOrderNo", str(parent, "orderNo")) != null) {
            throw new SalesServer.ApiError(1, "该订单已开始采购");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", newOrderNo(s));
        order.addProperty("parentOrderNo", str(parent, "orderNo"));
        order.addProperty("status", "PURCHASE");
        order.addProperty("cc", PLATFORM_CC);
        for (String key : new String[]{"shopCode", "shopName", "salesId", "salesName", "source", "cusName", "cusPhone",
                "carBrandCode", "carBrandName", "carModel"}) {
            order.add(key, parent.get(key));
        }
        order.addProperty("purchaserId", req.userId());
        order.addProperty("createTime", System.currentTimeMillis());
        s.table("orders").add(order);
        order.add("purchaseCarContract", OaApi.newContract(s, order, "INTERNAL_PURCHASE_CAR"));
        return str(order, "orderNo");
    }

    /** The orders of the role's list, newest first, filtered by status and time (cancelled ones only when asked for), one page. */
    static Object list(SalesServer s, SalesServer.Req req) throws ParseException {
        String role = req.need("role");
        String statusList = req.param("statusList");
        List<String> statuses = empty(statusList) ? null : Arrays.asList(statusList.split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : newestFirst(s)) {
            boolean wanted = statuses != null ? statuses.contains(str(order, "status"))
                    : !is(order, "status", "CANCEL") && (!role.equals("PURCHASER") || is(order, "status", "PURCHASE"));
            if (wanted && role.matches("MANAGER|LEGAL") && statuses == null) {
                wanted = !tags(s, order, role).isEmpty();
            }
            if (wanted && inScope(order, role, req.user, req.flag("league")) && demo(order, req)
                    && within(order, "createTime", req) && within(order, "stopTime", req)) {
                rows.add(order);
            }
        }
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject order : SalesServer.page(rows, req)) {
            page.add(view(s, order, role));
        }
        return page;
    }

    /** Orders a role looks at: a salesperson's own, the purchaser's platform (or with league the franchise) orders, all for the others. */
    static boolean inScope(JsonObject order, String role, JsonObject user, boolean league) {
        switch (role) {
            case "SALES":
                return num(order, "salesId") == user.get("id").getAsLong();
            case "PURCHASER":
                return league != PLATFORM_CC.equalsIgnoreCase(str(order, "cc"));
            case "MANAGER":
            case "LEGAL":
                return true;
            default:
                throw new SalesServer.ApiError(1, "角色错误");
        }
    }

    /** Demo orders (created with demo=true) are listed only when asked for with demo=true, the others only without it. */
    static boolean demo(JsonObject order, SalesServer.Req req) {
        return req.flag("demo") == (order.has("demo") && order.get("demo").getAsBoolean());
    }

    /** CarOrderBiData per month: new orders by createTime, finished ones by stopTime with their money; newest month first. */
    static Object monthly(SalesServer s, SalesServer.Req req) {
        String role = req.need("role");
        Map<String, JsonObject> months = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject order : s.table("orders")) {
            if (!inScope(order, role, req.user, false) || !demo(order, req)) {
                continue;
            }
            if (NEW_STATUSES.contains(str(order, "status")) && num(order, "createTime") > 0) {
                add(month(months, num(order, "createTime")), "newOrderCount", 1);
            }
            if (is(order, "status", "FINISH") && num(order, "stopTime") > 0) {
                JsonObject bi = month(months, num(order, "stopTime"));
                JsonObject profit = profit(s, order);
                long gain = num(profit, "income") - num(profit, "expense");
                add(bi, "finishOrderCount", 1);
                add(bi, "income", num(profit, "income"));
                add(bi, "expense", num(profit, "expense"));
                add(bi, "salesCommission", Math.max(0, gain) * COMMISSION_PERCENT / 100);
            }
        }
        return SalesServer.page(new ArrayList<>(months.values()), req);
    }

    static JsonObject month(Map<String, JsonObject> months, long time) {
        String key = new SimpleDateFormat("yyyy-MM").format(new Date(time));
        return months.computeIfAbsent(key, k -> {
            JsonObject bi = new JsonObject();
            bi.addProperty("key", k);
            for (String field : new String[]{"newOrderCount", "finishOrderCount", "income", "expense", "salesCommission"}) {
                bi.addProperty(field, 0);
            }
            return bi;
        });
    }

    /** The order as CarOrderData: its row with contracts, income and payment orders, images, money and tags. */
    static JsonObject view(SalesServer s, JsonObject order, String role) {
        JsonObject view = order.deepCopy();
        view.add("saleCarContract", contract(s, order, "SALE_NEW_CAR"));
        view.add("purchaseCarContract", purchaseContract(s, order));
        view.add("incomeOrderList", array(rows(s, "incomeOrders", order)));
        view.add("poItemList", array(rows(s, "paymentOrders", order)));
        view.add("formImageList", images(s, order, "FORM", null));
        view.add("creditImageList", images(s, order, "CREDIT", null));
        view.add("receiptImageList", images(s, order, "RECEIPT", null));
        view.add("otherReceiptImageList", images(s, order, "OTHER_RECEIPT", null));
        JsonObject profit = profit(s, order);
        view.add("income", profit.get("income"));
        view.add("expense", profit.get("expense"));
        JsonArray tags = new JsonArray();
        tags(s, order, role).forEach(tags::add);
        view.add("tagList", tags);
        return view;
    }

    /** What waits on the role (or on anyone, for other roles): contracts by name, payment requests, and closing at settlement. */
    static List<String> tags(SalesServer s, JsonObject order, String role) {
        boolean any = role == null || !role.matches("MANAGER|LEGAL");
        List<String> tags = new ArrayList<>();
        for (JsonObject contract : rows(s, "contracts", order)) {
            if (is(contract, "oaStreamStatus", "WAITING") && (any || is(contract, "oaOperatorRole", role))) {
                tags.add(is(contract, "code", "SALE_NEW_CAR") ? "销售合同" : is(contract, "code", "PURCHASE_NEW_CAR") ? "采购合同" : "代购合同");
            }
        }
        for (JsonObject po : rows(s, "paymentOrders", order)) {
            if (is(po, "oaStreamStatus", "WAITING") && (any || is(po, "oaOperatorRole", role)) && !tags.contains("付款申请")) {
                tags.add("付款申请");
            }
        }
        if (is(order, "status", "SETTLEMENT") && (any || role.equals("LEGAL"))) {
            tags.add("待完结");
        }
        return tags;
    }

    /** ProfitClearData from the confirmed income orders and the paid payment orders, fees as one expense item. */
    static JsonObject profit(SalesServer s, JsonObject order) {
        JsonArray items = new JsonArray();
        long income = 0;
        long expense = 0;
        long fees = 0;
        for (JsonObject row : rows(s, "incomeOrders", order)) {
            if (is(row, "status", "STOP")) {
                income += item(items, "INCOME", str(row, "type"), num(row, "amount"));
                fees += num(row, "paymentFee");
            }
        }
        for (JsonObject row : rows(s, "paymentOrders", order)) {
            if (is(row, "status", "STOP")) {
                expense += item(items, "EXPENSE", str(row, "name"), num(row, "amount"));
                fees += num(row, "paymentFee");
            }
        }
        if (fees > 0) {
            expense += item(items, "EXPENSE", "手续费", fees);
        }
        JsonObject profit = new JsonObject();
        profit.addProperty("income", income);
        profit.addProperty("expense", expense);
        JsonElement estimate = order.get("estimate");
        profit.addProperty("credit", estimate != null && estimate.isJsonObject() && "true".equals(str(estimate.getAsJsonObject(), "credit")));
        profit.add("profitItems", items);
        return profit;
    }

    static long item(JsonArray items, String type, String name, long amount) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("name", name);
        item.addProperty("amount", amount);
        items.add(item);
        return amount;
    }

    static Object addImage(SalesServer s, SalesServer.Req req, String kind) {
        JsonObject order = editable(order(s, req));
        JsonObject image = OaApi.newImage(s, req);
        image.addProperty("orderNo", str(order, "orderNo"));
        image.addProperty("kind", kind);
        image.addProperty("tag", kind.equals("RECEIPT") ? req.need("tag") : req.param("tag"));
        s.table("orderImages").add(image);
        return image;
    }

    static JsonArray images(SalesServer s, JsonObject order, String kind, String tag) {
        JsonArray images = new JsonArray();
        for (JsonObject image : rows(s, "orderImages", order)) {
            if (is(image, "kind", kind) && (empty(tag) || is(image, "tag", tag))) {
                images.add(image);
            }
        }
        return images;
    }

    /** The order's SalesContractInfoData, made from the order on first read. */
    static JsonObject contractInfo(SalesServer s, JsonObject order) {
        JsonObject info = s.find("contractInfos", "orderNo", str(order, "orderNo"));
        if (info != null) {
            return info;
        }
        JsonObject shop = s.find("shops", "shopCode", str(order, "shopCode"));
        JsonObject sales = s.find("users", "id", num(order, "salesId"));
        JsonObject account = s.seed.has("ehcBankAccount") ? s.seed.getAsJsonObject("ehcBankAccount") : new JsonObject();
        info = new JsonObject();
        for (String[] field : CONTRACT_FIELDS) {
            info.addProperty(field[0], "");
        }
        for (String key : new String[]{"sequence", "deposit", "invoice", "price", "licenseFee", "carBeautyFee", "carMaintainFee"}) {
            info.addProperty(key, 0);
        }
        info.addProperty("orderNo", str(order, "orderNo"));
        info.addProperty("type", "SALE");
        info.addProperty("buyerName", str(order, "cusName"));
        info.addProperty("buyerMobile", str(order, "cusPhone"));
        info.addProperty("carModel", str(order, "carBrandName") + " " + str(order, "carModel"));
        info.addProperty("sellerName", account.has("name") ? str(account, "name") : str(order, "shopName"));
        info.addProperty("sellerBankName", str(account, "bankName"));
        info.addProperty("sellerBankNo", str(account, "number"));
        info.addProperty("sellerMobile", sales == null ? "" : str(sales, "mobile"));
        info.addProperty("carLicenseService", false);
        info.addProperty("taxService", false);
        if (shop != null) {
            info.addProperty("sellerAddress", str(shop, "address"));
            info.addProperty("shopName", str(shop, "name"));
            info.addProperty("shopAddress", str(shop, "address"));
            info.addProperty("shopCode", str(shop, "shopCode"));
            info.addProperty("licenseCityName", str(shop, "city"));
        }
        JsonObject quality = new JsonObject();
        quality.addProperty("note", "");
        quality.add("items", checkItems("三大件", "整车", "全保"));
        info.add("quality", quality);
        JsonObject insurance = new JsonObject();
        insurance.add("items", checkItems("交强险", "车辆损失险", "第三者责任险", "全车盗抢险", "玻璃单独破碎险", "不计免赔险"));
        JsonObject other = new JsonObject();
        other.addProperty("checked", false);
        other.addProperty("note", "");
        insurance.add("other", other);
        info.add("insurance", insurance);
        s.table("contractInfos").add(info);
        return info;
    }

    static JsonArray checkItems(String... names) {
        JsonArray items = new JsonArray();
        for (String name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("checked", false);
            items.add(item);
        }
        return items;
    }

    static String html(JsonObject info) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>销售合同</title></head><body><h1>")
                .append("SERVICE".equals(str(info, "type")) ? "代购/委托合同" : "销售合同").append("</h1><table border=\"1\">");
        for (String[] field : CONTRACT_FIELDS) {
            page.append("<tr><th>").append(field[1]).append("</th><td>")
                    .append(text(info.get(field[0])).replace("&", "&amp;").replace("<", "&lt;")).append("</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    /** A form value as text: yes/no for flags, the checked items' names, and the notes. */
    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive()) {
            return value.getAsJsonPrimitive().isBoolean() ? (value.getAsBoolean() ? "是" : "否") : value.getAsString();
        }
        List<String> parts = new ArrayList<>();
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(part -> parts.add(text(part)));
        } else {
            JsonObject object = value.getAsJsonObject();
            if (object.has("checked") && !object.get("checked").getAsBoolean()) {
                return "";
            }
            if (object.has("name")) {
                return text(object.get("name"));
            }
            object.entrySet().forEach(part -> parts.add(part.getKey().equals("checked") ? "" : text(part.getValue())));
        }
        parts.removeIf(String::isEmpty);
        return String.join("、", parts);
    }

    static JsonObject order(SalesServer s, SalesServer.Req req) {
        return s.need("orders", "orderNo", req.need("orderNo"), "订单不存在");
    }

    static String newOrderNo(SalesServer s) {
        return "CO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + s.nextId();
    }

    static JsonObject step(JsonObject order, String status) {
        if (!is(order, "status", status)) {
            throw new SalesServer.ApiError(1, "订单当前状态不能进行此操作");
        }
        return order;
    }

    static JsonObject editable(JsonObject order) {
        if (is(order, "status", "FINISH") || is(order, "status", "CANCEL")) {
            throw new SalesServer.ApiError(1, "订单已结束，不能修改");
        }
        return order;
    }

    static JsonObject move(JsonObject order, String status) {
        order.addProperty("status", status);
        if (status.equals("FINISH") || status.equals("CANCEL")) {
            order.addProperty("stopTime", System.currentTimeMillis());
        }
        return order;
    }

    /** The newest contract of the order with the code. */
    static JsonObject contract(SalesServer s, JsonObject order, String code) {
        JsonObject found = null;
        for (JsonObject contract : rows(s, "contracts", order)) {
            if (is(contract, "code", code)) {
                found = contract;
            }
        }
        return found;
    }

    static JsonObject purchaseContract(SalesServer s, JsonObject order) {
        JsonObject contract = contract(s, order, "PURCHASE_NEW_CAR");
        return contract != null ? contract : contract(s, order, "INTERNAL_PURCHASE_CAR");
    }

    /** The rows of a table that belong to the order (cancelled payment orders left out). */
    static List<JsonObject> rows(SalesServer s, String table, JsonObject order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.table(table)) {
            if (is(row, "orderNo", str(order, "orderNo")) && !(table.equals("paymentOrders") && is(row, "oaStreamStatus", "CANCEL"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static List<JsonObject> newestFirst(SalesServer s) {
        List<JsonObject> orders = new ArrayList<>(s.table("orders"));
        orders.sort((a, b) -> Long.compare(num(b, "createTime"), num(a, "createTime")));
        return orders;
    }

    /** The field's time lies in the request's <field>Start..<field>End window ("yyyy-MM-dd HH:mm:ss"), when both are sent. */
    static boolean within(JsonObject order, String field, SalesServer.Req req) throws ParseException {
        String start = req.param(field + "Start");
        String end = req.param(field + "End");
        if (empty(start) || empty(end)) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = num(order, field);
        return time > 0 && time >= format.parse(start).getTime() && time <= format.parse(end).getTime();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    static void add(JsonObject row, String field, long amount) {
        row.addProperty(field, num(row, field) + amount);
    }

    static boolean is(JsonObject row, String field, String value) {
        return value != null && value.equals(str(row, field));
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static long num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsLong();
    }
}
