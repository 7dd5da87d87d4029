// Stand-in for the store's backend, which can't be had here: one HTTP server for every
// /v4.0/... path the app calls, routed by path whatever the host. Goods, themes, subjects, help
// and messages come from store-data.json beside this file, the category tree from the app's own
// asset; users, coins, records, Alipay binding, invitations and withdrawals are kept in memory.
// Replies are {code, msg, data} with code 200 for success; data is always an object.
package stub;

import com.google.gson.Gson;
import com.zenraria.common.network.HttpResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StoreServer {

    public static final int OK = HttpResult.SUCCESS;

    /** A path the backend doesn't have: HTTP 404. */
    static class NoSuchPath extends Fail {
        NoSuchPath(String path) {
            super(404, "no such path: " + path);
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        long id;
        String openId, name, photo, code, alipayName = "", alipayNick = "";
        long recommendId;
        int balance, total, withdrawTotal;
        final Map<String, Integer> coinsByDay = new HashMap<>();
        final Set<String> awarded = new HashSet<>();
        final Set<Integer> readMessages = new HashSet<>();
        final List<JsonObject> coinRecords = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final Map<Integer, LinkedHashMap<Long, JsonObject>> records = new HashMap<>();
    }

    private final JsonObject data;
    private final JsonArray categories;
    private final List<JsonObject> goods = new ArrayList<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private long nextUserId = 1001;
    private HttpServer server;

    public StoreServer(String dataFile, String classifyFile) throws IOException {
        data = JsonParser.parseString(read(dataFile)).getAsJsonObject();
        categories = JsonParser.parseString(read(classifyFile)).getAsJsonArray();
        for (JsonElement e : data.getAsJsonArray("goods")) goods.add(e.getAsJsonObject());
    }

    /** The server with the project's data, as tests and the start use it. */
    public static StoreServer fromProject() throws IOException {
        return new StoreServer("stubs/server/store-data.json", "src/main/assets/classify.json");
    }

    /** Serves on a free loopback port; returns the base url, e.g. http://127.0.0.1:40123. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        parse(body.toString("UTF-8"), p);
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            JsonObject result;
            synchronized (this) {
                result = route(exchange.getRequestURI().getPath(), p);
            }
            reply.addProperty("code", OK);
            reply.addProperty("msg", result.has("msg") ? result.remove("msg").getAsString() : "");
            reply.add("data", result);
        } catch (Fail f) {
            status = f instanceof NoSuchPath ? 404 : 200;
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            reply.add("data", new JsonObject());
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        switch (path.replaceFirst("^/v4\\.0/", "")) {
            case "manage/config": return data.getAsJsonObject("config").deepCopy();
            case "hdk/superClassify": return page(categories.deepCopy());
            case "user/info": return userInfo(user(p));
            case "coins/getCoins": return getCoins(user(p), num(p, "type_id", 0), p.get("ext"));
            case "hdk/itemDetail": return itemDetail(lng(p, "itemid", 0));
            case "hdk/itemlist": return itemList(p);
            case "user/registerThird": return register(p);
            case "store/banner": return banners(p.get("location"));
            case "store/recordClassify": return new JsonObject();
            case "company/helpDetail": return helpDetail(num(p, "id", 0));
            case "hdk/getKeywordItems": return keywordItems(p);
            case "hdk/subject": return page(data.getAsJsonArray("subjects").deepCopy());
            case "store/queryClassify": return queryClassify(num(p, "cid", 0));
            case "store/goodsRecord": return goodsRecord(user(p), p);
            case "store/goodDetailUserStatus": return userStatus(p);
            case "hdk/getSimilarInfo": return similar(lng(p, "itemid", 0));
            case "hdk/search": return search(p);
            case "hdk/getSubjectItem": return subjectItems(p.get("id"));
            case "store/queryGoodRecord": return queryGoodRecord(user(p), p);
            case "user/recomend": return recommend(user(p), p.get("code"));
            case "user/alipay": return bindAlipay(user(p), p.get("name"), p.get("nick"));
            case "user/friends": return friends(user(p));
            case "user/friendsRecord": return friendsRecord(user(p), p);
            case "coins/myCoins": return myCoins(user(p));
            case "user/alipayInfo": return alipayInfo(user(p));
            case "coins/coinsRecord": return paged(user(p).coinRecords, p);
            case "company/helpList": return helpList();
            case "coins/withdrawRecord": return paged(user(p).withdrawals, p);
            case "message/query": return messages(p);
            case "message/status": return messageStatus(user(p), num(p, "message_id", 0), num(p, "status", 0));
            case "coins/withdraw": return withdraw(user(p), p.get("amount"));
            default: throw new NoSuchPath(path);
        }
    }

    /************************************ helpers ************************************/

    private static int num(Map<String, String> p, String key, int def) {
        try {
            return p.containsKey(key) ? (int) Double.parseDouble(p.get(key)) : def;
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + key);
        }
    }

    private static long lng(Map<String, String> p, String key, long def) {
        try {
            return p.containsKey(key) ? Long.parseLong(p.get(key)) : def;
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + key);
        }
    }

    private static double dbl(Map<String, String> p, String key, double def) {
        try {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + key);
        }
    }

    private static JsonObject page(JsonArray items) {
        JsonObject o = new JsonObject();
        o.add("page", items);
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    private static List<JsonObject> slice(List<JsonObject> items, int currPage, int pageSize) {
        if (currPage < 1 || pageSize < 1) throw new Fail(400, "分页参数错误");
        int from = Math.min(items.size(), (currPage - 1) * pageSize);
        return items.subList(from, Math.min(items.size(), from + pageSize));
    }

    private static JsonObject paged(List<JsonObject> items, Map<String, String> p) {
        return page(array(slice(items, num(p, "currPage", 1), num(p, "pageSize", 10))));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyMMdd", Locale.CHINA).format(new Date());
    }

    private User user(Map<String, String> p) {
        User u = users.get(lng(p, "user_id", 0));
        if (u == null) throw new Fail(401, "请先登录");
        return u;
    }

    private JsonObject goodsById(long itemid) {
        for (JsonObject g : goods) if (g.get("itemid").getAsLong() == itemid) return g;
        return null;
    }

    /************************************ goods ************************************/

    private List<JsonObject> filter(Map<String, String> p) {
        int cid = num(p, "cid", 0), nav = num(p, "nav", 0);
        String keyword = p.get("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (cid != 0 && g.get("cid").getAsInt() != cid) continue;
            if (nav != 0 && g.get("nav").getAsInt() != nav) continue;
            if (keyword != null && !keyword.isEmpty() && !g.get("itemtitle").getAsString().contains(keyword)) continue;
            if (!within(g.get("itemendprice").getAsDouble(), p, "price_min", "price_max")) continue;
            if (!within(g.get("itemsale").getAsDouble(), p, "sale_min", "sale_max")) continue;
            if (!within(g.get("couponmoney").getAsDouble(), p, "coupon_min", "coupon_max")) continue;
            out.add(g);
        }
        return out;
    }

    /** min inclusive, max exclusive; a max of -1 means none. */
    private static boolean within(double value, Map<String, String> p, String min, String max) {
        double lo = dbl(p, min, Double.NEGATIVE_INFINITY), hi = dbl(p, max, -1);
        return value >= lo && (hi < 0 || value < hi);
    }

    /** Item list sorts: 0 newest, 1/2 final price up/down, 3 coupon, 4, 5 and 9 sales, 11 two-hour sales, else as listed. */
    private static void sort(List<JsonObject> items, int sort) {
        Comparator<JsonObject> c = null;
        switch (sort) {
            case 1: c = Comparator.comparingDouble(g -> g.get("itemendprice").getAsDouble()); break;
            case 2: c = Comparator.comparingDouble(g -> -g.get("itemendprice").getAsDouble()); break;
            case 3: c = Comparator.comparingDouble(g -> -g.get("couponmoney").getAsDouble()); break;
            case 0: c = Comparator.comparingLong(g -> -g.get("itemid").getAsLong()); break;
            case 4: case 5: case 9: c = Comparator.comparingInt(g -> -g.get("itemsale").getAsInt()); break;
            case 11: c = Comparator.comparingInt(g -> -g.get("itemsale2").getAsInt()); break;
            default: break;
        }
        if (c != null) items.sort(c);
    }

    private JsonObject itemList(Map<String, String> p) {
        List<JsonObject> items = filter(p);
        sort(items, num(p, "sort", 10));
        int currPage = num(p, "currPage", 1);
        JsonObject o = page(array(slice(items, currPage, num(p, "pageSize", 10))));
        o.addProperty("min_id", currPage + 1);
        return o;
    }

    private JsonObject keywordItems(Map<String, String> p) {
        List<JsonObject> items = filter(p);
        sort(items, num(p, "sort", 10));
        return page(array(slice(items, num(p, "currPage", 1), num(p, "pageSize", 10))));
    }

    /** Search pages by min_id (the page) and tb_p; sorts 4/5 final price up/down, 2 and 6 sales, 1 newest. */
    private JsonObject search(Map<String, String> p) {
        String keyword = p.get("keyword");
        if (keyword == null || keyword.trim().isEmpty()) throw new Fail(400, "请输入搜索内容");
        Map<String, String> q = new HashMap<>();
        q.put("keyword", keyword.trim());
        List<JsonObject> items = filter(q);
        int[] asItemList = {10, 0, 4, 10, 1, 2, 4};
        int sort = num(p, "sort", 0);
        sort(items, sort >= 0 && sort < asItemList.length ? asItemList[sort] : 10);
        int minId = num(p, "min_id", 1);
        JsonObject o = page(array(slice(items, minId, 10)));
        o.addProperty("min_id", minId + 1);
        o.addProperty("tb_p", num(p, "tb_p", 1) + 1);
        return o;
    }

    private JsonObject itemDetail(long itemid) {
        JsonObject g = goodsById(itemid);
        if (g == null) throw new Fail(404, "暂无商品");
        JsonObject o = new JsonObject();
        o.add("itemDetail", g.deepCopy());
        return o;
    }

    private JsonObject similar(long itemid) {
        JsonObject self = goodsById(itemid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            if (out.size() < 6 && g != self && (self == null || g.get("cid").equals(self.get("cid")))) out.add(g);
        }
        return page(array(out));
    }

    private JsonObject subjectItems(String id) {
        JsonArray ids = data.getAsJsonObject("subject_items").getAsJsonArray(id == null ? "" : id);
        if (ids == null) throw new Fail(404, "专题不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) out.add(goodsById(e.getAsLong()));
        return page(array(out));
    }

    private JsonObject banners(String location) {
        if (location == null || location.isEmpty()) throw new Fail(400, "缺少位置");
        JsonArray out = new JsonArray();
        for (String place : location.split(",")) {
            JsonArray themes = data.getAsJsonObject("themes").getAsJsonArray(place);
            if (themes != null) out.addAll(themes.deepCopy());
        }
        return page(out);
    }

    private JsonObject queryClassify(int cid) {
        JsonArray out = new JsonArray();
        for (JsonElement top : categories) {
            if (top.getAsJsonObject().get("cid").getAsInt() != cid) continue;
            for (JsonElement group : top.getAsJsonObject().getAsJsonArray("data")) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cid", cid);
                    o.add("name3", item.getAsJsonObject().get("name"));
                    o.add("image", item.getAsJsonObject().get("image"));
                    out.add(o);
                }
            }
        }
        return page(out);
    }

    /************************************ help, messages ************************************/

    private JsonObject helpList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("help")) {
            JsonObject o = new JsonObject();
            o.add("id", e.getAsJsonObject().get("id"));
            o.add("title", e.getAsJsonObject().get("title"));
            out.add(o);
        }
        return page(out);
    }

    private JsonObject helpDetail(int id) {
        for (JsonElement e : data.getAsJsonArray("help")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().deepCopy();
        }
        throw new Fail(404, "文章不存在");
    }

    private JsonObject messages(Map<String, String> p) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) all.add(e.getAsJsonObject());
        return paged(all, p);
    }

    /** Status 2 marks read: one message, or all of them for id 0. */
    private JsonObject messageStatus(User u, int messageId, int status) {
        if (status != 2) throw new Fail(400, "状态错误");
        for (JsonElement e : data.getAsJsonArray("messages")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (messageId == 0 || messageId == id) u.readMessages.add(id);
        }
        return new JsonObject();
    }

    /************************************ users ************************************/

    private JsonObject register(Map<String, String> p) {
        String openId = p.get("open_id");
        if (openId == null || openId.isEmpty()) throw new Fail(400, "授权信息缺失");
        User u = null;
        for (User x : users.values()) if (openId.equals(x.openId)) u = x;
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.openId = openId;
            u.code = "ZR" + u.id;
            users.put(u.id, u);
        }
        u.name = p.get("name");
        u.photo = p.get("photo");
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        return o;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.name);
        o.addProperty("photo", u.photo);
        o.addProperty("code", u.code);
        o.addProperty("coinsDay", u.coinsByDay.getOrDefault(today(), 0));
        int month = 0;
        for (Map.Entry<String, Integer> e : u.coinsByDay.entrySet()) {
            if (e.getKey().startsWith(today().substring(0, 4))) month += e.getValue();
        }
        o.addProperty("coinsMonth", month);
        o.addProperty("coinsBalance", u.balance);
        o.addProperty("messageCount", data.getAsJsonArray("messages").size() - u.readMessages.size());
        o.addProperty("isSign", u.awarded.contains("2:" + today()));
        o.addProperty("recommend_id1", u.recommendId);
        return o;
    }

    private void addCoins(User u, int coins, String reason) {
        u.total += coins;
        u.coinsByDay.merge(today(), coins, Integer::sum);
        changeBalance(u, coins, reason);
    }

    /** Moves the balance and records the change, newest first. */
    private void changeBalance(User u, int coins, String reason) {
        u.balance += coins;
        JsonObject r = new JsonObject();
        r.addProperty("name", reason);
        r.addProperty("coins", coins);
        r.addProperty("time", now());
        r.addProperty("balance", u.balance);
        u.coinRecords.add(0, r);
    }

    /** Type 2 sign-in once a day (ext = the day), 3 a coupon and 8 deep browsing once per item (ext = item id). */
    private JsonObject getCoins(User u, int type, String ext) {
        JsonElement amount = data.getAsJsonObject("coins").get("" + type);
        if (amount == null) throw new Fail(400, "未知的金币类型");
        if (ext == null || ext.isEmpty()) throw new Fail(400, "参数错误: ext");
        if (type == 2 && !ext.equals(today())) throw new Fail(400, "只能签到今天");
        if (!u.awarded.add(type + ":" + ext)) throw new Fail(409, type == 2 ? "今天已签到" : "已领取过");
        String[] reasons = {"", "", "签到", "领券", "", "", "", "", "浏览商品"};
        addCoins(u, amount.getAsInt(), reasons[type]);
        JsonObject o = new JsonObject();
        o.addProperty("coins", amount.getAsInt());
        return o;
    }

    private JsonObject myCoins(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("coinsBalance", u.balance);
        o.addProperty("coinsTotal", u.total);
        o.addProperty("withdrawTotal", u.withdrawTotal);
        o.add("k", data.get("k"));
        return o;
    }

    private JsonObject alipayInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.alipayName);
        o.addProperty("nick", u.alipayNick);
        return o;
    }

    private JsonObject bindAlipay(User u, String name, String nick) {
        if (name == null || name.trim().isEmpty() || nick == null || nick.trim().isEmpty()) {
            throw new Fail(400, "请填写支付宝账号和昵称");
        }
        u.alipayName = name;
        u.alipayNick = nick;
        JsonObject o = new JsonObject();
        o.addProperty("msg", "绑定成功");
        return o;
    }

    /** Coins needed = amount * 10000 / k, plus 100 for a withdrawal of 1 yuan; k is the server's own. */
    private JsonObject withdraw(User u, String amountText) {
        int amount;
        try {
            amount = Integer.parseInt(amountText == null ? "" : amountText.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "请输入整数金额");
        }
        if (amount < 1) throw new Fail(400, "提现金额至少1元");
        if (u.alipayName.isEmpty()) throw new Fail(400, "请先绑定支付宝");
        double k = data.get("k").getAsDouble();
        int coins = (int) (amount * 10000.0 / k) + (amount == 1 ? 100 : 0);
        if (coins > u.balance) throw new Fail(400, "金币不足，需要" + coins + "金币");
        changeBalance(u, -coins, "提现");
        u.withdrawTotal += amount;
        JsonObject r = new JsonObject();
        r.addProperty("amount", amount);
        r.addProperty("coins", coins);
        r.addProperty("k", k);
        r.addProperty("order_id", "");
        r.addProperty("status", 0);
        r.addProperty("time", now());
        u.withdrawals.add(0, r);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "提现申请已提交");
        return o;
    }

    /************************************ invitations ************************************/

    private JsonObject recommend(User u, String code) {
        if (code == null || code.trim().isEmpty()) throw new Fail(400, "请输入邀请码");
        User inviter = null;
        for (User x : users.values()) if (code.trim().equalsIgnoreCase(x.code)) inviter = x;
        if (inviter == null) throw new Fail(404, "邀请码不存在");
        if (inviter == u) throw new Fail(400, "不能填写自己的邀请码");
        if (u.recommendId != 0) throw new Fail(409, "已填写过邀请码");
        u.recommendId = inviter.id;
        JsonObject o = new JsonObject();
        o.addProperty("msg", "绑定成功");
        return o;
    }

    private JsonObject friends(User u) {
        JsonObject f = data.getAsJsonObject("friends");
        JsonObject o = new JsonObject();
        o.add("share_images", f.get("share_images"));
        o.addProperty("share_url", f.get("share_url").getAsString() + "?code=" + u.code);
        o.addProperty("code", u.code);
        return o;
    }

    /** Type 1 friends who gave this user's code, type 2 friends of those; count and coins cover both. */
    private JsonObject friendsRecord(User u, Map<String, String> p) {
        int type = num(p, "type", 1);
        if (type != 1 && type != 2) throw new Fail(400, "类型错误");
        List<JsonObject> rows = new ArrayList<>();
        int count = 0, coins = 0;
        for (User x : users.values()) {
            User inviter = users.get(x.recommendId);
            int kind = x.recommendId == u.id ? 1 : inviter != null && inviter.recommendId == u.id ? 2 : 0;
            if (kind == 0) continue;
            count++;
            coins += x.total;
            if (kind != type) continue;
            JsonObject r = new JsonObject();
            r.addProperty("name", x.name);
            r.addProperty("total_coins", x.total);
            r.addProperty("time", now());
            rows.add(r);
        }
        JsonObject o = paged(rows, p);
        o.addProperty("count", count);
        o.addProperty("coins", coins);
        return o;
    }

    /************************************ favourites, history ************************************/

    private JsonObject goodsRecord(User u, Map<String, String> p) {
        int type = num(p, "type", 0), status = num(p, "status", 0);
        if (type != 1 && type != 2) throw new Fail(400, "类型错误");
        JsonObject good;
        try {
            good = JsonParser.parseString(p.get("good")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "商品信息错误");
        }
        long itemid = good.has("itemid") ? good.get("itemid").getAsLong() : 0;
        if (itemid <= 0) throw new Fail(400, "商品信息错误");
        LinkedHashMap<Long, JsonObject> records = u.records.computeIfAbsent(type, t -> new LinkedHashMap<>());
        records.remove(itemid);
        if (status == 1) {
            records.put(itemid, good);
        } else if (status != -1) {
            throw new Fail(400, "状态错误");
        }
        return new JsonObject();
    }

    private JsonObject userStatus(Map<String, String> p) {
        long itemid = lng(p, "itemid", 0);
        User u = users.get(lng(p, "user_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("isCollection", u != null && u.records.containsKey(1) && u.records.get(1).containsKey(itemid));
        o.addProperty("isCoupon", u != null && u.awarded.contains("3:" + itemid));
        return o;
    }

    /** Newest first, as the app reads them: images as JSON text, the description url as taobao_desc_url. */
    private JsonObject queryGoodRecord(User u, Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject good : u.records.getOrDefault(num(p, "type", 1), new LinkedHashMap<>()).values()) {
            JsonObject r = good.deepCopy();
            r.addProperty("images", new Gson().toJson(good.has("images") ? good.get("images") : new JsonArray()));
            if (r.has("taobaoDescUrl")) r.add("taobao_desc_url", r.remove("taobaoDescUrl"));
            rows.add(0, r);
        }
        return paged(rows, p);
    }
}
