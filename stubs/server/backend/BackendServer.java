package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the app's backend, which can't be had: a small HTTP server for the tests and
 * the start. It listens on 127.0.0.1 only and answers every path the app posts to (Retrofit/API),
 * matched by the last path segment. Bodies are JSON, raw or double-encoded as one JSON string.
 * Every reply is HTTP 200 with one JSON object holding status and message, under the
 * {@code @SerializedName} keys of the app's models, computed from the request and the state kept
 * here in memory (users, per-day task counts, credit and redeem rows, feedback, ad clicks).
 * Settings, tile switches, offers per OfferType, the fixed tasks, gift cards, partner apps and
 * notifications come from stubs/server/catalogue.json, read from the project root; "{server}" in
 * it stands for this server's own address.
 */
public class BackendServer {

    private static final String CATALOGUE = "stubs/server/catalogue.json";
    private static final String REFERRAL = "parentcode_veri\ufb01cation.php";
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static class User {
        String id, name, email, gender, age, androidKey, deviceKey, pushToken, code, parentCode = "";
        int total, net, redeemed;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final JsonObject catalogue;
    private final Map<String, User> users = new LinkedHashMap<>();
    /** "userId|tagId|day" (or "|once" for one-time tasks) to the number of credits. */
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, List<JsonObject>> credits = new HashMap<>();
    private final Map<String, List<JsonObject>> redeems = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> clicks = new ArrayList<>();
    private int nextId = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get(CATALOGUE)), StandardCharsets.UTF_8);
        catalogue = new JsonParser().parse(text.replace("{server}", base)).getAsJsonObject();
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** The live catalogue: the tests change its settings, lists and switches for one case. */
    public JsonObject catalogue() {
        return catalogue;
    }

    public static void main(String[] args) {
        start(Integer.getInteger("server.port", 8765));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            reply = answer(path.substring(path.lastIndexOf('/') + 1), body(exchange.getRequestBody()));
        } catch (RuntimeException e) {
            reply = result(false, "Bad request: " + e.getMessage());
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String name, JsonObject req) {
        switch (name) {
            case "register.php": return register(req);
            case "user_data.php": return userData(req);
            case "addcredit.php": return addCredit(req);
            case "getoffer2.php": return offers(req);
            case "visitcount.php": return visitCount(req);
            case REFERRAL: return referral(req);
            case "my_team.php": return myTeam(req);
            case "credit_history.php": return rows(req, credits, "CreditHistoryResponse", "No credits yet");
            case "redeem_his.php": return rows(req, redeems, "data", "No redeem requests yet");
            case "redeem_request.php": return redeem(req);
            case "giftcard.php": return list("giftCards", "No gift cards available");
            case "notification.php": return list("notifications", "No notifications yet");
            case "apps.php": return list("apps", "No apps to try right now");
            case "feedback.php": return feedback(req);
            default: return result(false, "Unknown path: " + name);
        }
    }

    // sign-up: a device already known (androidKey or deviceKey) gets its user back
    private JsonObject register(JsonObject req) {
        User u = byDevice(req);
        String message = "Welcome back";
        if (u == null) {
            if (empty(str(req, "UserName")) || empty(str(req, "UserEmail"))) {
                return result(false, "Please enter your name and e-mail");
            }
            u = new User();
            u.id = String.valueOf(nextId++);
            u.name = str(req, "UserName");
            u.email = str(req, "UserEmail");
            u.gender = orEmpty(str(req, "UserGender"));
            u.age = orEmpty(str(req, "UserAge"));
            u.androidKey = str(req, "androidKey");
            u.deviceKey = str(req, "deviceKey");
            u.code = newCode();
            users.put(u.id, u);
            message = "Registered";
        }
        if (str(req, "pushtokan") != null) {
            u.pushToken = str(req, "pushtokan");
        }
        JsonObject r = result(true, message);
        r.addProperty("userId", u.id);
        r.addProperty("UserName", u.name);
        r.addProperty("UserEmail", u.email);
        r.addProperty("UserGender", u.gender);
        r.addProperty("UserAge", u.age);
        r.addProperty("UserInvitationCode", u.code);
        return r;
    }

    private JsonObject userData(JsonObject req) {
        User u = users.get(orEmpty(str(req, "userId")));
        if (u == null) {
            u = byDevice(req);
        }
        if (u == null) {
            return result(false, "user not found with this device");
        }
        if (str(req, "pushtokan") != null) {
            u.pushToken = str(req, "pushtokan");
        }
        JsonObject r = result(true, "User data");
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("settings").entrySet()) {
            r.add(e.getKey(), e.getValue());
        }
        r.addProperty("userId", u.id);
        r.addProperty("UserName", u.name);
        r.addProperty("UserEmail", u.email);
        r.addProperty("UserInvitationCode", u.code);
        r.addProperty("UserParentCode", u.parentCode);
        r.addProperty("ParentCodeDone", u.parentCode.isEmpty() ? 0 : 1);
        r.addProperty("UserTotalBalance", u.total);
        r.addProperty("UserRedeemBalance", u.redeemed);
        r.addProperty("UserNetBalance", u.net);
        r.addProperty("notification_count", String.valueOf(catalogue.getAsJsonArray("notifications").size()));
        for (JsonElement t : catalogue.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if (task.has("doneKey")) {
                r.addProperty(str(task, "doneKey"), count(u, task) >= task.get("Limit").getAsInt() ? 1 : 0);
            }
        }
        return r;
    }

    // a fixed task or an offer item, found by tag_id; an item without points (the wheel, the slot
    // machine) credits the prize sent as tag_info; the reply's data is its OfferType's item list
    private JsonObject addCredit(JsonObject req) {
        User u = user(req);
        String tag = orEmpty(str(req, "tag_id"));
        JsonObject task = null;
        String type = null;
        for (JsonElement t : catalogue.getAsJsonArray("tasks")) {
            if (tag.equals(str(t.getAsJsonObject(), "TagId"))) {
                task = t.getAsJsonObject();
            }
        }
        for (Map.Entry<String, JsonElement> e : catalogue.getAsJsonObject("offers").entrySet()) {
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                if (tag.equals(str(t.getAsJsonObject(), "TagId"))) {
                    task = t.getAsJsonObject();
                    type = e.getKey();
                }
            }
        }
        JsonObject r;
        if (u == null || task == null) {
            r = result(false, u == null ? "User not found" : "Unknown task " + tag);
        } else if (count(u, task) >= task.get("Limit").getAsInt()) {
            r = result(false, once(task) ? "You have already completed this task."
                    : "You have already completed this task today. Please come back tomorrow.");
        } else {
            int points = task.has("points") ? task.get("points").getAsInt() : prize(str(req, "tag_info"));
            if (points <= 0) {
                r = result(false, "Invalid prize");
            } else {
                counts.put(countKey(u, task), count(u, task) + 1);
                u.net += points;
                u.total += points;
                JsonObject row = new JsonObject();
                row.addProperty("CreditTagName", str(task, "Name"));
                row.addProperty("CreatedAt", LocalDateTime.now().format(TIME));
                row.addProperty("CreditedPoint", points);
                row.addProperty("Status", "Credited");
                rowsOf(credits, u).add(0, row);
                r = result(true, "Congratulations! You earned " + points + " credits.");
            }
        }
        if (u != null) {
            r.addProperty("UserNetBalance", u.net);
        }
        r.add("data", u == null || type == null ? new JsonArray() : items(u, type));
        return r;
    }

    private JsonObject offers(JsonObject req) {
        User u = user(req);
        String type = orEmpty(str(req, "OfferType"));
        if (u == null) {
            return result(false, "User not found");
        }
        if (!catalogue.getAsJsonObject("offers").has(type)) {
            return result(false, "No offers of type " + type);
        }
        JsonObject r = result(true, "Offers");
        r.add("data", items(u, type));
        return r;
    }

    private JsonObject visitCount(JsonObject req) {
        JsonObject click = new JsonObject();
        for (String key : new String[]{"userId", "adsid", "add_type", "ads_tag", "screen_type"}) {
            click.addProperty(key, str(req, key));
        }
        click.addProperty("at", LocalDateTime.now().format(TIME));
        clicks.add(click);
        JsonObject r = result(true, "Click " + clicks.size() + " recorded");
        r.add("adsRandom", catalogue.getAsJsonObject("settings").get("adsRandom"));
        return r;
    }

    private JsonObject referral(JsonObject req) {
        User u = user(req);
        String code = orEmpty(str(req, "UserParentCode")).trim();
        User referrer = null;
        for (User other : users.values()) {
            if (other.code.equalsIgnoreCase(code)) {
                referrer = other;
            }
        }
        JsonObject r;
        if (u == null) {
            r = result(false, "User not found");
        } else if (!u.parentCode.isEmpty()) {
            r = result(false, "You have already applied a referral code");
        } else if (referrer == null) {
            r = result(false, "Invalid referral code");
        } else if (referrer == u) {
            r = result(false, "You cannot use your own referral code");
        } else {
            u.parentCode = referrer.code;
            r = result(true, "Referral code applied: you joined " + referrer.name + "'s team");
        }
        r.addProperty("ParentCodeDone", u == null || u.parentCode.isEmpty() ? 0 : 1);
        return r;
    }

    private JsonObject myTeam(JsonObject req) {
        User u = user(req);
        if (u == null) {
            return result(false, "User not found");
        }
        JsonArray team = new JsonArray();
        for (User other : users.values()) {
            if (other.parentCode.equals(u.code)) {
                JsonObject row = new JsonObject();
                row.addProperty("Name", other.name);
                row.addProperty("Email", other.email);
                team.add(row);
            }
        }
        if (team.size() == 0) {
            return result(false, "No team members yet");
        }
        JsonObject r = result(true, "Your team: " + team.size());
        r.add("data", team);
        return r;
    }

    private JsonObject redeem(JsonObject req) {
        User u = user(req);
        String id = orEmpty(str(req, "ReedemID"));
        JsonObject card = null;
        for (JsonElement c : catalogue.getAsJsonArray("giftCards")) {
            if (id.equals(str(c.getAsJsonObject(), "ReedemID"))) {
                card = c.getAsJsonObject();
            }
        }
        if (u == null) {
            return result(false, "User not found");
        }
        if (card == null) {
            return result(false, "Unknown gift card");
        }
        int coin = card.get("Coin").getAsInt();
        if (u.net < coin) {
            return result(false, "Not enough credits: this card needs " + coin + ", you have " + u.net);
        }
        u.net -= coin;
        u.redeemed += coin;
        JsonObject row = new JsonObject();
        row.addProperty("Icon", str(card, "Icon"));
        row.addProperty("RedeemType", orEmpty(str(req, "RedeemType")));
        row.addProperty("Date", LocalDateTime.now().format(TIME));
        row.addProperty("ReedemPoint", coin);
        row.addProperty("Status", "Pending");
        rowsOf(redeems, u).add(0, row);
        return result(true, "Request for " + str(card, "Description") + " received; " + u.net + " credits left");
    }

    private JsonObject feedback(JsonObject req) {
        User u = user(req);
        if (u == null) {
            return result(false, "User not found");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", u.id);
        row.addProperty("Subject", str(req, "Subject"));
        row.addProperty("Message", str(req, "Message"));
        row.addProperty("at", LocalDateTime.now().format(TIME));
        feedback.add(row);
        return result(true, "Thank you, message " + feedback.size() + " received");
    }

    private JsonObject rows(JsonObject req, Map<String, List<JsonObject>> table, String key, String none) {
        User u = user(req);
        if (u == null) {
            return result(false, "User not found");
        }
        List<JsonObject> list = rowsOf(table, u);
        if (list.isEmpty()) {
            return result(false, none);
        }
        JsonArray data = new JsonArray();
        for (JsonObject row : list) {
            data.add(row);
        }
        JsonObject r = result(true, "Found " + list.size());
        r.add(key, data);
        return r;
    }

    private JsonObject list(String section, String none) {
        JsonArray data = catalogue.getAsJsonArray(section);
        if (data.size() == 0) {
            return result(false, none);
        }
        JsonObject r = result(true, "Found " + data.size());
        r.add("data", data);
        return r;
    }

    private JsonArray items(User u, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement t : catalogue.getAsJsonObject("offers").getAsJsonArray(type)) {
            JsonObject item = t.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Id", str(item, "Id"));
            o.addProperty("Name", str(item, "Name"));
            o.addProperty("Visible", item.get("Visible").getAsInt());
            o.addProperty("Count", count(u, item));
            o.addProperty("Limit", item.get("Limit").getAsInt());
            o.addProperty("TagId", str(item, "TagId"));
            out.add(o);
        }
        return out;
    }

    private int count(User u, JsonObject task) {
        Integer n = counts.get(countKey(u, task));
        return n == null ? 0 : n;
    }

    private String countKey(User u, JsonObject task) {
        return u.id + "|" + str(task, "TagId") + "|" + (once(task) ? "once" : LocalDate.now().toString());
    }

    private static boolean once(JsonObject task) {
        return task.has("once") && task.get("once").getAsBoolean();
    }

    private static int prize(String tagInfo) {
        try {
            return Integer.parseInt(orEmpty(tagInfo).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private User user(JsonObject req) {
        return users.get(orEmpty(str(req, "userId")));
    }

    private User byDevice(JsonObject req) {
        String androidKey = str(req, "androidKey");
        String deviceKey = str(req, "deviceKey");
        for (User u : users.values()) {
            if ((androidKey != null && androidKey.equals(u.androidKey))
                    || (deviceKey != null && deviceKey.equals(u.deviceKey))) {
                return u;
            }
        }
        return null;
    }

    private String newCode() {
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
            }
            boolean taken = false;
            for (User u : users.values()) {
                taken |= u.code.contentEquals(code);
            }
            if (!taken) {
                return code.toString();
            }
        }
    }

    private static List<JsonObject> rowsOf(Map<String, List<JsonObject>> table, User u) {
        List<JsonObject> list = table.get(u.id);
        if (list == null) {
            list = new ArrayList<>();
            table.put(u.id, list);
        }
        return list;
    }

    private static JsonObject result(boolean status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject body(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        JsonElement e = new JsonParser().parse(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            e = new JsonParser().parse(e.getAsString());
        }
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
