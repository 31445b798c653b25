/*
 * Plays the backend inside one JVM: each handler runs under the server's own lock, and the logins,
 * point exchanges and payments it answers reach no SMS gateway, carrier or payment service.
 */
package stubserver;

/*
 * Stands in for the app's own backend (ApiConfig.baseUrl). Listens on 127.0.0.1 only; JDK HttpServer + Gson;
 * state in memory; content from data.json. Run: main([data file]) on -Dstubserver.port (8089); tests: start(0), getPort(), stop().
 * Headers read: token, deviceId, channel (tenantCode, productId, applicationId are copied onto new users).
 * Parameters come from the query and from a JSON (lenient) or form body.
 *
 * E = envelope, HTTP 200: {"code":200,"msg":"success","data":T}; failures keep HTTP 200 with code 400 (bad or
 *     missing parameter, unknown id), 401 (no/unknown/expired token) or 1010600008 (make/after), data null
 *     (make/after: data = ChangeFaceTaskBean). For every caller that does not use asClass/asString/asObservable
 *     (toObservableResponse, toResponse(List), toStringResponse, toObservable(List), parseAs, toList, toPage...).
 * R = raw body, for the asClass/asString/asObservable callers (the widget editor presenters, SearchPresenter);
 *     failures are HTTP 400/401 with the same error envelope as body.
 * P = paging data {list,hasNextPage,total,pageNum,pageSize} + hasnextpage,hasprepage,nothing (read by the
 *     wallpaper and preview presenters). Unknown path: HTTP 404, wrong method: HTTP 405. A = needs a token.
 *
 * Path, under /open/ unless absolute   Method  Params (A = needs the token header)  Shape  data
 * common/user/device                    POST    header deviceId (optional)        E  String: the device id
 * common/user/deviceLogin               POST    header deviceId                   E  TouristInfoBean{token,expire}
 * common/user/getUserInfo               GET   A -                                 E  UserInfoBean; memberFlag for data.members
 * common/user/message                   POST    mobile, uuid, sign                E  String; the code goes to the log
 * common/user/smsLogin|boundLogin|ringLogin POST mobile, smsCode                  E  TouristInfoBean (bound: a tourist gets the number)
 * common/user/oneClick[Bound|Ring]Login POST    loginToken (data.oneClickTokens)  E  TouristInfoBean
 * common/user/close                     POST  A -                                 E  String; the user is deleted
 * common/config/list                    GET     moduleName=a,b                    E  ConfigBean: data.config modules merged
 * common/advertise/config               POST    userIdentity 0|1 (1: all off)     E  {adType:{spaceId,sences:{scene:{status,value}}}}
 * common/action/report/active           GET     header channel                    E  InstallBean{channel}
 * common/action/report/ecpm             POST    ecpm                              E  String
 * common/content/get/page               GET     sceneId                           E  [ReloadingBean] (data.scenes)
 * common/file/format                    GET     fileType                          E  [FileFormatBean{fileFormat}]
 * common/app/upgrade/check              GET     version                           E  AppVersionBean{lastVersion,downloadAddress,updateContent,forceFlag,isNewVersion}
 * common/integral/get/recommend         GET     num                               E  IntegralInfoBean{id,price}
 * common/exchange/material              POST  A materialId, useType, functionId   E  String (400 when integral is short)
 * common/member/goodsList|goodsListTone|listCompliance GET -                      E  [GoodsListBean] | [RingInfoBean] | [SubscribeRuleBean]
 * common/member/formatCompliance        POST    id (goods), type                  E  RulePopWindowInfoBean
 * common/introduction/text/list|picture/list GET -                                E  [CarouselTextBean{content}] | [CarouselTextImageBean{image}]
 * common/order/aliPayOrder|wechatPayOrder POST A saleAmount, goodsId, discountAmount, goodsGroupType, goodsType  E  PayBean{payDetail,orderId}
 * common/order/ringPayOrder             POST  A goodsId, goodsType, belong        E  PayBean
 * common/order/get/status/{orderNo}     GET   A -                                 E  OrderStatusBean{payStatus "unpaid",agreementStatus "unsigned"}
 * common/order/user/subscribe/status    GET   A -                                 E  SubscribeInfo{userRingStatus,ringUnsubscribeUrl,goodsType}
 * common/order/show/subscribe           GET   A -                                 E  NormalSubscribeStatusBean{show}
 * common/order/ring/sign/status         GET   A -                                 E  RingOrderStatus{signStatus}
 * common/order/read/package/complete    POST  A type, orderNo                     E  String
 * common/order/user/operator/record     POST  A operatorType, ...                 E  String
 * face/material/make/after              POST  A functionId, materialId            E  ChangeFaceTaskBean{useIntegral,integralEnough,integralAmount}
 * face/material/{collection|searchHot|category}/preview, face/store/preview  GET  collectionId|hotId|categoryId|storeType,
 *                                               materialId, state, limit          E  P[ReloadingBean]
 * widget/component/category             GET     (token: isRead per user)          E  [SlidingTabImgInfo{id,title,picture,colorValue,isRead}]
 * widget/porcelain/region/list          GET     -                                 E  WiHeadInfo{bannerInfo,region: [{imageUrl,name,routeUrl}]}
 * widget/category/reddot                POST  A categoryId                        E  String
 * widget/component/list                 GET     categoryId, page, limit, orderField, order  E  P[WiChildListInfo{id,flag,image,title,componentType,expTime,size}]
 * widget/component/getDetail/{id}       GET     -                                 R  WiEditInfo{mark,id,componentModel,componentName,componentPic,
 *                                                                                       componentType,expTime,controlContent,headerContent}
 * widget/component/user                 GET   A componentId, saveTime             R  WiEditSaveInfo{saveComponent}
 * widget/component/save|update          POST  A componentId, saveTime, saveComponent  R  text "success"
 * widget/component/delete               POST  A componentId, saveTime (lenient JSON)  E  String
 * widget/component/userClear            DELETE A -                                R  text "success"
 * widget/life/weiboInfo                 GET     -                                 R  WiEditInformationInfo{name,type,currentTime,hot_search}
 * widget/wallpaper/category/{tag}       GET     orderField, order                 E  [WiItemTabInfo{id,name}] (data.wallpaperCategories)
 * widget/wallpaper/list                 GET     module | id, page, limit          E  P[WiChildItemInfo]
 * /files/img/<label>_<RRGGBB>_<W>x<H>.png (solid colour), /files/video/<label>_<RRGGBB>.mp4 (2 s H.264),
 * /files/apk/<name>.apk. Answer strings starting with /files/ become URLs on the Host the request came to.
 */

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.security.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import java.util.regex.*;
import java.util.zip.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stubserver.port", 8089);
        Path data = null;
        for (String a : args) if (a.matches("\\d+")) port = Integer.parseInt(a); else data = Path.of(a);
        StubServer s = new StubServer(data);
        s.start(port);
        s.log.accept("stub server on http://127.0.0.1:" + s.getPort() + "/ with " + s.dataSource);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await(); // until the process is stopped (also under mvn exec:java)
    }

    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code; final JsonElement data;
        Fail(int code, String msg, JsonElement data) { super(msg, null, false, false); this.code = code; this.data = data; }
    }
    static Fail bad(String m) { return new Fail(400, m, null); }
    interface H { Object run(Req q) throws Exception; }
    record Route(String method, int flags, H h) {}
    record Blob(String type, byte[] bytes) {}
    record Tok(long uid, long exp) {}
    record Code(String code, long time) {}
    record PayBean(String payDetail, String orderId) {}
    static final int RAW = 1, AUTH = 2;
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject d;
    final String dataSource;
    volatile Consumer<String> log = System.out::println;
    private final Map<String, Route> routes = new HashMap<>(), prefixes = new LinkedHashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private volatile int port;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    // request state, guarded by this
    private long seq = 1000;
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Map<String, Long> devices = new HashMap<>(), mobiles = new HashMap<>();
    private final Map<String, Tok> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<Long, Set<String>> read = new HashMap<>();
    private final Map<Long, Map<String, String>> saves = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();

    /** Reads dataFile; when null: -Dstubserver.data, else ./stubs/server/data.json, else ./data.json. */
    public StubServer(Path dataFile) {
        System.setProperty("java.awt.headless", "true");
        String prop = System.getProperty("stubserver.data"), text = null, src = null;
        List<Path> tries = dataFile != null ? List.of(dataFile) : prop != null ? List.of(Path.of(prop))
                : List.of(Path.of("stubs/server/data.json"), Path.of("data.json"));
        try {
            for (Path p : tries) if (text == null && Files.isRegularFile(p)) { text = Files.readString(p); src = p.toAbsolutePath().toString(); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        if (text == null) throw new IllegalStateException("data.json not found; tried " + tries);
        d = JsonParser.parseString(text).getAsJsonObject();
        dataSource = src;
        routes();
    }

    public StubServer() { this(null); }

    /** Binds 127.0.0.1:port (0 = any free port). */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; }));
        http.start();
        this.port = http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); http = null; }
    }

    public int getPort() { return port; }

    public void setLog(Consumer<String> log) { this.log = log; }

    // ---- plumbing ----

    final class Req {
        final HttpExchange x; final String path; final Map<String, String> p = new HashMap<>(); String tail = "", base; long uid;
        Req(HttpExchange x, String path) { this.x = x; this.path = path; }
        String header(String k) { String v = x.getRequestHeaders().getFirst(k); return v == null || v.isBlank() ? null : v.trim(); }
        String opt(String k) { String v = p.get(k); return v == null || v.isBlank() || v.equals("null") ? null : v.trim(); }
        String need(String k) throws Fail { String v = opt(k); if (v == null) throw bad("missing parameter " + k); return v; }
        long num(String k) throws Fail {
            try { return Long.parseLong(need(k)); } catch (NumberFormatException e) { throw bad(k + " is not an integer"); }
        }
        int num(String k, int def, int min, int max) throws Fail {
            long v = opt(k) == null ? def : num(k);
            if (v < min || v > max) throw bad(k + " must be " + min + ".." + max);
            return (int) v;
        }
        BigDecimal dec(String k, String def) throws Fail {
            String v = opt(k) == null && def != null ? def : need(k);
            try { BigDecimal b = new BigDecimal(v); if (b.signum() >= 0) return b; } catch (NumberFormatException ignored) { }
            throw bad(k + " is not a number >= 0");
        }
    }

    private void on(String method, String path, int flags, H h) {
        if (path.endsWith("/*")) prefixes.put(path.substring(0, path.length() - 1), new Route(method, flags, h));
        else routes.put(path, new Route(method, flags, h));
    }

    private void serve(HttpExchange x) {
        try (x) {
            URI uri = x.getRequestURI(); // a target like //open/... parses with "open" as its authority
            String path = ("/" + (uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() + "/" : "")
                    + uri.getRawPath()).replaceAll("/{2,}", "/").replaceAll("(.)/$", "$1");
            Req q = new Req(x, path);
            String host = x.getRequestHeaders().getFirst("Host");
            q.base = "http://" + (host == null ? "127.0.0.1:" + port : host);
            Route r = routes.get(path);
            for (var e : prefixes.entrySet())
                if (r == null && path.startsWith(e.getKey()) && path.length() > e.getKey().length()) {
                    r = e.getValue();
                    q.tail = URLDecoder.decode(path.substring(e.getKey().length()).replace("+", "%2B"), UTF_8);
                }
            boolean raw = r == null || (r.flags & RAW) != 0;
            int status = 200;
            Object out;
            try {
                if (r == null) throw new Fail(404, "no such endpoint " + path, null);
                if (!r.method.equals(x.getRequestMethod())) throw new Fail(405, "use " + r.method + " for " + path, null);
                params(x, q);
                synchronized (this) {
                    if ((r.flags & AUTH) != 0) q.uid = user(q, true);
                    out = r.h.run(q);
                }
                if (!raw) out = env(200, "success", GSON.toJsonTree(out));
            } catch (Fail f) {
                out = env(f.code, f.getMessage(), f.data);
                if (raw || f.code == 405) status = f.code;
            } catch (Exception e) {
                out = env(500, "server error: " + e, null);
                status = 500;
            }
            byte[] body = out instanceof Blob b ? b.bytes : (out instanceof String s ? s : GSON.toJson(abs(GSON.toJsonTree(out), q.base))).getBytes(UTF_8);
            log.accept(x.getRequestMethod() + " " + uri + " -> " + status + (out instanceof JsonObject o && o.has("code") ? " code " + o.get("code") : ""));
            x.getResponseHeaders().set("Content-Type", out instanceof Blob b ? b.type : out instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
            x.sendResponseHeaders(status, body.length);
            x.getResponseBody().write(body);
        } catch (IOException e) {
            log.accept("io error: " + e);
        }
    }

    private static void params(HttpExchange x, Req q) throws IOException, Fail {
        form(x.getRequestURI().getRawQuery(), q.p);
        String body = new String(x.getRequestBody().readAllBytes(), UTF_8).trim();
        if (!String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).contains("json") && !body.startsWith("{")) { form(body, q.p); return; }
        if (body.isEmpty()) return;
        JsonElement e;
        try { e = JsonParser.parseString(body); } catch (JsonParseException ex) { throw bad("body is not JSON"); }
        if (!e.isJsonObject()) throw bad("body is not a JSON object");
        e.getAsJsonObject().entrySet().forEach(en -> {
            if (!en.getValue().isJsonNull()) q.p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
        });
    }

    private static void form(String s, Map<String, String> into) {
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    static JsonObject env(int code, String msg, JsonElement data) { return o("code", code, "msg", msg, "data", data); }

    /** A copy of e in which each string that starts with /files/ is prefixed with base. */
    static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) return new JsonPrimitive(base + e.getAsString());
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(i -> a.add(abs(i, base))); return a; }
        if (e.isJsonObject()) { JsonObject o = new JsonObject(); e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), abs(en.getValue(), base))); return o; }
        return e;
    }

    // ---- data helpers ----

    private JsonArray arr(String k) { return d.has(k) && d.get(k).isJsonArray() ? d.getAsJsonArray(k) : new JsonArray(); }
    private static JsonObject obj(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject(); }
    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    private static int num(JsonObject o, String k, int def) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def; }
    private static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (v.equals(str(e.getAsJsonObject(), k))) return e.getAsJsonObject();
        return null;
    }
    private static int dim(String v) { return v == null ? 256 : Math.max(1, Math.min(2048, Integer.parseInt(v))); }
    private static <T> T or(T a, T b) { return a != null ? a : b; }
    private static String now() { return LocalDateTime.now(ZONE).format(TS); }
    private String hex() { return new BigInteger(128, rnd).toString(16); }
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject page(List<JsonElement> all, int from, int to, int page, int limit) {
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        return o("list", list, "hasNextPage", to < all.size(), "total", all.size(), "pageNum", page, "pageSize", limit,
                "hasnextpage", to < all.size(), "hasprepage", from > 0, "nothing", all.isEmpty());
    }

    static JsonObject page(List<JsonElement> all, Req q) throws Fail {
        int page = q.num("page", 1, 1, 100000), limit = q.num("limit", 10, 1, 100), from = (int) Math.min((long) (page - 1) * limit, all.size());
        return page(all, from, Math.min(from + limit, all.size()), page, limit);
    }

    // ---- users ----

    /** The user of the token header; -1 when need is false and there is none. */
    private long user(Req q, boolean need) throws Fail {
        String t = q.header("token");
        Tok k = t == null ? null : tokens.get(t);
        if (k != null && k.exp > System.currentTimeMillis() && users.containsKey(k.uid)) return k.uid;
        if (need) throw new Fail(401, t == null ? "not logged in (no token)" : "token unknown or expired, log in again", null);
        return -1;
    }

    private long newUser(Req q, String mobile) {
        long id = ++seq;
        String name = mobile == null ? "游客" + id : "用户" + mobile.substring(7), avatar = str(obj(obj(d, "config"), "common"), "default_avatar");
        JsonObject u = o("id", id, "mobile", mobile, "userName", mobile == null ? name : mobile, "nickName", name, "userShowName", name,
                "avatar", avatar, "userAvatar", avatar, "status", 1, "createDate", now(), "integral", 0);
        for (String h : List.of("tenantCode", "productId", "applicationId", "channel")) u.addProperty(h, q.header(h));
        users.put(id, u);
        if (mobile != null) mobiles.put(mobile, id);
        return id;
    }

    private boolean member(String mobile) { return mobile != null && arr("members").contains(new JsonPrimitive(mobile)); }

    private JsonObject userInfo(long uid) {
        JsonObject u = users.get(uid).deepCopy();
        boolean m = member(str(u, "mobile"));
        String exp = m ? str(d, "memberExpireDate") : null;
        u.remove("integral");
        u.addProperty("memberFlag", m);
        u.addProperty("memberName", m ? str(d, "memberName") : "");
        u.addProperty("lifelongFlag", false);
        u.addProperty("expireDate", exp);
        u.addProperty("expireShowDate", exp == null ? null : exp.substring(0, Math.min(10, exp.length())));
        u.addProperty("startDate", m ? str(u, "createDate") : null);
        return u;
    }

    private JsonObject login(long uid) {
        String t = hex();
        long exp = System.currentTimeMillis() + Duration.ofDays(num(d, "tokenDays", 30)).toMillis();
        tokens.put(t, new Tok(uid, exp));
        users.get(uid).addProperty("lastLoginTime", now());
        return o("token", t, "expire", LocalDateTime.ofInstant(Instant.ofEpochMilli(exp), ZONE).format(TS));
    }

    /** Logs in the user of mobile (made on first use); bind: a tourist's token gets this number instead. */
    private JsonObject loginMobile(Req q, String mobile, boolean bind) throws Fail {
        Long uid = mobiles.get(mobile);
        long cur = bind && uid == null ? user(q, false) : -1;
        if (cur >= 0 && str(users.get(cur), "mobile") == null) {
            users.get(cur).addProperty("mobile", mobile);
            users.get(cur).addProperty("userName", mobile);
            mobiles.put(mobile, uid = cur);
        }
        return login(uid != null ? uid : newUser(q, mobile));
    }

    private static String mobile(Req q) throws Fail {
        String m = q.need("mobile");
        if (!m.matches("1\\d{10}")) throw bad("mobile must be 11 digits starting with 1");
        return m;
    }

    private String checkCode(Req q) throws Fail {
        String mobile = mobile(q), code = q.need("smsCode");
        Code c = codes.get(mobile);
        if (c == null) throw bad("请先获取验证码");
        if (System.currentTimeMillis() - c.time > 600_000) { codes.remove(mobile); throw bad("验证码已过期"); }
        if (!c.code.equals(code)) throw bad("验证码错误");
        codes.remove(mobile);
        return mobile;
    }

    private String oneClick(Req q) throws Fail {
        // The loginToken is only looked up in the data file's oneClickTokens table, whereas a
        // carrier one-click token is turned into a phone number by the carrier's own service.
        String m = str(obj(d, "oneClickTokens"), q.need("loginToken"));
        if (m == null) throw bad("one-click login token not accepted; use the SMS code");
        return m;
    }

    // ---- goods, orders, materials ----

    private JsonObject goods(String group, String id) throws Fail {
        String k = switch (group) { case "member" -> "goods"; case "integral" -> "integralGoods"; case "ring" -> "ringGoods"; default -> null; };
        JsonObject g = k == null ? null : find(arr(k), "id", id);
        if (g == null) throw bad("no goods " + id + " in group " + group);
        return g;
    }

    /** Creates an order that stays unpaid; pay = ali, wechat or ring. */
    private PayBean order(Req q, String pay) throws Exception {
        String group = pay.equals("ring") ? "ring" : q.need("goodsGroupType"), id = String.valueOf(q.num("goodsId"));
        JsonObject g = goods(group, id), conf = obj(d, "pay");
        if (!pay.equals("ring") && g.has("payType") && !str(g, "payType").contains(pay)) throw bad("goods " + id + " cannot be paid with " + pay);
        BigDecimal amount = q.dec("saleAmount", pay.equals("ring") ? "0" : null);
        String no = LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++seq % 10000);
        orders.put(no, o("uid", q.uid, "goodsId", id, "group", group, "goodsType", q.opt("goodsType"), "amount", amount,
                "discount", q.dec("discountAmount", "0"), "payStatus", "unpaid", "agreementStatus", "unsigned", "createTime", now()));
        log.accept("[order] " + no + " user " + q.uid + " " + group + " goods " + id + " " + amount + " by " + pay + " (stays unpaid)");
        if (pay.equals("ring")) return new PayBean(str(g, "subscribeUrl") + "&orderNo=" + no, no);
        // This Alipay order string carries no sign, charset or timestamp and puts out_trade_no,
        // total_amount and subject at top level, whereas Alipay's app-pay string has them inside
        // biz_content and is signed. The Alipay SDK therefore cannot pay it.
        if (pay.equals("ali")) return new PayBean("app_id=" + str(conf, "alipayAppId") + "&method=alipay.trade.app.pay&out_trade_no=" + no
                + "&total_amount=" + amount + "&subject=" + URLEncoder.encode(str(g, "name") + "", UTF_8)
                + "&product_code=" + (num(g, "exchange", 1) == 2 ? "CYCLE_PAY_AUTH" : "QUICK_MSECURITY_PAY"), no);
        JsonObject w = o("appId", str(conf, "wechatAppId"), "partnerId", str(conf, "partnerId"), "prepayId", "wx" + no,
                "packageVal", "Sign=WXPay", "nonceStr", hex(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This MD5 over the JSON text is not WeChat Pay's app sign, which is taken over the sorted
        // key=value fields plus the merchant key. The prepayId is also made up here rather than
        // obtained from WeChat's unified order, so the WeChat SDK will not accept this payDetail.
        w.addProperty("sign", HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(w.toString().getBytes(UTF_8))));
        return new PayBean(w.toString(), no);
    }

    private JsonObject myOrder(Req q, String no) throws Fail {
        JsonObject ord = orders.get(no);
        if (ord == null || ord.get("uid").getAsLong() != q.uid) throw bad("no order " + no);
        return ord;
    }

    private boolean anyOrder(Req q, String key, String value) {
        return orders.values().stream().anyMatch(x -> x.get("uid").getAsLong() == q.uid && value.equals(str(x, key)));
    }

    /** The material (or wallpaper) named by materialId, and its integral cost. */
    private int cost(Req q) throws Fail {
        String id = q.need("materialId");
        JsonObject m = or(find(arr("materials"), "materialId", id), find(arr("wallpapers"), "id", id));
        if (m == null) throw bad("no material " + id);
        return num(m, "integral", 0);
    }

    private JsonObject preview(Req q, String key, String param) throws Fail {
        String v = q.need(param), mid = q.opt("materialId");
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : arr("materials")) if (v.equals(str(e.getAsJsonObject(), key))) all.add(e);
        int limit = q.num("limit", 30, 1, 100), at = 0;
        for (int i = 0; i < all.size(); i++) if (mid != null && mid.equals(str(all.get(i).getAsJsonObject(), "materialId"))) at = i;
        boolean back = "1".equals(q.opt("state")); // state 1: the page before materialId; otherwise from it on
        return page(all, back ? Math.max(0, at - limit) : at, back ? at : Math.min(all.size(), at + limit), 1, limit);
    }

    private JsonObject component(String id) throws Fail {
        JsonObject c = find(arr("components"), "id", id);
        if (c == null) throw bad("no component " + id);
        return c;
    }

    private static String image(JsonObject c) {
        int size = num(c, "size", 0);
        return "/files/img/widget" + str(c, "id") + "_" + str(c, "color") + "_" + (size == 0 ? "300x300" : size == 1 ? "600x300" : "600x630") + ".png";
    }

    private static String expTime(JsonObject c) { // a past expTime ends the "new" mark
        String e = str(c, "expTime");
        return e == null || LocalDateTime.parse(e, TS).isBefore(LocalDateTime.now(ZONE)) ? "" : e;
    }

    private Map<String, String> saves(Req q) { return saves.computeIfAbsent(q.uid, k -> new LinkedHashMap<>()); }

    private static String key(Req q) throws Fail { return q.num("componentId") + "_" + q.num("saveTime"); }

    private JsonArray tag(String t) throws Fail {
        JsonObject tags = obj(d, "wallpaperCategories");
        if (!tags.has(t)) throw bad("unknown wallpaper tag " + t + "; known: " + tags.keySet());
        return tags.getAsJsonArray(t);
    }

    // ---- endpoints ----

    private void routes() {
        String u = "/open/common/user/", c = "/open/common/", or = c + "order/", w = "/open/widget/";
        on("POST", u + "device", 0, q -> {
            String id = or(q.header("deviceId"), "dev-" + hex());
            devices.putIfAbsent(id, null);
            return id;
        });
        on("POST", u + "deviceLogin", 0, q -> {
            String dev = q.header("deviceId");
            if (dev == null) throw bad("missing header deviceId");
            Long uid = devices.get(dev);
            if (uid == null || !users.containsKey(uid)) devices.put(dev, uid = newUser(q, null));
            return login(uid);
        });
        on("GET", u + "getUserInfo", AUTH, q -> userInfo(q.uid));
        on("POST", u + "message", 0, q -> {
            String mobile = mobile(q), code = String.valueOf(100000 + rnd.nextInt(900000));
            q.need("uuid");
            q.need("sign");
            codes.put(mobile, new Code(code, System.currentTimeMillis()));
            log.accept("[sms] code for " + mobile + ": " + code);
            return "sent";
        });
        for (String k : List.of("sms", "ring", "bound")) on("POST", u + k + "Login", 0, q -> loginMobile(q, checkCode(q), k.equals("bound")));
        for (String k : List.of("", "Ring", "Bound")) on("POST", u + "oneClick" + k + "Login", 0, q -> loginMobile(q, oneClick(q), k.equals("Bound")));
        on("POST", u + "close", AUTH, q -> {
            mobiles.values().remove(q.uid);
            users.remove(q.uid);
            tokens.values().removeIf(t -> t.uid == q.uid);
            devices.values().removeIf(v -> v != null && v == q.uid);
            saves.remove(q.uid);
            return "closed";
        });
        on("GET", c + "config/list", 0, q -> {
            JsonObject all = new JsonObject(), cfg = obj(d, "config");
            for (String m : q.need("moduleName").split(",")) {
                if (!cfg.has(m.trim())) throw bad("unknown config module " + m);
                obj(cfg, m.trim()).entrySet().forEach(e -> all.add(e.getKey(), e.getValue()));
            }
            return all;
        });
        on("POST", c + "advertise/config", 0, q -> {
            JsonObject ads = obj(d, "adConfig").deepCopy();
            if (q.num("userIdentity", -1, 0, 1) == 1) // members: every scene switched off
                ads.entrySet().forEach(t -> obj(t.getValue().getAsJsonObject(), "sences").entrySet().forEach(s -> s.getValue().getAsJsonObject().addProperty("status", 0)));
            return ads;
        });
        on("GET", c + "action/report/active", 0, q -> o("channel", or(q.header("channel"), str(d, "defaultChannel"))));
        on("POST", c + "action/report/ecpm", 0, q -> { log.accept("[ecpm] " + q.header("deviceId") + " " + q.dec("ecpm", null)); return "ok"; });
        on("GET", c + "content/get/page", 0, q -> or(obj(d, "scenes").get(String.valueOf(q.num("sceneId"))), new JsonArray()));
        on("GET", c + "file/format", 0, q -> {
            String f = str(obj(d, "fileFormats"), q.need("fileType"));
            if (f == null) throw bad("unknown fileType");
            return List.of(o("fileFormat", f));
        });
        on("GET", c + "app/upgrade/check", 0, q -> {
            long v = q.num("version");
            JsonObject up = obj(d, "upgrade");
            boolean newer = up.has("versionCode") && up.get("versionCode").getAsLong() > v;
            String vc = newer ? str(up, "versionCode") : String.valueOf(v);
            return o("lastVersion", vc, "isNewVersion", !newer, "forceFlag", newer ? num(up, "forceFlag", 0) : 0, "updateContent", newer ? str(up, "updateContent") : "",
                    "downloadAddress", newer ? or(str(up, "downloadAddress"), "/files/apk/app-" + vc + ".apk") : "");
        });
        on("GET", c + "integral/get/recommend", 0, q -> {
            long need = q.num("num");
            JsonObject best = null;
            for (JsonElement e : arr("integralGoods")) if (best == null || num(best, "amount", 0) < need) best = e.getAsJsonObject();
            if (best == null) throw bad("no integral goods");
            return o("id", best.get("id"), "price", best.get("price"));
        });
        on("POST", c + "exchange/material", AUTH, q -> {
            int cost = cost(q), have = num(users.get(q.uid), "integral", 0);
            q.need("useType");
            q.need("functionId");
            if (cost > have) throw bad("积分不足 (needs " + cost + ", has " + have + ")");
            users.get(q.uid).addProperty("integral", have - cost);
            return "ok";
        });
        on("POST", "/open/face/material/make/after", AUTH, q -> {
            q.need("functionId");
            int cost = cost(q), have = num(users.get(q.uid), "integral", 0);
            JsonObject bean = o("useIntegral", cost > 0, "integralEnough", have >= cost, "integralAmount", cost);
            if (have < cost) throw new Fail(1010600008, "积分不足", bean);
            users.get(q.uid).addProperty("integral", have - cost);
            return bean;
        });
        on("GET", "/open/face/material/collection/preview", 0, q -> preview(q, "specialId", "collectionId"));
        on("GET", "/open/face/material/searchHot/preview", 0, q -> preview(q, "hotId", "hotId"));
        on("GET", "/open/face/material/category/preview", 0, q -> preview(q, "categoryId", "categoryId"));
        on("GET", "/open/face/store/preview", 0, q -> preview(q, "storeType", "storeType"));

        on("GET", c + "member/goodsList", 0, q -> arr("goods"));
        on("GET", c + "member/goodsListTone", 0, q -> arr("ringGoods"));
        on("GET", c + "member/listCompliance", 0, q -> arr("complianceRules"));
        on("POST", c + "member/formatCompliance", 0, q -> {
            JsonObject g = goods("member", String.valueOf(q.num("id"))), t = obj(d, "complianceText");
            LocalDate today = LocalDate.now(ZONE);
            int n = num(g, "duration", 1);
            LocalDate next = switch (num(g, "timeUnit", 1)) {
                case 5 -> today.plusWeeks(n); case 6 -> today.plusMonths(n); case 7 -> today.plusMonths(3L * n); case 8 -> today.plusYears(n);
                default -> today.plusDays(n);
            };
            Map<String, String> v = Map.of("{name}", str(g, "name"), "{price}", str(g, "price"), "{deductDate}", next.toString(),
                    "{firstPrice}", str(g, num(g, "deduct", 0) == 2 && g.has("firstPrice") ? "firstPrice" : "price"));
            JsonObject r = o("currentDate", today.toString());
            for (String k : List.of("startDesc", "step1Desc", "step2Desc", "firstDeductTime", "endDesc")) {
                String s = or(str(t, k), "");
                for (var e : v.entrySet()) s = s.replace(e.getKey(), e.getValue());
                r.addProperty(k, s);
            }
            return r;
        });
        on("GET", c + "introduction/text/list", 0, q -> arr("introductionTexts").asList().stream().map(e -> o("content", e)).toList());
        on("GET", c + "introduction/picture/list", 0, q -> arr("introductionPictures").asList().stream().map(e -> o("image", e)).toList());
        on("POST", or + "aliPayOrder", AUTH, q -> order(q, "ali"));
        on("POST", or + "wechatPayOrder", AUTH, q -> order(q, "wechat"));
        on("POST", or + "ringPayOrder", AUTH, q -> order(q, "ring"));
        on("GET", or + "get/status/*", AUTH, q -> {
            JsonObject ord = myOrder(q, q.tail);
            return o("payStatus", ord.get("payStatus"), "agreementStatus", ord.get("agreementStatus"));
        });
        on("GET", or + "user/subscribe/status", AUTH, q -> {
            JsonObject rs = obj(d, "ringSubscribe");
            return o("userRingStatus", orders.values().stream().anyMatch(x -> x.get("uid").getAsLong() == q.uid && "ring".equals(str(x, "group")) && "paid".equals(str(x, "payStatus"))),
                    "ringUnsubscribeUrl", str(rs, "ringUnsubscribeUrl"), "goodsType", num(rs, "goodsType", 0));
        });
        on("GET", or + "show/subscribe", AUTH, q -> o("show", member(str(users.get(q.uid), "mobile")) || anyOrder(q, "agreementStatus", "signed")));
        on("GET", or + "ring/sign/status", AUTH, q -> {
            String s = "unsigned";
            for (JsonObject x : orders.values()) if (x.get("uid").getAsLong() == q.uid && "ring".equals(str(x, "group"))) s = str(x, "agreementStatus");
            return o("signStatus", s);
        });
        on("POST", or + "read/package/complete", AUTH, q -> {
            q.need("type");
            myOrder(q, q.need("orderNo")).addProperty("packageRead", true);
            return "ok";
        });
        on("POST", or + "user/operator/record", AUTH, q -> { log.accept("[record] user " + q.uid + " operator " + q.need("operatorType") + " " + q.p); return "ok"; });

        on("GET", w + "component/category", 0, q -> {
            Set<String> seen = read.getOrDefault(user(q, false), Set.of());
            return arr("widgetCategories").asList().stream().map(e -> {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("isRead", seen.contains(str(x, "id")));
                return x;
            }).toList();
        });
        on("GET", w + "porcelain/region/list", 0, q -> obj(d, "regions"));
        on("POST", w + "category/reddot", AUTH, q -> {
            String id = q.need("categoryId");
            if (find(arr("widgetCategories"), "id", id) == null) throw bad("no category " + id);
            read.computeIfAbsent(q.uid, k -> new HashSet<>()).add(id);
            return "ok";
        });
        on("GET", w + "component/list", 0, q -> {
            String cat = q.need("categoryId"), field = or(q.opt("orderField"), "order_num"), order = or(q.opt("order"), "desc");
            if (find(arr("widgetCategories"), "id", cat) == null) throw bad("no category " + cat);
            if (!field.matches("order_num|id") || !order.matches("asc|desc")) throw bad("orderField must be order_num|id, order asc|desc");
            JsonArray all = arr("components");
            List<JsonObject> hit = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                JsonObject x = all.get(i).getAsJsonObject();
                long rank = field.equals("id") ? x.get("id").getAsLong() : num(x, "orderNum", all.size() - i);
                if (x.getAsJsonArray("cats").contains(new JsonPrimitive(cat)))
                    hit.add(o("id", x.get("id"), "flag", str(x, "mark"), "image", image(x), "title", str(x, "title"), "componentType", str(x, "componentType"),
                            "expTime", expTime(x), "size", num(x, "size", 0), "_rank", order.equals("desc") ? -rank : rank));
            }
            hit.sort(Comparator.comparingLong(x -> x.get("_rank").getAsLong()));
            hit.forEach(x -> x.remove("_rank"));
            return page(new ArrayList<>(hit), q);
        });
        on("GET", w + "component/getDetail/*", RAW, q -> {
            JsonObject x = component(q.tail), set = obj(obj(d, "controls"), str(x, "controls")), head = obj(set, "header").deepCopy();
            if (!head.has("title")) head.addProperty("title", str(x, "title"));
            head.add("componentId", x.get("id"));
            head.addProperty("componentName", str(x, "title"));
            head.addProperty("type", Integer.parseInt(str(x, "mark")));
            head.addProperty("size", num(x, "size", 0));
            head.addProperty("componentType", str(x, "componentType"));
            return o("mark", str(x, "mark"), "id", x.get("id"), "componentModel", String.valueOf(num(x, "size", 0)), "componentName", str(x, "title"),
                    "componentPic", image(x), "componentType", str(x, "componentType"), "expTime", expTime(x),
                    "controlContent", set.has("rows") ? set.get("rows") : new JsonArray(), "headerContent", abs(head, q.base).toString());
        });
        on("GET", w + "component/user", RAW | AUTH, q -> {
            String s = saves(q).get(key(q));
            if (s == null) throw bad("nothing saved as " + key(q));
            return o("saveComponent", s);
        });
        H store = q -> {
            String key = key(q), json = q.need("saveComponent");
            component(String.valueOf(q.num("componentId")));
            try { if (!JsonParser.parseString(json).isJsonObject()) throw new JsonParseException("not an object"); }
            catch (JsonParseException e) { throw bad("saveComponent is not a JSON object"); }
            if (q.path.endsWith("update") && !saves(q).containsKey(key)) throw bad("nothing saved as " + key);
            saves(q).put(key, json);
            return "success";
        };
        on("POST", w + "component/save", RAW | AUTH, store);
        on("POST", w + "component/update", RAW | AUTH, store);
        on("POST", w + "component/delete", AUTH, q -> {
            if (saves(q).remove(key(q)) == null) throw bad("nothing saved as " + key(q));
            return "ok";
        });
        on("DELETE", w + "component/userClear", RAW | AUTH, q -> { saves(q).clear(); return "success"; });
        on("GET", w + "life/weiboInfo", RAW, q -> {
            JsonObject h = obj(d, "hotSearch");
            JsonArray hot = new JsonArray();
            for (JsonElement e : h.has("list") ? h.getAsJsonArray("list") : new JsonArray()) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                x.addProperty("id", hot.size() + 1);
                hot.add(x);
            }
            return o("name", str(h, "name"), "type", str(h, "type"), "currentTime", now(), "hot_search", hot);
        });
        on("GET", w + "wallpaper/category/*", 0, q -> {
            List<JsonElement> l = new ArrayList<>(tag(q.tail).asList());
            if ("asc".equals(q.opt("order"))) Collections.reverse(l);
            return l;
        });
        on("GET", w + "wallpaper/list", 0, q -> {
            Set<String> cats = new HashSet<>();
            String id = q.opt("module") == null ? q.need("id") : null;
            if (id == null) tag(q.opt("module")).forEach(e -> cats.add(str(e.getAsJsonObject(), "id")));
            else for (var t : obj(d, "wallpaperCategories").entrySet()) if (find(t.getValue().getAsJsonArray(), "id", id) != null) cats.add(id);
            if (cats.isEmpty()) throw bad("no wallpaper category " + id);
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : arr("wallpapers")) if (cats.contains(str(e.getAsJsonObject(), "wallpaperCategoryId"))) l.add(e);
            if ("asc".equals(q.opt("order"))) Collections.reverse(l);
            return page(l, q);
        });
        on("GET", "/files/*", RAW, q -> {
            Matcher m = Pattern.compile("(img|video|apk)/[\\w.-]*?(?:_([0-9a-fA-F]{6}))?(?:_(\\d{1,4})x(\\d{1,4}))?\\.(png|mp4|apk)").matcher(q.tail);
            if (!m.matches()) throw new Fail(404, "no file " + q.tail, null);
            String ext = m.group(5);
            int rgb = m.group(2) != null ? Integer.parseInt(m.group(2), 16) : q.tail.hashCode() & 0xffffff;
            if (files.size() > 100) files.clear();
            byte[] b = files.get(q.tail);
            if (b == null) files.put(q.tail, b = ext.equals("mp4") ? Media.mp4(rgb) : ext.equals("apk") ? Media.zip(q.tail)
                    : Media.png(rgb, dim(m.group(3)), dim(m.group(4))));
            return new Blob(ext.equals("png") ? "image/png" : ext.equals("mp4") ? "video/mp4" : "application/vnd.android.package-archive", b);
        });
    }

    /** Placeholder files: a solid-colour image, a short H.264 video, a zip as the update package. */
    static final class Media {
        static byte[] png(int rgb, int w, int h) throws IOException {
            BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] row = new int[w];
            Arrays.fill(row, rgb);
            for (int y = 0; y < h; y++) im.setRGB(0, y, w, 1, row, 0, w);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            ImageIO.write(im, "png", o);
            return o.toByteArray();
        }

        static byte[] zip(String name) throws IOException {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(o)) {
                z.putNextEntry(new ZipEntry("README.txt"));
                z.write(("stand-in update package " + name + "\n").getBytes(UTF_8));
            }
            return o.toByteArray();
        }

        /** Bit writer with Exp-Golomb codes; nal() ends the RBSP and adds the header and emulation-prevention bytes. */
        static final class Bits {
            final ByteArrayOutputStream o = new ByteArrayOutputStream();
            int cur, n;
            Bits u(int bits, long v) {
                for (int i = bits - 1; i >= 0; i--) { cur = cur << 1 | (int) (v >> i) & 1; if (++n == 8) { o.write(cur); cur = n = 0; } }
                return this;
            }
            Bits ue(int v) { int len = 32 - Integer.numberOfLeadingZeros(v + 1); return u(len - 1, 0).u(len, v + 1); }
            Bits align() { while (n != 0) u(1, 0); return this; }
            byte[] nal(int header) {
                u(1, 1).align();
                ByteArrayOutputStream r = new ByteArrayOutputStream();
                r.write(header);
                int zeros = 0;
                for (byte b : o.toByteArray()) {
                    if (zeros >= 2 && (b & 0xff) <= 3) { r.write(3); zeros = 0; }
                    r.write(b);
                    zeros = b == 0 ? zeros + 1 : 0;
                }
                return r.toByteArray();
            }
        }

        /** 64x64, 10 frames at 5 fps, baseline IDR slices of I_PCM macroblocks (brightness pulses), moov before mdat. */
        static byte[] mp4(int rgb) throws IOException {
            int w = 64, h = 64, frames = 10, delta = 200, dur = frames * delta;
            byte[] sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0).ue(w / 16 - 1).ue(h / 16 - 1).u(4, 0b1100).nal(0x67);
            byte[] pps = new Bits().ue(0).ue(0).u(2, 0).ue(0).ue(0).ue(0).u(3, 0).ue(0).ue(0).ue(0).u(3, 0b100).nal(0x68);
            ByteArrayOutputStream mdat = new ByteArrayOutputStream();
            int[] sizes = new int[frames];
            for (int f = 0; f < frames; f++) {
                double k = 0.7 + 0.3 * Math.cos(2 * Math.PI * f / frames), r = (rgb >> 16 & 255) * k, g = (rgb >> 8 & 255) * k, b = (rgb & 255) * k;
                int[] yuv = {clip(16 + 0.257 * r + 0.504 * g + 0.098 * b), clip(128 - 0.148 * r - 0.291 * g + 0.439 * b), clip(128 + 0.439 * r - 0.368 * g - 0.071 * b)};
                // first_mb 0, slice_type I, pps 0, frame_num 0, idr_pic_id, no_output_of_prior/long_term 0, qp delta 0, deblocking off
                Bits s = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(f % 2).u(2, 0).ue(0).ue(1);
                for (int mb = 0; mb < w * h / 256; mb++) {
                    s.ue(25).align(); // I_PCM: 256 luma, 64 Cb, 64 Cr samples
                    for (int i = 0; i < 384; i++) s.u(8, yuv[i < 256 ? 0 : i < 320 ? 1 : 2]);
                }
                byte[] nal = s.nal(0x65);
                mdat.write(ints(nal.length));
                mdat.write(nal);
                sizes[f] = nal.length + 4;
            }
            ByteArrayOutputStream avcc = new ByteArrayOutputStream();
            avcc.write(new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1});
            avcc.write(shorts(sps.length)); avcc.write(sps); avcc.write(1); avcc.write(shorts(pps.length)); avcc.write(pps);
            byte[] ftyp = box("ftyp", "isom".getBytes(UTF_8), ints(0x200), "isomiso2avc1mp41".getBytes(UTF_8)), moov = new byte[0];
            byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
            for (int pass = 0; pass < 2; pass++) { // the first pass only measures moov, for the chunk offset
                byte[] stbl = box("stbl", full("stsd", 0, ints(1), box("avc1", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(w, h),
                                ints(0x480000, 0x480000, 0), shorts(1), new byte[32], shorts(0x18, 0xFFFF), box("avcC", avcc.toByteArray()))),
                        full("stts", 0, ints(1, frames, delta)), full("stsc", 0, ints(1, 1, frames, 1)), full("stsz", 0, ints(0, frames), ints(sizes)),
                        full("stco", 0, ints(1, ftyp.length + moov.length + 8)));
                byte[] minf = box("minf", full("vmhd", 1, shorts(0, 0, 0, 0)), box("dinf", full("dref", 0, ints(1), full("url ", 1))), stbl);
                byte[] mdia = box("mdia", full("mdhd", 0, ints(0, 0, 1000, dur), shorts(0x55C4, 0)),
                        full("hdlr", 0, ints(0), "vide".getBytes(UTF_8), ints(0, 0, 0), "VideoHandler\0".getBytes(UTF_8)), minf);
                byte[] trak = box("trak", full("tkhd", 3, ints(0, 0, 1, 0, dur, 0, 0), shorts(0, 0, 0, 0), matrix, ints(w << 16, h << 16)), mdia);
                moov = box("moov", full("mvhd", 0, ints(0, 0, 1000, dur, 0x10000), shorts(0x100, 0), ints(0, 0), matrix, ints(0, 0, 0, 0, 0, 0, 2)), trak);
            }
            return box("", ftyp, moov, box("mdat", mdat.toByteArray()));
        }

        static int clip(double v) { return (int) Math.max(16, Math.min(235, Math.round(v))); }

        /** An ISO box; the empty type just joins the parts. */
        static byte[] box(String type, byte[]... parts) throws IOException {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            if (!type.isEmpty()) { o.write(ints(8 + Arrays.stream(parts).mapToInt(p -> p.length).sum())); o.write(type.getBytes(UTF_8)); }
            for (byte[] p : parts) o.write(p);
            return o.toByteArray();
        }

        static byte[] full(String type, int versionFlags, byte[]... parts) throws IOException {
            return box(type, ints(versionFlags), box("", parts));
        }

        static byte[] ints(int... v) { ByteBuffer b = ByteBuffer.allocate(4 * v.length); for (int i : v) b.putInt(i); return b.array(); }
        static byte[] shorts(int... v) { ByteBuffer b = ByteBuffer.allocate(2 * v.length); for (int i : v) b.putShort((short) i); return b.array(); }
    }
}
