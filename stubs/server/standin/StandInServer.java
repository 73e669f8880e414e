// Stand-in for the service's server: REST API, file upload, push socket and MQTT broker, in memory.
package standin;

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

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the stand-in: HTTP on 127.0.0.1:7090, push socket on 7007, MQTT broker on 1883.
 * State is a set of JSON tables seeded from stubs/server/seed.json; tests read it through the
 * static accessors below.
 */
public final class StandInServer {
    public static final int HTTP_PORT = 7090, PUSH_PORT = 7007, MQTT_PORT = 1883;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final AtomicInteger IDS = new AtomicInteger(5000);

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Map<String, JsonArray> DB = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, OutputStream> PUSH = new ConcurrentHashMap<>();
    private static final List<String> MQTT_LOG = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, String> MQTT_SUBSCRIBED = new ConcurrentHashMap<>();
    private static HttpServer http;
    private static byte[] png;

    interface Handler {
        Object run(Req r);
    }

    private static final class Route {
        final int okCode;
        final Handler h;

        Route(int okCode, Handler h) {
            this.okCode = okCode;
            this.h = h;
        }
    }

    /** A failed request: answered with this code and the (Chinese) message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server: http://127.0.0.1:" + HTTP_PORT + "/, push " + PUSH_PORT + ", mqtt " + MQTT_PORT);
        Thread.currentThread().join();
    }

    /** Starts all listeners once; later calls do nothing. */
    public static synchronized void start() {
        if (http != null) return;
        try {
            reset();
            UserApi.routes();
            CourseApi.routes();
            ShopApi.routes();
            // the teacher side's live paper push, for standalone runs: POST /push?openId=... with the JSON as body
            on("push", r -> push(r.need("openId"), new String(r.raw, StandardCharsets.UTF_8)));
            png = placeholderPng();
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTP_PORT), 50);
            http.createContext("/", StandInServer::serve);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> daemon(r, "standin-http")));
            http.start();
            startPush();
            startMqtt();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server failed to start", e);
        }
    }

    /** Reloads the seed data and forgets codes, uploads and everything the requests stored. */
    public static synchronized void reset() {
        DB.clear();
        SMS.clear();
        FILES.clear();
        MQTT_LOG.clear();
        JsonObject seed = new JsonParser().parse(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            DB.put(e.getKey(), (JsonArray) relDates(e.getValue()));
        }
    }

    // ---- accessors for tests ----

    /** The last verification code "sent" by SMS to this phone number, or null. */
    public static String lastSmsCode(String mobile) {
        return SMS.get(mobile);
    }

    /** The stored user with this account name, phone number or openId, or null. */
    public static JsonObject user(String accountOrOpenId) {
        for (JsonObject u : rows("users")) {
            if (accountOrOpenId.equals(s(u, "account")) || accountOrOpenId.equals(s(u, "openId"))
                    || accountOrOpenId.equals(s(u, "mobilePhone"))) return u;
        }
        return null;
    }

    /** A stored table (users, binds, courses, solutions, coupons, orders, collects, messages, ...); live, not a copy. */
    public static JsonArray table(String name) {
        JsonArray a = DB.get(name);
        if (a == null) {
            a = new JsonArray();
            DB.put(name, a);
        }
        return a;
    }

    /** Bytes of an uploaded file by the name in its URL (/files/name). */
    public static byte[] uploadedFile(String name) {
        return FILES.get(name);
    }

    /** True while a client has registered this openId on the push socket. */
    public static boolean pushConnected(String openId) {
        return PUSH.containsKey(openId);
    }

    /** Sends one JSON line to the client registered with this openId; false if none is connected. */
    public static boolean push(String openId, String json) {
        OutputStream out = PUSH.get(openId);
        if (out == null) return false;
        try {
            synchronized (out) {
                out.write((json.replace("\r", "").replace("\n", " ") + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
            return true;
        } catch (IOException e) {
            PUSH.remove(openId);
            return false;
        }
    }

    /** Payloads published on the MQTT broker, oldest first. */
    public static List<String> mqttMessages() {
        synchronized (MQTT_LOG) {
            return new ArrayList<>(MQTT_LOG);
        }
    }

    /** Whether the MQTT client with this id subscribed to the topic (it has connected first). */
    public static boolean mqttSubscribed(String clientId, String topic) {
        return topic.equals(MQTT_SUBSCRIBED.get(clientId));
    }

    static void putSms(String mobile, String code) {
        SMS.put(mobile, code);
        if (!code.isEmpty()) System.out.println("stand-in SMS to " + mobile + ": 验证码 " + code);
    }

    // ---- routing ----

    static void on(String path, Handler h) {
        ROUTES.put(path, new Route(200, h));
    }

    static void on(String path, int okCode, Handler h) {
        ROUTES.put(path, new Route(okCode, h));
    }

    static Fail fail(String message) {
        return new Fail(500, message);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Req r = new Req(ex);
            if (path.equals("upload")) {
                upload(ex, r);
            } else if (path.startsWith("files/") || path.startsWith("imgs/") || path.startsWith("media/")) {
                file(ex, path);
            } else {
                Route route = ROUTES.get(path);
                JsonObject env = new JsonObject();
                if (route == null) {
                    env.addProperty("code", 404);
                    env.addProperty("message", "接口不存在");
                    env.add("result", JsonNull.INSTANCE);
                } else {
                    try {
                        Object result;
                        synchronized (StandInServer.class) {
                            result = route.h.run(r);
                        }
                        env.addProperty("code", route.okCode);
                        env.addProperty("message", "成功");
                        env.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
                    } catch (Fail f) {
                        env.addProperty("code", f.code);
                        env.addProperty("message", f.getMessage());
                        env.add("result", JsonNull.INSTANCE);
                    } catch (RuntimeException e) {
                        env.addProperty("code", 400);
                        env.addProperty("message", "请求参数错误");
                        env.add("result", JsonNull.INSTANCE);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** POST /upload (multipart: policy, signature, file): checks the policy, stores the file, answers {"url":"/files/name"}. */
    private static void upload(HttpExchange ex, Req r) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        multipart(ex.getRequestHeaders().getFirst("Content-Type"), r.raw, parts, names);
        byte[] data = parts.get("file");
        JsonObject res = new JsonObject();
        if (data == null || parts.get("policy") == null) {
            res.addProperty("message", "缺少上传文件");
            send(ex, 400, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = names.get("file");
        String refused = "签名错误";
        try {
            // the policy (Base64 JSON) carries bucket, expiry and the key the file is saved under;
            // the signature is md5(policy + "&" + the bucket's operator password), as UpYun checks it
            String text = new String(parts.get("policy"), StandardCharsets.UTF_8).trim();
            JsonObject policy = new JsonParser().parse(new String(java.util.Base64.getDecoder().decode(text), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject bucket = find("upyunBuckets", "bucket", s(policy, "bucket"));
            String sign = parts.get("signature") == null ? "" : new String(parts.get("signature"), StandardCharsets.UTF_8).trim();
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            String want = String.format("%032x", new java.math.BigInteger(1, md5.digest((text + "&" + s(bucket, "password")).getBytes(StandardCharsets.UTF_8))));
            if (bucket != null && want.equalsIgnoreCase(sign)) refused = Long.parseLong(s(policy, "expiration")) * 1000 > System.currentTimeMillis() ? null : "上传策略已过期";
            if (!empty(s(policy, "save-key"))) name = s(policy, "save-key");
        } catch (RuntimeException | java.security.NoSuchAlgorithmException e) {
            refused = "上传策略无效";
        }
        if (refused != null) {
            res.addProperty("message", refused);
            send(ex, 401, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            return;
        }
        name = IDS.incrementAndGet() + "_" + (name == null ? "file" : name.replaceAll(".*[/\\\\]", "").replaceAll("[^\\w.-]", "_"));
        FILES.put(name, data);
        res.addProperty("url", "/files/" + name);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    /** Splits a multipart/form-data body into named parts (and their file names). */
    private static void multipart(String type, byte[] body, Map<String, byte[]> parts, Map<String, String> names) {
        if (type == null || !type.contains("boundary=")) return;
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name");
            if (name != null) {
                int end = next - 2;
                byte[] v = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, v, 0, v.length);
                parts.put(name, v);
                if (attr(head, "filename") != null) names.put(name, attr(head, "filename"));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        // Only quoted parameters are matched, so name="file" is found but the unquoted form
        // name=file is not, even though Content-Disposition allows a plain token there. A part
        // whose name is not found is dropped by multipart.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** /files/name: uploads; /imgs/...: a placeholder PNG; /media/...: placeholder video or APK bytes (Range honoured). */
    private static void file(HttpExchange ex, String path) throws IOException {
        byte[] data;
        String type;
        if (path.startsWith("imgs/")) {
            data = png;
            type = "image/png";
        } else if (path.startsWith("media/")) {
            data = new byte[64 * 1024];
            for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31 + path.length());
            type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4";
        } else {
            data = FILES.get(path.substring(6));
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp3") ? "audio/mpeg" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        // Only an open-ended range such as bytes=1000- is honoured here, answered with 206 and the
        // tail of the data; HTTP also defines closed ranges (bytes=0-99), suffix ranges
        // (bytes=-500) and multi-range requests, and this stub answers all of those with the full
        // body and status 200.
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Math.min(Integer.parseInt(range.substring(6, range.length() - 1)), data.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            byte[] rest = new byte[data.length - from];
            System.arraycopy(data, from, rest, 0, rest.length);
            send(ex, 206, type, rest);
        } else {
            send(ex, 200, type, data);
        }
    }

    private static byte[] placeholderPng() throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, 0x4A90D9);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- push socket and MQTT ----

    /** Each client writes one line "REGISTER <deviceType> <openId>" and then only reads. */
    private static void startPush() throws IOException {
        final ServerSocket ss = new ServerSocket(PUSH_PORT, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    final Socket s = ss.accept();
                    daemon(() -> {
                        String openId = null;
                        try {
                            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                            String[] line = String.valueOf(in.readLine()).trim().split("\\s+");
                            if (line.length == 3 && line[0].equals("REGISTER")) {
                                openId = line[2];
                                PUSH.put(openId, s.getOutputStream());
                                while (in.readLine() != null) {
                                    // nothing else is expected from the client
                                }
                            }
                        } catch (IOException ignored) {
                            // connection dropped
                        } finally {
                            try {
                                if (openId != null) PUSH.remove(openId, s.getOutputStream());
                                s.close();
                            } catch (IOException ignored) {
                                // already closed
                            }
                        }
                    }, "standin-push-client").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-push").start();
    }

    /** Moquette broker in memory, anonymous clients allowed. */
    private static void startMqtt() {
        try {
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            p.setProperty("port", String.valueOf(MQTT_PORT));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("telemetry_enabled", "false");
            p.setProperty("data_path", Files.createTempDirectory("standin-mqtt").toString());
            io.moquette.broker.Server broker = new io.moquette.broker.Server();
            broker.startServer(new io.moquette.broker.config.MemoryConfig(p), Collections.singletonList(
                    new io.moquette.interception.AbstractInterceptHandler() {
                        @Override
                        public String getID() {
                            return "standin-log";
                        }

                        @Override
                        public void onSessionLoopError(Throwable error) {
                            System.err.println("stand-in MQTT broker: " + error);
                        }

                        @Override
                        public void onPublish(io.moquette.interception.messages.InterceptPublishMessage msg) {
                            MQTT_LOG.add(msg.getPayload().toString(StandardCharsets.UTF_8));
                            super.onPublish(msg);
                        }

                        @Override
                        public void onSubscribe(io.moquette.interception.messages.InterceptSubscribeMessage msg) {
                            MQTT_SUBSCRIBED.put(msg.getClientID(), msg.getTopicFilter());
                        }
                    }));
        } catch (IOException | RuntimeException | LinkageError e) {
            System.err.println("stand-in MQTT broker not started: " + e);
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ---- seed ----

    private static String readSeed() {
        try {
            String prop = System.getProperty("standin.seed");
            for (String f : new String[]{prop, "stubs/server/seed.json", "../stubs/server/seed.json"}) {
                if (f != null && new File(f).isFile()) return new String(Files.readAllBytes(new File(f).toPath()), StandardCharsets.UTF_8);
            }
            InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
            if (in == null) in = StandInServer.class.getResourceAsStream("seed.json");
            if (in == null) throw new IOException("seed.json not found");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seed strings "@+N" / "@-N" / "@+N HH:mm:ss" become dates N days from today. */
    private static JsonElement relDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(relDates(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), relDates(x.getValue()));
            return o;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("@[+-]\\d+( .*)?")) {
            String v = e.getAsString();
            int sp = v.indexOf(' ');
            int days = Integer.parseInt(v.substring(v.charAt(1) == '+' ? 2 : 1, sp < 0 ? v.length() : sp));
            return new JsonPrimitive(day(days) + (sp < 0 ? "" : v.substring(sp)));
        }
        return e;
    }

    // ---- helpers shared by the handler groups ----

    static List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table)) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(table)) if (String.valueOf(value).equals(s(o, key))) l.add(o);
        return l;
    }

    static JsonObject find(String table, String key, Object value) {
        List<JsonObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static String s(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.has(k) ? from.get(k) : JsonNull.INSTANCE);
        return o;
    }

    /** A page of items: {pageNo, pageSize, total, totalCount, list}. */
    static JsonObject page(List<? extends JsonElement> items, int pageNo, int pageSize) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        pageNo = Math.max(pageNo, 1);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        for (int k = (pageNo - 1) * pageSize; k < Math.min(items.size(), pageNo * pageSize); k++) list.add(items.get(k));
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("total", items.size());
        o.addProperty("totalCount", items.size());
        o.add("list", list);
        return o;
    }

    /** yyyy-MM-dd, offset days from today. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String newId(String prefix) {
        return prefix + IDS.incrementAndGet();
    }

    /** One HTTP request: query parameters (names trimmed), body as JSON when it is JSON, raw bytes. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final JsonElement body;

        Req(HttpExchange ex) throws IOException {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8").trim();
                    query.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            raw = out.toByteArray();
            JsonElement b = null;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (ct == null || !ct.startsWith("multipart"))) {
                try {
                    b = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                } catch (RuntimeException ignored) {
                    // not JSON
                }
            }
            body = b;
        }

        /** A query parameter, or null. */
        String q(String k) {
            return query.get(k);
        }

        /** A required query parameter. */
        String need(String k) {
            String v = query.get(k);
            if (empty(v)) throw fail("参数" + k + "不能为空");
            return v;
        }

        int qi(String k, int def) {
            String v = query.get(k);
            try {
                return empty(v) ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw fail("请求体不能为空");
            return body.getAsJsonObject();
        }

        /** A field of the JSON body, or null. */
        String b(String k) {
            return s(obj(), k);
        }

        /** The first present one of several field names (the body classes are written elsewhere). */
        String b(String... ks) {
            for (String k : ks) if (s(obj(), k) != null) return s(obj(), k);
            return null;
        }
    }
}
