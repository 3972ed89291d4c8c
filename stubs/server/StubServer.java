/*
 * Stand-in for the app's own API server (cloud config, categories, home sections and banners, filter
 * menus, the proto category API, drama detail, play URLs and media, statistics, search and hot words,
 * favourites, login, points and membership, update). A small server on the JDK's HttpServer that
 * listens on localhost at the port of com.galvivo.base.BuildConfig.API_HOST and computes its answers
 * from the catalogue it ships (stubs/server/catalogue.json, or the file named by the system property
 * stub.server.catalogue). Parameters are read from the query string, a form body or a JSON body alike.
 * JSON answers use the envelope {"code":200,"msg":"ok","data":...}; a refused request keeps HTTP 200
 * and carries its own code (400 bad parameter, 401 not logged in, 403 wrong password, 402 too few points,
 * 404 unknown item); an unknown path answers HTTP 404. Points and membership are a purchase: every
 * account starts unpaid and no request can add points; only test code may, writing the stored balances
 * (points, package-private) from this package. A drama's catalogue field vipFrom (first members-only
 * episode) makes its episodes from there isVip, and the drama vip when it is 1; the app gates them.
 * /download/<name> (the update and the phone app) serves a package computed from the name and the
 * catalogue's version, with its length.
 */
package stubs.server;

