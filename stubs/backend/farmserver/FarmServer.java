/*
 * Stand-in for the app's backend (the farm API, SMS and weather services), which can't be had here:
 * a small in-memory HTTP server on loopback that serves every endpoint the app calls, from the data
 * in data.json beside it. It pages (from/size), filters, searches, validates and keeps its state
 * while it runs. Farm replies are {"code":0,"result":...} or {"code":N,"err":"..."}.
 * Tests and runs start it and point the app at it with the setting AApplication.SERVER.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FarmServer {

    interface Route {
        JsonObject answer(Matcher path, Map<String, String> params);
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    public FarmServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(FarmServer.class.getResourceAsStream("data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        route("GET /api/members/apply/?", this::invitations);
        route("POST /api/rooms/members/(\\d+)/agree/?", this::answerInvitation);
        route("GET /api/messages/?", this::messages);
        route("POST /api/send_sms/?", this::sendSms);
        route("POST /api/login/?", this::login);
        route("POST /api/register/?", this::register);
        route("GET /api/newses/?", this::news);
        route("GET /weather/common", this::weather);
        route("GET /api/homes/(\\w+)/rooms/?", this::rooms);
        route("POST /api/homes/(\\w+)/rooms/(\\w+)/?", this::renameRoom);
        route("POST /api/devices/?", this::createDevice);
        route("GET /api/devices/homes/(\\w+)/rooms/(\\w+)/?", this::devices);
        route("GET /api/apps/([\\w-]+)/parameters/(telemetry|req)", this::parameters);
        route("GET /api/theme_list", this::themes);
        route("POST /api/homes/(\\w+)/rooms/(\\w+)/autos/(\\w*)/?", this::saveAuto);
        route("POST /api/homes/(\\w+)/autos/(\\w+)/delete/?", this::deleteAuto);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app's setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to a phone, or null: what the user would read on the phone. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The live data: what the server holds now. */
    public JsonObject data() {
        return data;
    }

    private void route(String methodAndPath, Route route) {
        routes.put(methodAndPath, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        JsonObject reply = null;
        synchronized (this) {
            for (Map.Entry<String, Route> route : routes.entrySet()) {
                Matcher matcher = Pattern.compile(route.getKey()).matcher(request);
                if (matcher.matches()) {
                    reply = route.getValue().answer(matcher, params);
                    break;
                }
            }
        }
        byte[] body = (reply == null ? "" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static JsonObject ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("result", result);
        return reply;
    }

    static JsonObject error(int code, String err) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("err", err);
        return reply;
    }

    /** One page of a list: size items from offset from (defaults 0 and 20). */
    static JsonArray page(JsonArray all, Map<String, String> params) {
        int from = Integer.parseInt(params.getOrDefault("from", "0"));
        int size = Integer.parseInt(params.getOrDefault("size", "20"));
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    static JsonObject with(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private JsonObject invitations(Matcher path, Map<String, String> params) {
        return ok(with("members", page(data.getAsJsonArray("invitations"), params)));
    }

    /** Answers the pending invitation to a room: state 2 agrees, 1 refuses. */
    private JsonObject answerInvitation(Matcher path, Map<String, String> params) {
        String state = params.get("state");
        if (!"1".equals(state) && !"2".equals(state)) {
            return error(400, "state 只能是 1 或 2");
        }
        for (JsonElement invitation : data.getAsJsonArray("invitations")) {
            JsonObject item = invitation.getAsJsonObject();
            if (item.get("room_id").getAsString().equals(path.group(1)) && item.get("state").getAsInt() == 0) {
                item.addProperty("state", Integer.parseInt(state));
                return ok(new JsonObject());
            }
        }
        return error(404, "该邀请已处理或不存在");
    }

    /** Messages of one type, and only followed ones when is_follow is true. */
    private JsonObject messages(Matcher path, Map<String, String> params) {
        String type = params.getOrDefault("type", "");
        if (!type.isEmpty() && !type.equals("system") && !type.equals("warning")) {
            return error(400, "未知的消息类型：" + type);
        }
        boolean followed = Boolean.parseBoolean(params.get("is_follow"));
        JsonArray found = new JsonArray();
        for (JsonElement message : data.getAsJsonArray("messages")) {
            JsonObject item = message.getAsJsonObject();
            if ((type.isEmpty() || item.get("type").getAsString().equals(type))
                    && (!followed || item.get("is_follow").getAsBoolean())) {
                found.add(item);
            }
        }
        return ok(with("messages", page(found, params)));
    }

    private JsonObject user(String phone) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends (keeps) a new six-digit code for the phone. */
    private JsonObject sendSms(Matcher path, Map<String, String> params) {
        String phone = params.getOrDefault("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return error(400, "手机号格式不正确");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return ok(new JsonObject());
    }

    /** Signs in by SMS code (login_type 1) or by password. */
    private JsonObject login(Matcher path, Map<String, String> params) {
        String phone = params.getOrDefault("username", "");
        JsonObject user = user(phone);
        if ("1".equals(params.get("login_type"))) {
            if (params.get("code") == null || !params.get("code").equals(smsCodes.get(phone))) {
                return error(401, "验证码错误");
            }
            if (user == null) {
                return error(404, "该手机号未注册");
            }
            smsCodes.remove(phone);
        } else if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
            return error(401, "用户名或密码错误");
        }
        JsonObject signedIn = user.deepCopy();
        signedIn.remove("password");
        signedIn.addProperty("token", Integer.toHexString(random.nextInt()));
        return ok(signedIn);
    }

    private JsonObject register(Matcher path, Map<String, String> params) {
        String phone = params.getOrDefault("phone", "");
        String password = params.getOrDefault("password", "");
        if (!phone.matches("1\\d{10}")) {
            return error(400, "手机号格式不正确");
        }
        if (password.length() < 6) {
            return error(400, "密码至少6位");
        }
        if (!params.getOrDefault("code", "").equals(smsCodes.get(phone))) {
            return error(401, "验证码错误");
        }
        if (user(phone) != null) {
            return error(409, "该手机号已注册");
        }
        smsCodes.remove(phone);
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nick_name", phone);
        user.addProperty("home_id", String.valueOf(data.getAsJsonArray("users").size() + 1));
        data.getAsJsonArray("users").add(user);
        return ok(new JsonObject());
    }

    /** News whose title holds the query, in the data file's order. */
    private JsonObject news(Matcher path, Map<String, String> params) {
        String query = params.getOrDefault("query", "");
        JsonArray found = new JsonArray();
        for (JsonElement news : data.getAsJsonArray("newses")) {
            if (news.getAsJsonObject().get("title").getAsString().contains(query)) {
                found.add(news);
            }
        }
        return ok(with("newses", page(found, params)));
    }

    /**
     * The weather service: for a known province, city and county, the sections named in weather_type
     * ("observe", "forecast_24h" keyed "0" (yesterday) to "7", "air"); status 200, or 404 for an
     * unknown place.
     */
    private JsonObject weather(Matcher path, Map<String, String> params) {
        JsonObject reply = new JsonObject();
        for (JsonElement place : data.getAsJsonArray("weather")) {
            JsonObject item = place.getAsJsonObject();
            if (item.get("province").getAsString().equals(params.get("province"))
                    && item.get("city").getAsString().equals(params.get("city"))
                    && item.get("county").getAsString().equals(params.getOrDefault("county", ""))) {
                List<String> types = Arrays.asList(params.getOrDefault("weather_type", "").split("\\|"));
                JsonObject weather = new JsonObject();
                if (types.contains("observe")) {
                    weather.add("observe", item.get("observe"));
                }
                if (types.contains("air")) {
                    weather.add("air", item.get("air"));
                }
                if (types.contains("forecast_24h")) {
                    JsonObject forecast = new JsonObject();
                    JsonArray days = item.getAsJsonArray("forecast");
                    for (int i = 0; i < days.size(); i++) {
                        JsonObject day = new JsonObject();
                        day.addProperty("time", LocalDate.now().plusDays(i - 1).toString());
                        day.add("day_weather", days.get(i).getAsJsonArray().get(0));
                        day.add("min_degree", days.get(i).getAsJsonArray().get(1));
                        day.add("max_degree", days.get(i).getAsJsonArray().get(2));
                        forecast.add(String.valueOf(i), day);
                    }
                    weather.add("forecast_24h", forecast);
                }
                reply.addProperty("status", 200);
                reply.add("data", weather);
                return reply;
            }
        }
        reply.addProperty("status", 404);
        reply.addProperty("message", "未找到该地区的天气");
        return reply;
    }

    private JsonObject room(String homeId, String roomId) {
        for (JsonElement room : data.getAsJsonArray("rooms")) {
            JsonObject item = room.getAsJsonObject();
            if ((homeId == null || item.get("home_id").getAsString().equals(homeId))
                    && item.get("id").getAsString().equals(roomId)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject rooms(Matcher path, Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement room : data.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("home_id").getAsString().equals(path.group(1))) {
                found.add(room);
            }
        }
        return ok(with("rooms", page(found, params)));
    }

    private JsonObject renameRoom(Matcher path, Map<String, String> params) {
        JsonObject room = room(path.group(1), path.group(2));
        if (room == null) {
            return error(404, "地块不存在");
        }
        String name = params.getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            return error(400, "地块名称不能为空");
        }
        room.addProperty("name", name);
        if (params.get("type") != null) {
            room.getAsJsonObject("extra").addProperty("type", params.get("type"));
        }
        return ok(room);
    }

    /** Adds a device (by its key and token) to a plot. */
    private JsonObject createDevice(Matcher path, Map<String, String> params) {
        String key = params.getOrDefault("key", "");
        if (key.isEmpty() || params.getOrDefault("token", "").isEmpty()) {
            return error(400, "设备key和token不能为空");
        }
        JsonObject room = room(null, params.getOrDefault("room_id", ""));
        if (room == null) {
            return error(404, "地块不存在");
        }
        JsonArray devices = data.getAsJsonArray("devices");
        for (JsonElement device : devices) {
            if (device.getAsJsonObject().getAsJsonObject("info").get("dev_key").getAsString().equals(key)) {
                return error(409, "该设备已被添加");
            }
        }
        JsonObject device = new JsonObject();
        device.addProperty("id", 1000 + devices.size());
        device.addProperty("card_id", String.valueOf(devices.size() + 1));
        device.addProperty("uuid", UUID.randomUUID().toString());
        device.addProperty("key", key);
        device.addProperty("token", params.get("token"));
        device.addProperty("password", params.get("password"));
        device.addProperty("type", params.get("type"));
        device.add("home_id", room.get("home_id"));
        device.add("room_id", room.get("id"));
        device.add("meta", with("name", new JsonPrimitive(params.getOrDefault("name", key))));
        JsonObject info = with("extra", device.get("meta"));
        info.addProperty("icon", "apps/" + key);
        info.addProperty("dev_key", key);
        device.add("info", info);
        devices.add(device);
        return ok(device);
    }

    /** A plot's devices of one type ("monitor" or "control"). */
    private JsonObject devices(Matcher path, Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement device : data.getAsJsonArray("devices")) {
            JsonObject item = device.getAsJsonObject();
            if (item.get("home_id").getAsString().equals(path.group(1))
                    && item.get("room_id").getAsString().equals(path.group(2))
                    && (!params.containsKey("type") || item.get("type").getAsString().equals(params.get("type")))) {
                found.add(item);
            }
        }
        return ok(with("devices", page(found, params)));
    }

    /** What a product reports (telemetry) or takes (req). */
    private JsonObject parameters(Matcher path, Map<String, String> params) {
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(path.group(1));
        if (app == null) {
            return error(404, "产品不存在");
        }
        return ok(with("parameters", app.get(path.group(2))));
    }

    private JsonObject themes(Matcher path, Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement theme : data.getAsJsonArray("themes")) {
            if (!params.containsKey("is_use") || theme.getAsJsonObject().get("is_use").getAsString().equals(params.get("is_use"))) {
                found.add(theme);
            }
        }
        return ok(with("themes", found));
    }

    private JsonObject device(String homeId, String uuid, String type) {
        for (JsonElement device : data.getAsJsonArray("devices")) {
            JsonObject item = device.getAsJsonObject();
            if (item.get("home_id").getAsString().equals(homeId) && item.get("uuid").getAsString().equals(uuid)
                    && item.get("type").getAsString().equals(type)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Creates (no id in the path) or edits an automation rule: a monitor device of the plot as the
     * trigger (conf) and control devices of the home as targets (triggers).
     */
    private JsonObject saveAuto(Matcher path, Map<String, String> params) {
        String homeId = path.group(1);
        String roomId = path.group(2);
        JsonObject rule = null;
        for (JsonElement auto : data.getAsJsonArray("autos")) {
            JsonObject item = auto.getAsJsonObject();
            if (item.get("id").getAsString().equals(path.group(3)) && item.get("home_id").getAsString().equals(homeId)) {
                rule = item;
            }
        }
        if (!path.group(3).isEmpty() && rule == null) {
            return error(404, "自动化不存在");
        }
        if (params.getOrDefault("name", "").trim().isEmpty()) {
            return error(400, "名称不能为空");
        }
        if (params.getOrDefault("profile", "").isEmpty()) {
            return error(400, "主题不能为空");
        }
        JsonObject source = JsonParser.parseString(params.getOrDefault("conf", "{}")).getAsJsonObject();
        JsonObject trigger = device(homeId, source.has("uuid") ? source.get("uuid").getAsString() : "", "monitor");
        if (trigger == null || !trigger.get("room_id").getAsString().equals(roomId)) {
            return error(400, "触发设备不存在");
        }
        JsonArray targets = JsonParser.parseString(params.getOrDefault("triggers", "[]")).getAsJsonArray();
        if (targets.size() == 0) {
            return error(400, "执行设备不能为空");
        }
        for (JsonElement target : targets) {
            JsonObject device = device(homeId, target.getAsJsonObject().get("uuid").getAsString(), "control");
            if (device == null) {
                return error(400, "执行设备不存在");
            }
            target.getAsJsonObject().add("id", device.get("id"));
        }
        if (rule == null) {
            rule = new JsonObject();
            int id = 501;
            for (JsonElement auto : data.getAsJsonArray("autos")) {
                id = Math.max(id, auto.getAsJsonObject().get("id").getAsInt() + 1);
            }
            rule.addProperty("id", String.valueOf(id));
            rule.addProperty("home_id", homeId);
            rule.addProperty("room_id", roomId);
            data.getAsJsonArray("autos").add(rule);
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("name", params.get("name").trim());
        extra.addProperty("cover", params.get("profile"));
        extra.add("source_info", source);
        extra.add("targets", targets);
        rule.add("extra", extra);
        return ok(rule);
    }

    private JsonObject deleteAuto(Matcher path, Map<String, String> params) {
        JsonArray autos = data.getAsJsonArray("autos");
        for (int i = 0; i < autos.size(); i++) {
            JsonObject item = autos.get(i).getAsJsonObject();
            if (item.get("id").getAsString().equals(path.group(2)) && item.get("home_id").getAsString().equals(path.group(1))) {
                autos.remove(i);
                return ok(new JsonObject());
            }
        }
        return error(404, "自动化不存在");
    }
}
