/*
 * Part of the stand-in backend: login, logout, registration by SMS code, password change, app config, the upload
 * token, and outside /api the Qiniu-form upload, the uploaded images and the update download.
 */
package com.alvedex.salesserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Imitates the backend's account endpoints and Qiniu's form upload in one process: uploaded files
 * go into an in-memory map that is lost when the server stops, unlike Qiniu's storage, and /img/
 * serves them back, drawing a placeholder PNG for any missing key under seed/ where a real bucket
 * would answer not found.
 */
class UserApi {

    static final String ACCESS_KEY = "sales-ak";
    static final String SECRET_KEY = "sales-sk";
    static final Random RANDOM = new Random();

    static void register(SalesServer s) {
        s.routeOpen("/doLogin.json", req -> {
            // the phone and password come in the JSON body, never in the URL
            JsonObject device = req.json();
            JsonElement mobile = device.remove("mobile");
            JsonElement password = device.remove("password");
            JsonObject user = mobile == null ? null : s.find("users", "mobile", mobile.getAsString());
            if (user == null || password == null || !passwordMd5(user).equalsIgnoreCase(password.getAsString())) {
                throw new SalesServer.ApiError(1, "手机号或密码错误");
            }
            if (req.flag("updateAppInfo")) {
                user.add("device", device);
            }
            Set<String> before = new HashSet<>(s.tokens.keySet());
            s.login(user);
            JsonObject data = new JsonObject();
            for (String token : s.tokens.keySet()) {
                if (!before.contains(token)) {
                    data.addProperty("token", token);
                }
            }
            for (String key : new String[]{"id", "shopCode", "cc", "name", "roles", "mobile", "email", "appPushId"}) {
                data.add(key, user.get(key));
            }
            return data;
        });
        s.route("/doLogout.json", req -> {
            s.logout(req.param("t"));
            return new JsonObject();
        });
        s.routeOpen("/prepareSms.json", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("random", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
            row.addProperty("r", req.param("r"));
            row.addProperty("createTime", System.currentTimeMillis());
            s.table("smsCodes").add(row);
            JsonObject data = new JsonObject();
            data.addProperty("timespan", 2);
            data.add("random", row.get("random"));
            return data;
        });
        s.routeOpen("/sendSms.json", req -> {
            String phone = req.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new SalesServer.ApiError(1, "请输入正确的手机号");
            }
            JsonObject row = s.find("smsCodes", "random", req.need("r"));
            if (row == null || row.has("phone")) {
                throw new SalesServer.ApiError(1, "请求已失效，请重试");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            row.addProperty("phone", phone);
            row.addProperty("code", code);
            row.addProperty("createTime", System.currentTimeMillis());
            System.out.println("短信验证码 " + phone + ": " + code);
            return "验证码已发送";
        });
        s.routeOpen("/registerSales.json", req -> {
            String name = req.need("name");
            String mobile = req.need("mobile");
            String code = req.need("smsCode");
            List<JsonObject> codes = s.table("smsCodes");
            JsonObject sms = null;
            for (JsonObject row : codes) {
                if (row.has("code") && mobile.equals(row.get("phone").getAsString()) && code.equals(row.get("code").getAsString())
                        && row.get("createTime").getAsLong() > System.currentTimeMillis() - 10 * 60 * 1000) {
                    sms = row;
                }
            }
            if (sms == null) {
                throw new SalesServer.ApiError(1, "验证码错误或已过期");
            }
            if (s.find("users", "mobile", mobile) != null) {
                throw new SalesServer.ApiError(1, "该手机号已注册");
            }
            if (s.find("applicants", "mobile", mobile) != null) {
                throw new SalesServer.ApiError(1, "该手机号已提交过申请，请等待工作人员联系");
            }
            codes.remove(sms);
            JsonObject applicant = new JsonObject();
            applicant.addProperty("id", s.nextId());
            applicant.addProperty("name", name);
            applicant.addProperty("mobile", mobile);
            applicant.addProperty("hasShop", req.flag("hasShop"));
            applicant.addProperty("createTime", System.currentTimeMillis());
            s.table("applicants").add(applicant);
            return "申请已提交";
        });
        s.route("/uc/modifyPassword.json", req -> {
            if (!passwordMd5(req.user).equalsIgnoreCase(req.need("curPass"))) {
                throw new SalesServer.ApiError(1, "原密码错误");
            }
            req.user.addProperty("passwordMd5", req.need("newPass").toLowerCase());
            req.user.remove("password");
            return true;
        });
        s.route("/sys/getAppCfg.json", req -> {
            JsonObject appVer = s.seed.getAsJsonObject("appVer").deepCopy();
            appVer.addProperty("downloadUrl", s.baseUrl() + "/download/app.apk");
            JsonObject data = new JsonObject();
            data.add("appVer", appVer);
            data.add("ehcBankAccount", s.seed.get("ehcBankAccount").deepCopy());
            return data;
        });
        s.route("/sys/qiniuToken.json", req -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "sales");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
            return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
        });

        Map<String, byte[]> files = new ConcurrentHashMap<>();
        s.http.createContext("/", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod()) || !"/".equals(exchange.getRequestURI().getPath())) {
                SalesServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, byte[]> parts = multipart(exchange);
            String error = checkToken(parts.get("token"));
            JsonObject reply = new JsonObject();
            exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(RANDOM.nextLong()));
            if (error == null && parts.get("file") == null) {
                error = "file is empty";
            } else if (error == null && parts.containsKey("crc32")) {
                CRC32 crc = new CRC32();
                crc.update(parts.get("file"));
                error = new String(parts.get("crc32"), StandardCharsets.UTF_8).equals(String.valueOf(crc.getValue())) ? null : "crc32 not match";
            }
            if (error != null) {
                reply.addProperty("error", error);
                SalesServer.send(exchange, error.contains("token") ? 401 : 400, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] file = parts.get("file");
            String hash = etag(file);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            // A second upload under the same key replaces the stored bytes, whereas Qiniu by
            // default refuses to overwrite an existing key with different content unless the
            // token's scope names that key.
            files.put(key, file);
            reply.addProperty("key", key);
            reply.addProperty("hash", hash);
            SalesServer.send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.http.createContext("/img/", exchange -> {
            String key = exchange.getRequestURI().getPath().substring("/img/".length());
            byte[] file = files.get(key);
            if (file == null && key.startsWith("seed/")) {
                file = placeholder(key);
            }
            if (file == null) {
                SalesServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = URLConnection.guessContentTypeFromName(key);
                SalesServer.send(exchange, 200, type == null ? "application/octet-stream" : type, file);
            }
        });
        s.http.createContext("/download/app.apk", exchange -> SalesServer.send(exchange, 200, "application/vnd.android.package-archive", apk()));
    }

    static String passwordMd5(JsonObject user) throws Exception {
        return user.has("passwordMd5") ? user.get("passwordMd5").getAsString() : md5(user.get("password").getAsString());
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Why the upload token is refused, or null when it is one this server signed and it has not expired. */
    static String checkToken(byte[] token) {
        String[] parts = token == null ? new String[0] : new String(token, StandardCharsets.UTF_8).split(":");
        // Only the signature and the deadline are checked here; the policy's scope is never
        // compared with a bucket, whereas Qiniu refuses a token whose scope names a bucket it does
        // not have.
        if (parts.length != 3 || !ACCESS_KEY.equals(parts[0]) || !sign(parts[2]).equals(parts[1])) {
            return "bad token";
        }
        JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? "expired token" : null;
    }

    /** The fields of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        byte[] body = SalesServer.readAll(exchange.getRequestBody());
        if (!boundary.find()) {
            return parts;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        for (int at = text.indexOf(delimiter); at >= 0; ) {
            int start = at + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, start);
            int headerEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(text.substring(start, headerEnd));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headerEnd + 4, next));
            }
            at = next + 2;
        }
        return parts;
    }

    /** Qiniu's etag: 0x16 + SHA-1 of a file up to 4 MB, else 0x96 + SHA-1 of the SHA-1s of its 4 MB blocks. */
    static String etag(byte[] data) throws IOException {
        try {
            int block = 4 * 1024 * 1024;
            ByteArrayOutputStream sums = new ByteArrayOutputStream();
            for (int at = 0; at < data.length || at == 0; at += block) {
                sums.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + block))));
            }
            boolean one = data.length <= block;
            byte[] sum = one ? sums.toByteArray() : MessageDigest.getInstance("SHA-1").digest(sums.toByteArray());
            byte[] hash = new byte[21];
            hash[0] = (byte) (one ? 0x16 : 0x96);
            System.arraycopy(sum, 0, hash, 1, 20);
            return base64(hash);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** Plain placeholder art for the images the seed data names: a flat colour picked by the key. */
    static byte[] placeholder(String key) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (key.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, x < 8 || y < 8 || x >= 152 || y >= 112 ? 0xFFFFFF : rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The update file: a small zip made here, standing in for an apk. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.alvedex.sales\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
