// Stand-in for the app's backend (Api.API_BASE_URL): an in-memory HTTP server with accounts, health data, orders and seed content.
package com.syrora.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves every path of the app's ApiService. Answers are envelopes {resultStatus, errorMessage,
 * resultData}; calls that need a user find it by the accessToken header.
 */
public class BackendServer {

    interface Handler {
        Object run(Req r, Acc u) throws Exception;
    }

    /**
     * Refuses a request with the given message.
     */
    static class Refuse extends RuntimeException {
        Refuse(String message) {
            super(message);
        }
    }

    static class Req {
        String id;
        String token;
        JsonObject json;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v.trim();
        }
    }

    static class Acc {
        JsonObject info;
        String pwd;
        boolean phoneChecked;
        String updated = "";
        JsonObject sleep;
        JsonObject settings;
        final List<JsonObject> heart = new ArrayList<>();
        final List<JsonObject> oxygen = new ArrayList<>();
        final List<JsonObject> bp = new ArrayList<>();
        final List<JsonObject> clocks = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> notices = new ArrayList<>();
        final List<JsonObject> suggestions = new ArrayList<>();
        final Map<String, JsonObject> steps = new HashMap<>();
        final Set<Integer> concerns = new LinkedHashSet<>();

        int id() {
            return info.get("userId").getAsInt();
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");

    private HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<Integer, Acc> users = new LinkedHashMap<>();
    private final Map<String, Acc> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    private final Set<String> resetAllowed = new HashSet<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final Map<String, Set<Integer>> likes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> nextAnswers = new HashMap<>();
    private int seq = 100;

    private BackendServer(int port) throws IOException {
        listen(port);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        seed = absolute(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        in.close();
        routes();
    }

    /** Answers on the port (again after {@link #stop()}), keeping the data it holds. */
    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.base);
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The last SMS code generated for the phone, or null.
     */
    public synchronized String lastCode(String phone) {
        return sent.get(phone);
    }

    /**
     * Confirms the payment of an unpaid order; only tests call this, billing itself never pays.
     */
    public synchronized boolean markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || !"NONPAYMENT".equals(s(order, "orderStatus"))) {
            return false;
        }
        Acc a = users.get(order.get("userId").getAsInt());
        order.addProperty("payTime", now());
        for (JsonObject pay : payments) {
            if (orderId.equals(s(pay, "orderNo"))) {
                pay.addProperty("status", "SUCCESS");
            }
        }
        String type = s(order, "goodType");
        if ("GOOD".equals(type)) {
            // The stand-in warehouse ships at once.
            order.addProperty("orderStatus", "WAITRECEIVE");
            order.addProperty("deliverName", "顺丰速运");
            order.addProperty("deliverNo", "SF" + (1000000000L + random.nextInt(900000000)));
            order.addProperty("deliveryTime", now());
        } else if ("USER".equals(type)) {
            order.addProperty("orderStatus", "ADDRESSING");
            vip(a, Integer.parseInt(s(order, "amount")));
        } else {
            order.addProperty("orderStatus", "UN_EXAMINATION");
        }
        notice(a, "支付成功", "订单" + orderId + "（" + s(order, "goodTitle") + "）已支付成功。");
        return true;
    }

    /**
     * The next request on this route (e.g. "GET v1/front/video") gets this answer instead; only
     * tests call this, to play a server that answers otherwise.
     */
    public synchronized void answerNext(String route, String answer) {
        nextAnswers.put(route, answer);
    }

    /**
     * The latest feedback the user with this phone sent (content and joined image URLs), or null.
     */
    public synchronized JsonObject lastSuggestion(String phone) {
        Acc a = byPhone(phone);
        return a == null || a.suggestions.isEmpty() ? null : a.suggestions.get(a.suggestions.size() - 1);
    }

    private void routes() {
        pub("GET v1/front/startup/image", (r, u) -> seed.get("startupImages"));
        pub("GET common/weather", (r, u) -> weather(r));
        pub("POST common/code", (r, u) -> {
            String phone = r.p("phone");
            need(PHONE.matcher(phone).matches(), "手机号格式错误");
            // The code is only kept in memory and printed to standard output, and no SMS goes out,
            // so no phone receives it. A real backend has to deliver it to the phone. Tests read
            // it back through lastCode.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            sent.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return done(null, "验证码已发送");
        });
        pub("POST v1/front/register", (r, u) -> {
            String phone = r.p("phone");
            need(PHONE.matcher(phone).matches(), "手机号格式错误");
            need(byPhone(phone) == null, "该手机号已注册");
            need(r.p("password").length() >= 6, "密码不能少于6位");
            code(phone, r.p("code"));
            Acc a = newAcc(phone);
            a.pwd = r.p("password");
            // The share page signs a friend up with the inviter's id from its link.
            Acc inviter = users.get(num(r.p("inviteUserId"), -1));
            if (inviter != null) {
                a.info.addProperty("inviteUserId", inviter.id());
            }
            return done(null, "注册成功");
        });
        pub("POST v1/front/login", (r, u) -> {
            Acc a = byPhone(r.p("phone"));
            if (r.p("password").isEmpty()) {
                // Code login: an empty password with the SMS code sent to the phone.
                need(a != null, "该手机号未注册");
                code(r.p("phone"), r.p("code"));
            } else {
                need(a != null && a.pwd != null && a.pwd.equals(r.p("password")), "账号或密码错误");
            }
            return done(signIn(a), "登录成功");
        });
        pub("GET v1/front/wx/bind", (r, u) -> {
            String openid = r.p("openid");
            for (Acc a : users.values()) {
                if (!openid.isEmpty() && openid.equals(s(a.info, "openid"))) {
                    return done(signIn(a), "登录成功");
                }
            }
            throw new Refuse("该微信未绑定手机号");
        });
        pub("POST v1/front/wx/bind", (r, u) -> {
            String phone = r.p("phone");
            need(!r.p("openid").isEmpty(), "微信授权信息缺失");
            need(PHONE.matcher(phone).matches(), "手机号格式错误");
            code(phone, r.p("code"));
            Acc a = byPhone(phone);
            if (a == null) {
                a = newAcc(phone);
            }
            a.info.addProperty("openid", r.p("openid"));
            return done(signIn(a), "绑定成功");
        });
        pub("POST v1/front/forget/code", (r, u) -> {
            need(byPhone(r.p("phone")) != null, "该手机号未注册");
            code(r.p("phone"), r.p("code"));
            resetAllowed.add(r.p("phone"));
            return done(null, "验证成功");
        });
        pub("POST v1/front/forget/password", (r, u) -> {
            Acc a = byPhone(r.p("phone"));
            need(a != null, "该手机号未注册");
            // Allowed after forget/code, or for a user who is signed in (the change-password page).
            need(resetAllowed.remove(r.p("phone")) || tokens.containsValue(a), "请先验证手机号");
            need(r.p("password").length() >= 6, "密码不能少于6位");
            a.pwd = r.p("password");
            return done(null, "修改成功");
        });
        on("GET v1/front/user", (r, u) -> me(u, r.token));
        on("POST v1/front/user", (r, u) -> {
            for (String k : new String[]{"avatar", "nickname", "age", "sex", "hight"}) {
                if (r.params.containsKey(k)) {
                    u.info.addProperty(k, r.p(k));
                }
            }
            return done(null, "修改成功");
        });
        on("POST v1/front/user/certification", (r, u) -> {
            need(!r.p("userName").isEmpty(), "请输入真实姓名");
            need(ID_CARD.matcher(r.p("idCard")).matches(), "身份证号格式错误");
            for (String k : new String[]{"userName", "idCard", "province", "city", "area", "address"}) {
                u.info.addProperty(k, r.p(k));
            }
            u.info.addProperty("verifiedStatus", "1");
            return done(null, "认证成功");
        });
        on("POST v1/front/user/verify/phone", (r, u) -> {
            code(s(u.info, "phone"), r.p("code"));
            u.phoneChecked = true;
            return done(null, "验证成功");
        });
        on("POST v1/front/user/update/phone", (r, u) -> {
            String phone = r.p("phone");
            need(u.phoneChecked, "请先验证原手机号");
            need(PHONE.matcher(phone).matches(), "手机号格式错误");
            need(byPhone(phone) == null, "该手机号已注册");
            code(phone, r.p("code"));
            u.info.addProperty("phone", phone);
            u.phoneChecked = false;
            return done(null, "修改成功");
        });
        on("GET v1/front/user/info", (r, u) -> {
            JsonObject o = me(u, r.token);
            o.addProperty("userRuleContent", s(seed, "vipRule"));
            List<JsonObject> invited = invitees(u);
            o.addProperty("totalNum", invited.size());
            o.addProperty("inviteNickname", invited.isEmpty() ? "" : s(invited.get(0), "nickname"));
            o.add("userList", GSON.toJsonTree(invited));
            return o;
        });
        on("GET v1/front/user/invite", (r, u) -> o("totalNum", "" + invitees(u).size(), "userList", page(invitees(u), r.p("pageNo"), r.p("pageSize"))));
        on("POST /v1/front/push", (r, u) -> {
            for (String k : new String[]{"registrationId", "type", "pushType"}) {
                u.info.addProperty(k, r.p(k));
            }
            return done(null, "操作成功");
        });
        on("POST v1/front/suggest", (r, u) -> {
            need(!r.p("content").isEmpty(), "请输入反馈内容");
            u.suggestions.add(o("content", r.p("content"), "image", r.p("image"), "createTime", now()));
            return done(null, "提交成功");
        });
        pub("POST common/upload", (r, u) -> {
            need(!r.files.isEmpty(), "请选择文件");
            StringBuilder urls = new StringBuilder();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String ext = f.getKey().contains(".") ? f.getKey().substring(f.getKey().lastIndexOf('.')) : "";
                String name = "u" + (++seq) + ext.replaceAll("[^.\\w]", "");
                files.put(name, f.getValue());
                urls.append(urls.length() > 0 ? ";" : "").append(base).append("/files/").append(name);
            }
            return urls.toString();
        });

        // home and content
        pub("GET v1/front/index", (r, u) -> {
            JsonObject home = seed.getAsJsonObject("home").deepCopy();
            home.addProperty("shareUrl", base + "/h5/");
            home.addProperty("h5Url", base + "/h5/");
            home.add("newsList", GSON.toJsonTree(page(list(seed.getAsJsonArray("news")), "1", "5")));
            home.addProperty("orderAddressStatus", 0);
            if (u != null) {
                home.addProperty("inviteStatus", s(u.info, "inviteStatus"));
                home.add("health", health(u));
                for (JsonObject order : orders.values()) {
                    if (order.get("userId").getAsInt() == u.id() && "ADDRESSING".equals(s(order, "orderStatus"))) {
                        home.addProperty("orderAddressStatus", 1);
                        home.addProperty("orderNo", s(order, "orderNo"));
                    }
                }
            }
            return home;
        });
        pub("GET v1/front/news/type", (r, u) -> seed.get("newsTypes"));
        pub("GET v1/front/news", (r, u) -> page(ofType(seed.getAsJsonArray("news"), r.p("newsTypeId"), "news:", "newsId"), r.p("pageNo"), r.p("pageSize")));
        pub("GET v1/front/news/*", (r, u) -> liked(item(seed.getAsJsonArray("news"), "newsId", r.id, "资讯不存在"), "news:", "newsId", u));
        on("POST v1/front/news/like", (r, u) -> like(u, "news:" + s(item(seed.getAsJsonArray("news"), "newsId", r.p("newsId"), "资讯不存在"), "newsId")));
        pub("GET v1/front/video/type", (r, u) -> seed.get("videoTypes"));
        pub("GET v1/front/video", (r, u) -> page(ofType(seed.getAsJsonArray("videos"), r.p("newsTypeId"), "video:", "videoId"), r.p("pageNo"), r.p("pageSize")));
        pub("GET v1/front/video/*", (r, u) -> liked(item(seed.getAsJsonArray("videos"), "videoId", r.id, "视频不存在"), "video:", "videoId", u));
        on("POST v1/front/video/like", (r, u) -> like(u, "video:" + s(item(seed.getAsJsonArray("videos"), "videoId", r.p("videoId"), "视频不存在"), "videoId")));
        pub("GET v1/front/setting", (r, u) -> seed.get("about"));
        pub("GET v1/front/help", (r, u) -> seed.get("help"));
        pub("GET v1/front/common/phone", (r, u) -> o("afterSalePhone", s(seed, "afterSalePhone")));
        pub("GET v1/front/mall", (r, u) -> seed.get("product"));
        pub("POST v1/front/version", (r, u) -> {
            JsonObject latest = seed.getAsJsonObject("version");
            return newer(s(latest, "version"), r.p("version")) ? latest : null;
        });
        on("GET v1/front/friends/copywriting", (r, u) -> seed.get("copywriting"));
        // The qrUrl names a PNG that serve generates on first request: a striped picture, not a
        // scannable code, unlike a real invitation QR code.
        on("GET v1/front/material/image", (r, u) -> o("qrUrl", base + "/files/qr_" + u.id() + ".png", "nickname", s(u.info, "nickname"),
                "userId", "" + u.id(), "avatar", s(u.info, "avatar"), "materialImageList", seed.get("materialImages")));
        on("GET v1/front/record/type", (r, u) -> seed.get("recordTypes"));
        on("GET v1/front/record", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rec : list(seed.getAsJsonArray("records"))) {
                if (r.p("recordTypeId").equals(s(rec, "recordTypeId"))) {
                    JsonObject o = rec.deepCopy();
                    o.remove("categories");
                    out.add(o);
                }
            }
            return out;
        });
        on("GET v1/front/record/list", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : list(item(seed.getAsJsonArray("records"), "recordId", r.p("recordId"), "报告不存在").getAsJsonArray("categories"))) {
                out.add(o("categoryId", s(c, "categoryId"), "categoryName", s(c, "categoryName")));
            }
            return out;
        });
        on("GET v1/front/record/detail", (r, u) -> {
            JsonObject rec = item(seed.getAsJsonArray("records"), "recordId", r.p("recordId"), "报告不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement url : item(rec.getAsJsonArray("categories"), "categoryId", r.p("categoryId"), "报告不存在").getAsJsonArray("images")) {
                out.add(o("url", url));
            }
            return out;
        });

        // band and health data
        on("POST v1/front/bluetooth/device", (r, u) -> {
            String mac = r.p("bluetoothMac");
            need(!mac.isEmpty(), "设备信息缺失");
            need(owner(mac) == null || owner(mac) == u, "该设备已被其他用户绑定");
            u.info.addProperty("bluetoothMac", mac);
            u.info.addProperty("bluetoothName", r.p("bluetoothName"));
            return done(null, "绑定成功");
        });
        on("DELETE v1/front/bluetooth/device", (r, u) -> {
            need(!s(u.info, "bluetoothMac").isEmpty(), "未绑定设备");
            u.info.addProperty("bluetoothMac", "");
            u.info.addProperty("bluetoothName", "");
            return done(null, "解绑成功");
        });
        on("GET v1/front/bluetooth/connect", (r, u) -> {
            Acc owner = owner(r.p("bluetoothMac"));
            return Collections.singletonList(o("bluetoothMac", r.p("bluetoothMac"), "flag", owner != null && owner != u ? "1" : "0"));
        });
        on("POST v1/front/bluetooth/data", (r, u) -> {
            String hr = r.p("heartRate"), ox = r.p("oxygener"), low = r.p("lowBloodPressure"), high = r.p("highBloodPressure");
            need(!hr.isEmpty() || !ox.isEmpty() || !low.isEmpty(), "没有测量数据");
            if (!hr.isEmpty()) {
                heart(u, now(), hr);
            }
            if (!ox.isEmpty()) {
                need(num(ox, -1) > 0, "数据错误");
                record(u, u.oxygen, o("oxygener", ox, "createTime", now()));
            }
            if (!low.isEmpty() || !high.isEmpty()) {
                need(num(low, -1) > 0 && num(high, -1) > 0, "数据错误");
                record(u, u.bp, o("lowBloodPressure", low, "highBloodPressure", high, "createTime", now(),
                        "lowBloodPressureStatus", level(num(low, 0), 60, 89), "highBloodPressureStatus", level(num(high, 0), 90, 139)));
            }
            return done(null, "上传成功");
        });
        on("POST v1/front/bluetooth/batch/heart/rate", (r, u) -> {
            for (JsonObject item : list(r.json == null ? null : r.json.getAsJsonArray("heartRateList"))) {
                if (item(u.heart, "createTime", s(item, "date")) == null) {
                    heart(u, s(item, "date"), s(item, "heartRate"));
                }
            }
            return done(null, "上传成功");
        });
        on("GET v1/front/bluetooth/heart-rate", (r, u) -> page(newestFirst(u.heart), r.p("pageNo"), r.p("pageSize")));
        on("GET v1/front/bluetooth/oxygener", (r, u) -> page(newestFirst(u.oxygen), r.p("pageNo"), r.p("pageSize")));
        on("GET v1/front/bluetooth/blood-pressure", (r, u) -> page(newestFirst(u.bp), r.p("pageNo"), r.p("pageSize")));
        on("POST v1/front/bluetooth/heart/abnormal", (r, u) -> {
            u.info.addProperty("heartAbnormal", "1".equals(r.p("heartAbnormal")) ? "1" : "0");
            return done(null, "设置成功");
        });
        on("POST v1/front/bluetooth/step", (r, u) -> {
            need(num(r.p("stepNumber"), -1) >= 0, "数据错误");
            JsonObject day = day(u, today());
            for (String k : new String[]{"stepNumber", "calories", "mileage", "mileageUnit"}) {
                day.addProperty(k, r.p(k));
            }
            u.updated = now();
            return done(null, "上传成功");
        });
        on("POST v1/front/bluetooth/offline/step", (r, u) -> {
            for (JsonObject item : list(r.json == null ? null : r.json.getAsJsonArray("stepList"))) {
                TreeMap<Integer, String> parts = new TreeMap<>();
                for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                    if (e.getKey().matches("stepNumber\\d+")) {
                        parts.put(Integer.parseInt(e.getKey().substring(10)), e.getValue().getAsString());
                    }
                }
                JsonArray list = new JsonArray();
                for (String v : parts.values()) {
                    list.add(o("stepNumber", v));
                }
                day(u, s(item, "createDate")).add("stepDateList", list);
            }
            u.updated = now();
            return done(null, "上传成功");
        });
        on("GET v1/front/bluetooth/step", (r, u) -> {
            String date = r.p("createDate").isEmpty() ? today() : r.p("createDate");
            JsonObject day = u.steps.get(date);
            return o("stepNumber", steps(u, date), "stepTarget", s(u.info, "stepTarget"),
                    "calories", day == null || !day.has("calories") ? "0" : s(day, "calories"),
                    "mileage", day == null || !day.has("mileage") ? "0" : s(day, "mileage"),
                    "stepDateList", day == null || !day.has("stepDateList") ? new JsonArray() : day.get("stepDateList"));
        });
        on("POST v1/front/bluetooth/step/target", (r, u) -> {
            need(num(r.p("stepTarget"), 0) > 0, "目标步数错误");
            u.info.addProperty("stepTarget", r.p("stepTarget"));
            return done(null, "设置成功");
        });
        on("POST v1/front/bluetooth/sleep/record", (r, u) -> {
            need(r.json != null && r.json.has("sleepList"), "没有睡眠数据");
            // Band segment types: 0 light, 1 deep, 2 awake; durations in minutes.
            int light = 0, deep = 0, awake = 0;
            JsonArray segments = new JsonArray();
            for (JsonObject item : list(r.json.getAsJsonArray("sleepList"))) {
                int minutes = num(s(item, "duration"), 0);
                String type = s(item, "type");
                if ("1".equals(type)) {
                    deep += minutes;
                } else if ("2".equals(type)) {
                    awake += minutes;
                } else {
                    light += minutes;
                }
                segments.add(o("type", type, "duration", "" + minutes));
            }
            int total = light + deep;
            String quality = total >= 420 && deep * 5 >= total ? "EXCELLENT" : total >= 360 ? "GOOD" : total >= 240 ? "GENERAL" : "WORSE";
            u.sleep = o("sleepDuration", "" + total, "deepDuration", "" + deep, "shallowDuration", "" + light, "clearDuration", "" + awake,
                    "startTime", s(r.json, "startTime"), "endTime", s(r.json, "endTime"), "sleepQuality", quality, "sleepList", segments);
            u.updated = now();
            return done(null, "上传成功");
        });
        on("GET v1/front/bluetooth/sleep/record", (r, u) -> {
            need(u.sleep != null, "暂无睡眠数据");
            return u.sleep;
        });
        on("GET v1/front/health/index", (r, u) -> health(u));
        on("GET v1/front/bluetooth/setting", (r, u) -> {
            JsonObject o = u.settings.deepCopy();
            o.addProperty("deviceSettingId", u.id());
            o.addProperty("userId", "" + u.id());
            o.addProperty("heartAbnormal", s(u.info, "heartAbnormal"));
            return o;
        });
        on("POST v1/front/bluetooth/setting", (r, u) -> {
            need(!r.params.isEmpty(), "没有设置项");
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                u.settings.addProperty(e.getKey(), e.getValue());
            }
            return done(null, "设置成功");
        });
        // newest first: the app numbers the band's alarm slots from the end of this list
        on("GET v1/front/bluetooth/clock", (r, u) -> newestFirst(u.clocks));
        on("POST v1/front/bluetooth/clock", (r, u) -> {
            need(r.p("time").matches("\\d{1,2}:\\d{2}"), "时间格式错误");
            JsonObject clock;
            if (num(r.p("clockId"), 0) == 0) {
                need(u.clocks.size() < 5, "最多设置5个闹钟");
                clock = o("clockId", ++seq, "status", "1");
                u.clocks.add(clock);
            } else {
                clock = found(item(u.clocks, "clockId", r.p("clockId")), "闹钟不存在");
            }
            clock.addProperty("time", r.p("time"));
            clock.addProperty("week", r.p("week"));
            return done(null, "保存成功");
        });
        on("POST v1/front/bluetooth/clock/status", (r, u) -> {
            found(item(u.clocks, "clockId", r.p("clockId")), "闹钟不存在").addProperty("status", "1".equals(r.p("status")) ? "1" : "0");
            return done(null, "设置成功");
        });
        on("DELETE v1/front/bluetooth/clock/*", (r, u) -> {
            u.clocks.remove(found(item(u.clocks, "clockId", r.id), "闹钟不存在"));
            return done(null, "删除成功");
        });

        // concerns and notices
        on("GET v1/front/concerns", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : u.concerns) {
                Acc c = users.get(id);
                JsonObject h = health(c);
                h.addProperty("concernsUserId", "" + id);
                h.addProperty("userName", s(c.info, "nickname"));
                h.addProperty("avatar", s(c.info, "avatar"));
                out.add(h);
            }
            return out;
        });
        on("POST v1/front/concerns", (r, u) -> {
            Acc c = byPhone(r.p("phone"));
            need(c != null, "该用户未注册");
            need(c != u, "不能关注自己");
            need(!u.concerns.contains(c.id()), "已关注该用户");
            code(r.p("phone"), r.p("code"));
            u.concerns.add(c.id());
            notice(c, "新的关心", s(u.info, "nickname") + "关心了您的健康数据。");
            return done(null, "添加成功");
        });
        on("DELETE v1/front/concerns/*", (r, u) -> {
            need(u.concerns.remove(num(r.id, -1)), "未关注该用户");
            return done(null, "删除成功");
        });
        on("GET v1/front/notice", (r, u) -> newestFirst(u.notices));
        on("POST v1/front/notice", (r, u) -> {
            found(item(u.notices, "noticeUserId", r.p("noticeUserId")), "消息不存在").addProperty("readStatus", "1");
            return done(null, "操作成功");
        });

        // addresses
        on("GET v1/front/user/address", (r, u) -> u.addresses);
        on("POST v1/front/user/address", (r, u) -> {
            need(!r.p("reciverName").isEmpty() && !r.p("detail").isEmpty() && !r.p("province").isEmpty(), "请完善收货信息");
            need(PHONE.matcher(r.p("phone")).matches(), "手机号格式错误");
            JsonObject address;
            if (num(r.p("addressId"), 0) == 0) {
                address = o("addressId", ++seq);
                u.addresses.add(address);
            } else {
                address = found(item(u.addresses, "addressId", r.p("addressId")), "地址不存在");
            }
            for (String k : new String[]{"reciverName", "phone", "province", "city", "area", "detail"}) {
                address.addProperty(k, r.p(k));
            }
            return done(null, "保存成功");
        });
        on("DELETE v1/front/user/address/*", (r, u) -> {
            for (String id : r.id.split(";")) {
                u.addresses.remove(found(item(u.addresses, "addressId", id), "地址不存在"));
            }
            return done(null, "删除成功");
        });

        // orders and payment
        on("POST v1/front/order", (r, u) -> {
            checkPayType(r.p("orderType"));
            JsonObject address = found(item(u.addresses, "addressId", r.p("addressId")), "收货地址不存在");
            int amount = num(r.p("amount"), 0);
            need(amount > 0, "购买数量错误");
            JsonObject product = seed.getAsJsonObject("product");
            JsonObject order = newOrder(u, "GOOD", s(product, "goodTitle"), s(product, "goodImage").split(";")[0], product.get("goodPrice").getAsInt(), amount);
            ship(order, address);
            order.addProperty("remark", r.p("remark"));
            return pay(order, r.p("orderType"));
        });
        on("POST v1/front/order/user/interest", (r, u) -> {
            int years = num(r.p("amount"), 0);
            need(years > 0, "购买数量错误");
            checkPayType(r.p("orderType"));
            return pay(newOrder(u, "USER", "高级会员", s(seed, "vipIcon"), seed.get("vipPrice").getAsInt(), years), r.p("orderType"));
        });
        on("POST v1/front/order/examination", (r, u) -> {
            JsonObject exam = item(seed.getAsJsonArray("examinations"), "examinationId", r.p("examinationId"), "套餐不存在");
            checkPayType(r.p("orderType"));
            int price = exam.get("1".equals(s(u.info, "seniorStatus")) ? "memberPrice" : "commonPrice").getAsInt();
            JsonObject order = newOrder(u, "EXAMINATION", s(exam, "title"), s(exam, "examinationImage"), price, 1);
            order.addProperty("examinationId", s(exam, "examinationId"));
            order.addProperty("examinationDesc", s(exam, "desc"));
            order.addProperty("noteDesc", s(exam, "noteDesc"));
            order.addProperty("originalPrice", exam.get("originalPrice").getAsInt());
            return pay(order, r.p("orderType"));
        });
        on("POST v1/front/order/pay", (r, u) -> {
            JsonObject order = order(u, r.p("orderNo"));
            need("NONPAYMENT".equals(s(order, "orderStatus")), "订单状态错误");
            return pay(order, r.p("orderType"));
        });
        on("POST v1/front/order/is/pay", (r, u) -> o("status", order(u, r.p("orderNo")).has("payTime") ? "1" : "0"));
        on("POST v1/front/order/cancel", (r, u) -> {
            JsonObject order = order(u, r.p("orderNo"));
            need("NONPAYMENT".equals(s(order, "orderStatus")), "当前订单不能取消");
            order.addProperty("orderStatus", "CANCEL");
            return done(null, "取消成功");
        });
        on("POST v1/front/order/reciver", (r, u) -> {
            JsonObject order = order(u, r.p("orderNo"));
            need("WAITRECEIVE".equals(s(order, "orderStatus")), "当前订单不能确认收货");
            order.addProperty("orderStatus", "ORDERFINISH");
            return done(null, "确认收货成功");
        });
        on("POST v1/front/order/address", (r, u) -> {
            JsonObject order = order(u, r.p("orderNo"));
            need("ADDRESSING".equals(s(order, "orderStatus")), "订单状态错误");
            ship(order, found(item(u.addresses, "addressId", r.p("addressId")), "收货地址不存在"));
            order.addProperty("orderStatus", "WAITDELIVER");
            return done(null, "保存成功");
        });
        on("GET v1/front/order", (r, u) -> page(ordersOf(u, null), r.p("pageNo"), r.p("pageSize")));
        on("GET v1/front/order/*", (r, u) -> order(u, r.id));
        on("GET v1/front/examination/order", (r, u) -> page(ordersOf(u, r.p("orderStatus")), r.p("page"), r.p("pageSize")));
        on("GET v1/front/examination/order/*", (r, u) -> order(u, r.id));
        on("POST v1/front/order/examination/info", (r, u) -> {
            JsonObject order = order(u, r.p("orderNo"));
            need("EXAMINATION".equals(s(order, "goodType")), "订单不存在");
            need(!r.p("userName").isEmpty() && !r.p("reservationPhone").isEmpty() && !r.p("reservationDate").isEmpty(), "请完善体检信息");
            need(ID_CARD.matcher(r.p("idCard")).matches(), "身份证号格式错误");
            for (String k : new String[]{"userName", "idCard", "reservationPhone", "reservationDate"}) {
                order.addProperty(k, r.p(k));
            }
            return done(null, "提交成功");
        });
        pub("GET v1/front/health/examination", (r, u) -> {
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject exam : list(seed.getAsJsonArray("examinations"))) {
                exams.add(sold(exam));
            }
            return o("seniorStatus", u == null ? "0" : s(u.info, "seniorStatus"), "bannerList", seed.get("inspectBanners"),
                    "examinationList", page(exams, r.p("pageNo"), r.p("pageSize")));
        });
        pub("GET v1/front/health/examination/*", (r, u) -> sold(item(seed.getAsJsonArray("examinations"), "examinationId", r.id, "套餐不存在")));
    }

    // ---- dispatch

    private void pub(String key, Handler h) {
        routes.put(key, h);
        open.add(key);
    }

    private void on(String key, Handler h) {
        routes.put(key, h);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/") || path.startsWith("/h5/")) {
            serve(ex, path);
            return;
        }
        JsonObject answer;
        int status = 200;
        try {
            Req r = parse(ex);
            // Paths in ApiService are relative except "/v1/front/push", so both forms are tried.
            String key = ex.getRequestMethod() + " " + path.substring(1);
            if (!routes.containsKey(key)) {
                key = ex.getRequestMethod() + " " + path;
            }
            if (!routes.containsKey(key) && path.lastIndexOf('/') > 0) {
                key = ex.getRequestMethod() + " " + path.substring(1, path.lastIndexOf('/')) + "/*";
                r.id = path.substring(path.lastIndexOf('/') + 1);
            }
            Handler h = routes.get(key);
            Acc u = tokens.get(r.token);
            if (nextAnswers.containsKey(key)) {
                answer = JsonParser.parseString(nextAnswers.remove(key)).getAsJsonObject();
            } else if (h == null) {
                status = 404;
                answer = envelope(false, "接口不存在", null);
            } else if (u == null && !open.contains(key)) {
                answer = envelope(false, "请先登录", null);
            } else {
                Object data = h.run(r, u);
                answer = data instanceof JsonObject && ((JsonObject) data).has("resultStatus") ? (JsonObject) data
                        : envelope(true, "操作成功", data);
            }
        } catch (Refuse e) {
            answer = envelope(false, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            answer = envelope(false, "服务器错误：" + e, null);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("accessToken");
        form(r.params, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        byte[] body = out.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(r.params, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && body.length > 0) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("multipart/form-data")) {
            // ISO-8859-1 maps bytes to chars one to one, so file contents survive the split.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    r.files.put(file.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (name.find()) {
                    r.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        return r;
    }

    private static void form(Map<String, String> into, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Uploaded files, generated PNGs for any other *.png name, and the seed's web pages.
     */
    private void serve(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        byte[] body;
        String type;
        if (path.startsWith("/h5/")) {
            JsonElement page = seed.getAsJsonObject("pages").get(name);
            body = page == null ? null : page.getAsString().getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            body = files.get(name);
            // A missing file ends in 404 only when its name does not end in ".png". A missing PNG
            // is made up by png(), cached in files and answered with 200, where a real file server
            // would answer 404.
            if (body == null && name.endsWith(".png")) {
                body = png(name);
                files.put(name, body);
            }
            type = URLConnection.guessContentTypeFromName(name);
        }
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type == null ? "application/octet-stream" : type, body);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * A small striped picture whose colours follow from the name.
     */
    private static byte[] png(String name) throws IOException {
        int color = 0x606060 | (name.hashCode() & 0x9F9F9F);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, ((x + y) / 16) % 2 == 0 ? color : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Seed strings that start with "/" are paths on this server (';' joins several).
     */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString().replace(";/", ";" + base + "/"));
        }
        return e;
    }

    // ---- helpers

    private static JsonObject envelope(boolean ok, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultStatus", ok);
        o.addProperty("errorMessage", message);
        o.add("resultData", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject done(Object data, String message) {
        return envelope(true, message, data);
    }

    private static void need(boolean ok, String message) {
        if (!ok) {
            throw new Refuse(message);
        }
    }

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, String pageNo, String pageSize) {
        int size = Math.max(1, num(pageSize, 10));
        int from = (Math.max(1, num(pageNo, 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>(l);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject item(Iterable<? extends JsonElement> items, String key, String value) {
        for (JsonElement i : items) {
            JsonObject o = i.getAsJsonObject();
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject item(JsonArray items, String key, String value, String missing) {
        return found(item(items, key, value), missing);
    }

    private static JsonObject found(JsonObject o, String missing) {
        need(o != null, missing);
        return o;
    }

    private static int level(int v, int low, int high) {
        return v < low ? 2 : v > high ? 3 : 1;
    }

    /**
     * True when version a is newer than b, compared number by number.
     */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? num(x[i], 0) : 0) - (i < y.length ? num(y[i], 0) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private void code(String phone, String code) {
        need(!code.isEmpty() && code.equals(codes.get(phone)), "验证码错误");
        codes.remove(phone);
    }

    private Acc byPhone(String phone) {
        for (Acc a : users.values()) {
            if (s(a.info, "phone").equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private Acc owner(String mac) {
        for (Acc a : users.values()) {
            if (!mac.isEmpty() && mac.equalsIgnoreCase(s(a.info, "bluetoothMac"))) {
                return a;
            }
        }
        return null;
    }

    private Acc newAcc(String phone) {
        Acc a = new Acc();
        int id = ++seq;
        a.info = o("userId", id, "phone", phone, "nickname", "康泰用户" + phone.substring(7), "userName", "", "avatar", "",
                "age", "", "sex", "", "hight", "", "seniorStatus", "0", "verifiedStatus", "0", "heartAbnormal", "0",
                "inviteStatus", s(seed, "inviteStatus"), "mallStatus", s(seed, "mallStatus"), "stepTarget", "10000",
                "bluetoothMac", "", "bluetoothName", "", "expirtTime", "", "createTime", now());
        a.settings = seed.getAsJsonObject("deviceSetting").deepCopy();
        users.put(id, a);
        for (JsonObject n : list(seed.getAsJsonArray("notices"))) {
            notice(a, s(n, "title"), s(n, "content"));
        }
        return a;
    }

    /**
     * The users who signed up through u's share link, newest first.
     */
    private List<JsonObject> invitees(Acc u) {
        List<JsonObject> out = new ArrayList<>();
        for (Acc a : users.values()) {
            if (s(a.info, "inviteUserId").equals("" + u.id())) {
                out.add(0, o("userId", "" + a.id(), "inviteUserId", u.id(), "nickname", s(a.info, "nickname"), "avatar", s(a.info, "avatar"),
                        "phone", s(a.info, "phone"), "createTime", s(a.info, "createTime"), "registerStatus", s(a.info, "seniorStatus")));
            }
        }
        return out;
    }

    private JsonObject signIn(Acc a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return me(a, token);
    }

    private static JsonObject me(Acc a, String token) {
        JsonObject o = a.info.deepCopy();
        o.addProperty("accessToken", token);
        int unread = 0;
        for (JsonObject n : a.notices) {
            unread += "0".equals(s(n, "readStatus")) ? 1 : 0;
        }
        o.addProperty("noReadNum", unread);
        return o;
    }

    private void notice(Acc a, String title, String content) {
        a.notices.add(o("noticeUserId", "" + (++seq), "title", title, "content", content, "createTime", now(), "readStatus", "0"));
    }

    private static void vip(Acc a, int years) {
        String current = s(a.info, "expirtTime");
        LocalDate from = current.isEmpty() || LocalDate.parse(current).isBefore(LocalDate.now()) ? LocalDate.now() : LocalDate.parse(current);
        a.info.addProperty("seniorStatus", "1");
        a.info.addProperty("expirtTime", from.plusYears(years).toString());
    }

    private static void record(Acc a, List<JsonObject> into, JsonObject item) {
        into.add(item);
        into.sort(Comparator.comparing(o -> s(o, "createTime")));
        a.updated = now();
    }

    private static void heart(Acc a, String time, String rate) {
        need(num(rate, -1) > 0, "数据错误");
        record(a, a.heart, o("heartRate", rate, "heartRateStatus", level(num(rate, 0), 60, 100), "createTime", time));
    }

    private static JsonObject day(Acc a, String date) {
        JsonObject day = a.steps.get(date);
        if (day == null) {
            day = new JsonObject();
            a.steps.put(date, day);
        }
        return day;
    }

    /**
     * The live count when the band sent one, else the sum of the day's uploaded parts.
     */
    private static String steps(Acc a, String date) {
        JsonObject day = a.steps.get(date);
        if (day == null) {
            return "0";
        }
        if (day.has("stepNumber")) {
            return s(day, "stepNumber");
        }
        int sum = 0;
        for (JsonObject part : list(day.getAsJsonArray("stepDateList"))) {
            sum += num(s(part, "stepNumber"), 0);
        }
        return "" + sum;
    }

    private static JsonObject health(Acc a) {
        return o("stepNumber", steps(a, today()), "stepDate", today(),
                "heartRate", last(a.heart, "heartRate"), "oxygener", last(a.oxygen, "oxygener"),
                "lowBloodPressure", last(a.bp, "lowBloodPressure"), "highBloodPressure", last(a.bp, "highBloodPressure"),
                "sleepDuration", a.sleep == null ? "" : s(a.sleep, "sleepDuration"),
                "updateTime", a.updated, "deviceName", s(a.info, "bluetoothName"));
    }

    private static String last(List<JsonObject> l, String key) {
        return l.isEmpty() ? "" : s(l.get(l.size() - 1), key);
    }

    private List<JsonObject> ofType(JsonArray items, String typeId, String likeKey, String idKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : list(items)) {
            if (typeId.isEmpty() || typeId.equals(s(i, "newsTypeId"))) {
                out.add(liked(i, likeKey, idKey, null));
            }
        }
        return out;
    }

    /**
     * A copy of the item with its like count and, for a user, whether they like it.
     */
    private JsonObject liked(JsonObject item, String likeKey, String idKey, Acc u) {
        JsonObject o = item.deepCopy();
        Set<Integer> who = likes.get(likeKey + s(item, idKey));
        o.addProperty("likeNum", item.get("likeNum").getAsInt() + (who == null ? 0 : who.size()));
        o.addProperty("likeStatus", u != null && who != null && who.contains(u.id()) ? 1 : 0);
        return o;
    }

    private JsonObject like(Acc u, String key) {
        Set<Integer> who = likes.get(key);
        if (who == null) {
            who = new HashSet<>();
            likes.put(key, who);
        }
        boolean liked = !who.remove(u.id());
        if (liked) {
            who.add(u.id());
        }
        return done(null, liked ? "点赞成功" : "已取消点赞");
    }

    private JsonObject sold(JsonObject exam) {
        JsonObject o = exam.deepCopy();
        int count = exam.get("orderTotal").getAsInt();
        for (JsonObject order : orders.values()) {
            count += s(exam, "examinationId").equals(s(order, "examinationId")) && order.has("payTime") ? 1 : 0;
        }
        o.addProperty("orderTotal", "" + count);
        return o;
    }

    private JsonObject newOrder(Acc a, String goodType, String title, String icon, int price, int amount) {
        String no = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
        JsonObject order = o("orderNo", no, "orderId", seq, "userId", a.id(), "orderStatus", "NONPAYMENT", "goodType", goodType,
                "goodTitle", title, "goodIcon", icon, "goodPrice", price, "amount", "" + amount, "totalPrice", price * amount,
                "createTime", now(), "afterSalePhone", s(seed, "afterSalePhone"), "deliverName", "", "deliverNo", "");
        orders.put(no, order);
        notice(a, "订单已提交", "订单" + no + "（" + title + "）已提交，请尽快完成支付。");
        return order;
    }

    private static void ship(JsonObject order, JsonObject address) {
        for (String k : new String[]{"reciverName", "phone", "province", "city", "area", "detail"}) {
            order.addProperty(k, s(address, k));
        }
    }

    private JsonObject order(Acc u, String orderNo) {
        JsonObject order = orders.get(orderNo);
        need(order != null && order.get("userId").getAsInt() == u.id(), "订单不存在");
        return order;
    }

    /**
     * The user's orders, newest first; with a state, only examination orders in that state.
     */
    private List<JsonObject> ordersOf(Acc u, String examinationState) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("userId").getAsInt() == u.id() && (examinationState == null
                    || "EXAMINATION".equals(s(order, "goodType")) && (examinationState.isEmpty() || examinationState.equals(s(order, "orderStatus"))))) {
                out.add(0, order);
            }
        }
        return out;
    }

    private static void checkPayType(String type) {
        need("WX".equals(type) || "ALI".equals(type), "支付方式错误");
    }

    /**
     * Records a pending payment and answers the parameters the app hands to the pay SDKs.
     */
    private JsonObject pay(JsonObject order, String type) {
        checkPayType(type);
        JsonObject keys = seed.getAsJsonObject("pay");
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        String no = s(order, "orderNo");
        String total = String.format("%.2f", order.get("totalPrice").getAsInt() / 100.0);
        // The payment is only recorded here with status NOTPAY; no order is created with the pay
        // service. It stays NOTPAY until markPaid is called.
        payments.add(o("orderNo", no, "payType", type, "amount", total, "nonceStr", nonce, "createTime", now(), "status", "NOTPAY"));
        String timeStamp = "" + System.currentTimeMillis() / 1000;
        // prepay_id is "wx" plus the local nonce, and paySign is the upper-case hex of a Java
        // String hash of order number, nonce and timestamp. Neither comes from the pay service nor
        // is signed with a merchant key, so the pay SDKs cannot complete a real payment with them.
        // The ali string is likewise built unsigned from the seed's app id.
        return o("orderNo", no, "appId", s(keys, "wxAppId"), "mchId", s(keys, "mchId"), "prepay_id", "wx" + nonce, "package", "Sign=WXPay",
                "nonceStr", nonce, "timeStamp", timeStamp, "paySign", Integer.toHexString((no + nonce + timeStamp).hashCode()).toUpperCase(),
                "ali", "app_id=" + s(keys, "aliAppId") + "&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + total
                        + "&subject=" + s(order, "goodTitle"), "createTime", now());
    }

    /**
     * No weather service is asked. The answer is the seeded city nearest the lat/lng by squared
     * degree distance, together with the seed's single weatherList, which is the same for every
     * city. For example, with no lat or lng, parsing fails, every distance stays 0, and only the
     * first city passes the "less than" test.
     */
    private JsonObject weather(Req r) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject city : list(seed.getAsJsonObject("weather").getAsJsonArray("cities"))) {
            double d = 0;
            try {
                d = Math.pow(Double.parseDouble(r.p("lat")) - city.get("lat").getAsDouble(), 2)
                        + Math.pow(Double.parseDouble(r.p("lng")) - city.get("lng").getAsDouble(), 2);
            } catch (NumberFormatException e) {
                // without a position the first city answers
            }
            if (d < bestDistance) {
                best = city;
                bestDistance = d;
            }
        }
        JsonObject o = best.deepCopy();
        o.add("weatherList", seed.getAsJsonObject("weather").get("weatherList"));
        return o;
    }
}
