/*
 * Part of the stand-in backend: car sources (list, search, detail, error reports) and car brands.
 */
package com.alvedex.salesserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CarApi {

    static void register(SalesServer s) {
        s.route("/erp/car/listCarSource.json", req -> {
            String keyword = req.param("sk", "").trim().toLowerCase();
            String brandCode = req.param("carBrandCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject car : s.table("carSources")) {
                if (brandCode != null && !brandCode.equals(text(car, "carBrandCode"))) {
                    continue;
                }
                String all = (text(car, "carBrandName") + " " + text(car, "carModel") + " " + text(car, "summary") + " "
                        + text(car, "description") + " " + text(car, "colorDesc") + " " + text(car, "vin")).toLowerCase();
                if (all.contains(keyword)) {
                    rows.add(car);
                }
            }
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject car : SalesServer.page(rows, req)) {
                page.add(view(s, car));
            }
            return page;
        });
        s.route("/erp/car/getCarSourceById.json", req ->
                view(s, s.need("carSources", "id", req.need("carSourceId"), "车源不存在")));
        s.route("/erp/car/reportError.json", req -> {
            JsonObject car = s.need("carSources", "id", req.need("carSourceId"), "车源不存在");
            JsonObject report = new JsonObject();
            report.addProperty("id", s.nextId());
            report.add("carSourceId", car.get("id"));
            report.addProperty("reporterId", req.userId());
            report.add("reporterName", req.user.get("name"));
            report.addProperty("createTime", System.currentTimeMillis());
            s.table("errorReports").add(report);
            return report;
        });
        s.route("/erp/car/listCarBrand.json", req -> {
            List<JsonObject> brands = new ArrayList<>();
            for (JsonObject brand : brands(s)) {
                if (brand.get("number").getAsInt() > 0) {
                    brands.add(brand);
                }
            }
            return brands;
        });
        s.route("/cus/car/listCarBrand.json", req -> brands(s));
    }

    /** Every brand with its logo as a full URL and number = how many car sources it has. */
    static List<JsonObject> brands(SalesServer s) {
        List<JsonObject> brands = new ArrayList<>();
        for (JsonObject row : s.table("brands")) {
            JsonObject brand = row.deepCopy();
            int number = 0;
            for (JsonObject car : s.table("carSources")) {
                if (text(row, "brandCode").equals(text(car, "carBrandCode"))) {
                    number++;
                }
            }
            brand.addProperty("number", number);
            brand.addProperty("logo", url(s, text(row, "logo")));
            brands.add(brand);
        }
        return brands;
    }

    /** A car source as CarSourceData / CarDetailInfoData read it: prices shown in 万元, image URLs made full. */
    static JsonObject view(SalesServer s, JsonObject car) {
        JsonObject view = car.deepCopy();
        view.addProperty("facePriceDisplay", price(car, "facePrice"));
        view.addProperty("purchasePriceDisplay", price(car, "purchasePrice"));
        if (view.has("images")) {
            for (JsonElement image : view.getAsJsonArray("images")) {
                image.getAsJsonObject().addProperty("url", url(s, text(image.getAsJsonObject(), "url")));
            }
        }
        return view;
    }

    static String price(JsonObject car, String field) {
        return car.has(field) ? String.format("%.2f万", car.get(field).getAsLong() / 1000000.0) : "";
    }

    static String url(SalesServer s, String url) {
        return url.startsWith("/") ? s.baseUrl() + url : url;
    }

    static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
