// Stand-in for the app's three servers: the start-config server, the account/SMS server and the
// flower API. Not the real services. It answers as an HTTP proxy and picks the service by Host.
// Run: java -cp gson-2.8.9.jar stubs/server/StandInServer.java PORT [stubs/server/data.json]
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    /**
     * Content type of every reply built by json().
     */
    static final String JSON = "application/json;charset=UTF-8";
    /**
     * Each entry is "service method path", split on spaces in route; the service must equal a
     * value from the "hosts" map in data.json, and the request path may carry any prefix that ends
     * in a slash before the listed path.
     */
    static final String[] ENDPOINTS = {
        "config POST api/app/config", "account POST api/sms/send", "account POST api/sms/login",
        "account GET api/user/info", "account POST api/user/update", "flower GET index.php/V5/Plant/homeList",
        "flower POST index.php/V5/Content/articleList", "flower POST index.php/V5/Plant/detailKey",
        "flower POST index.php/V5/Plant/details"};
    /**
     * One generator serves both the SMS codes and the detail keys.
     */
    static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Handler threads run in parallel, so the maps must be concurrent: codes maps a phone to its
     * latest code, tokens maps a token to a phone, contents maps a phone to its last update text,
     * and detailKeys maps a pid to its latest key. All of them are lost on restart.
     */
    static final Map<String, String> codes = new ConcurrentHashMap<>(), tokens = new ConcurrentHashMap<>(),
        contents = new ConcurrentHashMap<>(), detailKeys = new ConcurrentHashMap<>();
    /**
     * Both are set once in main, before the server starts, and are only read afterwards.
     */
    static JsonObject data, flower;
    static byte[] png;

    record Reply(int status, String type, byte[] body) {}

    public static void main(String[] args) throws Exception {
        // args[0] is required; a missing or non-numeric port stops startup with an exception.
        int port = Integer.parseInt(args[0]);
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        data = JsonParser.parseString(Files.readString(Path.of(file), UTF_8)).getAsJsonObject();
        flower = data.getAsJsonObject("flower");
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Fills the 8x8 image row by row: i maps to x = i % 8 and y = i / 8, so i = 9 paints (1,
        // 1).
        for (int i = 0; i < 64; i++) {
            img.setRGB(i % 8, i / 8, 0x4CAF50);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        // Binds to loopback only; a backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The single "/" context sends every path to handle, which picks the service from the host
        // and not from the path.
        server.createContext("/", StandInServer::handle);
        // A cached pool serves requests in parallel, which is why the shared maps above are
        // concurrent.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stand-in server listening on " + port);
        System.out.flush();
    }

    static void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String method = ex.getRequestMethod(), host = ex.getRequestHeaders().getFirst("Host");
        String uriHost = uri.getHost() == null ? "" : uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort());
        String path = uri.getPath() == null ? "" : uri.getPath();
        Reply r;
        try {
            // Any failure while reading, routing or parsing becomes a 500 reply with code 0
            // instead of a dropped connection.
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String service = service(host);
            // The Host header is tried first, and the URI host only when that header maps to no
            // service.
            r = route(ex, method, service.isEmpty() ? service(uriHost) : service, path, body);
        } catch (Exception e) {
            e.printStackTrace();
            r = json(500, msg(0, "server error"));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        // An empty body is declared as -1 (no body), because 0 would make HttpServer use chunked
        // encoding.
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.body);
        }
        System.out.println(method + " " + (host == null ? uriHost : host) + " " + path + " " + r.status);
        System.out.flush();
    }

    /**
     * Tries the trimmed, lower-cased host with its port first, then without it: "Api.X.com:80"
     * tries "api.x.com:80" and then "api.x.com". An unknown or null host gives "", which matches
     * no endpoint.
     */
    static String service(String host) {
        JsonObject hosts = data.getAsJsonObject("hosts");
        String h = host == null ? "" : host.trim().toLowerCase();
        int colon = h.lastIndexOf(':');
        String bare = colon > 0 ? h.substring(0, colon) : h;
        return hosts.has(h) ? hosts.get(h).getAsString() : hosts.has(bare) ? hosts.get(bare).getAsString() : "";
    }

    static Reply route(HttpExchange ex, String method, String service, String path, String body) throws Exception {
        // One leading slash is dropped so that the path can equal an ENDPOINTS path exactly.
        String p = path.startsWith("/") ? path.substring(1) : path;
        // Checked before any service match, so images are served for any host, even one that maps
        // to no service.
        if (method.equals("GET") && path.contains("/pic/")) {
            return new Reply(200, "image/png", png);
        }
        for (String e : ENDPOINTS) {
            String[] f = e.split(" ");
            if (f[0].equals(service) && f[1].equals(method) && (p.equals(f[2]) || p.endsWith("/" + f[2]))) {
                // The last path segment ("send", "login", "info", "update", "details", …) selects
                // the branch inside each handler.
                String end = f[2].substring(f[2].lastIndexOf('/') + 1);
                return switch (service) {
                    case "config" -> config(obj(body));
                    case "account" -> account(end, obj(body), ex.getRequestHeaders().getFirst("token"));
                    // Flower requests arrive form-encoded, and their access key comes from the
                    // CHECKKEY header.
                    default -> flower(end, form(body), ex.getRequestHeaders().getFirst("CHECKKEY"));
                };
            }
        }
        return json(404, msg(0, "not found"));
    }

    /**
     * The channel's entry from data.json is returned unchanged as result; a missing umengChannel
     * reads as "", so it normally ends in the unknown-channel reply, which is still HTTP 200.
     */
    static Reply config(JsonObject b) {
        JsonObject channels = data.getAsJsonObject("channels");
        String ch = str(b, "umengChannel");
        if (!channels.has(ch)) {
            return json(200, msg(0, "unknown channel"));
        }
        return ok(channels.get(ch));
    }

    static Reply account(String end, JsonObject b, String token) {
        switch (end) {
            case "send": {
                // The send endpoint also takes feedback: a body with "content" is logged and
                // acknowledged, and no code is sent.
                if (b.has("content")) {
                    System.out.println("feedback: " + str(b, "content"));
                    return ok(null);
                }
                String phone;
                // phoneData is Base64 of the phone number encrypted with the AES key given here; a
                // missing field, bad Base64 or bad padding leaves phone empty, which the digit
                // check then rejects.
                try {
                    Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ppwSqcAanLir3612".getBytes(US_ASCII), "AES"));
                    phone = new String(c.doFinal(Base64.getDecoder().decode(str(b, "phoneData"))), UTF_8).trim();
                } catch (Exception e) {
                    phone = "";
                }
                if (!phone.matches("\\d{5,20}")) {
                    return json(200, msg(0, "手机号错误"));
                }
                // Six digits with zero padding, so 4217 becomes "004217"; the code stays valid
                // until another send for the same phone replaces it.
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                System.out.flush();
                return ok(null);
            }
            case "login": {
                String phone = str(b, "phone");
                // An unknown phone gives null from codes, and equals(null) is false, so every code
                // fails for it.
                if (phone.isEmpty() || !str(b, "code").equals(codes.get(phone))) {
                    return json(200, msg(0, "验证码错误"));
                }
                // Each login issues a new token; earlier tokens stay mapped to the phone.
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, phone);
                JsonObject result = new JsonObject();
                result.addProperty("token", newToken);
                return ok(result);
            }
            default: {
                // Both info and update need a token from an earlier login, sent in the "token"
                // header.
                String phone = token == null ? null : tokens.get(token);
                if (phone == null) {
                    return json(200, msg(0, "请先登录"));
                }
                if (end.equals("update")) {
                    contents.put(phone, str(b, "content"));
                    return ok(null);
                }
                JsonObject result = new JsonObject();
                result.addProperty("phone", phone);
                // Slicing the last four digits is in range because a phone only reaches tokens
                // after a send accepted it as 5 to 20 digits.
                result.addProperty("nickName", "花友" + phone.substring(phone.length() - 4));
                return ok(result);
            }
        }
    }

    static Reply flower(String end, JsonObject j, String checkKey) {
        // A missing CHECKKEY is compared as "", so it fails every key check.
        String key = checkKey == null ? "" : checkKey;
        if (end.equals("homeList")) {
            if (!key.equals(flower.get("homeKey").getAsString())) {
                return badKey();
            }
            JsonObject home = new JsonObject();
            home.add("hot", flower.get("hot"));
            home.add("list", flower.get("categories"));
            // Unlike the account replies, this object is sent without the code/message wrapper.
            return json(200, home);
        }
        if (end.equals("articleList")) {
            // An unknown or missing classid yields null from Gson, which leads to the 404.
            JsonObject cls = flower.getAsJsonObject("classes").getAsJsonObject(str(j, "classid"));
            if (cls == null) {
                return json(404, msg(0, "unknown classid"));
            }
            if (!key.equals(cls.get("key").getAsString())) {
                return badKey();
            }
            String page = str(j, "nowpage");
            // Only the first page ("" or "0") has articles; any later page is an empty array,
            // which ends paging after one page.
            return json(200, page.isEmpty() || page.equals("0") ? cls.get("articles") : new JsonArray());
        }
        // detailKey and details share this pid lookup, so an unknown pid gets a 404 before either
        // branch.
        String pid = str(j, "pid");
        JsonObject plant = flower.getAsJsonObject("plants").getAsJsonObject(pid);
        if (plant == null) {
            return json(404, msg(0, "unknown pid"));
        }
        if (end.equals("detailKey")) {
            // 16 random bytes become 32 hex characters; storing the key replaces the one issued
            // before, so only the newest key opens the plant's details.
            byte[] raw = new byte[16];
            RANDOM.nextBytes(raw);
            StringBuilder hex = new StringBuilder();
            for (byte x : raw) {
                hex.append(String.format("%02x", x));
            }
            detailKeys.put(pid, hex.toString());
            return new Reply(200, "text/plain;charset=UTF-8", ("pid " + pid + "\nissued\nkey->" + hex + "\n").getBytes(UTF_8));
        }
        // A pid that never got a key returns null from detailKeys, so every CHECKKEY fails for it.
        return key.equals(detailKeys.get(pid)) ? json(200, plant) : badKey();
    }

    static JsonObject form(String body) {
        // Only the first "json=" pair is used; a body without one gives an empty object, so each
        // field read from it is "".
        for (String kv : body.split("&")) {
            if (kv.startsWith("json=")) {
                return obj(URLDecoder.decode(kv.substring(5), UTF_8));
            }
        }
        return new JsonObject();
    }

    static JsonObject obj(String s) {
        try {
            JsonElement e = JsonParser.parseString(s);
            // Unparsable text or a non-object value both give an empty object, so callers never
            // see null.
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // Missing, null, array or object values read as ""; numbers read in string form, so 3
        // gives "3".
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /**
     * code is 1 for success and 0 for every failure.
     */
    static JsonObject msg(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static Reply ok(JsonElement result) {
        JsonObject o = msg(1, "ok");
        // A null result leaves the field out, as for an SMS send or an update.
        if (result != null) {
            o.add("result", result);
        }
        return json(200, o);
    }

    static Reply badKey() {
        return json(403, msg(0, "bad CHECKKEY"));
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, JSON, body.toString().getBytes(UTF_8));
    }
}
