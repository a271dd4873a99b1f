/*
 * Part of the stand-in backend (see SalesServer): the OA endpoints under /oa/ - contracts and their images,
 * income orders, payment orders with their payees, and the approval streams that move contracts, payment orders
 * and orders through their states.
 */
package com.alvedex.salesserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaApi {

    /** The approval steps of a contract stream and of a payment order stream, by role. */
    static final String[] CONTRACT_STEPS = {"LEGAL"};
    static final String[] PAYMENT_STEPS = {"MANAGER"};

    static final Map<String, String> TITLES = new HashMap<>();

    static {
        TITLES.put("MANAGER", "经理");
        TITLES.put("LEGAL", "法务");
        TITLES.put("FINANCE", "财务");
        TITLES.put("ACCOUNTANT", "会计");
    }

    static void register(SalesServer s) {
        s.route("/oa/contract/getContractById.json", req -> contract(s, req));
        s.route("/oa/contract/addContractImage.json", req -> {
            JsonObject contract = contract(s, req);
            checkEditable(contract, req);
            JsonObject image = newImage(s, req);
            contract.getAsJsonArray("images").add(image);
            return image;
        });
        s.route("/oa/contract/deleteContractImage.json", req -> {
            JsonObject contract = contract(s, req);
            JsonArray images = contract.getAsJsonArray("images");
            for (int i = 0; i < images.size(); i++) {
                JsonObject image = images.get(i).getAsJsonObject();
                if (str(image, "id").equals(req.need("imageId"))) {
                    if (image.get("creatorId").getAsLong() != req.userId()) {
                        throw new SalesServer.ApiError(1, "只能删除自己上传的图片");
                    }
                    checkEditable(contract, req);
                    images.remove(i);
                    return image;
                }
            }
            throw new SalesServer.ApiError(1, "图片不存在");
        });
        s.route("/oa/contract/submitContract.json", req -> {
            JsonObject contract = contract(s, req);
            String status = str(contract, "oaStreamStatus");
            if ("WAITING".equals(status) || "APPROVED".equals(status)) {
                throw new SalesServer.ApiError(1, "合同已提交审核");
            }
            if (contract.getAsJsonArray("images").size() == 0) {
                throw new SalesServer.ApiError(1, "请先上传图片");
            }
            contract.addProperty("applicantName", str(req.user, "name"));
            contract.add("oaRejectNote", JsonNull.INSTANCE);
            JsonObject stream = startStream(s, req.user, CONTRACT_STEPS);
            stream.addProperty("contractId", contract.get("id").getAsLong());
            sync(contract, stream, waiting(stream));
            JsonObject order = s.find("orders", "orderNo", str(contract, "orderNo"));
            if ("SALE_NEW_CAR".equals(str(contract, "code")) && order != null && "INIT".equals(str(order, "status"))) {
                order.addProperty("status", "SALE_CONTRACT");
            }
            return null;
        });

        s.route("/oa/incomeOrder/listIncomeOrder.json", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("incomeOrders")) {
                if (req.need("orderNo").equals(str(row, "orderNo"))) {
                    rows.add(row);
                }
            }
            return SalesServer.page(rows, req);
        });
        s.route("/oa/incomeOrder/createOaIncomeOrder.json", req -> {
            String orderNo = s.need("orders", "orderNo", req.need("orderNo"), "订单不存在").get("orderNo").getAsString();
            String type = req.need("type");
            if (!type.equals("定金") && !type.equals("尾款")) {
                throw new SalesServer.ApiError(1, "收款类型错误");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId());
            row.addProperty("orderNo", orderNo);
            row.addProperty("type", type);
            row.addProperty("status", "START");
            row.addProperty("amount", 0);
            row.addProperty("paymentFee", 0);
            row.add("accountantName", JsonNull.INSTANCE);
            row.add("payDate", JsonNull.INSTANCE);
            row.addProperty("creatorId", req.userId());
            JsonObject image = newImage(s, req);
            JsonArray images = new JsonArray();
            images.add(image);
            row.add("images", images);
            s.table("incomeOrders").add(row);
            return row.get("id").getAsInt();
        });
        s.route("/oa/incomeOrder/cancelIncomeOrder.json", req -> {
            JsonObject row = s.need("incomeOrders", "id", req.need("incomeOrderId"), "收款记录不存在");
            if (!"START".equals(str(row, "status"))) {
                throw new SalesServer.ApiError(1, "财务已确认的收款不能删除");
            }
            s.table("incomeOrders").remove(row);
            return null;
        });

        s.route("/oa/payment/listPayee.json", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("payees")) {
                if (matches(row, "payType", req.param("payType")) && matches(row, "name", req.param("name"))
                        && matches(row, "userId", String.valueOf(req.userId()))) {
                    rows.add(row);
                }
            }
            return SalesServer.page(rows, req);
        });
        s.route("/oa/payment/createPaymentOrder.json", req -> createPaymentOrder(s, req));
        s.route("/oa/payment/listPaymentOrderItemByOrderNo.json", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("paymentOrders")) {
                if (req.need("orderNo").equals(str(row, "orderNo")) && !"CANCEL".equals(str(row, "oaStreamStatus"))) {
                    rows.add(row);
                }
            }
            return rows;
        });
        s.route("/oa/payment/cancelPaymentOrder.json", req -> {
            JsonObject row = s.need("paymentOrders", "poId", req.need("poId"), "付款申请不存在");
            String status = str(row, "oaStreamStatus");
            if (!"INIT".equals(status) && !"REJECT".equals(status)) {
                throw new SalesServer.ApiError(1, "审核中或已批准的付款申请不能删除");
            }
            row.addProperty("oaStreamStatus", "CANCEL");
            return row.get("poId").getAsInt();
        });

        s.route("/oa/stream/getOaStreamById.json", req -> s.need("streams", "id", req.need("streamId"), "审批流程不存在"));
        s.route("/oa/stream/approveOaStream.json", req -> act(s, req, true));
        s.route("/oa/stream/rejectOaStream.json", req -> act(s, req, false));
        s.route("/oa/stream/revokeOaStream.json", req -> {
            JsonObject stream = s.need("streams", "id", req.need("oaStreamId"), "审批流程不存在");
            JsonObject action = waiting(stream);
            if (action == null) {
                throw new SalesServer.ApiError(1, "审批已结束，不能撤回");
            }
            if (stream.get("applicantId").getAsLong() != req.userId()) {
                throw new SalesServer.ApiError(1, "只有申请人可以撤回");
            }
            action.addProperty("status", "CANCEL");
            stream.addProperty("status", "CANCEL");
            JsonObject subject = subject(s, stream);
            sync(subject, stream, action);
            if (stream.has("poId")) {
                subject.addProperty("oaStreamStatus", "INIT");
            }
            return true;
        });
    }

    /** An image (ImageInfo) from the request's imageUrl and fileName, made by the logged-in user. */
    static JsonObject newImage(SalesServer s, SalesServer.Req req) {
        JsonObject image = new JsonObject();
        image.addProperty("id", s.nextId());
        image.addProperty("url", req.need("imageUrl"));
        image.addProperty("name", req.param("fileName", ""));
        image.addProperty("creatorId", req.userId());
        image.addProperty("creatorName", str(req.user, "name"));
        return image;
    }

    /** Stores a new contract of the type for the order, not yet submitted, and returns it. */
    static JsonObject newContract(SalesServer s, JsonObject order, String contractType) {
        JsonObject contract = new JsonObject();
        contract.addProperty("id", s.nextId());
        contract.addProperty("orderNo", str(order, "orderNo"));
        contract.addProperty("code", contractType);
        contract.addProperty("applicantName", str(order, "salesName"));
        contract.add("images", new JsonArray());
        contract.addProperty("oaStreamId", 0);
        contract.addProperty("oaActionId", 0);
        contract.addProperty("oaStreamStatus", "INIT");
        contract.add("oaOperatorRole", JsonNull.INSTANCE);
        contract.addProperty("oaOperatorId", 0);
        contract.add("oaOperatorName", JsonNull.INSTANCE);
        contract.add("oaOperatorTitle", JsonNull.INSTANCE);
        contract.add("oaRejectNote", JsonNull.INSTANCE);
        s.table("contracts").add(contract);
        return contract;
    }

    static JsonObject contract(SalesServer s, SalesServer.Req req) {
        return s.need("contracts", "id", req.need("contractId"), "合同不存在");
    }

    /** Images change only before submission or after a rejection; legal staff may add the stamped copy at any time. */
    static void checkEditable(JsonObject contract, SalesServer.Req req) {
        String status = str(contract, "oaStreamStatus");
        if (("WAITING".equals(status) || "APPROVED".equals(status)) && !hasRole(req.user, "LEGAL")) {
            throw new SalesServer.ApiError(1, "合同审核中或已批准，不能修改图片");
        }
    }

    static Object createPaymentOrder(SalesServer s, SalesServer.Req req) {
        JsonObject order = s.need("orders", "orderNo", req.need("orderNo"), "订单不存在");
        if (Arrays.asList("CANCEL", "SETTLEMENT", "FINISH").contains(str(order, "status"))) {
            throw new SalesServer.ApiError(1, "订单当前状态不能申请付款");
        }
        String payType = req.need("payType");
        if (!payType.equals("TRANSFER") && !payType.equals("MONTHLY")) {
            throw new SalesServer.ApiError(1, "付款方式错误");
        }
        long amount = req.longParam("estimateAmount", 0);
        if (amount == 0) {
            throw new SalesServer.ApiError(1, "请填写付款金额");
        }
        JsonObject row;
        long poId = req.longParam("poId", 0);
        if (poId > 0) {
            row = s.need("paymentOrders", "poId", poId, "付款申请不存在");
            String status = str(row, "oaStreamStatus");
            if (!"INIT".equals(status) && !"REJECT".equals(status)) {
                throw new SalesServer.ApiError(1, "审核中或已批准的付款申请不能修改");
            }
        } else {
            row = new JsonObject();
            row.addProperty("poId", s.nextId());
            row.addProperty("orderNo", str(order, "orderNo"));
            row.addProperty("applicantId", req.userId());
            row.addProperty("applicantName", str(req.user, "name"));
            row.addProperty("applicantRole", req.param("applicantRole", str(req.user, "roles").split(",")[0]));
            row.addProperty("amount", 0);
            row.addProperty("paymentFee", 0);
            row.addProperty("accountantId", 0);
            row.addProperty("status", "START");
            row.add("images", new JsonArray());
            s.table("paymentOrders").add(row);
        }
        row.addProperty("name", req.need("name"));
        row.addProperty("note", req.param("note", ""));
        row.addProperty("estimateAmount", amount);
        row.addProperty("payType", payType);
        row.addProperty("payeeName", req.need("payeeName"));
        row.addProperty("payeeAccountNo", payType.equals("TRANSFER") ? req.need("payeeAccountNo") : null);
        row.addProperty("payeeBankName", payType.equals("TRANSFER") ? req.need("payeeBankName") : null);
        row.add("oaRejectNote", JsonNull.INSTANCE);
        JsonObject stream = startStream(s, req.user, PAYMENT_STEPS);
        stream.addProperty("poId", row.get("poId").getAsLong());
        sync(row, stream, waiting(stream));
        rememberPayee(s, req, row);
        return row.get("poId").getAsInt();
    }

    static void rememberPayee(SalesServer s, SalesServer.Req req, JsonObject po) {
        JsonObject payee = new JsonObject();
        payee.addProperty("userId", req.userId());
        for (String key : new String[]{"payType", "name", "payeeName", "payeeAccountNo", "payeeBankName"}) {
            payee.add(key, po.get(key));
        }
        if (!s.table("payees").contains(payee)) {
            s.table("payees").add(payee);
        }
    }

    /** Starts a waiting stream whose actions are the steps, each operated by a user of its role. */
    static JsonObject startStream(SalesServer s, JsonObject applicant, String[] roles) {
        JsonObject stream = new JsonObject();
        stream.addProperty("id", s.nextId());
        stream.addProperty("status", "WAITING");
        stream.addProperty("applicantId", applicant.get("id").getAsLong());
        stream.addProperty("applicantName", str(applicant, "name"));
        JsonArray actions = new JsonArray();
        for (String role : roles) {
            JsonObject operator = operator(s, role, applicant);
            JsonObject action = new JsonObject();
            action.addProperty("id", s.nextId());
            action.addProperty("type", role);
            action.addProperty("status", actions.size() == 0 ? "WAITING" : "INIT");
            action.addProperty("operatorId", operator.get("id").getAsLong());
            action.addProperty("operatorName", str(operator, "name"));
            action.addProperty("operatorTitle", TITLES.get(role));
            action.add("note", JsonNull.INSTANCE);
            actions.add(action);
        }
        stream.add("actionList", actions);
        s.table("streams").add(stream);
        return stream;
    }

    /** A user of the role, one of the applicant's shop if there is one. */
    static JsonObject operator(SalesServer s, String role, JsonObject applicant) {
        JsonObject first = null;
        for (JsonObject user : s.table("users")) {
            if (hasRole(user, role)) {
                if (first == null) {
                    first = user;
                }
                if (str(user, "shopCode") != null && str(user, "shopCode").equals(str(applicant, "shopCode"))) {
                    return user;
                }
            }
        }
        if (first == null) {
            throw new SalesServer.ApiError(1, "没有可以审批的" + TITLES.get(role));
        }
        return first;
    }

    static Object act(SalesServer s, SalesServer.Req req, boolean approve) {
        JsonObject stream = s.need("streams", "id", req.need("streamId"), "审批流程不存在");
        JsonObject action = waiting(stream);
        if (action == null || (req.param("oaActionId") != null && !req.param("oaActionId").equals(str(action, "id")))) {
            throw new SalesServer.ApiError(1, "该审批已处理");
        }
        if (action.get("operatorId").getAsLong() != req.userId()) {
            throw new SalesServer.ApiError(1, "您不是当前步骤的审批人");
        }
        String note = req.param("note");
        action.addProperty("status", approve ? "APPROVED" : "REJECT");
        action.addProperty("note", note);
        JsonArray actions = stream.getAsJsonArray("actionList");
        int next = indexOf(actions, action) + 1;
        JsonObject current = action;
        if (approve && next < actions.size()) {
            current = actions.get(next).getAsJsonObject();
            current.addProperty("status", "WAITING");
        } else {
            stream.addProperty("status", approve ? "APPROVED" : "REJECT");
        }
        JsonObject subject = subject(s, stream);
        sync(subject, stream, current);
        if (!approve) {
            subject.addProperty("oaRejectNote", note);
        }
        if ("APPROVED".equals(str(stream, "status")) && "SALE_NEW_CAR".equals(str(subject, "code"))) {
            JsonObject order = s.find("orders", "orderNo", str(subject, "orderNo"));
            if (order != null && "SALE_CONTRACT".equals(str(order, "status"))) {
                order.addProperty("status", "PURCHASE");
                order.add("purchaseCarContract", newContract(s, order, "ehc".equalsIgnoreCase(str(order, "cc"))
                        ? "INTERNAL_PURCHASE_CAR" : "PURCHASE_NEW_CAR"));
            }
        }
        return stream;
    }

    /** The contract or payment order the stream decides on. */
    static JsonObject subject(SalesServer s, JsonObject stream) {
        return stream.has("poId") ? s.find("paymentOrders", "poId", stream.get("poId").getAsLong())
                : s.find("contracts", "id", stream.get("contractId").getAsLong());
    }

    /** Copies the stream's state and the step that waits (or last acted) onto its contract or payment order. */
    static void sync(JsonObject subject, JsonObject stream, JsonObject action) {
        subject.addProperty("oaStreamId", stream.get("id").getAsLong());
        subject.addProperty("oaStreamStatus", str(stream, "status"));
        subject.addProperty("oaActionId", action.get("id").getAsLong());
        subject.addProperty("oaOperatorRole", str(action, "type"));
        subject.addProperty("oaOperatorId", action.get("operatorId").getAsLong());
        subject.addProperty("oaOperatorName", str(action, "operatorName"));
        subject.addProperty("oaOperatorTitle", str(action, "operatorTitle"));
    }

    static JsonObject waiting(JsonObject stream) {
        for (JsonElement action : stream.getAsJsonArray("actionList")) {
            if ("WAITING".equals(str(action.getAsJsonObject(), "status"))) {
                return action.getAsJsonObject();
            }
        }
        return null;
    }

    static int indexOf(JsonArray array, JsonObject item) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    static boolean hasRole(JsonObject user, String role) {
        return str(user, "roles") != null && Arrays.asList(str(user, "roles").split(",")).contains(role);
    }

    /** A row without the field, or no value asked for, matches. */
    static boolean matches(JsonObject row, String field, String value) {
        return value == null || value.isEmpty() || str(row, field) == null || value.equals(str(row, field));
    }

    static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
