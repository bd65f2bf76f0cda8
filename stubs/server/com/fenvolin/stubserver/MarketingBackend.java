/*
 * Stand-in for the coupon marketing server (prefix "/marketing") that the coupon SDK (couponlib) calls:
 * coupon packages on sale, pay channels, buying (an unpaid order until a test marks it paid), users'
 * coupons, merchant coupons, purchase records and refunds, and the images the seed names (each a solid
 * PNG in the colour the seed holds beside it). State is seeded from seed/marketing.json and every answer
 * is computed from it. Replies: {"msg":{"code","message"},"data":{...}}; buy and refund
 * replies also carry "sign": SM2 over the JSON of "data" with the server private key. Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MarketingBackend implements StubServer.Backend {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    /** A user's group of coupons (one package): count coupons, the first `used` of them used. */
    static final class Group {
        String groupCouponId, userId, templateId, overdueTime;
        int count, used;
    }

    static final class Order {
        String orderNo, userId, activityId, channelId, payStat, createTime, groupCouponId, returnUrl;
        double transMoney;
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<Group> groups = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Integer> sold = new LinkedHashMap<>();
    private int seq;

    public MarketingBackend() {
        seed = JsonParser.parseReader(new InputStreamReader(
                MarketingBackend.class.getResourceAsStream("/seed/marketing.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        groups.addAll(gson.<List<Group>>fromJson(seed.get("groupCoupons"), new TypeToken<List<Group>>() { }.getType()));
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            Order o = gson.fromJson(e, Order.class);
            o.transMoney = price(find("activities", "activityId", o.activityId), find("payChannels", "payChannelId", o.channelId));
            orders.add(o);
        }
    }

    @Override
    public String prefix() {
        return "/marketing";
    }

    @Override
    public StubServer.Reply handle(StubServer.Request r) throws Exception {
        Map<String, String> p = r.query;
        if ("POST".equals(r.method)) {
            p = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.body.isEmpty() ? "{}" : r.body).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        String appKey = p.get("appKey");
        if (appKey != null && !appKey.equals(seed.get("appKey").getAsString())) {
            return fail("10003", "应用标识无效");
        }
        String base = "http://" + r.headers.get("host") + prefix();
        switch (r.path) {
            case "groupTemplate/list":
            case "activityInfo/activityInfoList":
                return activities(p, base);
            case "template/info":
                return templateInfo(p, base);
            case "payChannel/payList":
                return payList(p, base);
            case "coupon/buy":
                return buy(p, base);
            case "pay/page":
                return payPage(p);
            case "coupon/buyRecord":
                return buyRecord(p);
            case "coupon/groupCouponRefund":
                return refund(p);
            case "groupTemplate/userlist":
                return userList(p, base);
            case "groupTemplate/userGroupTemplateDetail":
                return groupDetail(p, base);
            case "groupTemplate/userIsCoupon":
                return userIsCoupon(p, base);
            case "praiseTemplate/praiseCouponByUserId":
                return praise(p);
            case "activityInfo/activityInfoDetail":
                return mineCouponDetail(p);
            case "couponcoupon/getOneCouponId":
                return oneCouponId(p);
            case "coupon/getCouponIdByGroup":
                return couponIdByGroup(p);
            case "parameter/groupTemplateRule":
                return ok(page(toList(seed.getAsJsonArray("rules")), p), false);
            default:
                String color = r.path.startsWith("img/") ? imageColor("/" + r.path) : null;
                if (color != null) {
                    return new StubServer.Reply(200, "image/png", ConfigBackend.png(color));
                }
                return StubServer.Reply.status(404, "no such path: " + r.path);
        }
    }

    /** A test's own call: the payment of this order went through; the coupons go to the user. */
    public synchronized boolean markPaid(String orderNo) {
        Order o = order(orderNo);
        if (o == null || !"0".equals(o.payStat)) {
            return false;
        }
        JsonObject activity = find("activities", "activityId", o.activityId);
        JsonObject template = find("templates", "templateId", activity.get("templateId").getAsString());
        Group g = new Group();
        g.groupCouponId = "G" + (2000 + ++seq);
        g.userId = o.userId;
        g.templateId = template.get("templateId").getAsString();
        g.overdueTime = format(System.currentTimeMillis() + template.get("validDays").getAsLong() * 86400000L);
        g.count = activity.get("couponQuantity").getAsInt();
        groups.add(g);
        o.groupCouponId = g.groupCouponId;
        o.payStat = "1";
        sold.merge(o.activityId, 1, Integer::sum);
        return true;
    }

    /** A test's view: the user's orders still waiting for payment, oldest first. */
    public synchronized List<String> unpaidOrders(String userId) {
        List<String> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(userId) && "0".equals(o.payStat)) {
                list.add(o.orderNo);
            }
        }
        return list;
    }

    // ---- purchase centre

    private synchronized StubServer.Reply activities(Map<String, String> p, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject t = find("templates", "templateId", a.get("templateId").getAsString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("activityId", a.get("activityId").getAsString());
            m.put("activityName", a.get("activityName").getAsString());
            m.put("templateId", t.get("templateId").getAsString());
            m.put("templateName", t.get("templateName").getAsString());
            m.put("couponQuantity", a.get("couponQuantity").getAsString());
            m.put("originalPrice", a.get("originalPrice").getAsDouble());
            m.put("salePrice", a.get("salePrice").getAsDouble());
            m.put("soldOut", soldOut(a) ? "1" : "0");
            m.put("iconAddr", base + t.getAsJsonArray("icons").get(0).getAsJsonObject().get("iconAddr").getAsString());
            list.add(m);
        }
        return ok(page(list, p), false);
    }

    private StubServer.Reply templateInfo(Map<String, String> p, String base) {
        JsonObject a = find("activities", "activityId", p.get("activityId"));
        JsonObject t = find("templates", "templateId", p.get("templateId"));
        if (a == null || t == null || !a.get("templateId").getAsString().equals(p.get("templateId"))) {
            return fail("20001", "活动不存在");
        }
        List<Map<String, Object>> icons = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("icons")) {
            Map<String, Object> icon = new LinkedHashMap<>();
            icon.put("id", e.getAsJsonObject().get("id").getAsString());
            icon.put("iconAddr", base + e.getAsJsonObject().get("iconAddr").getAsString());
            icons.add(icon);
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("iconList", icons);
        m.put("validity", day.format(new Date(now)) + "—" + day.format(new Date(now + t.get("validDays").getAsLong() * 86400000L)));
        m.put("groupDesc", t.get("groupDesc").getAsString());
        m.put("activityAiring", t.get("activityAiring").getAsString());
        return ok(page(List.of(m), p), false);
    }

    private StubServer.Reply payList(Map<String, String> p, String base) {
        JsonObject a = find("activities", "activityId", p.get("activityId"));
        if (a == null || !a.get("templateId").getAsString().equals(p.get("templateId"))) {
            return fail("20001", "活动不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("payChannels")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payChannelId", c.get("payChannelId").getAsString());
            m.put("payChannelName", c.get("payChannelName").getAsString());
            m.put("salePrice", money(price(a, c)));
            m.put("saleDesc", c.get("saleDesc").getAsString());
            m.put("payIconUrl", base + c.get("payIconUrl").getAsString());
            list.add(m);
        }
        return ok(page(list, p), false);
    }

    // ---- buy, pay, records, refund

    private synchronized StubServer.Reply buy(Map<String, String> p, String base) {
        if (!verifySign(p.get("userId") + p.get("couponIconId") + p.get("appKey") + p.get("tranTime"), p.get("signature"))) {
            return fail("10002", "签名验证失败");
        }
        JsonObject a = find("activities", "activityId", p.get("activityId"));
        JsonObject c = find("payChannels", "payChannelId", p.get("channelId"));
        if (a == null || !a.get("templateId").getAsString().equals(p.get("templateId"))) {
            return fail("20001", "活动不存在");
        }
        if (soldOut(a)) {
            return fail("20002", "该券包已售罄");
        }
        if (c == null) {
            return fail("20004", "不支持的支付渠道");
        }
        Order o = new Order();
        o.orderNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + String.format("%03d", ++seq);
        o.userId = p.get("userId");
        o.activityId = a.get("activityId").getAsString();
        o.channelId = c.get("payChannelId").getAsString();
        o.payStat = "0";
        o.createTime = format(System.currentTimeMillis());
        o.transMoney = price(a, c);
        o.returnUrl = p.get("returnUrl");
        orders.add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("transMoney", money(o.transMoney));
        m.put("rechargePageParam", base + "/pay/page?orderNo=" + o.orderNo);
        m.put("returnUrl", o.returnUrl == null ? "" : o.returnUrl);
        if ("1".equals(o.channelId)) {
            String nonce = Hex.toHexString(sm3(o.orderNo)).substring(0, 16);
            m.put("appid", "wxstandin000001");
            m.put("partnerid", "1900000001");
            m.put("prepayid", "wx" + o.orderNo);
            m.put("noncestr", nonce);
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("packageValue", "Sign=WXPay");
            m.put("sign", Hex.toHexString(sm3(o.orderNo + nonce)).toUpperCase());
        }
        return ok(page(List.of(m), p), true);
    }

    /** The pay page an order's pay URL opens: shows the order; paying is only through markPaid. */
    private synchronized StubServer.Reply payPage(Map<String, String> p) {
        Order o = order(p.get("orderNo"));
        if (o == null) {
            return StubServer.Reply.status(404, "订单不存在");
        }
        String html = "<html><body><p>订单 " + o.orderNo + "</p><p>金额 " + money(o.transMoney) + " 元</p><p>"
                + ("0".equals(o.payStat) ? "待支付" : "已支付") + "</p></body></html>";
        return new StubServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized StubServer.Reply buyRecord(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> newestFirst = new ArrayList<>(orders);
        newestFirst.sort((a, b) -> b.createTime.compareTo(a.createTime));
        for (Order o : newestFirst) {
            String from = p.get("createTime");
            if (!o.userId.equals(p.get("userId")) || "0".equals(o.payStat) || (from != null && !o.createTime.startsWith(from))) {
                continue;
            }
            JsonObject a = find("activities", "activityId", o.activityId);
            Group g = group(o.groupCouponId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderNo", o.orderNo);
            m.put("templateName", find("templates", "templateId", a.get("templateId").getAsString()).get("templateName").getAsString());
            m.put("payChannel", o.channelId);
            m.put("transMoney", o.transMoney);
            m.put("payStat", o.payStat);
            m.put("createTime", o.createTime);
            m.put("couponCount", a.get("couponQuantity").getAsInt());
            m.put("useFlag", g != null && g.used > 0 ? "1" : "0");
            String why = refundBlocked(o);
            m.put("refundFlag", why == null ? "1" : "0");
            m.put("refundDesc", why == null ? "" : why);
            list.add(m);
        }
        return ok(page(list, p), false);
    }

    private synchronized StubServer.Reply refund(Map<String, String> p) {
        if (!verifySign(p.get("userId") + p.get("orderNo") + p.get("appKey") + p.get("tranTime"), p.get("signature"))) {
            return fail("10002", "签名验证失败");
        }
        Order o = order(p.get("orderNo"));
        if (o == null || !o.userId.equals(p.get("userId"))) {
            return fail("20006", "订单不存在");
        }
        String why = refundBlocked(o);
        if (why != null) {
            return fail("20007", why);
        }
        groups.remove(group(o.groupCouponId));
        o.payStat = "2";
        return ok(page(List.of(o.orderNo), p), true);
    }

    /** Why this order can't be refunded, or null when it can. */
    private String refundBlocked(Order o) {
        Group g = group(o.groupCouponId);
        if (!"1".equals(o.payStat) || g == null) {
            return "2".equals(o.payStat) ? "已退款" : "订单未支付";
        }
        if (g.used > 0) {
            return "券已使用，不可退款";
        }
        return expired(g.overdueTime) ? "券已过期，不可退款" : null;
    }

    // ---- users' coupons

    private synchronized StubServer.Reply userList(Map<String, String> p, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group g : groups) {
            if (g.userId.equals(p.get("userId")) && valid(g) == "1".equals(p.get("flag"))) {
                Map<String, Object> m = groupFields(g, base);
                m.put("groupCouponId", g.groupCouponId);
                m.put("status", valid(g) ? "1" : expired(g.overdueTime) ? "3" : "2");
                list.add(m);
            }
        }
        return ok(page(list, p), false);
    }

    private synchronized StubServer.Reply groupDetail(Map<String, String> p, String base) {
        Group g = group(p.get("groupCouponId"));
        if (g == null || !g.userId.equals(p.get("userId"))) {
            return fail("20005", "优惠券不存在");
        }
        JsonObject t = find("templates", "templateId", g.templateId);
        Map<String, Object> m = groupFields(g, base);
        m.put("purchaseNotice", t.get("purchaseNotice").getAsString());
        m.put("purchaseNotices", t.get("purchaseNotices").getAsString());
        m.put("useRuleValue", t.get("useRuleValue").getAsInt());
        return ok(page(List.of(m), p), false);
    }

    private synchronized StubServer.Reply userIsCoupon(Map<String, String> p, String base) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group g : groups) {
            if (g.userId.equals(p.get("userId")) && valid(g)) {
                list.add(groupFields(g, base));
            }
        }
        Map<String, Object> data = page(list, p);
        if (list.isEmpty()) {
            JsonObject icon = seed.getAsJsonObject("buyIcon");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("iconUrl", base + icon.get("iconUrl").getAsString());
            m.put("iconJumpUrl", base + icon.get("iconJumpUrl").getAsString());
            data = page(List.of(m), p);
        }
        data.put("status", list.isEmpty() ? "2" : "1");
        return ok(data, false);
    }

    private StubServer.Reply praise(Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("praiseCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(p.get("userId"))
                    && expired(c.get("overdueTime").getAsString()) == "2".equals(p.get("flag"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("templateName", c.get("templateName").getAsString());
                m.put("jumpUrl", c.get("jumpUrl").getAsString());
                m.put("overdueTime", c.get("overdueTime").getAsString());
                list.add(m);
            }
        }
        return ok(page(list, p), false);
    }

    /** Each coupon of the user's groups of one template, with its state: 2 usable, 3 used, 4 expired. */
    private synchronized List<Map<String, Object>> coupons(String userId, String templateId, String couponStat) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group g : groups) {
            for (int i = 0; g.userId.equals(userId) && (templateId == null || g.templateId.equals(templateId)) && i < g.count; i++) {
                String stat = i < g.used ? "3" : expired(g.overdueTime) ? "4" : "2";
                if (couponStat == null || couponStat.equals(stat)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("couponId", g.groupCouponId + "-" + (i + 1));
                    m.put("groupCouponId", g.groupCouponId);
                    m.put("couponStat", stat);
                    m.put("overdueTime", g.overdueTime);
                    list.add(m);
                }
            }
        }
        return list;
    }

    private StubServer.Reply mineCouponDetail(Map<String, String> p) {
        return ok(page(coupons(p.get("userId"), p.get("templateId"), p.get("couponStat")), p), false);
    }

    private StubServer.Reply oneCouponId(Map<String, String> p) {
        List<Map<String, Object>> list = coupons(p.get("userId"), null, p.get("couponStat"));
        return ok(page(list.isEmpty() ? list : list.subList(0, 1), p), false);
    }

    private synchronized StubServer.Reply couponIdByGroup(Map<String, String> p) {
        Group g = group(p.get("groupCouponId"));
        if (g == null || !g.userId.equals(p.get("userId")) || !valid(g)) {
            return fail("20005", "优惠券不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponId", g.groupCouponId + "-" + (g.used + 1));
        return ok(page(List.of(m), p), false);
    }

    private Map<String, Object> groupFields(Group g, String base) {
        JsonObject t = find("templates", "templateId", g.templateId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("couponId", g.used < g.count ? g.groupCouponId + "-" + (g.used + 1) : "");
        m.put("templateName", t.get("templateName").getAsString());
        m.put("couponKind", t.get("couponKind").getAsString());
        m.put("faceValue", t.get("faceValue").getAsDouble());
        m.put("couponCount", g.count - g.used);
        m.put("iconAddr", base + t.getAsJsonArray("icons").get(0).getAsJsonObject().get("iconAddr").getAsString());
        m.put("overdueTime", g.overdueTime);
        return m;
    }

    // ---- helpers

    /** The colour that the seed holds beside the image at this address, or null if it names none. */
    private String imageColor(String addr) {
        List<JsonElement> holders = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("templates")) {
            t.getAsJsonObject().getAsJsonArray("icons").forEach(holders::add);
        }
        seed.getAsJsonArray("payChannels").forEach(holders::add);
        holders.add(seed.get("buyIcon"));
        for (JsonElement h : holders) {
            JsonObject o = h.getAsJsonObject();
            for (String key : new String[]{"iconAddr", "payIconUrl", "iconUrl"}) {
                if (o.has(key) && o.get(key).getAsString().equals(addr)) {
                    return o.get("color").getAsString();
                }
            }
        }
        return null;
    }

    private boolean valid(Group g) {
        return g.used < g.count && !expired(g.overdueTime);
    }

    private boolean soldOut(JsonObject activity) {
        return sold.getOrDefault(activity.get("activityId").getAsString(), 0) >= activity.get("stock").getAsInt();
    }

    private static double price(JsonObject activity, JsonObject channel) {
        return Math.round((activity.get("salePrice").getAsDouble() - channel.get("discount").getAsDouble()) * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static boolean expired(String time) {
        return time.compareTo(format(System.currentTimeMillis())) < 0;
    }

    private static String format(long millis) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Group group(String id) {
        for (Group g : groups) {
            if (g.groupCouponId.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    private List<Object> toList(com.google.gson.JsonArray array) {
        return gson.fromJson(array, new TypeToken<List<Object>>() { }.getType());
    }

    /** One page of the items: pageNo from 1, pageSize 10 unless asked. */
    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int no = p.get("pageNo") == null ? 1 : Integer.parseInt(p.get("pageNo"));
        int size = p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize"));
        int from = Math.min(all.size(), (no - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        if (p.get("pageNo") != null) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("total", all.size());
            page.put("pageNo", no);
            page.put("pageSize", size);
            data.put("page", page);
        }
        return data;
    }

    private StubServer.Reply ok(Map<String, Object> data, boolean signed) {
        JsonObject reply = msg("00000", "成功");
        String json = gson.toJson(data);
        reply.add("data", JsonParser.parseString(json));
        if (signed) {
            reply.addProperty("sign", sign(json));
        }
        return StubServer.Reply.json(gson.toJson(reply));
    }

    private static StubServer.Reply fail(String code, String message) {
        return StubServer.Reply.json(msg(code, message).toString());
    }

    private static JsonObject msg(String code, String message) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("msg", msg);
        return reply;
    }

    /** SM2 signature (SM3, default user id, DER as hex) of the text with the server private key. */
    private String sign(String text) {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ECPrivateKeyParameters(new BigInteger(seed.get("serverPrivateKey").getAsString(), 16), DOMAIN));
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        signer.update(b, 0, b.length);
        try {
            return Hex.toHexString(signer.generateSignature()).toUpperCase();
        } catch (CryptoException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Checks the pay server's signature (channel key) of the SDK sign body: the hex text of the fields. */
    private boolean verifySign(String fields, String signature) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : fields.getBytes(StandardCharsets.UTF_8)) {
                hex.append(String.format("%02X", b & 0xff));
            }
            byte[] body = hex.toString().getBytes(StandardCharsets.UTF_8);
            SM2Signer signer = new SM2Signer();
            signer.init(false, new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(seed.get("channelPublicKey").getAsString())), DOMAIN));
            signer.update(body, 0, body.length);
            return signer.verifySignature(Hex.decode(signature));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static byte[] sm3(String text) {
        org.bouncycastle.crypto.digests.SM3Digest d = new org.bouncycastle.crypto.digests.SM3Digest();
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        d.update(in, 0, in.length);
        byte[] out = new byte[d.getDigestSize()];
        d.doFinal(out, 0);
        return out;
    }
}
