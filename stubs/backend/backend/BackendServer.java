// Backend stand-in: no real backend can be had here, so this small server answers the app's calls from data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    public JsonObject data;
    private final Map<String, String> sessions = new HashMap<>(); // session token -> mobile
    private HttpServer server;

    public static BackendServer start(int port) {
        try {
            String path = System.getProperty("backend.data", "stubs/backend/data.json");
            BackendServer b = new BackendServer();
            b.data = JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/app/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String host() { return "http://127.0.0.1:" + port() + "/app"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(b.host());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/app/".length());
            String h = ex.getRequestHeaders().getFirst("Host"), base = "http://" + (h == null ? "127.0.0.1:" + port() : h) + "/app/";
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("h5/") && path.endsWith(".html")) {
                String page = path.substring(3).replace(".html", ""), title = str(obj(data, "pages"), page).isEmpty() ? page : str(obj(data, "pages"), page);
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("download/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject req;
                try {
                    JsonElement e = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                    req = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    req = null;
                }
                JsonObject reply = req == null ? fail("9999", "请求格式错误") : answer(ex, path, base, req);
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        GSON.toJson(reply == null ? fail("404", "接口不存在") : reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(HttpExchange ex, String path, String base, JsonObject req) {
        JsonObject d = new JsonObject(), user = user(ex.getRequestHeaders().getFirst("X-AuthToken"));
        switch (path) {
            case "app/update":
                JsonObject v = obj(data, "version").deepCopy();
                v.addProperty("downUrl", base + "download/app.apk");
                return ok(v);
            case "h5/url":
                for (Map.Entry<String, JsonElement> e : obj(data, "h5").entrySet()) d.addProperty(e.getKey(), base + e.getValue().getAsString());
                return ok(d);
            case "index/banner":
                JsonArray banners = new JsonArray();
                String pageType = req.has("pageType") && !req.get("pageType").isJsonNull() ? req.get("pageType").getAsString() : "1";
                for (JsonElement e : data.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    if (!pageType.equals(str(b, "pageType"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("pageSite", str(b, "pageSite"));
                    o.addProperty("bannerImgUrl", abs(base, str(b, "bannerImgUrl")));
                    if (b.has("bannerOpenUrl")) o.addProperty("bannerOpenUrl", abs(base, str(b, "bannerOpenUrl")));
                    banners.add(o);
                }
                d.add("bannerConfDTORsps", banners);
                return ok(d);
            case "index/goods/hot":
                return ok(goods(base, req, "hot", null));
            case "index/goods/tj":
                return ok(goods(base, req, "tj", null));
            case "index/goods/list":
                d = goods(base, req, null, req.has("goodsType") ? req.get("goodsType").getAsString() : "2");
                d.add("baseRule9yDtoRsp", data.getAsJsonArray("rules").get(0));
                return ok(d);
            case "rule/list":
                d.add("list", data.getAsJsonArray("rules"));
                return ok(d);
            case "login/auth":
                String[] t = str(req, "loginToken").split("\\.");
                if (t.length != 3 || !t[0].equals("jv") || t[1].isEmpty() || t[2].isEmpty()) return fail("1001", "一键登录失败");
                JsonObject u = byMobile(t[1]);
                d.addProperty("isNew", u == null);
                if (u == null) {
                    int id = 10000;
                    for (JsonElement e : data.getAsJsonArray("users")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                    u = new JsonObject();
                    u.addProperty("mobile", t[1]);
                    u.addProperty("id", String.valueOf(id + 1));
                    u.addProperty("name", "");
                    u.addProperty("isSet", false);
                    data.getAsJsonArray("users").add(u);
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, t[1]);
                d.addProperty("token", token);
                d.addProperty("isSet", u.has("isSet") && u.get("isSet").getAsBoolean());
                return ok(d);
            case "api/idCard/ocr":
                JsonObject r = new JsonObject(), in = obj(req, "body");
                byte[] img = new byte[0];
                try {
                    img = Base64.getMimeDecoder().decode(str(in, "idCardFront"));
                } catch (IllegalArgumentException e) {
                    // not Base64: no image
                }
                if (img.length == 0) {
                    r.addProperty("code", "1");
                    r.addProperty("message", "未收到身份证图片");
                } else {
                    r = obj(data, "ocr").deepCopy();
                    r.addProperty("code", "0");
                    r.addProperty("message", "识别成功");
                }
                d.add("body", r);
                return d;
            case "api/app/startup":
                JsonObject s = obj(data, "startup"), p = obj(s, "privilegeEntity").deepCopy();
                p.addProperty("url", abs(base, str(p, "url")));
                r = new JsonObject();
                r.add("privilegeEntity", p);
                r.addProperty("homePageVipH5Url", abs(base, str(s, "homePageVipH5Url")));
                d.add("body", r);
                return d;
            case "ip/location":
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                d.addProperty("ip", ip);
                for (Map.Entry<String, JsonElement> e : obj(obj(data, "ipTable"), ip).entrySet()) d.add(e.getKey(), e.getValue());
                return d;
        }
        if (!path.equals("cust/info") && !path.startsWith("order/") && !path.equals("logout")) return null;
        if (user == null) return fail("401", "请先登录");
        String mobile = str(user, "mobile");
        JsonObject first = null, asked = null;
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!mobile.equals(str(o, "mobile"))) continue;
            if (first == null) first = o;
            if (str(o, "orderNo").equals(str(req, "orderId"))) asked = o;
        }
        switch (path) {
            case "cust/info":
                JsonObject c = new JsonObject();
                c.addProperty("id", str(user, "id"));
                c.addProperty("custMobile", mobile);
                c.addProperty("custName", str(user, "name"));
                c.addProperty("custStatus", "1");
                c.addProperty("channelId", "MAIN_DEFAULT");
                d.add("custRsp", c);
                d.add("custAddrRsp", obj(user, "addr"));
                d.add("custCardRsp", obj(user, "card"));
                return ok(d);
            case "order/isShowTab":
                d.addProperty("isShow", first == null ? "0" : "1");
                if (first != null) d.addProperty("orderNo", str(first, "orderNo"));
                return ok(d);
            case "order/privilege":
                if (asked == null) return fail("1002", "订单不存在");
                d.addProperty("respCode", "0000");
                d.addProperty("redirectUrl", abs(base, str(asked, "redirect")));
                d.addProperty("respMsg", "成功");
                return ok(d);
            case "logout":
                sessions.remove(ex.getRequestHeaders().getFirst("X-AuthToken"));
                return ok(d);
        }
        return null;
    }

    private JsonObject goods(String base, JsonObject req, String list, String type) {
        JsonArray all = new JsonArray(), page = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (list != null ? !(g.has("lists") && g.getAsJsonArray("lists").contains(new JsonPrimitive(list))) : !type.equals(str(g, "goodsType"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "goodsTitle", "goodsPrice"}) o.addProperty(k, str(g, k));
            o.addProperty("imgUrl", abs(base, str(g, "imgUrl")));
            all.add(o);
        }
        int num = req.has("pageNum") ? req.get("pageNum").getAsInt() : 1, size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
        for (int i = Math.max(0, (num - 1) * size); i < all.size() && i < (long) num * size; i++) page.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("goodsList", page);
        d.addProperty("total", all.size());
        return d;
    }

    private JsonObject user(String token) {
        return token == null || !sessions.containsKey(token) ? null : byMobile(sessions.get(token));
    }

    private JsonObject byMobile(String mobile) {
        for (JsonElement e : data.getAsJsonArray("users")) if (mobile.equals(str(e.getAsJsonObject(), "mobile"))) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    private static String abs(String base, String url) {
        return url.isEmpty() || url.startsWith("http") ? url : base + url;
    }

    private static JsonObject ok(JsonObject d) {
        JsonObject r = fail("0000", "成功");
        r.add("data", d);
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("returnCode", code);
        r.addProperty("returnMsg", msg);
        return r;
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, new Color(path.hashCode() & 0xffffff).getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("verNum=" + str(obj(data, "version"), "verNum")).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
