/*
 * Stand-in for the app's backend, which can't be had here. Run as its own process:
 *   java -cp gson-2.11.0.jar BackendStandIn.java <dir with keystore.p12>
 * It serves HTTPS on 127.0.0.1:443 for api.example and updates.example (a JVM hosts file points
 * both names here; routing is by path only) and prints "READY" once listening.
 *
 * The sign-in part (Lizard ID login, the 2FA code, the Telegram bot's confirmation) is a plain
 * stand-in: accounts exist only when the run's or test's own /admin/ calls create them, a 2FA
 * code is read back through /admin/code as the bot would deliver it, and a bot confirmation is
 * an /admin/auth call. The rest (announcement, favourites, theme, channel check, configs, app
 * update) is a small working replacement keeping its state in memory, never canned. VIP days
 * are billing: 0 unless /admin/vip sets them. The configs' servers point at TCP ports this
 * process listens on (accepting and closing), so a ping measures a real connect.
 */
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStandIn {
    static final String NODE_HOST = "node.example";
    static final SecureRandom RANDOM = new SecureRandom();

    static class Account {
        String id, password, nickname, theme, code;
        boolean twoFactor, inChannel;
        int daysLeft;
        final String subToken = token();
        final Set<String> sessions = new LinkedHashSet<>();
        final Set<String> favorites = new LinkedHashSet<>();
    }

    /** One server of the configs: name, marks and the port it answers on. */
    record Node(String configId, String remarks, boolean vip, boolean fast, boolean youtubeNoAds, int port) {}

    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> subTokens = new HashMap<>();
    final Map<String, JsonObject> authSessions = new HashMap<>();
    JsonObject announcement = obj("hasAnnouncement", false);
    JsonObject update = obj("versionCode", 154, "versionName", "1.5.4", "changelog", "");
    final byte[] apk = new byte[64 * 1024];
    Node[] nodes;

    public static void main(String[] args) throws Exception {
        new BackendStandIn().run(args[0]);
    }

    void run(String dir) throws Exception {
        RANDOM.nextBytes(apk);
        nodes = new Node[] {
            new Node("de-1", "🇩🇪 Германия", false, true, false, listen()),
            new Node("nl-1", "🇳🇱 Нидерланды", true, false, false, listen()),
            new Node("fi-1", "🇫🇮 Финляндия", false, false, true, listen()),
            new Node("us-1", "🇺🇸 США", false, false, false, freePort()),
        };
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir + "/keystore.p12")) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        System.out.println("READY");
        System.out.flush();
    }

    /** A node that is up: accepts each connection and closes it. */
    static int listen() throws Exception {
        ServerSocket ss = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (true) {
                try (Socket s = ss.accept()) { /* connect measured; nothing to say */ } catch (Exception e) { return; }
            }
        });
        t.setDaemon(true);
        t.start();
        return ss.getLocalPort();
    }

    /** A node that is down: a port that was free a moment ago and that nothing listens on. */
    static int freePort() throws Exception {
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { return ss.getLocalPort(); }
    }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/app.apk")) {
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, apk.length);
                ex.getResponseBody().write(apk);
                return;
            }
            Object[] reply;
            try {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject in = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                synchronized (this) { reply = route(path, in); }
            } catch (RuntimeException e) {
                reply = r(400, obj("success", false, "message", "bad_request: " + e.getMessage()));
            }
            byte[] body = new Gson().toJson((JsonElement) reply[1]).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders((Integer) reply[0], body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** Answers {status code, JSON body}. */
    Object[] route(String path, JsonObject in) {
        Account acc;
        switch (path) {
            case "/api/login":
                acc = accounts.get(str(in, "lizardId"));
                if (acc == null || !acc.password.equals(str(in, "password")))
                    return r(401, obj("success", false, "message", "Неверный Lizard ID или пароль"));
                if (acc.twoFactor) {
                    String code = str(in, "code2fa");
                    if (code == null || code.isEmpty()) {
                        acc.code = String.format("%06d", RANDOM.nextInt(1_000_000));
                        return r(200, obj("success", false, "requires2FA", true));
                    }
                    if (!code.equals(acc.code)) return r(401, obj("success", false, "message", "Неверный код"));
                    acc.code = null;
                }
                return signedIn(acc);
            case "/api/auth/check":
                JsonObject auth = authSessions.get(str(in, "uuid"));
                if (auth == null) return r(200, obj("success", false, "status", "pending"));
                if (auth.has("id")) return signedIn(accounts.get(str(auth, "id")));
                return r(200, obj("success", false, "status", str(auth, "status"), "message", str(auth, "message")));
            case "/api/announcement":
                return r(200, announcement);
            case "/api/favorite":
                if ((acc = accounts.get(str(in, "token"))) == null) return unknown();
                String configId = str(in, "configId");
                if (!acc.favorites.remove(configId)) acc.favorites.add(configId);
                return r(200, obj("success", true, "isFavorite", acc.favorites.contains(configId)));
            case "/api/theme":
                if ((acc = accounts.get(str(in, "gameId"))) == null) return unknown();
                acc.theme = str(in, "theme");
                return r(200, obj("success", true));
            case "/api/subscription/check":
                acc = accounts.get(str(in, "gameId"));
                if (acc == null || !acc.sessions.contains(str(in, "sessionToken")))
                    return r(401, obj("subscribed", false, "message", "session_invalid"));
                return r(200, obj("subscribed", acc.inChannel));
            case "/update.json":
                JsonObject info = update.deepCopy();
                info.addProperty("downloadUrl", "https://updates.example/app.apk");
                return r(200, info);
            case "/admin/account": // creates the account, or updates it keeping its sessions
                acc = accounts.computeIfAbsent(str(in, "id"), k -> new Account());
                acc.id = str(in, "id");
                acc.password = str(in, "password");
                acc.nickname = str(in, "nickname");
                acc.twoFactor = in.has("twoFactor") && in.get("twoFactor").getAsBoolean();
                acc.inChannel = !in.has("inChannel") || in.get("inChannel").getAsBoolean();
                subTokens.put(acc.subToken, acc.id);
                return r(200, obj("success", true, "subscriptionUrl", subUrl(acc)));
            case "/admin/code":
                if ((acc = accounts.get(str(in, "id"))) == null) return unknown();
                return r(200, obj("code", acc.code));
            case "/admin/auth":
                if (in.has("id") && !accounts.containsKey(str(in, "id"))) return unknown();
                authSessions.put(str(in, "uuid"), in);
                return r(200, obj("success", true));
            case "/admin/announcement":
                announcement = obj("hasAnnouncement", true, "id", in.get("id").getAsLong(), "message", str(in, "message"));
                return r(200, obj("success", true));
            case "/admin/vip":
                if ((acc = accounts.get(str(in, "id"))) == null) return unknown();
                acc.daysLeft = in.get("days").getAsInt();
                return r(200, obj("success", true));
            case "/admin/update":
                update = obj("versionCode", in.get("versionCode").getAsInt(), "versionName", str(in, "versionName"),
                        "changelog", str(in, "changelog"));
                return r(200, obj("success", true));
            case "/admin/state":
                if ((acc = accounts.get(str(in, "id"))) == null) return unknown();
                JsonArray favs = new JsonArray();
                acc.favorites.forEach(favs::add);
                JsonObject state = obj("theme", acc.theme);
                state.add("favorites", favs);
                return r(200, state);
            default:
                String id = path.startsWith("/sub/") ? subTokens.get(path.substring(5)) : null;
                if (id == null) return r(404, obj("success", false, "message", "not_found"));
                return r(200, configs(accounts.get(id)));
        }
    }

    /** Login success, shared by the password login and a confirmed Telegram session. */
    Object[] signedIn(Account acc) {
        if (!acc.inChannel) return r(403, obj("success", false, "message", "subscription_required"));
        String session = token();
        acc.sessions.add(session);
        return r(200, obj("success", true, "gameId", acc.id, "nickname", acc.nickname, "daysLeft", acc.daysLeft,
                "sessionToken", session, "theme", acc.theme, "subscriptionUrl", subUrl(acc)));
    }

    /** The account's servers, each entry decoding straight into the app's ProfileItem. */
    JsonArray configs(Account acc) {
        JsonArray list = new JsonArray();
        for (Node n : nodes) {
            String core = "{\"outbounds\":[{\"protocol\":\"vless\",\"settings\":{\"vnext\":[{\"address\":\"" + NODE_HOST
                    + "\",\"port\":" + n.port + ",\"users\":[{\"id\":\"" + UUID.nameUUIDFromBytes(acc.subToken.getBytes())
                    + "\"}]}]}}]}";
            list.add(obj("configId", n.configId, "remarks", n.remarks, "isVip", n.vip, "isFast", n.fast,
                    "youtubeNoAds", n.youtubeNoAds, "server", NODE_HOST, "serverPort", n.port, "config", core));
        }
        return list;
    }

    static String subUrl(Account acc) { return "https://api.example/sub/" + acc.subToken; }

    static Object[] unknown() { return r(404, obj("success", false, "message", "unknown_account")); }

    static Object[] r(int code, JsonElement body) { return new Object[] {code, body}; }

    static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Boolean b) o.addProperty((String) kv[i], b);
            else if (v instanceof Number n) o.addProperty((String) kv[i], n);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }
}
