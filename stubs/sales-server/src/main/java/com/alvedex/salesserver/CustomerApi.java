/*
 * Part of the stand-in backend: a shop's customers (counts, lists, detail, name, star, follow-up notes, adding) and
 * the shop list.
 */
package com.alvedex.salesserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CustomerApi {

    static void register(SalesServer s) {
        s.route("/cus/listCustomerCount.json", req -> customers(s, req).size());
        s.route("/cus/listCustomer.json", req -> {
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject customer : SalesServer.page(customers(s, req), req)) {
                JsonObject row = customer.deepCopy();
                JsonObject note = latestNote(s, customer);
                row.addProperty("description", note == null ? "" : note.get("description").getAsString());
                page.add(row);
            }
            return page;
        });
        s.route("/cus/getCustomer.json", req -> {
            JsonObject customer = customer(s, req);
            JsonObject data = customer.deepCopy();
            JsonObject shop = s.find("shops", "shopCode", CarApi.text(customer, "shopCode"));
            data.addProperty("shopName", shop == null ? "" : CarApi.text(shop, "name"));
            JsonObject note = latestNote(s, customer);
            data.addProperty("description", note == null ? "" : note.get("description").getAsString());
            data.add("createTime", note == null ? customer.get("createTime") : note.get("createTime"));
            return data;
        });
        s.route("/cus/modifyCustomerName.json", req -> {
            customer(s, req).addProperty("cusName", req.need("name"));
            return new JsonObject();
        });
        s.route("/cus/setCustomerShopStar.json", req -> {
            customer(s, req).addProperty("star", req.flag("star"));
            return new JsonObject();
        });
        s.route("/cus/listCusNote.json", req -> SalesServer.page(notes(s, customer(s, req)), req));
        s.route("/cus/addCustomerNote.json", req -> {
            addNote(s, req, customer(s, req), req.need("note"));
            return new JsonObject();
        });
        s.route("/cus/getCustomerNameByPhone.json", req -> {
            String phone = req.need("phone");
            JsonObject known = byPhone(s, shopCode(req), phone);
            if (known != null) {
                throw new SalesServer.ApiError(1, "该手机号已是本店客户: " + CarApi.text(known, "cusName"));
            }
            JsonObject elsewhere = s.find("customers", "cusPhone", phone);
            return elsewhere == null ? "" : CarApi.text(elsewhere, "cusName");
        });
        s.route("/cus/addCustomer.json", req -> {
            String phone = req.need("phone");
            JsonObject known = byPhone(s, shopCode(req), phone);
            if (known != null) {
                throw new SalesServer.ApiError(1, "该手机号已是本店客户: " + CarApi.text(known, "cusName"));
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("cusId", s.nextId());
            customer.addProperty("cusName", req.need("name"));
            customer.addProperty("cusPhone", phone);
            customer.addProperty("shopCode", shopCode(req));
            customer.addProperty("star", false);
            customer.addProperty("createTime", System.currentTimeMillis());
            customer.addProperty("creatorId", req.userId());
            s.table("customers").add(customer);
            if (!req.param("note", "").trim().isEmpty()) {
                addNote(s, req, customer, req.param("note").trim());
            }
            return customer;
        });
        s.route("/shop/listShop.json", req -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject shop : s.table("shops")) {
                if ((!req.flag("car") || shop.get("car").getAsBoolean()) && (!req.flag("enable") || shop.get("enable").getAsBoolean())) {
                    shops.add(shop);
                }
            }
            return SalesServer.page(shops, req);
        });
    }

    /** The shop asked for (s), else the user's own. */
    static String shopCode(SalesServer.Req req) {
        return req.param("s", CarApi.text(req.user, "shopCode"));
    }

    /** The shop's customers, newest first, only the starred ones when star=true. */
    static List<JsonObject> customers(SalesServer s, SalesServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject customer : s.table("customers")) {
            if (shopCode(req).equals(CarApi.text(customer, "shopCode")) && (!req.flag("star") || customer.get("star").getAsBoolean())) {
                rows.add(customer);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("createTime").getAsLong()).reversed());
        return rows;
    }

    /** The customer of cusId, refused when it belongs to another shop than the s sent. */
    static JsonObject customer(SalesServer s, SalesServer.Req req) {
        JsonObject customer = s.need("customers", "cusId", req.need("cusId"), "客户不存在");
        if (req.param("s") != null && !req.param("s").equals(CarApi.text(customer, "shopCode"))) {
            throw new SalesServer.ApiError(1, "客户不存在");
        }
        return customer;
    }

    static JsonObject byPhone(SalesServer s, String shopCode, String phone) {
        for (JsonObject customer : s.table("customers")) {
            if (shopCode.equals(CarApi.text(customer, "shopCode")) && phone.equals(CarApi.text(customer, "cusPhone"))) {
                return customer;
            }
        }
        return null;
    }

    /** The customer's notes, newest first. */
    static List<JsonObject> notes(SalesServer s, JsonObject customer) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject note : s.table("customerNotes")) {
            if (CarApi.text(customer, "cusId").equals(CarApi.text(note, "cusId"))) {
                notes.add(note);
            }
        }
        notes.sort(Comparator.comparingLong((JsonObject row) -> row.get("createTime").getAsLong()).reversed());
        return notes;
    }

    static JsonObject latestNote(SalesServer s, JsonObject customer) {
        List<JsonObject> notes = notes(s, customer);
        return notes.isEmpty() ? null : notes.get(0);
    }

    static void addNote(SalesServer s, SalesServer.Req req, JsonObject customer, String text) {
        JsonObject note = new JsonObject();
        note.addProperty("id", s.nextId());
        note.add("cusId", customer.get("cusId"));
        note.addProperty("description", text);
        note.addProperty("createTime", System.currentTimeMillis());
        note.addProperty("creatorId", req.userId());
        s.table("customerNotes").add(note);
    }
}
