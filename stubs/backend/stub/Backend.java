package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * STAND-IN: a small working replacement for the app's backend, which can't be had. A plain HTTP
 * server on 127.0.0.1 that the tests and the start run in-process; ApiClient is pointed at it with
 * the system property "lionmoe.api". It keeps real state in memory (users by phone, the codes it
 * generates and prints, tokens, and what each area's routes keep) and serves seed content from
 * stubs/data/seed.json. Lists the app decrypts are sent AES-encrypted with the key and IV the app
 * names, as the protocol needs. Each area's endpoints are in a *Routes class beside this one.
 */
public final class Backend {

    /** One user of the service; info and account are the objects the member endpoints answer. */
    public static final class User {
        public final int id;
        public String password;
        public String token;
        public String unionid;
        public final JsonObject info = new JsonObject();
        public final JsonObject account = new JsonObject();
        /** What each area keeps for this user (folders, creations, records...). */
        public final Map<String, Object> state = new ConcurrentHashMap<>();

        User(int id, String phone) {
            this.id = id;
            info.addProperty("memberId", id);
            info.addProperty("mobile", phone);
            info.addProperty("userName", "用户" + phone.substring(phone.length() - 4));
            info.addProperty("recommendCode", "LM" + (100000 + id));
            account.addProperty("status", "0");
            account.addProperty("expireTime", "");
            account.addProperty("dayCount", 0);
            account.addProperty("invitationCount", 0);
            account.addProperty("balance", "0.00");
        }

        /** Passwords have at least 8 characters; the member info then tells that one is set. */
        public void setPassword(String password) {
            if (password == null || password.length() < 8) {
                throw new Refused("1", "密码至少8位");
            }
            this.password = password;
            info.addProperty("pwdCheckvalue", "1");
        }

        public String phone() {
            return info.get("mobile").getAsString();
        }
    }

    /** A refused request: answered with this code and message instead of data. */
    public static final class Refused extends RuntimeException {
        final String code;

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a route sees of the request. */
    public static final class Request {
        public final String path;
        public final JsonObject body;
        public final byte[] raw;
        public final String contentType;
        /** The signed-in user on authenticated routes, else null. */
        public User user;

        Request(String path, byte[] raw, String contentType) {
            this.path = path;
            this.raw = raw;
            this.contentType = contentType;
            JsonObject parsed = null;
            if (contentType != null && contentType.startsWith("application/json") && raw.length > 0) {
                parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            this.body = parsed == null ? new JsonObject() : parsed;
        }

        /** A body field as text, or null. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String key, int fallback) {
            String s = str(key);
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        }

        /** The last segment of the path, for routes like /role/info/{type}. */
        public String tail() {
            return path.substring(path.lastIndexOf('/') + 1);
        }

        /** The bytes of the multipart part named "file". */
        public byte[] file() {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                    String content = part.substring(head + 4, part.length() - 2);
                    return content.getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            throw new Refused("1", "没有文件");
        }
    }

    public interface Route {
        Object answer(Request request);
    }

    private static Backend running;

    public final Gson gson = new Gson();
    public final JsonObject seed;
    public final String url;
    public final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> authenticated = new HashMap<>();
    /** Paths answered with a server error while they are listed here (a test's own call lists one). */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Uploaded or generated files served under /files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000;
    private final HttpServer server;

    private Backend() throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        files.put("placeholder.png", placeholderPng());
        LoginRoutes.register(this);
        MemberRoutes.register(this);
        AccountRoutes.register(this);
        PictureRoutes.register(this);
        PayRoutes.register(this);
        HomeRoutes.register(this);
        CollectionRoutes.register(this);
        ExtranetRoutes.register(this);
    }

    /** Starts the server once per JVM and points ApiClient at it. */
    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lionmoe.api", running.url);
        }
        return running;
    }

    /** Registers an open route, e.g. get("/uc/other/role/info/*", ...) for a path ending in a value. */
    public void open(String path, Route route) {
        routes.put(path, route);
        authenticated.put(path, false);
    }

    /** Registers a route that needs the User-Id and Access-Token headers of a signed-in user. */
    public void signedIn(String path, Route route) {
        routes.put(path, route);
        authenticated.put(path, true);
    }

    // ---- users, codes and tokens -------------------------------------------------------------

    public synchronized User user(String phone) {
        return usersByPhone.computeIfAbsent(phone, p -> new User(++nextUserId, p));
    }

    public User userById(int id) {
        for (User u : usersByPhone.values()) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    /** A new session for the user: the old token stops working. */
    public Map<String, Object> session(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("token", user.token);
        return data;
    }

    /** Generates a six-digit code for this purpose and phone (or email) and prints it. */
    public String issueCode(String purpose, String target) {
        if (target == null || target.isEmpty()) {
            throw new Refused("1", "号码不能为空");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + target, code);
        System.out.println("[backend] " + purpose + " code for " + target + ": " + code);
        return code;
    }

    /** The code last issued for this purpose and target (what the user reads on the phone). */
    public String lastCode(String purpose, String target) {
        return codes.get(purpose + ":" + target);
    }

    /** Checks and uses up a code; a wrong one is refused. */
    public void checkCode(String purpose, String target, String code) {
        String expected = codes.get(purpose + ":" + target);
        if (expected == null || !expected.equals(code)) {
            throw new Refused("1", "验证码错误");
        }
        codes.remove(purpose + ":" + target);
    }

    // ---- helpers for routes ------------------------------------------------------------------

    /** Base64 of AES/CBC/PKCS5Padding over the JSON, with the key and IV the app decrypts with. */
    public String encrypt(Object value) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(), "AES"),
                    new IvParameterSpec("8364984l4io6n581".getBytes()));
            return Base64.getEncoder().encodeToString(cipher.doFinal(gson.toJson(value).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** A copy of a seed list. */
    public List<JsonObject> seedList(String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.deepCopy().getAsJsonObject()));
        return list;
    }

    /** Stores bytes and answers the URL they are served at. */
    public String storeFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return url + "/files/" + name;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/files/")) {
            byte[] file = files.get(path.substring(7));
            if (file == null) {
                file = files.get("placeholder.png");
            }
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        String key = routes.containsKey(path) ? path : path.substring(0, path.lastIndexOf('/') + 1) + "*";
        Map<String, Object> reply = new LinkedHashMap<>();
        Route route = routes.get(key);
        if (route == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Request request = new Request(path, raw, exchange.getRequestHeaders().getFirst("Content-Type"));
        try {
            if (failing.contains(path)) {
                throw new Refused("500", "服务器繁忙");
            }
            if (authenticated.get(key)) {
                request.user = signedInUser(exchange.getRequestHeaders().getFirst("User-Id"),
                        exchange.getRequestHeaders().getFirst("Access-Token"));
            }
            Object data = route.answer(request);
            reply.put("code", "0");
            reply.put("message", "成功");
            reply.put("data", data);
        } catch (Refused refused) {
            reply.put("code", refused.code);
            reply.put("message", refused.getMessage());
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private User signedInUser(String userId, String token) {
        try {
            User user = userById(Integer.parseInt(userId));
            if (user != null && user.token != null && user.token.equals(token)) {
                return user;
            }
        } catch (NumberFormatException | NullPointerException ignored) {
            // no or malformed headers: not signed in
        }
        throw new Refused("7", "登录已失效");
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0xFFCC33);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public Collection<User> users() {
        return usersByPhone.values();
    }
}
