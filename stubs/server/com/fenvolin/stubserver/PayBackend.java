/*
 * Stand-in for the app's pay server (prefix "/pay"): server-side signing of the SDKs' sign bodies
 * with the channel private key (SM2), the user's bus cards (Alipay 1, self 3, gold 4) and their
 * opening/return, gold-code registration and real-name sync, Alipay third-party auth and forced
 * bind, Alipay Inside sign params, and ride orders by month (a self-card ride's state is its jalrodex
 * transaction's). Opening the self card opens the user's jalrodex account. State is seeded from seed/pay.json;
 * the user is the one whose login token is in the "token" header (selfAuth: the body's userId).
 * Replies: {"code": "0000" | error code, "msg", "data"}. Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PayBackend implements StubServer.Backend {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());

    static final class User {
        String loginAccountId, loginName, loginToken, codeUserId, realName, idCardNo;
    }

    static final class Card {
        String userId, cardNo;
        int channelId, cardStatus;
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<User> users = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** Alipay auth codes not used yet: code -> Alipay user id. */
    private final Map<String, String> authCodes = new HashMap<>();
    /** App user -> bound Alipay user; Alipay user -> its access token. */
    private final Map<String, String> bindings = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The user API, whose login tokens the app sends here too. */
    private final UserBackend userBackend;
    /** The account gateways: the self card's account is opened there; gold users are known there. */
    private final JalrodexBackend jalrodex;
    private final BelriFenBackend belriFen;

    public PayBackend(UserBackend userBackend, JalrodexBackend jalrodex, BelriFenBackend belriFen) {
        this.userBackend = userBackend;
        this.jalrodex = jalrodex;
        this.belriFen = belriFen;
        seed = JsonParser.parseReader(new InputStreamReader(
                PayBackend.class.getResourceAsStream("/seed/pay.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(gson.fromJson(e, User.class));
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            cards.add(gson.fromJson(e, Card.class));
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("alipayAuthCodes")) {
            authCodes.put(str(e.getAsJsonObject(), "authCode"), str(e.getAsJsonObject(), "alipayUserId"));
        }
        for (JsonElement e : seed.getAsJsonArray("alipayBindings")) {
            String alipayUserId = str(e.getAsJsonObject(), "alipayUserId");
            bindings.put(str(e.getAsJsonObject(), "loginAccountId"), alipayUserId);
            accessTokens.put(alipayUserId, newToken("AT"));
        }
    }

    @Override
    public String prefix() {
        return "/pay";
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Request r) throws Exception {
        JsonObject req = JsonParser.parseString(r.body.isEmpty() ? "{}" : r.body).getAsJsonObject();
        if (r.path.endsWith("sign/selfAuth")) {
            return selfAuth(req);
        }
        User user = userOfToken(r.headers.get("token"));
        if (user == null) {
            return fail("C011001", "登录已失效，请重新登录");
        }
        switch (r.path) {
            case "app/v2/card/list":
                return ok(cardsOf(user));
            case "app/v2/card/self/open":
                return openSelfCard(req);
            case "app/v2/card/alipay/refund":
                return refund(user, req);
            case "app/common/v2/gold/registration": {
                // The user id the gold gateway knows the code user by.
                String goldUserId = belriFen.userIdOf(str(req, "codeUserId"));
                if (goldUserId == null) {
                    return fail("C014001", "金码用户未注册");
                }
                user.codeUserId = str(req, "codeUserId");
                JsonObject reg = new JsonObject();
                reg.addProperty("userId", goldUserId);
                return ok(reg);
            }
            case "app/common/v2/gold/certification":
                return certify(user, req);
            case "app/common/v2/gold/openCard":
                return openGoldCard(user, req);
            case "app/v2/user/alipay/auth":
                return thirdAuth(user, req);
            case "app/v2/user/alipay/bindUserInfo":
                return forceBind(user, str(req, "userId"));
            case "app/v2/user/alipay/signParams":
                return signParams(user, req);
            case "app/v2/card/orders":
                return orders(user, req);
            default:
                return StubServer.Reply.status(404, "no pay path " + r.path);
        }
    }

    /** Signs the SDK sign body (its UTF-8 bytes) with the channel private key for a known user. */
    private StubServer.Reply selfAuth(JsonObject req) throws Exception {
        if (userById(str(req, "userId")) == null) {
            return fail("C010001", "用户不存在");
        }
        if (str(req, "body").isEmpty()) {
            return fail("C010002", "签名内容为空");
        }
        JsonObject data = new JsonObject();
        data.addProperty("sign", sign(str(req, "body")));
        return ok(data);
    }

    private JsonArray cardsOf(User user) {
        JsonArray list = new JsonArray();
        for (Card c : cards) {
            if (c.userId.equals(user.loginAccountId)) {
                JsonObject o = new JsonObject();
                o.addProperty("cardNo", c.cardNo);
                o.addProperty("cardStatus", c.cardStatus);
                o.addProperty("channelId", c.channelId);
                list.add(o);
            }
        }
        return list;
    }

    private Card card(String userId, int channelId) {
        for (Card c : cards) {
            if (c.userId.equals(userId) && c.channelId == channelId) {
                return c;
            }
        }
        return null;
    }

    private StubServer.Reply addCard(String userId, int channelId, String cardNo) {
        if (card(userId, channelId) != null) {
            return fail("C013001", "已开通乘车卡");
        }
        Card c = new Card();
        c.userId = userId;
        c.channelId = channelId;
        c.cardNo = cardNo;
        c.cardStatus = 1;
        cards.add(c);
        return ok(new JsonObject());
    }

    private StubServer.Reply openSelfCard(JsonObject req) {
        User owner = userById(str(req, "userId"));
        if (owner == null) {
            return fail("C010001", "用户不存在");
        }
        return addCard(owner.loginAccountId, 3, jalrodex.openAccount(owner.loginAccountId));
    }

    private StubServer.Reply openGoldCard(User user, JsonObject req) {
        if (user.codeUserId == null) {
            return fail("C014001", "金码用户未注册");
        }
        return addCard(user.loginAccountId, 4, str(req, "belriFenCardNo"));
    }

    private StubServer.Reply certify(User user, JsonObject req) {
        if (user.codeUserId == null || !user.codeUserId.equals(str(req, "codeUserId"))) {
            return fail("C014001", "金码用户未注册");
        }
        user.realName = str(req, "name");
        user.idCardNo = str(req, "idCardNo");
        return ok(true);
    }

    /** Returning the Alipay card: only a card in use can be returned; it is then being returned (2). */
    private StubServer.Reply refund(User user, JsonObject req) {
        Card c = card(user.loginAccountId, 1);
        if (!"DISABLE".equals(str(req, "action")) || c == null || c.cardStatus != 1) {
            return fail("C013002", "当前状态无法退卡");
        }
        c.cardStatus = 2;
        return ok(null);
    }

    private StubServer.Reply thirdAuth(User user, JsonObject req) {
        String alipayUserId = authCodes.remove(str(req, "authCode"));
        if (alipayUserId == null) {
            return fail("C012001", "支付宝授权码无效");
        }
        accessTokens.put(alipayUserId, newToken("AT"));
        for (Map.Entry<String, String> b : bindings.entrySet()) {
            if (b.getValue().equals(alipayUserId) && !b.getKey().equals(user.loginAccountId)) {
                return fail("C012997", "该支付宝账号已绑定其他用户，是否绑定到当前账号？");
            }
        }
        String bound = bindings.get(user.loginAccountId);
        if (bound != null && !bound.equals(alipayUserId)) {
            return fail("C012996", "当前账号已绑定其他支付宝账号，是否更换绑定？");
        }
        return forceBind(user, alipayUserId);
    }

    /** The seeded user of a token, else the user API's account of it (kept from then on), else null. */
    private User userOfToken(String token) {
        for (User u : users) {
            if (u.loginToken.equals(token)) {
                return u;
            }
        }
        UserBackend.Account account = userBackend.accountOfToken(token);
        if (account == null) {
            return null;
        }
        User user = new User();
        user.loginAccountId = account.id;
        user.loginName = account.phone;
        user.loginToken = token;
        users.add(user);
        return user;
    }

    /** Binds an Alipay user that has authorised before to this user, taking it from any other. */
    private StubServer.Reply forceBind(User user, String alipayUserId) {
        if (!accessTokens.containsKey(alipayUserId)) {
            return fail("C012001", "支付宝账号未授权");
        }
        bindings.values().remove(alipayUserId);
        bindings.put(user.loginAccountId, alipayUserId);
        userBackend.bind(user.loginToken, 1, alipayUserId, "");
        JsonObject wrap = new JsonObject();
        wrap.addProperty("channelId", 1);
        JsonObject third = new JsonObject();
        third.addProperty("accessToken", accessTokens.get(alipayUserId));
        third.addProperty("userId", alipayUserId);
        wrap.add("user", third);
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(wrap);
        data.add("thridUserList", list);
        data.addProperty("loginToken", user.loginToken);
        return ok(data);
    }

    /** The signed Alipay Inside authorisation request for the user's mobile. */
    private StubServer.Reply signParams(User user, JsonObject req) throws Exception {
        if (!user.loginName.equals(str(req, "mobile"))) {
            return fail("C011002", "手机号与登录账号不符");
        }
        String params = "apiname=com.alipay.buscode.auth&app_id=" + seed.get("alipayAppId").getAsString()
                + "&mobile=" + user.loginName + "&target_id=" + newToken("TG");
        return ok(params + "&sign_type=SM2&sign=" + sign(params));
    }

    /** The user's ride orders of a month ("yyyy-MM", none: all), newest first, by pages. */
    private StubServer.Reply orders(User user, JsonObject req) {
        String month = str(req, "queryMonth").replaceAll("\\D", "").replaceAll("^(\\d{6})\\d+$", "$1");
        int size = seed.get("pageSize").getAsInt();
        int page = req.has("pageNum") ? Math.max(1, req.get("pageNum").getAsInt()) : 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            if (str(o, "userId").equals(user.loginAccountId)
                    && str(o, "actualOrderTime").replaceAll("\\D", "").startsWith(month)) {
                rows.add(o);
            }
        }
        rows.sort((a, b) -> str(b, "actualOrderTime").compareTo(str(a, "actualOrderTime")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            JsonObject row = rows.get(i).deepCopy();
            String stat = jalrodex.tranStat(user.loginAccountId, str(row, "outTradeNo"));
            if (stat != null) {
                row.addProperty("status", "2".equals(stat) ? 100 : 13);
            }
            list.add(row);
        }
        return ok(list);
    }

    /** A self-card ride the reader recorded (a jalrodex transaction) becomes the user's ride order. */
    synchronized void addRide(JsonObject ride) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", str(ride, "userId"));
        order.addProperty("outTradeNo", str(ride, "tranSno"));
        order.addProperty("actualOrderTime", str(ride, "tranDate"));
        order.addProperty("cardType", "SELF_CARD_001");
        order.addProperty("payType", "2".equals(str(ride, "payConf")) ? 70 : 7);
        order.addProperty("payPrice", ride.get("tranAmtFen").getAsLong());
        order.addProperty("orderPrice", ride.get("tranAmtFen").getAsLong());
        orders.add(order);
    }

    /** Alipay tells the pay server (outside the app) that its user received the bus card: it is the bound user's card. */
    public synchronized boolean alipayCardReceived(String alipayUserId) {
        for (Map.Entry<String, String> b : bindings.entrySet()) {
            if (b.getValue().equals(alipayUserId) && card(b.getKey(), 1) == null) {
                addCard(b.getKey(), 1, alipayUserId);
                return true;
            }
        }
        return false;
    }

    private User userById(String loginAccountId) {
        for (User u : users) {
            if (u.loginAccountId.equals(loginAccountId)) {
                return u;
            }
        }
        return null;
    }

    private String newToken(String prefix) {
        return prefix + new BigInteger(64, random).toString(16).toUpperCase();
    }

    /** Channel signature of the text's UTF-8 bytes: SM2 (SM3, default user id), hex of the DER. */
    private String sign(String text) throws Exception {
        ECPrivateKeyParameters key = new ECPrivateKeyParameters(
                new BigInteger(seed.get("channelPrivateKey").getAsString(), 16), DOMAIN);
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(key, random));
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        signer.update(data, 0, data.length);
        return Hex.toHexString(signer.generateSignature()).toUpperCase();
    }

    private StubServer.Reply ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0000");
        reply.addProperty("msg", "成功");
        reply.add("data", gson.toJsonTree(data));
        return StubServer.Reply.json(reply.toString());
    }

    private static StubServer.Reply fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return StubServer.Reply.json(reply.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
