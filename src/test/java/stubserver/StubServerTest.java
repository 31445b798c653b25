/*
 * Drives the backend server over real HTTP with the JDK client, one test per group of endpoints. A
 * single server is shared by the class: it starts on a free port before the tests and stops after
 * them, and its log lines are gathered so the SMS login can read the codes it prints. The helpers
 * build on each other: send makes the request, json parses the reply, env checks the envelope
 * (HTTP 200 with the expected code), ok returns its data, and rawFail checks unwrapped endpoints.
 * Server state lasts across tests, so each test logs in with a device id of its own.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

/** The stand-in backend, started in-process on a free port: one test per group of endpoints. */
public class StubServerTest {
    static StubServer server;
    /**
     * Copy-on-write because server threads append while smsLogin iterates; the loop walks a
     * snapshot and cannot hit a concurrent-modification error.
     */
    static final List<String> log = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void start() throws Exception {
        server = new StubServer();
        server.setLog(log::add);
        // Port 0 lets the system pick a free port; getPort reports the one chosen.
        server.start(0);
    }

    @AfterClass
    public static void stop() { server.stop(); }

    /** A body starting with '{' is sent as JSON, any other as a form; headers come in name/value pairs. */
    static HttpResponse<byte[]> send(String method, String path, String token, String body, String... headers) throws Exception {
        // A null body sends no body at all, and no Content-Type follows.
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getPort() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        // The first character decides the type: "{}" goes as JSON, "mobile=1&smsCode=2" as a form.
        if (body != null) b.header("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        if (token != null) b.header("token", token);
        // Extra arguments are read two at a time, so "deviceId", "d1" becomes one header; an odd
        // count ends in an index error.
        for (int i = 0; i < headers.length; i += 2) b.header(headers[i], headers[i + 1]);
        // The body is kept as bytes so the same helper serves image, video and APK downloads.
        return HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /**
     * Decodes UTF-8 and fails unless the body is a JSON object; plain-text answers such as a
     * save's reply are read without it.
     */
    static JsonObject json(HttpResponse<byte[]> r) { return JsonParser.parseString(new String(r.body(), UTF_8)).getAsJsonObject(); }

    /** Enveloped: HTTP 200 whatever the outcome, and the given code. */
    static JsonObject env(int code, String method, String path, String token, String body, String... headers) throws Exception {
        HttpResponse<byte[]> r = send(method, path, token, body, headers);
        JsonObject o = json(r);
        assertEquals(path + " " + o, 200, r.statusCode());
        // Each failure message carries the path and the whole reply.
        assertEquals(path + " " + o, code, o.get("code").getAsInt());
        // msg must always be present; data may be non-null only when the code is 200 or
        // 1010600008, and for 1010600008 the check then reads that data.
        assertTrue(o.has("msg") && (code == 200 || code == 1010600008 || o.get("data").isJsonNull()));
        return o;
    }

    static JsonElement ok(String method, String path, String token, String body, String... headers) throws Exception {
        return env(200, method, path, token, body, headers).get("data");
    }

    static JsonObject get(String path, String token) throws Exception { return ok("GET", path, token, null).getAsJsonObject(); }

    /**
     * Takes element 0 of an array in data, so an empty list fails the check.
     */
    static JsonObject first(String path) throws Exception { return ok("GET", path, null, null).getAsJsonArray().get(0).getAsJsonObject(); }

    /** Raw endpoints fail with the HTTP status and the error envelope as body. */
    static void rawFail(int status, String method, String path, String token, String body) throws Exception {
        HttpResponse<byte[]> r = send(method, path, token, body);
        assertEquals(path, status, r.statusCode());
        // For these endpoints the code in the error body equals the HTTP status, for example 404
        // in both.
        assertEquals(status, json(r).get("code").getAsInt());
    }

    static void has(JsonObject o, String... keys) { for (String k : keys) assertTrue(k + " in " + o, o.has(k)); }

    static String tourist(String device) throws Exception {
        // The device id goes in a header and the body is empty; the token is read from data.
        return ok("POST", "/open/common/user/deviceLogin", null, null, "deviceId", device).getAsJsonObject().get("token").getAsString();
    }

    static String smsLogin(String path, String mobile, String token) throws Exception {
        ok("POST", "/open/common/user/message", null, "{\"mobile\":\"" + mobile + "\",\"uuid\":\"u\",\"sign\":\"s\"}");
        String code = null;
        // Scans every log line and keeps the last match, so a number asked for twice uses its
        // newest code; with no match, code stays null and the form carries the text null.
        for (String line : log) { Matcher m = Pattern.compile("code for " + mobile + ": (\\d+)").matcher(line); if (m.find()) code = m.group(1); }
        // Sends a form to the given path with an optional token, so boundLogin can attach the
        // number to a logged-in tourist.
        return ok("POST", path, token, "mobile=" + mobile + "&smsCode=" + code).getAsJsonObject().get("token").getAsString();
    }

    @Test
    public void deviceTouristLoginAndUserInfo() throws Exception {
        // The device endpoint answers with the device id as a bare string in data.
        String dev = ok("POST", "/open/common/user/device", null, null).getAsString();
        // Device login without the deviceId header is refused with code 400.
        env(400, "POST", "/open/common/user/deviceLogin", null, null);
        String token = tourist(dev);
        JsonObject u = get("/open/common/user/getUserInfo", token);
        has(u, "id", "userName", "nickName", "avatar", "createDate", "lastLoginTime", "expireDate");
        assertFalse(u.get("memberFlag").getAsBoolean() || u.get("lifelongFlag").getAsBoolean());
        assertTrue(u.get("mobile").isJsonNull());
        // Logging in again from the same device reaches the same account id.
        assertEquals(u.get("id"), get("/open/common/user/getUserInfo", tourist(dev)).get("id"));
        // The channel header is echoed back in data.
        assertEquals("huawei", ok("GET", "/open/common/action/report/active", null, null, "channel", "huawei").getAsJsonObject().get("channel").getAsString());
        env(401, "GET", "/open/common/user/getUserInfo", null, null);
        env(401, "GET", "/open/common/user/getUserInfo", "no-such-token", null);
        // Closing the account makes its token unusable at once.
        ok("POST", "/open/common/user/close", token, "{}");
        env(401, "GET", "/open/common/user/getUserInfo", token, null);
    }

    @Test
    public void smsCodeLogin() throws Exception {
        // A three-digit mobile is refused before any code is sent.
        env(400, "POST", "/open/common/user/message", null, "{\"mobile\":\"123\",\"uuid\":\"u\",\"sign\":\"s\"}");
        ok("POST", "/open/common/user/message", null, "{\"mobile\":\"13900000002\",\"uuid\":\"u\",\"sign\":\"s\"}");
        // A wrong code gets 400 and that exact message; this login is sent as JSON, while smsLogin
        // sends a form.
        assertEquals("验证码错误", env(400, "POST", "/open/common/user/smsLogin", null, "{\"mobile\":\"13900000002\",\"smsCode\":\"x\"}").get("msg").getAsString());
        JsonObject u = get("/open/common/user/getUserInfo", smsLogin("/open/common/user/smsLogin", "13900000002", null));
        assertEquals("13900000002", u.get("mobile").getAsString());
        assertFalse(u.get("memberFlag").getAsBoolean());
        // data.json lists 13800000001 as a member; boundLogin gives the tourist's account that number
        String tour = tourist("dev-bind");
        JsonObject m = get("/open/common/user/getUserInfo", smsLogin("/open/common/user/boundLogin", "13800000001", tour));
        assertTrue(m.get("memberFlag").getAsBoolean());
        // The bound login keeps the tourist's account id and gains the member flag of the number.
        assertEquals(get("/open/common/user/getUserInfo", tour).get("id"), m.get("id"));
        // Guessing a code for the member number is refused.
        env(400, "POST", "/open/common/user/smsLogin", null, "{\"mobile\":\"13800000001\",\"smsCode\":\"123456\"}");
        env(400, "POST", "/open/common/user/oneClickLogin", null, "{\"loginToken\":\"unknown\"}");
    }

    @Test
    public void configAdsContentAndUpgrade() throws Exception {
        // A comma-separated moduleName returns keys of both modules in one object.
        JsonObject c = get("/open/common/config/list?moduleName=common,facechange", null);
        has(c, "guideAutoSkipSec", "face", "aliPaySubscribeRequestCount");
        // Media URLs are rewritten to point at this server's own /files path and port.
        assertTrue(c.get("membervideo").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/files/.*"));
        env(400, "GET", "/open/common/config/list?moduleName=nope", null, null);
        String scene = "gromoreSplash/sences/splashHotLaunch";
        // status walks the nested object; userIdentity 0 gets status 1 for this scene and
        // userIdentity 1 gets 0.
        assertEquals(1, status(ok("POST", "/open/common/advertise/config", null, "{\"userIdentity\":0}"), scene));
        assertEquals(0, status(ok("POST", "/open/common/advertise/config", null, "{\"userIdentity\":1}"), scene));
        // An empty advertise request without userIdentity is refused.
        env(400, "POST", "/open/common/advertise/config", null, "{}");
        assertEquals(0, ok("GET", "/open/common/content/get/page?sceneId=1003", null, null).getAsJsonArray().size());
        has(first("/open/common/content/get/page?sceneId=1006"), "realRoutePath");
        env(400, "GET", "/open/common/content/get/page?sceneId=abc", null, null);
        has(first("/open/common/file/format?fileType=video"), "fileFormat");
        JsonObject up = get("/open/common/app/upgrade/check?version=100", null);
        // Version 100 is older than the server's latest, so an upgrade is offered.
        assertTrue(up.get("isNewVersion").getAsBoolean());
        has(up, "lastVersion", "downloadAddress", "updateContent", "forceFlag");
        env(400, "GET", "/open/common/app/upgrade/check?version=x", null, null);
        ok("POST", "/open/common/action/report/ecpm", null, "{\"ecpm\":\"12.5\"}");
        // ecpm must parse as a number: "12.5" passes and "much" is refused.
        env(400, "POST", "/open/common/action/report/ecpm", null, "{\"ecpm\":\"much\"}");
    }

    static int status(JsonElement ads, String path) {
        JsonObject o = ads.getAsJsonObject();
        // Each part of the path descends one object level; a missing level yields null and the
        // next step throws, failing the check.
        for (String k : path.split("/")) o = o.getAsJsonObject(k);
        return o.get("status").getAsInt();
    }

    @Test
    public void widgetCategoriesRegionsAndPagedList() throws Exception {
        String t = tourist("dev-widget");
        JsonObject cat = ok("GET", "/open/widget/component/category", t, null).getAsJsonArray().get(0).getAsJsonObject();
        has(cat, "id", "title", "picture", "colorValue");
        assertFalse(cat.get("isRead").getAsBoolean());
        // Marking the red dot flips isRead for this token's next category query.
        ok("POST", "/open/widget/category/reddot", t, "categoryId=" + cat.get("id").getAsString());
        assertTrue(ok("GET", "/open/widget/component/category", t, null).getAsJsonArray().get(0).getAsJsonObject().get("isRead").getAsBoolean());
        // A bad token gets 401 before the category is looked at; an unknown category with a good
        // token gets 400.
        env(401, "POST", "/open/widget/category/reddot", "bad", "categoryId=1");
        env(400, "POST", "/open/widget/category/reddot", t, "categoryId=999");
        has(get("/open/widget/porcelain/region/list", null).getAsJsonArray("region").get(0).getAsJsonObject(), "imageUrl", "name", "routeUrl");
        for (int p = 1; p <= 3; p++) {
            JsonObject page = get("/open/widget/component/list?orderField=order_num&order=desc&categoryId=1&page=" + p + "&limit=10", null);
            // Category 1 holds 25 components: at limit 10, pages 1 and 2 are full, page 3 holds 5,
            // and only pages 1 and 2 report a next page.
            assertEquals(p < 3 ? 10 : 5, page.getAsJsonArray("list").size());
            assertEquals(p < 3, page.get("hasNextPage").getAsBoolean());
            has(page.getAsJsonArray("list").get(0).getAsJsonObject(), "id", "flag", "image", "title", "componentType", "expTime", "size");
        }
        env(400, "GET", "/open/widget/component/list?categoryId=42&page=1&limit=10", null, null);
        // limit 0 is refused rather than answering an empty page.
        env(400, "GET", "/open/widget/component/list?categoryId=1&page=1&limit=0", null, null);
    }

    @Test
    public void widgetDetailHotSearchAndUserSaves() throws Exception {
        // Detail is an unwrapped endpoint: the component object is the body itself, with no
        // envelope.
        JsonObject detail = json(send("GET", "/open/widget/component/getDetail/1013", null, null));
        has(detail, "mark", "id", "componentModel", "componentName", "componentPic", "componentType", "expTime");
        has(detail.getAsJsonArray("controlContent").get(0).getAsJsonObject(), "code", "name", "childCode", "propertyList");
        // headerContent is JSON carried as a string, so it is parsed a second time.
        assertEquals(122, JsonParser.parseString(detail.get("headerContent").getAsString()).getAsJsonObject().get("type").getAsInt());
        rawFail(400, "GET", "/open/widget/component/getDetail/9", null, null);
        has(json(send("GET", "/open/widget/life/weiboInfo", null, null)).getAsJsonArray("hot_search").get(0).getAsJsonObject(), "word", "iconDesc", "iconDescColor");

        // at is the key of a saved item (component id plus save time); save adds the detail JSON,
        // URL-encoded for the form body.
        String t = tourist("dev-saves"), at = "componentId=1013&saveTime=1700000000000", save = at + "&saveComponent=" + URLEncoder.encode(detail.toString(), UTF_8);
        // A successful save answers with plain text, not JSON.
        assertEquals("success", new String(send("POST", "/open/widget/component/save", t, save).body(), UTF_8));
        JsonObject saved = json(send("GET", "/open/widget/component/user?" + at, t, null));
        assertEquals("122", JsonParser.parseString(saved.get("saveComponent").getAsString()).getAsJsonObject().get("mark").getAsString());
        assertEquals(200, send("POST", "/open/widget/component/update", t, save).statusCode());
        rawFail(401, "GET", "/open/widget/component/user?" + at, "bad", null);
        // An update for a save time never stored, with an empty object, is refused.
        rawFail(400, "POST", "/open/widget/component/update", t, "componentId=1013&saveTime=1&saveComponent=%7B%7D");
        // A save whose component is not JSON is refused.
        rawFail(400, "POST", "/open/widget/component/save", t, "componentId=1013&saveTime=2&saveComponent=not-json");
        // The keys are unquoted, so the body is not strict JSON, yet it starts with '{' and goes
        // out as JSON.
        String del = "{componentId: 1013,saveTime: 1700000000000 }"; // the app's hand-built body
        ok("POST", "/open/widget/component/delete", t, del);
        // The same delete again is refused because the item is gone.
        env(400, "POST", "/open/widget/component/delete", t, del);
        send("POST", "/open/widget/component/save", t, save);
        // userClear removes every saved item of the token, so the lookup that follows gets 400.
        assertEquals(200, send("DELETE", "/open/widget/component/userClear/", t, null).statusCode());
        rawFail(400, "GET", "/open/widget/component/user?" + at, t, null);
    }

    @Test
    public void wallpaperSkinAndChargeLists() throws Exception {
        JsonArray cats = ok("GET", "/open/widget/wallpaper/category/wallpaper?orderField=order_num&order=desc", null, null).getAsJsonArray();
        has(cats.get(0).getAsJsonObject(), "id", "name");
        has(first("/open/widget/wallpaper/category/wechat_qq_skin"), "id", "name");
        // The literal category name null is refused.
        env(400, "GET", "/open/widget/wallpaper/category/null", null, null);
        String list = "/open/widget/wallpaper/list?id=" + cats.get(0).getAsJsonObject().get("id").getAsString() + "&limit=5&page=";
        JsonObject p1 = get(list + 1, null), p2 = get(list + 2, null);
        assertEquals(5, p1.getAsJsonArray("list").size());
        // These list keys are lower case, unlike the component list; page 1 at limit 5 is full
        // with a next page, and page 2 has a previous page but no next.
        assertTrue(p1.get("hasnextpage").getAsBoolean() && !p2.get("hasnextpage").getAsBoolean() && p2.get("hasprepage").getAsBoolean());
        has(p1.getAsJsonArray("list").get(0).getAsJsonObject(), "id", "type", "imagePic", "thumbnailImage", "wallpaperType", "wallpaperCategoryId");
        // module=charge_animation lists items without a category id, and their imagePic URLs end
        // in .mp4.
        JsonObject charge = get("/open/widget/wallpaper/list?module=charge_animation&page=1&limit=5", null).getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(charge.get("imagePic").getAsString().matches("http://127\\.0\\.0\\.1:\\d+/files/.*\\.mp4"));
        // A list query with neither id nor module is refused, as is an unknown id.
        env(400, "GET", "/open/widget/wallpaper/list?page=1&limit=5", null, null);
        env(400, "GET", "/open/widget/wallpaper/list?id=999&page=1&limit=5", null, null);
    }

    @Test
    public void goodsRulesOrdersAndSubscriptions() throws Exception {
        has(first("/open/common/member/goodsList"), "id", "name", "price", "payType", "exchange", "goodsType");
        has(first("/open/common/member/listCompliance"), "mode", "type", "afterText", "renewPop", "subPop", "renewSelect", "subCount");
        has(ok("POST", "/open/common/member/formatCompliance", null, "{\"id\":101,\"type\":\"subscribe\"}").getAsJsonObject(),
                "currentDate", "startDesc", "step1Desc", "step2Desc", "firstDeductTime", "endDesc");
        // formatCompliance needs the type as well as the id.
        env(400, "POST", "/open/common/member/formatCompliance", null, "{\"id\":1}");
        has(first("/open/common/introduction/text/list"), "content");
        has(first("/open/common/introduction/picture/list"), "image");

        String order = "{\"saleAmount\":9.9,\"goodsId\":101,\"discountAmount\":0,\"goodsGroupType\":\"member\",\"goodsType\":\"subscribe\"}";
        env(401, "POST", "/open/common/order/aliPayOrder", null, order);
        String t = tourist("dev-pay");
        JsonObject pay = ok("POST", "/open/common/order/aliPayOrder", t, order).getAsJsonObject();
        String no = pay.get("orderId").getAsString();
        // payDetail carries the order number as out_trade_no, so it can be matched to orderId.
        assertTrue(pay.get("payDetail").getAsString().contains("out_trade_no=" + no));
        // Goods 101 takes only Alipay, while goods 102 takes WeChat and returns its payment fields
        // as JSON inside a string.
        env(400, "POST", "/open/common/order/wechatPayOrder", t, order); // goods 101 is Alipay only
        String wx = ok("POST", "/open/common/order/wechatPayOrder", t, order.replace("101", "102")).getAsJsonObject().get("payDetail").getAsString();
        has(JsonParser.parseString(wx).getAsJsonObject(), "appId", "partnerId", "prepayId", "packageVal", "nonceStr", "timestamp", "sign");
        JsonObject st = get("/open/common/order/get/status/" + no, t);
        // A fresh order is unpaid and unsigned.
        assertEquals("unpaid", st.get("payStatus").getAsString());
        assertEquals("unsigned", st.get("agreementStatus").getAsString());
        // Another account's token cannot read this order's status.
        env(400, "GET", "/open/common/order/get/status/" + no, tourist("dev-other"), null);
        env(400, "POST", "/open/common/order/aliPayOrder", t, order.replace("101", "999"));

        has(get("/open/common/order/user/subscribe/status", t), "userRingStatus", "ringUnsubscribeUrl", "goodsType");
        assertFalse(get("/open/common/order/show/subscribe", t).get("show").getAsBoolean());
        // The goods id element is appended as JSON text, so a number or a quoted string both stay
        // valid in the body.
        String ringNo = ok("POST", "/open/common/order/ringPayOrder", t, "{\"saleAmount\":0,\"goodsId\":" + first("/open/common/member/goodsListTone").get("id")
                + ",\"discountAmount\":0,\"goodsGroupType\":\"ring\",\"goodsType\":\"x\",\"belong\":\"cmcc\"}").getAsJsonObject().get("orderId").getAsString();
        assertEquals("unsigned", get("/open/common/order/ring/sign/status", t).get("signStatus").getAsString());
        ok("POST", "/open/common/order/read/package/complete", t, "type=1&orderNo=" + ringNo);
        // Completing a package needs a known order number.
        env(400, "POST", "/open/common/order/read/package/complete", t, "type=1&orderNo=nope");
        ok("POST", "/open/common/order/user/operator/record", t, "loginType=2&operatorType=3&subscribeBeforePage=x");
    }

    @Test
    public void facePreviewsAndIntegral() throws Exception {
        JsonObject p = get("/open/face/material/category/preview?categoryId=1&state=0&materialId=501&limit=2", null);
        assertEquals(2, p.getAsJsonArray("list").size());
        // The first preview page at limit 2 is full, has a next page and has no previous page.
        assertTrue(p.get("hasnextpage").getAsBoolean() && !p.get("hasprepage").getAsBoolean());
        env(400, "GET", "/open/face/material/collection/preview?limit=2", null, null);
        // num=100 recommends the item with id 302.
        assertEquals(302, get("/open/common/integral/get/recommend?num=100", null).get("id").getAsInt());
        String t = tourist("dev-face");
        ok("POST", "/open/common/exchange/material", t, "{\"materialId\":501,\"useType\":\"integral\",\"functionId\":1017}");
        // Exchanging material 502 is refused, while 501 was accepted.
        env(400, "POST", "/open/common/exchange/material", t, "{\"materialId\":502,\"useType\":\"integral\",\"functionId\":1017}");
        // For 502 the server answers code 1010600008 with a data object whose integralEnough is
        // false.
        JsonObject lack = env(1010600008, "POST", "/open/face/material/make/after", t, "{\"functionId\":2001,\"materialId\":502}").getAsJsonObject("data");
        assertFalse(lack.get("integralEnough").getAsBoolean());
        env(401, "POST", "/open/face/material/make/after", null, "{\"functionId\":2001,\"materialId\":502}");
    }

    @Test
    public void filesAndUnknownPaths() throws Exception {
        // The file name sets the image: x_ff0000_40x20.png yields a 40 by 20 PNG.
        HttpResponse<byte[]> png = send("GET", "/files/img/x_ff0000_40x20.png", null, null);
        assertEquals("image/png", png.headers().firstValue("Content-Type").orElse(""));
        var im = ImageIO.read(new ByteArrayInputStream(png.body()));
        // The alpha byte is masked off, so a pixel read back as 0xffff0000 compares as 0xff0000.
        assertArrayEquals(new int[]{40, 20, 0xff0000}, new int[]{im.getWidth(), im.getHeight(), im.getRGB(5, 5) & 0xffffff});
        // Bytes 4 to 7 of an MP4 file hold the ftyp box type.
        assertEquals("ftyp", new String(send("GET", "/files/video/clip_00ff00.mp4", null, null).body(), 4, 4, UTF_8));
        // An APK is a ZIP archive, so it starts with PK.
        assertEquals("PK", new String(send("GET", "/files/apk/app-200.apk", null, null).body(), 0, 2, UTF_8));
        // Paths outside the served file kinds get 404 with an error body.
        rawFail(404, "GET", "/files/etc/passwd", null, null);
        rawFail(404, "GET", "/open/common/no/such/path", null, null);
        // A known path requested with the wrong method gets 405.
        rawFail(405, "GET", "/open/common/user/deviceLogin", null, null);
    }
}
