/*
 * Server stand-in (host side, not part of the app): a small working replacement for the app's
 * server, which cannot be had. It listens on loopback (127.0.0.1) at the port of the app's one
 * server setting, api_base_url in src/main/res/values/config.xml (system property server.port
 * overrides it), and keeps its state in memory:
 *   POST /track/api   the JSON API; the operation is the body's "act", the body's "sign" is
 *                     checked as app.helper.SignUtils makes it, and each answer is computed from
 *                     the state (errcode 0 = success, otherwise errcode != 0 with a Chinese errmsg).
 *   GET  /files/NAME  files it holds (e.g. the update APK, files/travel.apk).
 *   GET  /tiles/..., /geocode/reverse  map tiles and reverse geocoding (MapActs).
 * Verification codes are not sent by SMS: they are logged and readable through getLastCode().
 * Start: java -cp <test class path> stubs.server.StandInServer [port]
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.config.AppConfig;
import app.helper.SignUtils;
import app.helper.StreamUtils;
import app.network.ApiConfig;

/**
 * Answers the app's HTTP calls from maps held in memory. handleApi decodes the POST body with
 * StreamUtils, then the synchronized answer checks the body's sign against SignUtils.sign of that
 * decoded text, then the app key, then looks the act up in a table filled by the constructor,
 * addAct and the helper act classes. Every act therefore runs under this object's lock even though
 * four pool threads take requests. Each JSON reply gets serverTime and is encoded back with
 * StreamUtils; a synchronizeByProtobuf request is answered instead with the bytes that SyncActs
 * builds.
 */
public class StandInServer {

    /** Used when neither server.port nor config.xml gives a port. */
    public static final int DEFAULT_PORT = 18730;
    static final String CONFIG_XML = "src/main/res/values/config.xml";
    static final String APK_NAME = "travel.apk";

    /** One operation of POST /track/api: the request JSON in, the reply JSON out. */
    public interface Act {
        JsonObject handle(JsonObject request);
    }

    /** An account: phone is the key of the users table. */
    public static class Account {
        public String phone;
        public String password;
        public boolean temporary;
        public String nickname;
        public Integer sex;
        public String signature;
        public String province;
        public String city;
        public String url;
        public String thumbnailUrl;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int port;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Act> acts = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    // ---- state ----
    public final Map<String, Account> users = new LinkedHashMap<>();
    /** phone -> the verification code last issued for it */
    public final Map<String, String> codes = new HashMap<>();
    /** token value -> phone */
    public final Map<String, String> tokens = new HashMap<>();
    private String lastCode;
    private int versionCode = AppConfig.VERSION_CODE;
    private int forceUpgrade = 0;
    private String updateUrl;
    private String updateContent = "";
    /** Tables that later acts fill: server id -> row (each row carries "phone"). */
    public final Map<Integer, JsonObject> tracks = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> trackPoints = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> interestPoints = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> pictures = new LinkedHashMap<>();
    /** The operation log: {id, phone, tableType, operationType, dataId, createTime}. */
    public final List<JsonObject> opLog = new ArrayList<>();
    /** Files served under /files/: name -> bytes. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** md5 -> {url, thumbnailUrl} of an uploaded file. */
    public final Map<String, JsonObject> resourcesByMd5 = new HashMap<>();
    private int nextId = 1;
    private final SyncActs sync;
    /** The mine screens' acts (feedback, official points of interest). */
    public final MineActs mine;
    /** The handlers of act collection, by the request's type. */
    private final Map<String, Act> collections = new HashMap<>();
    public final PoiActs poiActs;
    public final RoadBookActs roadBookActs;

    public StandInServer() {
        this(configuredPort());
    }

    public StandInServer(int port) {
        this.port = port;
        acts.put("getConfig", this::getConfig);
        acts.put("register", this::register);
        acts.put("addVerificationCode", this::addVerificationCode);
        acts.put("resetPassword", this::resetPassword);
        acts.put("login", this::login);
        acts.put("getUser", this::getUser);
        acts.put("updateUser", this::updateUser);
        acts.put("mergeAccount", this::mergeAccount);
        acts.put("getWeatherByCity", this::getWeatherByCity);
        sync = new SyncActs(getBaseUrl(), tracks, trackPoints, interestPoints, pictures, opLog, files, resourcesByMd5,
                this::nextId, this);
        for (String act : SyncActs.JSON_ACTS) {
            acts.put(act, r -> sync.handle(act, r));
        }
        // Checked like the others; its reply is the protobuf that handleApi sends.
        acts.put("synchronizeByProtobuf", r -> ok(null));
        acts.put("collection", r -> collections.containsKey(str(r, "type")) ? collections.get(str(r, "type")).handle(r) : fail("不支持的收藏类型"));
        poiActs = new PoiActs(this);
        new PictureActs(pictures, opLog, this::nextId, sync, this).addTo(this);
        mine = new MineActs(this);
        roadBookActs = new RoadBookActs(this);
    }