import com.base.model.proto.ApiResultProto;
import com.galvivo.base.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[][] FILTERS = { // request parameter, catalogue field, FilterMenuInfo key
            {"vodClass", "tag", "movieClass"}, {"vodArea", "area", "area"}, {"vodLang", "lang", "lang"},
            {"vodYear", "year", "year"}, {"vodActor", "actor", "star"}, {"vodDirector", "director", "director"},
            {"vodState", "state", "state"}, {"vodVersion", "version", "version"}};
    private static final String ALL = "全部";
    private static final String ORDERS = "最新,最热,评分";

    private final int port = URI.create(BuildConfig.API_HOST).getPort();
    private final String base = "http://localhost:" + port;
    private final JsonObject cat;
    private final Map<Integer, JsonObject> dramas = new LinkedHashMap<>();
    private final Map<String, BiFunction<Map<String, String>, String, Object>> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();            // token -> username
    final Map<String, Integer> points = new HashMap<>();                   // username -> balance; test code writes it
    private final Map<String, Map<Integer, Long>> equity = new HashMap<>(); // username -> type -> expiry s, -1 = forever
    private final Map<String, Map<Integer, long[]>> favorites = new HashMap<>(); // username -> vodId -> {favId, time}
    private final Map<Integer, Integer> plays = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private int nextFavoriteId = 1;
    private HttpServer server;
    private ExecutorService pool;

    public StubServer() throws IOException {
        Path file = Paths.get(System.getProperty("stub.server.catalogue", "stubs/server/catalogue.json"));
        cat = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : cat.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("state", d.get("isEnd").getAsBoolean() ? "完结" : "连载");
            dramas.put(d.get("id").getAsInt(), d);
        }
        routes.put("/api/v2/config/getConfigList.do", (p, u) -> ok(configList()));
        routes.put("/api/ex/v3/drama/cateList", (p, u) -> ok(cateList()));
        routes.put("/api/ex/v3/drama/typeExtend", (p, u) -> filterMenu(integer(p, "cate", -1)));
        routes.put("/api/proto/v5/drama/category", (p, u) -> categoryPage(p));
        routes.put("/api/ex/v3/drama/detail", (p, u) -> detail(p, u));
        routes.put("/api/ex/v3/drama/recommend", (p, u) -> recommend(p));
        routes.put("/api/ex/v3/drama/playUrl", (p, u) -> playUrl(p));
        routes.put("/api/ex/v3/statistics/play", (p, u) -> statistics(p));
        routes.put("/api/ex/v3/search/hotWords", (p, u) -> ok(hotWords()));
        routes.put("/api/ex/v3/search/drama", (p, u) -> search(p));
        routes.put("/api/ex/v3/user/login", (p, u) -> login(p));
        routes.put("/api/ex/v3/user/info", (p, u) -> u == null ? fail(401, "请先登录") : ok(userInfo(u)));
        routes.put("/api/ex/v3/user/logout", (p, u) -> logout(p));
        routes.put("/api/ex/v3/user/password", (p, u) -> u == null ? fail(401, "请先登录") : changePassword(u, p));
        routes.put("/api/ex/v3/user/favorites", (p, u) -> u == null ? fail(401, "请先登录") : favoriteList(u, p));
        routes.put("/api/ex/v3/user/favorites/add", (p, u) -> u == null ? fail(401, "请先登录") : favoriteAdd(u, p));
        routes.put("/api/ex/v3/user/favorites/remove", (p, u) -> u == null ? fail(401, "请先登录") : favoriteRemove(u, p));
        routes.put("/api/ex/v3/points/products", (p, u) -> ok(products()));
        routes.put("/api/ex/v3/points/balance", (p, u) -> u == null ? fail(401, "请先登录") : ok(balance(u)));
        routes.put("/api/ex/v3/points/equity", (p, u) -> u == null ? fail(401, "请先登录") : ok(equityList(u)));
        routes.put("/api/ex/v3/points/exchange", (p, u) -> u == null ? fail(401, "请先登录") : exchange(u, p));
        routes.put("/api/ex/v3/app/version", (p, u) -> ok(version(integer(p, "versionCode", 0))));
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer();
        s.start();
        System.out.println("stub server listening on " + s.base);
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI(); // a path starting with "//" parses as an authority
            String path = ((uri.getAuthority() == null ? "" : "/" + uri.getAuthority()) + uri.getPath()).replaceAll("/+", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/media/")) {
                media(ex, path);
            } else if (path.startsWith("/img/")) {
                image(ex, path);
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", "A1 stand-in package " + path.substring(10)
                        + " version " + str(cat.getAsJsonObject("version"), "versionName") + "\n");
            } else {
                BiFunction<Map<String, String>, String, Object> route = routes.get(path);
                if (route == null) {
                    send(ex, 404, "application/json; charset=utf-8", GSON.toJson(fail(404, "no such path: " + path)));
                    return;
                }
                Map<String, String> p = params(ex);
                Object reply;
                synchronized (this) {
                    reply = route.apply(p, user(ex, p));
                }
                if (reply instanceof byte[]) send(ex, 200, "application/x-protobuf", (byte[]) reply);
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) reply));
            }
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail(500, String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The logged-in username, from the "token" header, "Authorization: Bearer", or a token parameter. */
    private String user(HttpExchange ex, Map<String, String> p) {
        String token = ex.getRequestHeaders().getFirst("token");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null && auth != null) token = auth.replaceFirst("(?i)^Bearer\\s+", "");
        if (token == null) token = p.get("token");
        if (token == null) return null;
        p.put("token", token);
        return tokens.get(token);
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static int integer(Map<String, String> p, String key, int def) {
        try {
            return p.containsKey(key) ? Integer.parseInt(p.get(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject category(int typeId) {
        for (JsonElement e : cat.getAsJsonArray("categories"))
            if (e.getAsJsonObject().get("typeId").getAsInt() == typeId) return e.getAsJsonObject();
        return null;
    }

    private int hot(JsonObject d) {
        return d.get("like").getAsInt() + plays.getOrDefault(d.get("id").getAsInt(), 0);
    }

    private Comparator<JsonObject> order(String orderBy) {
        Comparator<JsonObject> c;
        if ("最热".equals(orderBy)) c = Comparator.comparingInt(this::hot).reversed();
        else if ("评分".equals(orderBy)) c = Comparator.comparingDouble((JsonObject d) -> d.get("stars").getAsDouble()).reversed();
        else c = Comparator.comparingLong((JsonObject d) -> d.get("updateTime").getAsLong()).reversed();
        return c.thenComparingInt(d -> d.get("id").getAsInt());
    }

    /** Dramas of a category (0 = all) whose fields hold every chosen filter value ("全部"/empty = any). */
    private List<JsonObject> query(int typeId, Map<String, String> p) {
        return dramas.values().stream()
                .filter(d -> typeId == 0 || d.get("cate").getAsInt() == typeId)
                .filter(d -> Arrays.stream(FILTERS).allMatch(f -> {
                    String want = p.get(f[0]);
                    return want == null || want.isEmpty() || ALL.equals(want)
                            || Arrays.asList(str(d, f[1]).split(",")).contains(want);
                }))
                .sorted(order(p.get("vodOrderBy")))
                .collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, integer(p, "page", 1));
        int size = Math.min(100, Math.max(1, integer(p, "pageSize", 24)));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private String mediaUrl(int id, int ep, String source, int duration) {
        return base + "/media/" + id + "/" + ep + ".m3u8?duration=" + duration + "&source=" + source;
    }

    /** One drama in the shape of DramaBean; videos (DramaVideosBean per source and episode) only for the detail. */
    private JsonObject dramaBean(JsonObject d, boolean withVideos, String user) {
        int id = d.get("id").getAsInt();
        int episodes = d.get("episodes").getAsInt();
        boolean end = d.get("isEnd").getAsBoolean();
        int vipFrom = d.has("vipFrom") ? d.get("vipFrom").getAsInt() : Integer.MAX_VALUE;
        long update = d.get("updateTime").getAsLong();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (String k : new String[]{"name", "keyword", "tag", "area", "actor", "director", "intro"})
            o.addProperty(k, str(d, k));
        String intro = str(d, "intro");
        o.addProperty("brief", intro.length() > 20 ? intro.substring(0, 20) : intro);
        o.addProperty("year", d.get("year").getAsInt());
        o.addProperty("stars", d.get("stars").getAsFloat());
        o.addProperty("starsCount", d.get("starsCount").getAsInt());
        o.addProperty("like", hot(d));
        o.addProperty("cateType1", d.get("cate").getAsInt());
        o.addProperty("cateType2", 0);
        o.addProperty("isEnd", end);
        o.addProperty("isSerial", episodes > 1);
        o.addProperty("vip", vipFrom <= 1);
        o.addProperty("remark", episodes == 1 ? "正片" : end ? "全" + episodes + "集" : "更新至" + episodes + "集");
        o.addProperty("vodPubdate", day.format(new Date(update)));
        o.addProperty("updateTime", update);
        o.addProperty("createTime", update - 30L * 86400000L);
        JsonObject cover = new JsonObject();
        cover.addProperty("id", id);
        cover.addProperty("path", "/img/poster/" + id + ".png");
        cover.addProperty("thumbnailPath", "/img/poster/" + id + ".png");
        cover.addProperty("width", 270);
        cover.addProperty("height", 380);
        cover.addProperty("order", 0);
        cover.addProperty("select", true);
        o.add("coverImage", cover);
        if (withVideos) {
            JsonArray videos = new JsonArray();
            int duration = d.get("duration").getAsInt();
            for (JsonElement s : d.getAsJsonArray("sources")) {
                String source = s.getAsString();
                for (int ep = 1; ep <= episodes; ep++) {
                    JsonObject v = new JsonObject();
                    v.addProperty("title", episodes == 1 ? "正片" : String.valueOf(ep));
                    v.addProperty("titleOld", episodes == 1 ? "正片" : "第" + ep + "集");
                    v.addProperty("path", mediaUrl(id, ep, source, duration));
                    v.addProperty("time", duration);
                    v.addProperty("format", "m3u8");
                    v.addProperty("type", 0);
                    v.addProperty("source", source);
                    v.addProperty("sourceCn", str(cat.getAsJsonObject("sources"), source));
                    v.addProperty("season", 1);
                    v.addProperty("episode", ep);
                    v.addProperty("isVip", ep >= vipFrom);
                    v.addProperty("dramaId", id);
                    videos.add(v);
                }
            }
            o.add("videos", videos);
            long[] fav = user == null ? null : favorites.getOrDefault(user, Map.of()).get(id);
            o.addProperty("favoriteId", fav == null ? 0 : (int) fav[0]);
        }
        return o;
    }

    private JsonArray beans(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject d : list) a.add(dramaBean(d, false, null));
        return a;
    }

    // ---------------------------------------------------------------- config, categories, filters

    private JsonArray configList() {
        Map<String, JsonElement> values = new LinkedHashMap<>();
        cat.getAsJsonObject("config").entrySet().forEach(e -> values.put(e.getKey(), e.getValue()));
        values.put("config.cate.list", cateList());
        values.put("config.search.word", hotWords());
        JsonArray a = new JsonArray();
        values.forEach((k, v) -> {
            JsonObject item = new JsonObject();
            item.addProperty("keyName", k);
            item.addProperty("keyValue", v.isJsonPrimitive() ? v.getAsString() : GSON.toJson(v));
            a.add(item);
        });
        return a;
    }

    /** ConfigCateList: enabled categories by displayOrder, with carousels and computed sections. */
    private JsonArray cateList() {
        List<JsonObject> cats = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("categories")) cats.add(e.getAsJsonObject());
        cats.sort(Comparator.comparingInt(c -> c.get("displayOrder").getAsInt()));
        JsonArray a = new JsonArray();
        for (JsonObject c : cats) {
            if (c.get("state").getAsInt() != 1) continue;
            JsonObject bean = c.deepCopy();
            bean.remove("banners");
            bean.remove("sections");
            if (c.has("banners")) {
                JsonArray carousels = new JsonArray();
                for (JsonElement id : c.getAsJsonArray("banners")) {
                    JsonObject d = dramas.get(id.getAsInt());
                    JsonObject b = new JsonObject();
                    b.addProperty("title", str(d, "name"));
                    b.addProperty("cover", "/img/banner/" + id.getAsInt() + ".png");
                    b.addProperty("link", "app://drama/detail?id=" + id.getAsInt());
                    carousels.add(b);
                }
                bean.add("carousels", carousels);
            }
            if (c.has("sections")) {
                JsonArray sections = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("sections")) {
                    JsonObject s = e.getAsJsonObject();
                    List<JsonObject> list = query(s.get("typeId").getAsInt(), Map.of("vodOrderBy", str(s, "orderBy")));
                    JsonObject card = new JsonObject();
                    card.addProperty("sectionName", str(s, "sectionName"));
                    card.addProperty("maxRow", s.get("maxRow").getAsInt());
                    card.addProperty("typeId", s.get("typeId").getAsInt());
                    card.addProperty("cardStyle", s.get("cardStyle").getAsInt());
                    card.add("vodList", beans(list.subList(0, Math.min(24, list.size()))));
                    sections.add(card);
                }
                bean.add("sections", sections);
            }
            a.add(bean);
        }
        return a;
    }

    /** FilterMenuInfo: comma lists, "全部" first, of the values the category's dramas hold. */
    private JsonObject filterMenu(int typeId) {
        if (typeId <= 0 || category(typeId) == null) return fail(404, "no such category: " + typeId);
        List<JsonObject> list = query(typeId, Map.of());
        JsonObject info = new JsonObject();
        info.addProperty("extendSort", ORDERS);
        for (String[] f : FILTERS) {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject d : list)
                for (String v : str(d, f[1]).split(",")) if (!v.isEmpty()) count.merge(v, 1, Integer::sum);
            List<String> values = new ArrayList<>(count.keySet());
            if (f[1].equals("year")) values.sort(Comparator.reverseOrder());
            else values.sort(Comparator.comparing((String v) -> -count.get(v)));
            if (values.size() > 10) values = values.subList(0, 10);
            info.addProperty(f[2], ALL + "," + String.join(",", values));
        }
        return ok(info);
    }

    /** ApiResult protobuf; data = UTF-8 JSON array of DramaBean for the page. */
    private byte[] categoryPage(Map<String, String> p) {
        int typeId = integer(p, "typeId1", integer(p, "typeId", integer(p, "cate", -1)));
        ApiResultProto.ApiResult.Builder r = ApiResultProto.ApiResult.newBuilder();
        if (category(typeId) == null) return r.setCode(404).setMsg("no such category: " + typeId).build().toByteArray();
        String json = GSON.toJson(beans(page(query(typeId, p), p)));
        return r.setCode(200).setMsg("ok").setData(ByteString.copyFromUtf8(json)).build().toByteArray();
    }

    // ---------------------------------------------------------------- detail, play, statistics, search

    private JsonObject drama(Map<String, String> p) {
        return dramas.get(integer(p, "id", integer(p, "vodId", -1)));
    }

    private JsonObject detail(Map<String, String> p, String user) {
        JsonObject d = drama(p);
        return d == null ? fail(404, "no such drama") : ok(dramaBean(d, true, user));
    }

    /** Same category, most shared classes first, then the hottest; at most 12. */
    private JsonObject recommend(Map<String, String> p) {
        JsonObject d = drama(p);
        if (d == null) return fail(404, "no such drama");
        List<String> tags = Arrays.asList(str(d, "tag").split(","));
        Comparator<JsonObject> shared = Comparator.comparingLong(
                o -> -Arrays.stream(str(o, "tag").split(",")).filter(tags::contains).count());
        List<JsonObject> list = query(d.get("cate").getAsInt(), Map.of()).stream().filter(o -> o != d)
                .sorted(shared.thenComparing(order("最热"))).limit(12).collect(Collectors.toList());
        return ok(beans(list));
    }

    private JsonObject playUrl(Map<String, String> p) {
        JsonObject d = drama(p);
        if (d == null) return fail(404, "no such drama");
        int ep = integer(p, "episode", 1);
        String source = p.getOrDefault("source", d.getAsJsonArray("sources").get(0).getAsString());
        boolean hasSource = false;
        for (JsonElement s : d.getAsJsonArray("sources")) hasSource |= s.getAsString().equals(source);
        if (ep < 1 || ep > d.get("episodes").getAsInt() || !hasSource) return fail(404, "no such episode or source");
        int duration = d.get("duration").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("playUrl", mediaUrl(d.get("id").getAsInt(), ep, source, duration));
        info.addProperty("duration", duration);
        info.addProperty("source", source);
        info.addProperty("episode", ep);
        JsonObject o = ok(info);
        o.addProperty("encrypt", 0);
        return o;
    }

    private JsonObject statistics(Map<String, String> p) {
        JsonObject d = drama(p);
        if (d == null) return fail(404, "no such drama");
        int id = d.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("vodId", id);
        o.addProperty("plays", plays.merge(id, 1, Integer::sum));
        return ok(o);
    }

    /** ConfigSearchWord: the names of the eight hottest dramas. */
    private JsonObject hotWords() {
        JsonObject o = new JsonObject();
        o.addProperty("duration", cat.getAsJsonObject("server").get("hotWordDuration").getAsInt());
        JsonArray words = new JsonArray();
        query(0, Map.of("vodOrderBy", "最热")).stream().limit(8).forEach(d -> words.add(str(d, "name")));
        o.add("words", words);
        return o;
    }

    /** Name contains the keyword, or the initials (DramaBean.keyword) start with it; hottest first. */
    private JsonObject search(Map<String, String> p) {
        String k = p.getOrDefault("keyword", "").trim();
        if (k.isEmpty()) return fail(400, "keyword is empty");
        List<JsonObject> list = query(0, Map.of("vodOrderBy", "最热")).stream()
                .filter(d -> str(d, "name").toLowerCase().contains(k.toLowerCase())
                        || str(d, "keyword").startsWith(k.toUpperCase()))
                .collect(Collectors.toList());
        return ok(beans(page(list, p)));
    }

    // ---------------------------------------------------------------- login, favourites

    private JsonObject account(String username) {
        for (JsonElement e : cat.getAsJsonArray("users"))
            if (str(e.getAsJsonObject(), "username").equals(username)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject userInfo(String username) {
        JsonObject a = account(username);
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.get("userId").getAsInt());
        o.addProperty("username", username);
        o.addProperty("nickname", str(a, "nickname"));
        return o;
    }

    private JsonObject login(Map<String, String> p) {
        String name = p.getOrDefault("username", p.getOrDefault("account", "")).trim();
        String password = p.getOrDefault("password", "");
        if (name.isEmpty() || password.isEmpty()) return fail(400, "账号或密码不能为空");
        JsonObject a = account(name);
        if (a == null || !str(a, "password").equals(password)) return fail(403, "账号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, name);
        JsonObject o = userInfo(name);
        o.addProperty("token", token);
        return ok(o);
    }

    private JsonObject logout(Map<String, String> p) {
        String token = p.get("token");
        if (token != null) tokens.remove(token);
        return ok(null);
    }

    private JsonObject changePassword(String user, Map<String, String> p) {
        String password = p.getOrDefault("password", "");
        if (password.isEmpty()) return fail(400, "密码不能为空");
        account(user).addProperty("password", password);
        return ok(null);
    }

    private JsonObject favoriteList(String user, Map<String, String> p) {
        List<Map.Entry<Integer, long[]>> all = new ArrayList<>(favorites.getOrDefault(user, Map.of()).entrySet());
        all.sort(Comparator.comparingLong(e -> -e.getValue()[1]));
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, long[]> e : page(all, p)) {
            JsonObject d = dramas.get(e.getKey());
            JsonObject f = new JsonObject();
            f.addProperty("id", (int) e.getValue()[0]);
            f.addProperty("vodId", e.getKey());
            f.addProperty("vodName", str(d, "name"));
            f.addProperty("coverUrl", "/img/poster/" + e.getKey() + ".png");
            f.addProperty("createTime", e.getValue()[1]);
            f.addProperty("userId", account(user).get("userId").getAsInt());
            f.addProperty("area", str(d, "area"));
            f.addProperty("year", d.get("year").getAsInt());
            f.addProperty("actor", str(d, "actor"));
            f.addProperty("stars", d.get("stars").getAsFloat());
            f.addProperty("starsCount", d.get("starsCount").getAsInt());
            f.addProperty("cateType2", 0);
            f.addProperty("type", d.get("cate").getAsInt());
            a.add(f);
        }
        return ok(a);
    }

    private JsonObject favoriteAdd(String user, Map<String, String> p) {
        JsonObject d = drama(p);
        if (d == null) return fail(404, "no such drama");
        long[] fav = favorites.computeIfAbsent(user, k -> new LinkedHashMap<>())
                .computeIfAbsent(d.get("id").getAsInt(), k -> new long[]{nextFavoriteId++, System.currentTimeMillis()});
        JsonObject o = new JsonObject();
        o.addProperty("id", (int) fav[0]);
        return ok(o);
    }

    private JsonObject favoriteRemove(String user, Map<String, String> p) {
        Map<Integer, long[]> mine = favorites.getOrDefault(user, new HashMap<>());
        int vodId = integer(p, "vodId", -1);
        int favId = integer(p, "id", -1);
        boolean removed = mine.entrySet().removeIf(e -> e.getKey() == vodId || e.getValue()[0] == favId);
        return removed ? ok(null) : fail(404, "not a favourite");
    }

    // ---------------------------------------------------------------- points, membership, update

    private JsonArray products() {
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("pointsProducts")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"goods_id", "point", "goods_name", "describe", "expire"}) o.add(k, src.get(k));
            a.add(o);
        }
        return a;
    }

    private JsonObject balance(String user) {
        JsonObject o = new JsonObject();
        o.addProperty("points", points.getOrDefault(user, 0));
        return o;
    }

    /** EquityListBean: only rights still running; expire_time in seconds, -1 = forever. */
    private JsonObject equityList(String user) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        JsonArray detail = new JsonArray();
        equity.getOrDefault(user, Map.of()).forEach((type, expire) -> {
            if (expire != -1 && expire <= now) return;
            list.add(type);
            JsonObject b = new JsonObject();
            b.addProperty("permission_type", type);
            b.addProperty("expire_time", expire);
            detail.add(b);
        });
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("list_detail", detail);
        return o;
    }

    /** EquityConfirmationBean: refused (res false, code 402) unless the balance covers the product. */
    private JsonObject exchange(String user, Map<String, String> p) {
        JsonObject product = null;
        for (JsonElement e : cat.getAsJsonArray("pointsProducts"))
            if (e.getAsJsonObject().get("goods_id").getAsInt() == integer(p, "goods_id", -1)) product = e.getAsJsonObject();
        if (product == null) return fail(404, "no such product");
        JsonObject res = new JsonObject();
        int cost = product.get("point").getAsInt();
        int have = points.getOrDefault(user, 0);
        if (have < cost) {
            res.addProperty("res", false);
            JsonObject o = fail(402, "积分不足");
            o.add("data", res);
            return o;
        }
        points.put(user, have - cost);
        long now = System.currentTimeMillis() / 1000;
        int days = product.get("days").getAsInt();
        Map<Integer, Long> mine = equity.computeIfAbsent(user, k -> new HashMap<>());
        long current = mine.getOrDefault(product.get("permission_type").getAsInt(), 0L);
        long expire = days < 0 || current == -1 ? -1 : Math.max(now, current) + days * 86400L;
        mine.put(product.get("permission_type").getAsInt(), expire);
        res.addProperty("res", true);
        return ok(res);
    }

    private JsonObject version(int clientCode) {
        JsonObject o = cat.getAsJsonObject("version").deepCopy();
        o.addProperty("url", base + str(o, "url"));
        o.addProperty("hasUpdate", clientCode < o.get("versionCode").getAsInt());
        return o;
    }

    // ---------------------------------------------------------------- media and images

    /** /media/<id>/<ep>.m3u8: a VOD playlist of 10 s segments; /media/<id>/<ep>/<n>.ts: MPEG-TS null packets. */
    private void media(HttpExchange ex, String path) throws IOException {
        String[] part = path.split("/"); // "", "media", id, ep(.m3u8) [, n.ts]
        JsonObject d = part.length >= 4 && part[2].matches("\\d+") ? dramas.get(Integer.parseInt(part[2])) : null;
        String ep = part.length >= 4 ? part[3].replace(".m3u8", "") : "";
        if (d == null || !ep.matches("\\d+") || Integer.parseInt(ep) < 1 || Integer.parseInt(ep) > d.get("episodes").getAsInt()) {
            send(ex, 404, "text/plain", "no such media");
            return;
        }
        int duration = d.get("duration").getAsInt();
        if (part.length == 4 && part[3].endsWith(".m3u8")) {
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                    + "#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int n = 0; n * 10 < duration; n++)
                m.append("#EXTINF:").append(Math.min(10, duration - n * 10)).append(".0,\n").append(ep).append('/').append(n).append(".ts\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m.append("#EXT-X-ENDLIST\n").toString());
        } else if (part.length == 5 && part[4].matches("\\d+\\.ts") && Integer.parseInt(part[4].replace(".ts", "")) * 10 < duration) {
            byte[] ts = new byte[188 * 8];
            for (int i = 0; i < ts.length; i += 188) {
                ts[i] = 0x47;
                ts[i + 1] = 0x1F;
                ts[i + 2] = (byte) 0xFF;
                ts[i + 3] = 0x10;
            }
            send(ex, 200, "video/mp2t", ts);
        } else {
            send(ex, 404, "text/plain", "no such media");
        }
    }

    /** /img/poster/<id>.png (270x380) and /img/banner/<id>.png (640x360): a gradient in a colour of the id. */
    private void image(HttpExchange ex, String path) throws IOException {
        String[] part = path.split("/");
        if (part.length != 4 || !part[3].matches("\\d+\\.png") || !(part[2].equals("poster") || part[2].equals("banner"))) {
            send(ex, 404, "text/plain", "no such image");
            return;
        }
        byte[] png;
        synchronized (images) {
            png = images.get(path);
            if (png == null) {
                boolean poster = part[2].equals("poster");
                int w = poster ? 270 : 640, h = poster ? 380 : 360;
                float hue = (Integer.parseInt(part[3].replace(".png", "")) * 0.137f) % 1f;
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.6f, 0.9f), w, h, Color.getHSBColor(hue, 0.8f, 0.3f)));
                g.fillRect(0, 0, w, h);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                png = out.toByteArray();
                images.put(path, png);
            }
        }
        send(ex, 200, "image/png", png);
    }
}
