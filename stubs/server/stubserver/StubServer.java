/*
 * Runs a local HTTP server over an in-memory Backend and gives tests static helpers that drive it.
 * Every request has its method, path, token header, body and decoded query parameters read into a
 * Backend.Req, and the Backend.Raw reply is written back. An X-HTTP-Method-Override header takes
 * the place of the real method, which is how send() gets PATCH through HttpURLConnection. The port
 * is kept in a system property and checked under a lock on the system properties, so later start()
 * calls reuse it. dev() unwraps the reply envelope, returns its data, and throws with rspMsg when
 * errCode is not "0".
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (stubs/server, test code): serves the API under /frontend/, the
 * tracker upload, web pages, files and the region API on 127.0.0.1 from an in-memory store (Backend).
 * start() runs it once per JVM and points the app's host settings at it. The static test API talks to
 * the running server over its /__dev/ routes, so it works from any class loader's copy of this class.
 */
public final class StubServer {
    private final int port;

    private StubServer(int port) { this.port = port; }

    public int port() { return port; }

    public static synchronized StubServer start() {
        synchronized (System.getProperties()) {
            String p = System.getProperty("stubserver.port");
            if (p == null) {
                p = String.valueOf(launch(Integer.getInteger("stubserver.listen", 0)));
                System.setProperty("stubserver.port", p);
            }
            String h = "http://127.0.0.1:" + p;
            System.setProperty("hepatitis.api.host", h);
            System.setProperty("hepatitis.tracker.host", h);
            System.setProperty("hepatitis.region.url", h + "/ws/district/v1/");
            return new StubServer(Integer.parseInt(p));
        }
    }