    /**
     * The port: system property server.port, else the port of api_base_url in config.xml, else
     * DEFAULT_PORT.
     */
    public static int configuredPort() {
        String property = System.getProperty("server.port");
        if (property != null && !property.trim().isEmpty()) {
            return Integer.parseInt(property.trim());
        }
        File xml = new File(CONFIG_XML);
        if (xml.isFile()) {
            try {
                String text = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("name=\"api_base_url\"[^>]*>\\s*([^<\\s]+)\\s*<").matcher(text);
                if (m.find()) {
                    int p = URI.create(m.group(1)).getPort();
                    if (p > 0) {
                        return p;
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                log("cannot read " + CONFIG_XML + ": " + e);
            }
        }
        return DEFAULT_PORT;
    }

    public static void main(String[] args) throws IOException {
        final StandInServer server = args.length > 0 ? new StandInServer(Integer.parseInt(args[0])) : new StandInServer();
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        log("listening on " + server.getBaseUrl() + " (Ctrl+C stops it)");
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Points the app run in this JVM at this server (the app's api_base_url and map_tile_base_url
        // settings).
        System.setProperty("api_base_url", getBaseUrl());
        System.setProperty("map_tile_base_url", getBaseUrl() + "tiles/");
        server.createContext("/track/api", this::handleApi);
        server.createContext("/files/", this::handleFile);
        server.createContext("/track/upload", sync.uploadHandler());
        server.createContext("/tiles/", MapActs::handleTile);
        server.createContext("/geocode/reverse", MapActs::handleReverseGeocode);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return port;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Registers (or replaces) the handler of an act. */
    public synchronized void addAct(String act, Act handler) {
        acts.put(act, handler);
    }

    /** Registers (or replaces) the handler of act collection for one type. */
    public synchronized void addCollection(String type, Act handler) {
        collections.put(type, handler);
    }

    /** The verification code issued last (any phone), or null. */
    public synchronized String getLastCode() {
        return lastCode;
    }

    /** The verification code last issued for this phone, or null. */
    public synchronized String getCode(String phone) {
        return codes.get(phone);
    }

    /** The phone a token was issued to by login, or null. */
    public synchronized String getPhoneForToken(String token) {
        return tokens.get(token);
    }

    /**
     * The version that getConfig reports. url null means this server's files/travel.apk.
     */
    public synchronized void setVersion(int versionCode, int forceUpgrade, String url, String content) {
        this.versionCode = versionCode;
        this.forceUpgrade = forceUpgrade;
        this.updateUrl = url;
        this.updateContent = content;
    }

    /** Holds a file to serve at /files/NAME (the update APK is files/travel.apk). */
    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** Adds an account directly (a test's fixture), as register would. */
    public synchronized Account addUser(String phone, String password, boolean temporary) {
        Account account = new Account();
        account.phone = phone;
        account.password = password;
        account.temporary = temporary;
        users.put(phone, account);
        return account;
    }

    /** The sync and upload acts on this server's state (e.g. to act as another device of a user). */
    public SyncActs syncActs() {
        return sync;
    }

    /** The next server id for the tables. */
    public synchronized int nextId() {
        return nextId++;
    }

    // ---- HTTP ----

    private void handleApi(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply = fail("只支持 POST");
            } else {
                String json = StreamUtils.decode(StreamUtils.readString(exchange.getRequestBody()));
                reply = answer(json);
                if (json.contains("\"synchronizeByProtobuf\"")) {
                    JsonObject request = new JsonParser().parse(json).getAsJsonObject();
                    if ("synchronizeByProtobuf".equals(str(request, "act"))) {
                        send(exchange, 200, "application/octet-stream", reply.get("errcode").getAsInt() == 0
                                ? sync.synchronizeByProtobuf(request) : SyncActs.asyncError(str(reply, "errmsg")));
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            reply = fail("服务器错误: " + e.getMessage());
        }
        reply.addProperty("serverTime", System.currentTimeMillis());
        send(exchange, 200, "application/json; charset=utf-8",
                StreamUtils.encode(GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8));
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream", bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Checks the envelope and runs the act. */
    synchronized JsonObject answer(String json) {
        JsonObject request;
        try {
            request = new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("请求格式错误");
        }
        String act = str(request, "act");
        String sign = str(request, "sign");
        String expected;
        try {
            expected = SignUtils.sign(json);
        } catch (RuntimeException e) {
            expected = null;
        }
        JsonObject reply;
        if (sign == null || !sign.equals(expected)) {
            reply = fail("签名错误");
        } else if (!ApiConfig.appKey.equals(str(request.getAsJsonObject("app"), "sign"))) {
            reply = fail("应用标识错误");
        } else if (act == null || !acts.containsKey(act)) {
            reply = fail("不支持的操作: " + act);
        } else {
            reply = acts.get(act).handle(request);
        }
        log(act + " " + phoneOf(request) + " -> " + reply.get("errcode") + " " + str(reply, "errmsg"));
        return reply;
    }

    // ---- acts ----

    private JsonObject getConfig(JsonObject request) {
        JsonObject config = new JsonObject();
        config.addProperty("versionCode", versionCode);
        config.addProperty("forceUpgrade", forceUpgrade);
        config.addProperty("url", updateUrl != null ? updateUrl : getBaseUrl() + "files/" + APK_NAME);
        config.addProperty("content", updateContent);
        JsonArray modules = new JsonArray();
        modules.add(0);
        modules.add(1);
        modules.add(2);
        config.add("moduleList", modules);
        config.addProperty("batchAddLocationFlag", 0);
        config.addProperty("batchAddLocationInterval", 300);
        config.addProperty("latPixel", 0);
        config.addProperty("lngPixel", 0);
        config.addProperty("textMessageEncryptFlag", 0);
        JsonObject zoom = new JsonObject();
        zoom.add("googleMixZoom", zoom(3, 18));
        zoom.add("googleSatelliteZoom", zoom(3, 18));
        zoom.add("googleCityZoom", zoom(3, 18));
        zoom.add("googleTerrainZoom", zoom(3, 15));
        zoom.add("gaodeCityZoom", zoom(3, 18));
        zoom.add("gaodeSatelliteZoom", zoom(3, 18));
        config.add("zoomConfig", zoom);
        JsonObject reply = ok("获取配置成功");
        reply.add("config", config);
        return reply;
    }

    private JsonObject register(JsonObject request) {
        JsonObject user = request.getAsJsonObject("user");
        String phone = str(user, "phone");
        String password = str(user, "password");
        if (isEmpty(phone) || isEmpty(password)) {
            return fail("手机号和密码不能为空");
        }
        Account existing = users.get(phone);
        if ("1".equals(str(user, "temporary"))) {
            // 临时账号（设备号）：无需验证码，已存在时照旧成功
            if (existing == null) {
                addUser(phone, password, true);
            }
            return ok("注册成功");
        }
        if (existing != null && !existing.temporary) {
            return fail("该手机号已注册");
        }
        String code = str(request.getAsJsonObject("verificationCode"), "value");
        if (isEmpty(code) || !code.equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        addUser(phone, password, false);
        return ok("注册成功");
    }

    private JsonObject addVerificationCode(JsonObject request) {
        String phone = phoneOf(request);
        if (isEmpty(phone)) {
            return fail("手机号不能为空");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        lastCode = code;
        log("SMS to " + phone + ": 验证码 " + code);
        return ok("验证码已发送");
    }

    private JsonObject resetPassword(JsonObject request) {
        JsonObject user = request.getAsJsonObject("user");
        String phone = str(user, "phone");
        String password = str(user, "password");
        Account account = users.get(phone);
        if (account == null || account.temporary) {
            return fail("该手机号未注册");
        }
        if (isEmpty(password)) {
            return fail("密码不能为空");
        }
        String code = str(request.getAsJsonObject("verificationCode"), "value");
        if (isEmpty(code) || !code.equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        account.password = password;
        return ok("密码重置成功");
    }

    private JsonObject login(JsonObject request) {
        JsonObject user = request.getAsJsonObject("user");
        Account account = users.get(str(user, "phone"));
        if (account == null) {
            return fail("该手机号未注册");
        }
        if (!account.password.equals(str(user, "password"))) {
            return fail("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.phone);
        JsonObject value = new JsonObject();
        value.addProperty("value", token);
        JsonObject reply = ok("登录成功");
        reply.add("token", value);
        return reply;
    }

    private JsonObject getUser(JsonObject request) {
        String phone = phoneOf(request);
        Account account = users.get(phone);
        if (account == null) {
            return fail("用户不存在");
        }
        JsonObject user = new JsonObject();
        user.addProperty("phone", account.phone);
        user.addProperty("nickname", account.nickname);
        user.addProperty("sex", account.sex == null ? 0 : account.sex);
        user.addProperty("signature", account.signature);
        user.addProperty("province", account.province);
        user.addProperty("city", account.city);
        if (account.url != null) {
            JsonObject resource = new JsonObject();
            resource.addProperty("url", account.url);
            resource.addProperty("thumbnailUrl", account.thumbnailUrl);
            user.add("resource", resource);
        }
        JsonObject reply = ok("获取用户信息成功");
        reply.add("user", user);
        reply.addProperty("trackNumber", count(tracks, phone));
        reply.addProperty("interestPointNumber", count(interestPoints, phone));
        reply.addProperty("zenvoNorNumber", count(pictures, phone));
        for (String none : new String[] {"fansNumber", "followNumber", "dynamicNumber", "travelsNumber", "roadBookCollectNumber"}) {
            reply.addProperty(none, 0);
        }
        return reply;
    }

    private JsonObject updateUser(JsonObject request) {
        JsonObject user = request.getAsJsonObject("user");
        Account account = users.get(str(user, "phone"));
        if (account == null) {
            return fail("用户不存在");
        }
        if (str(user, "nickname") != null) {
            account.nickname = str(user, "nickname");
        }
        if (!isEmpty(str(user, "sex"))) {
            account.sex = Integer.valueOf(str(user, "sex"));
        }
        if (str(user, "signature") != null) {
            account.signature = str(user, "signature");
        }
        if (str(user, "province") != null) {
            account.province = str(user, "province");
        }
        if (str(user, "city") != null) {
            account.city = str(user, "city");
        }
        JsonObject resource = user.has("resource") && user.get("resource").isJsonObject() ? user.getAsJsonObject("resource") : null;
        if (resource != null && str(resource, "url") != null) {
            account.url = str(resource, "url");
            account.thumbnailUrl = str(resource, "thumbnailUrl");
        }
        return ok("修改成功");
    }

    /** Moves the temporary phone's rows and operations to the formal phone. */
    private JsonObject mergeAccount(JsonObject request) {
        String temporary = str(request, "temporaryPhone");
        String formal = str(request, "formalPhone");
        Account account = users.get(formal);
        if (isEmpty(temporary) || account == null || account.temporary) {
            return fail("合并失败：正式账号不存在");
        }
        int moved = 0;
        for (Map<Integer, JsonObject> table : tableList()) {
            moved += movePhone(table.values(), temporary, formal);
        }
        movePhone(opLog, temporary, formal);
        log("merged " + moved + " rows of " + temporary + " into " + formal);
        return ok("合并成功");
    }

    /** A plain stand-in weather, computed from each city code. */
    private JsonObject getWeatherByCity(JsonObject request) {
        JsonArray cities = request.has("cityList") && request.get("cityList").isJsonArray() ? request.getAsJsonArray("cityList") : new JsonArray();
        if (cities.size() == 0) {
            return fail("城市列表为空");
        }
        JsonArray list = new JsonArray();
        for (JsonElement city : cities) {
            int h = city.getAsString().hashCode() & 0x7fffffff;
            JsonObject weather = new JsonObject();
            weather.addProperty("city", city.getAsString());
            weather.addProperty("tem", String.valueOf(h % 40 - 5));
            weather.addProperty("pressure", String.valueOf(990 + (h / 40) % 40));
            list.add(weather);
        }
        JsonObject reply = ok("获取天气成功");
        reply.add("weatherList", list);
        return reply;
    }

    // ---- helpers ----

    /** The four data tables, in SyncService's table order: tracks, trackPoints, interestPoints, pictures. */
    public List<Map<Integer, JsonObject>> tableList() {
        List<Map<Integer, JsonObject>> list = new ArrayList<>();
        list.add(tracks);
        list.add(trackPoints);
        list.add(interestPoints);
        list.add(pictures);
        return list;
    }

    private static int movePhone(Iterable<JsonObject> rows, String from, String to) {
        int moved = 0;
        for (JsonObject row : rows) {
            if (from.equals(str(row, "phone"))) {
                row.addProperty("phone", to);
                moved++;
            }
        }
        return moved;
    }

    /** Rows of this phone that are not marked "deleted". */
    private static int count(Map<Integer, JsonObject> table, String phone) {
        int n = 0;
        for (JsonObject row : table.values()) {
            if (phone.equals(str(row, "phone")) && !(row.has("deleted") && row.get("deleted").getAsBoolean())) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject zoom(int min, int max) {
        JsonObject zoom = new JsonObject();
        zoom.addProperty("minZoom", min);
        zoom.addProperty("maxZoom", max);
        return zoom;
    }

    public static JsonObject ok(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", 0);
        reply.addProperty("errmsg", message);
        return reply;
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", 1);
        reply.addProperty("errmsg", message);
        return reply;
    }

    /** user.phone of a request. */
    public static String phoneOf(JsonObject request) {
        return request.has("user") && request.get("user").isJsonObject() ? str(request.getAsJsonObject("user"), "phone") : null;
    }

    /** A member as text, or null when absent, null or not a plain value. */
    public static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || !object.get(key).isJsonPrimitive()) {
            return null;
        }
        return object.get(key).getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void log(String message) {
        System.out.println("[stand-in] " + message);
    }
}
