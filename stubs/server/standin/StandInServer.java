// Stand-in for the app's servers (route API, SMS gateway, version and APK host, photo CDN and Qiniu upload host).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One HTTP server on 127.0.0.1 (port 80, and HTTPS on ports 443 and 15601) for every server name of the app, which
 * stubs/hosts points here. It works on stubs/data.json (users with MD5 password digests, teams with routes and
 * guides, guides' records, history records) kept in memory; SMS codes are made per request and printed to the log.
 */
public class StandInServer {
    static final String KEY = "standin-secret";
    public static StandInServer running;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    JsonObject data;
    HttpServer[] servers;
    /** The paths asked for over plain HTTP, not HTTPS. */
    public final java.util.Set<String> cleartext = ConcurrentHashMap.newKeySet();
    /** While true every request fails with HTTP 503, as when the network is down. */
    public volatile boolean down;

    /** Starts the server once for this JVM; later calls only reload the data file, as a fresh server would. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer();
            server.reset();
            SSLContext tls = tls();
            server.servers = new HttpServer[] {server.listen(80, null), server.listen(443, tls), server.listen(15601, tls)};
            running = server;
        } else {
            running.reset();
        }
        return running;
    }

    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(Files.readString(Paths.get(System.getProperty("standin.data", "stubs/data.json"))))
                .getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("records")) { // dates written "today-N" are N days before the run's date
            for (String k : new String[] {"dlawcheck", "dcreate"}) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("^today-(\\d+)").matcher(e.getAsJsonObject().get(k).getAsString());
                if (m.find()) e.getAsJsonObject().addProperty(k, m.replaceFirst(java.time.LocalDate.now().minusDays(Integer.parseInt(m.group(1))).toString()));
            }
        }
        smsCodes.clear();
        files.clear();
        cleartext.clear();
        down = false;
    }

    /** The last SMS code sent to a phone number, as the SMS gateway's log shows it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public JsonObject data() {
        return data;
    }

    /** TLS with the key the build makes (-Dstandin.keystore); the runs trust its certificate (-Djavax.net.ssl.trustStore). */
    static SSLContext tls() throws IOException {
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("standin.keystore", "target/standin.p12")))) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    HttpServer listen(int port, SSLContext tls) throws IOException {
        InetSocketAddress address = new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), port);
        HttpServer server = tls == null ? HttpServer.create(address, 0) : HttpsServer.create(address, 0);
        if (tls != null) ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static void log(String message) {
        System.out.println("[stand-in server] " + message);
    }

    void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (down) {
            ex.sendResponseHeaders(503, -1);
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = type.startsWith("multipart/") ? multipart(body, type) : form(new String(body, StandardCharsets.UTF_8));
        if (ex.getRequestURI().getRawQuery() != null && !path.matches(".*\\.(png|jpg)$")) {
            form.putAll(form(ex.getRequestURI().getRawQuery()));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " " + form.keySet());
        if (!(ex instanceof HttpsExchange)) cleartext.add(path);
        String[] p = path.split("/");
        Object reply;
        try {
            synchronized (this) {
                reply = route(path, p, form);
            }
        } catch (RuntimeException e) {
            log("error " + e);
            reply = failure("服务器错误");
        }
        byte[] out;
        int status = reply instanceof JsonObject && ((JsonObject) reply).has("error") ? ((JsonObject) reply).remove("code").getAsInt() : 200;
        if (reply instanceof byte[]) {
            out = (byte[]) reply;
        } else if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        } else {
            out = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    Object route(String path, String[] p, Map<String, String> f) throws IOException {
        String last = p.length > 0 ? p[p.length - 1] : "";
        if (path.startsWith("/web/center/version2/")) return obj("version", data.get("version").getAsString());
        if (path.startsWith("/apk_version/")) return ("stand-in travel.apk, version " + p[3]).getBytes(StandardCharsets.UTF_8);
        if (path.equals("/") && f.containsKey("token")) return upload(f);
        if (!path.contains("/inspect/")) return file(path.substring(1));
        String op = path.substring(path.indexOf("/inspect/") + 9);
        if (op.equals("login")) return login(f.get("username"), f.get("password"));
        if (op.startsWith("perfectinfo/")) return perfectInfo(user(last), f);
        if (op.equals("sendSMSCvalidcode")) return sendSms(f.get("ccode"), f.get("cmobiletel"));
        if (op.equals("checkUser")) return checkUser(f.get("username"));
        if (op.equals("retrievePwd")) return retrievePassword(f);
        if (op.equals("resertPwd")) return resetPassword(f);
        if (op.startsWith("active/")) return failure("设备未授权");
        if (op.startsWith("team/arrange/")) return arrange(p[p.length - 2]);
        if (op.startsWith("gps/nearby/team/") || op.startsWith("gps/search/team/")) return nearby(f);
        if (op.startsWith("guide/")) return guide(p[p.length - 2]);
        if (op.startsWith("gps/sign/")) return sign(user(last), f);
        if (op.startsWith("getLawEnforcementHistoryList/")) return history(user(last), f);
        if (op.startsWith("check/")) return check(user(last), f);
        if (op.startsWith("getUptoken/")) return user(last) == null ? failure("未登录") : obj("result", "success", "uptoken", uptoken());
        return null;
    }

    // ---- account ----

    JsonObject user(String sessionOrName) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("session").getAsString().equals(sessionOrName) || u.get("username").getAsString().equals(sessionOrName)
                    || u.get("ccode").getAsString().equals(sessionOrName)) {
                return u;
            }
        }
        return null;
    }

    JsonObject login(String username, String password) {
        JsonObject u = username == null ? null : user(username);
        if (u == null || !u.get("username").getAsString().equals(username)) return failure("账号不存在", "error_code", "0");
        if (!u.get("password").getAsString().equalsIgnoreCase(String.valueOf(password))) {
            return failure("密码错误", "error_code", "1");
        }
        JsonObject reply = obj("result", "success", "session", u.get("session").getAsString());
        reply.add("user", u.get("user"));
        reply.getAsJsonObject("user").addProperty("ccode", u.get("ccode").getAsString());
        return reply;
    }

    JsonObject perfectInfo(JsonObject u, Map<String, String> f) {
        if (u == null) return failure("用户不存在");
        if (f.get("coldpassword") != null && !u.get("password").getAsString().equalsIgnoreCase(f.get("coldpassword"))) {
            return failure("原密码错误");
        }
        JsonObject info = u.getAsJsonObject("user");
        if ("active".equals(f.get("op"))) {
            String phone = info.get("cmobiletel").getAsString(); // the code went to the number on file
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(f.get("cvalidcode"))) return failure("验证码错误");
            smsCodes.remove(phone);
            info.addProperty("needperfect", "false");
            if (f.get("cemail") != null) info.addProperty("cemail", f.get("cemail"));
        }
        if (f.get("cmobiletel") != null && !f.get("cmobiletel").isEmpty()) info.addProperty("cmobiletel", f.get("cmobiletel"));
        if (f.get("cpassword") != null && !f.get("cpassword").isEmpty()) u.addProperty("password", f.get("cpassword"));
        return obj("result", "success", "info", "修改成功");
    }

    JsonObject sendSms(String ccode, String phone) {
        if (ccode == null || user(ccode) == null) return failure("用户不存在");
        if (phone == null || phone.isEmpty()) return failure("手机号为空");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": code " + code);
        return obj("result", "success");
    }

    JsonObject checkUser(String username) {
        JsonObject u = username == null ? null : user(username);
        if (u == null) return failure("账号不存在");
        JsonObject reply = obj("result", "success", "ccode", u.get("ccode").getAsString());
        reply.add("cmobiletel", u.getAsJsonObject("user").get("cmobiletel")); // left out when no number is on file
        return reply;
    }

    JsonObject retrievePassword(Map<String, String> f) {
        JsonObject u = user(String.valueOf(f.get("ccode")));
        if (u == null) return failure("账号不存在");
        String phone = u.getAsJsonObject("user").get("cmobiletel").getAsString();
        String code = smsCodes.get(phone);
        if (!phone.equals(f.get("cmobiletel")) || code == null || !code.equals(f.get("cvalidcode"))) return failure("验证码错误");
        smsCodes.remove(phone);
        u.addProperty("verified", true);
        return obj("result", "success");
    }

    JsonObject resetPassword(Map<String, String> f) {
        JsonObject u = user(String.valueOf(f.get("ccode")));
        if (u == null || !u.has("verified")) return failure("请先验证手机");
        u.remove("verified");
        u.addProperty("password", f.get("cpassword"));
        return obj("result", "success");
    }

    // ---- teams and guides ----

    JsonObject team(String code) {
        for (JsonElement e : data.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("croutecode").getAsString().equals(code)) {
                return t;
            }
        }
        return null;
    }

    JsonObject arrange(String code) {
        JsonObject t = team(code);
        if (t == null) return failure("没有找到该团队");
        JsonObject arrange = new JsonObject();
        arrange.add("team", t.get("team"));
        arrange.add("routes", t.get("routes"));
        arrange.add("guides", t.get("guides"));
        JsonArray arranges = new JsonArray();
        arranges.add(arrange);
        JsonObject reply = obj("result", "success");
        reply.add("arranges", arranges);
        return reply;
    }

    JsonObject nearby(Map<String, String> f) {
        double lon = number(f.get("longitude")), lat = number(f.get("latitude"));
        double radius = (f.get("radius") == null ? 5 : number(f.get("radius"))) * 1000; // km, as the app's radius stepper
        JsonArray teams = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            if (Double.isNaN(lon) || distance(lat, lon, t.get("lat").getAsDouble(), t.get("lon").getAsDouble()) <= radius) {
                teams.add(obj("uid", t.getAsJsonObject("team").get("uid").getAsString(), "croutecode", t.get("croutecode").getAsString(),
                        "corp", t.getAsJsonObject("team").get("ctravelagency").getAsString(),
                        "cguidename", t.getAsJsonArray("guides").get(0).getAsJsonObject().get("cguide").getAsString(),
                        "celement", t.get("celement").getAsString()));
            }
        }
        JsonObject reply = obj("result", "success");
        reply.add("teams", teams);
        return reply;
    }

    JsonObject guide(String id) {
        JsonElement g = data.getAsJsonObject("guides").get(id);
        return g == null ? failure("没有找到该导游") : obj("result", "success", "guide", g.toString());
    }

    // ---- sign-in, checks and records ----

    JsonObject sign(JsonObject u, Map<String, String> f) {
        if (u == null) return failure("未登录");
        JsonObject s = obj("username", u.get("username").getAsString(), "longitude", f.get("longitude"),
                "latitude", f.get("latitude"), "elementname", f.get("elementname"), "time", now("yyyy-MM-dd HH:mm:ss"));
        data.getAsJsonArray("signs").add(s);
        return obj("result", "success", "info", "签到成功");
    }

    JsonObject check(JsonObject u, Map<String, String> f) {
        if (u == null) return failure("未登录");
        JsonObject r = f.get("uuid") == null ? null : record(f.get("uuid"));
        if (r == null) {
            r = new JsonObject();
            r.addProperty("uuid", UUID.randomUUID().toString());
            r.addProperty("username", u.get("username").getAsString());
            r.addProperty("dcreate", now("yyyy-MM-dd HH:mm:ss"));
            r.addProperty("dlawcheck", now("yyyy-MM-dd"));
            JsonObject t = team(String.valueOf(f.get("routecode")));
            JsonObject team = t == null ? null : t.getAsJsonObject("team");
            put(r, "croutecode", t == null ? f.get("routecode") : t.get("croutecode").getAsString());
            put(r, "cteamcode", team == null ? null : team.get("cteamcode").getAsString());
            put(r, "clinename", team == null ? null : team.get("clinename").getAsString());
            put(r, "corpname", team == null ? f.get("corpname") : team.get("ctravelagency").getAsString());
            put(r, "supplier", team == null ? null : team.get("ccorpname").getAsString());
            put(r, "supplierID", null);
            put(r, "iguest", team == null ? f.get("iguest") : team.get("iqty").getAsString());
            JsonObject g = t == null ? null : t.getAsJsonArray("guides").get(0).getAsJsonObject();
            put(r, "cguidename", g == null ? f.get("cguidename") : g.get("cguide").getAsString());
            put(r, "cguidecode", g == null ? f.get("cguidecode") : g.get("cguidecode").getAsString());
            r.add("guides", t == null ? new JsonArray() : t.get("guides"));
            r.add("picatts", new JsonArray());
            data.getAsJsonArray("records").add(r);
        }
        put(r, "nlongitude", f.get("longitude"));
        put(r, "nlatitude", f.get("latitude"));
        put(r, "cplace", f.get("cplace"));
        put(r, "cjudgment", f.get("judgment"));
        put(r, "ccomment", f.get("comment"));
        if (f.get("cpickey") != null) {
            r.add("picatts", new JsonArray()); // cpickey lists every photo the record keeps
            for (String key : f.get("cpickey").split("\\^")) {
                if (!key.isEmpty()) r.getAsJsonArray("picatts").add("http://guideapp-test.cdn.example/" + key);
            }
        }
        log("stored record " + r);
        return obj("result", "success", "info", "提交成功");
    }

    JsonObject record(String uuid) {
        for (JsonElement e : data.getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject history(JsonObject u, Map<String, String> f) {
        if (u == null) return failure("未登录");
        String min = f.getOrDefault("minlawcheck", "0000-00-00"), max = f.getOrDefault("maxlawcheck", "9999-99-99");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            String day = r.get("dlawcheck").getAsString();
            if (r.get("username").getAsString().equals(u.get("username").getAsString()) && day.compareTo(min) >= 0
                    && day.compareTo(max) <= 0 && (f.get("cjudgment") == null || f.get("cjudgment").equals(r.get("cjudgment").getAsString()))) {
                list.add(r);
            }
        }
        JsonObject reply = obj("result", "success");
        reply.add("data", list);
        return reply;
    }

    // ---- photos ----

    String uptoken() {
        String policy = "{\"scope\":\"photos\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        return "standin:" + sign(encoded) + ":" + encoded;
    }

    String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    Object upload(Map<String, String> f) {
        String[] token = f.get("token").split(":");
        // Only the signature over the encoded policy is checked. The policy's deadline and scope
        // are never read, so an expired token still uploads here, where Qiniu answers 401.
        if (token.length != 3 || !sign(token[2]).equals(token[1])) return obj("error", "bad token", "code", "401");
        // With no key field, the file gets a random UUID name, whereas Qiniu names it by its
        // content hash.
        String key = f.containsKey("key") ? f.get("key") : UUID.randomUUID().toString();
        byte[] file = f.get("file").getBytes(StandardCharsets.ISO_8859_1);
        files.put(key, file);
        log("stored photo " + key + " (" + files.get(key).length + " bytes)");
        // The hash is an HMAC of the key, not of the file. Qiniu returns a hash of the content, so
        // two uploads of the same bytes under different keys get the same hash there and different
        // ones here.
        return obj("key", key, "hash", sign(key));
    }

    Object file(String name) throws IOException {
        if (files.containsKey(name)) return files.get(name);
        Path path = Paths.get("stubs/images").resolve(name).normalize();
        return path.startsWith(Paths.get("stubs/images")) && Files.isRegularFile(path) ? Files.readAllBytes(path) : null;
    }

    // ---- helpers ----

    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, String value) {
        o.addProperty(key, value == null ? "null" : value);
    }

    static JsonObject failure(String info, String... more) {
        JsonObject o = obj(more);
        o.addProperty("result", "failure");
        o.addProperty("info", info);
        return o;
    }

    static String now(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Form fields of a multipart body; file contents are kept byte for byte as ISO-8859-1 text. */
    static Map<String, String> multipart(byte[] body, String type) {
        Map<String, String> map = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4, part.length() - 2);
            map.put(key, key.equals("file") ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }
}