    private static int launch(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            Backend b = new Backend("http://127.0.0.1:" + server.getAddress().getPort(), seed());
            server.createContext("/", ex -> {
                try {
                    Backend.Req r = new Backend.Req();
                    r.ex = ex;
                    String mo = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
                    r.method = mo != null ? mo : ex.getRequestMethod();
                    r.path = ex.getRequestURI().getRawPath();
                    r.token = ex.getRequestHeaders().getFirst("token");
                    r.body = ex.getRequestBody().readAllBytes();
                    String q = ex.getRequestURI().getRawQuery();
                    if (q != null) for (String kv : q.split("&")) {
                        int i = kv.indexOf('=');
                        if (i > 0) r.q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                    }
                    Backend.Raw out = b.dispatch(r);
                    ex.getResponseHeaders().set("Content-Type", out.type);
                    ex.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
                    ex.getResponseBody().write(out.bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ex.close();
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server.getAddress().getPort();
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private static String seed() throws Exception {
        String f = System.getProperty("stubserver.seed");
        if (f == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            f = "stubs/server/stubserver/seed.json";
        }
        return new String(Files.readAllBytes(Paths.get(f)), StandardCharsets.UTF_8);
    }

    /** Runs the server until killed: {@code stubserver.StubServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) System.setProperty("stubserver.listen", args[0]);
        start();
        String h = baseUrl();
        System.out.println("Backend stand-in running.");
        System.out.println("  API base:     " + h + "/frontend/   (-Dhepatitis.api.host=" + h + ")");
        System.out.println("  Tracker host: " + h + "   (-Dhepatitis.tracker.host=" + h + ")");
        System.out.println("  Region API:   " + h + "/ws/district/v1/   (-Dhepatitis.region.url=" + h + "/ws/district/v1/)");
        System.out.println("  Test hooks:   " + h + "/__dev/sms/{phone}, /__dev/user/{phone}, /__dev/tracker");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test API

    public static String baseUrl() {
        if (System.getProperty("stubserver.port") == null) start();
        return "http://127.0.0.1:" + System.getProperty("stubserver.port");
    }

    public static String smsCode(String phone) { return str(dev("GET", "sms/" + phone, null)); }

    public static String addUser(String phone, String password) { return addUser(phone, password, null); }

    public static String addUser(String phone, String password, String deviceId) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("password", password);
        o.addProperty("device", deviceId);
        return str(dev("POST", "user", o.toString()));
    }

    public static String issueToken(String phone) { return str(dev("POST", "token/" + phone, null)); }

    public static void expireToken(String token) { dev("POST", "expire/" + token, null); }

    public static String api(String phone, String method, String path, String jsonBody) {
        return send(method, "/frontend/" + path, issueToken(phone), jsonBody);
    }

    public static String addPush(String phone, String type, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("push_Type", type);
        o.addProperty("push_Content", content);
        return str(dev("POST", "push/" + phone, o.toString()));
    }

    public static String pushAnswer(String pushId) { return str(dev("GET", "push/" + pushId, null)); }

    public static void addAdvice(String phone, String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        dev("POST", "advice/" + phone, o.toString());
    }

    public static String addNotice(String groupId, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("noticeContent", content);
        return str(dev("POST", "notice/" + groupId, o.toString()));
    }

    /**
     * Adds a lab/record row for archives/patient/{phone} (section: Qualitative, Quantitative, HBV_DNA, liverFunction,
     * AntiviralDrugsArray, LiverDrugArray, PunctureArray, vaginalBleedingArray, Liver_B_Array) or archives/baby/{phone}
     * ("baby:" or "babyN:" + QualitativeArray, QuantitativeArray, HBV_DNAArray, InoculatedArray). visit_Type, Info_Type
     * and *_Final values are sent as numbers.
     */
    public static void addRecord(String phone, String section, String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        dev("POST", "record/" + phone + "/" + section, o.toString());
    }

    public static String addFaq(String name, String content, String step, String prompt) {
        JsonObject o = new JsonObject();
        o.addProperty("help_FeedBack_Name", name);
        o.addProperty("help_FeedBack_Content", content);
        o.addProperty("step", step);
        o.addProperty("prompt", prompt);
        return str(dev("POST", "faq", o.toString()));
    }

    public static String addChatMessage(String from, String to, String text) { return addChatMessage(from, to, "txt", text, null, null); }

    /** type "txt", "img" or "audio" (img/audio need url; for audio a numeric content is the length in seconds). */
    public static String addChatMessage(String from, String to, String type, String content, String fileName, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("chat_From", from);
        o.addProperty("chat_To", to);
        o.addProperty("chat_Msg_Type", type);
        o.addProperty("chat_Msg_Content", content);
        o.addProperty("chat_File_Name", fileName);
        o.addProperty("chat_File_Url", url);
        if ("audio".equals(type) && content != null && content.matches("\\d+")) o.addProperty("chat_Length", Integer.parseInt(content));
        return str(dev("POST", "chat", o.toString()));
    }

    public static JsonObject user(String phone) {
        JsonElement e = dev("GET", "user/" + phone, null);
        return e.isJsonNull() ? null : e.getAsJsonObject();
    }

    public static List<JsonObject> trackerEvents() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : dev("GET", "tracker", null).getAsJsonArray()) l.add(e.getAsJsonObject());
        return l;
    }

    public static void clearTrackerEvents() { dev("DELETE", "tracker", null); }

    public static JsonElement config(String name) { return dev("GET", "config/" + name, null); }

    public static void setConfig(String name, String json) { dev("PUT", "config/" + name, json); }

    public static void reset() { dev("POST", "reset", null); }

    private static String str(JsonElement e) { return e.isJsonNull() ? null : e.getAsString(); }

    private static JsonElement dev(String method, String path, String body) {
        JsonObject env = JsonParser.parseString(send(method, "/__dev/" + path, null, body)).getAsJsonObject();
        if (!"0".equals(env.get("errCode").getAsString())) throw new IllegalStateException(env.get("rspMsg").getAsString());
        return env.get("data");
    }

    private static String send(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            c.setRequestMethod("PATCH".equals(method) ? "POST" : method);
            c.setRequestProperty("X-HTTP-Method-Override", method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
