/*
 * Stand-in for the jalrodex account gateway ("gateway/...") and riding-code service ("code/...")
 * under the prefix "/jalrodex". State (accounts, orders, records, withholding, code users, e-cards,
 * user keys) is seeded from seed/jalrodex.json and kept in memory; every answer is computed from it
 * and the request. Gateway requests come as {"data": SM4(envelope key, hex(json))}; signed requests
 * are checked with the channel public key; replies the client checks are signed with the server key.
 * Pay and sign pages answer unpaid / unsigned: only a test's own call (markPaid, confirmSign) changes that.
 * A user of the app (the user API) without an account is answered 30202 until the pay server opens it;
 * the bus reader's scans become rides (transactions) on the accounts.
 * Not part of the app.
 */
package com.fenvolin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps accounts, pay pages and code users in memory maps filled from the seed at construction, so
 * each new instance starts again from the seed and loses everything done before. handle is
 * synchronized and sends "gateway/" paths to the account gateway, which replies in
 * resultCode/resultMsg/body, and "code/" paths to the riding-code service, which replies in
 * codeStatus/statusDesc. Nothing here completes a payment or a withholding agreement by itself.
 * The public methods markPaid, confirmSign, openAccount, ride and expireKey change the state as
 * the pay channel, bank, pay server, reader or passing time would.
 */
public class JalrodexBackend implements StubServer.Backend {

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject seed;
    private final List<String> appKeys = new ArrayList<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Pay pages not yet paid, by order number: {kind "recharge"|"repay", userId, no, amountFen}. */
    private final Map<String, JsonObject> payPages = new LinkedHashMap<>();
    /** Code users by user id: codeUserId, eCardId, protectKey, private key, public key, card info. */
    private final Map<String, JsonObject> codeUsers = new LinkedHashMap<>();
    private int serial = 1;
    /** The user API: its users may open an account (30202) where unknown ids have none (10001). */
    private final UserBackend users;

    public JalrodexBackend(UserBackend users) {
        this("/seed/jalrodex.json", users);
    }

    public JalrodexBackend(String seedResource, UserBackend users) {
        this.users = users;
        try (InputStream in = JalrodexBackend.class.getResourceAsStream(seedResource)) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed " + seedResource, e);
        }
        for (JsonElement key : seed.getAsJsonArray("appKeys")) {
            appKeys.add(key.getAsString());
        }
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            JsonObject account = a.getAsJsonObject().deepCopy();
            accounts.put(account.get("userId").getAsString(), account);
        }
        for (JsonElement u : seed.getAsJsonArray("ridingUsers")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            codeUsers.put(user.get("userId").getAsString(), user);
        }
    }

    @Override
    public String prefix() {
        return "/jalrodex";
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Request request) throws Exception {
        JsonObject body = request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
        if (request.path.startsWith("gateway/")) {
            return StubServer.Reply.json(gateway(request.path.substring("gateway/".length()), body).toString());
        }
        if (request.path.startsWith("code/")) {
            return StubServer.Reply.json(riding(request.path.substring("code/".length()), body).toString());
        }
        return StubServer.Reply.status(404, "no jalrodex path " + request.path);
    }

    // ---------------------------------------------------------------- account gateway

    private JsonObject gateway(String path, JsonObject body) throws Exception {
        if (path.equals("cust/register")) {
            return registerAccount(body);
        }
        JsonObject req;
        try {
            String hex = sm4(false, seed.get("envelopeKey").getAsString(), body.get("data").getAsString());
            req = JsonParser.parseString(new String(Hex.decode(hex), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return result("10004", "报文解密失败", null);
        }
        if (!appKeys.contains(str(req, "appKey"))) {
            return result("10002", "应用未授权", null);
        }
        JsonObject account = accounts.get(str(req, "userId"));
        if (account == null) {
            return users.accountById(str(req, "userId")) != null ? result("30202", "账户未开通", null)
                    : result("10001", "账户不存在", null);
        }
        switch (path) {
            case "cust/getaccountinfo":
                return ok(accountInfo(account));
            case "cust/getbalance":
                return ok(new JsonPrimitive(yuan(fen(account, "balanceFen"))));
            case "recharge/wechatpagerecharge":
                return rechargePage(account, str(req, "tranAmt"), "5", "");
            case "recharge/alipaypagerecharge":
                return rechargePage(account, str(req, "tranAmt"), "1", str(req, "returnUrl"));
            case "recharge/recharge":
                return rechargePage(account, str(req, "tranAmt"), str(req, "channelId"), str(req, "returnUrl"));
            case "tran/wechatpagepay":
                return repayPage(account, str(req, "tranSno"), "5", "");
            case "tran/alipaypagepay":
                return repayPage(account, str(req, "tranSno"), "1", "");
            case "tran/payagain":
                return repayPage(account, str(req, "tranSno"), str(req, "channelId"), str(req, "returnUrl"));
            case "tran/gettraninfos":
                return transactions(account, req);
            case "recharge/getrechargeinfos":
                return records(account, req, "1");
            case "recharge/getrefundinfos":
                return records(account, req, "2");
            case "recharge/getrechargerefundinfos":
                return records(account, req, null);
            case "channel/withdraw": {
                JsonObject channel = new JsonObject();
                channel.addProperty("channelId", seed.get("withdrawChannel").getAsString());
                return ok(channel);
            }
            case "refund/getcustrefundacct": {
                if (!seed.get("withdrawChannel").getAsString().equals(str(req, "channelId"))) {
                    return result("30005", "该渠道不支持提现", null);
                }
                JsonObject acct = new JsonObject();
                acct.addProperty("buyerLogonId", str(account, "alipayAcct"));
                return ok(acct);
            }
            case "refund/refundall":
                return withdraw(account, str(req, "buyerLogonId"), str(req, "channelId"), str(req, "tranAmt"));
            case "refund/alipayrefund":
                return withdraw(account, str(account, "alipayAcct"), seed.get("withdrawChannel").getAsString(), str(req, "tranAmt"));
            case "refund/refundallbackout":
                return cancelWithdraw(account);
            case "channel/getchannels":
                return ok(seed.getAsJsonArray("payChannels").deepCopy());
            case "channel/getchannelandagentflg":
                return ok(channelsWithFlags(account));
            case "agentsign/paybacksign":
                return signPage(account, str(req, "channelId"), str(req, "returnUrl"));
            case "agentsign/alipaypagesign":
                return signPage(account, "1", str(req, "returnUrl"));
            case "agentsign/agreeunsign":
                return unsign(account, str(req, "channelId"));
            case "agentsign/alipayagreeunsign":
                return unsign(account, "1");
            case "agentsign/agentorder":
                return channelOrder(account, str(req, "channelOrder"));
            case "payconf/setpayconf":
                return setPayConf(account, str(req, "payConf"));
            case "payconf/getpayconf":
                return ok(new JsonPrimitive(str(account, "payConf")));
            case "payconf/getChannelConfList":
                return ok(seed.getAsJsonArray("payConfs").deepCopy());
            default:
                return result("10005", "未知接口 " + path, null);
        }
    }

    /** Plain signed request: creates the account; the reply is signed with the server key. */
    private JsonObject registerAccount(JsonObject req) throws Exception {
        if (!appKeys.contains(str(req, "appKey"))) {
            return result("10002", "应用未授权", null);
        }
        String userId = str(req, "userId");
        if (!verify(hex(userId + str(req, "appKey") + str(req, "tranTime")), str(req, "signature"))) {
            return result("10003", "签名验证失败", null);
        }
        newAccount(userId);
        JsonObject user = new JsonObject();
        user.addProperty("codeUserId", "A" + userId);
        user.addProperty("serverTime", now());
        user.addProperty("signature", sign(hex("A" + userId + str(user, "serverTime"))));
        JsonArray list = new JsonArray();
        list.add(user);
        return ok(list);
    }

    /** A new account (balance 0, stored-value pay conf) unless the user has one. */
    private void newAccount(String userId) {
        if (!accounts.containsKey(userId)) {
            JsonObject account = new JsonObject();
            account.addProperty("userId", userId);
            account.addProperty("balanceFen", 0);
            account.addProperty("payConf", "1");
            account.addProperty("alipayAcct", "");
            account.add("agentChannels", new JsonObject());
            account.addProperty("channelOrder", "");
            account.add("transactions", new JsonArray());
            account.add("records", new JsonArray());
            accounts.put(userId, account);
        }
    }

    private JsonObject accountInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        info.addProperty("balance", yuan(fen(account, "balanceFen")));
        info.addProperty("paymentStat", account.has("withdraw") ? "2" : "1");
        info.addProperty("payConf", str(account, "payConf"));
        JsonObject user = codeUsers.get(str(account, "userId"));
        info.addProperty("ecardNo", user == null ? "" : str(user, "eCardId"));
        // The open channel the app can name, first in the kept order: "1" Alipay, "2" WeChat (5), "0" none.
        String agent = "0";
        for (String id : str(account, "channelOrder").split(":")) {
            if (id.equals("1") || id.equals("5")) {
                agent = id.equals("1") ? "1" : "2";
                break;
            }
        }
        info.addProperty("agentChannel", agent);
        return info;
    }

    private JsonObject rechargePage(JsonObject account, String tranAmt, String channelId, String returnUrl) {
        long amount = toFen(tranAmt);
        if (amount <= 0) {
            return result("20003", "充值金额不合法", null);
        }
        if (fen(account, "balanceFen") + amount > 50000) {
            return result("20004", "账户余额不能超过500元", null);
        }
        if (channel(channelId) == null) {
            return result("20005", "支付渠道不可用", null);
        }
        String orderNo = "R" + day() + String.format(Locale.ROOT, "%04d", serial++);
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", orderNo);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        record.addProperty("tranAmtFen", amount);
        record.addProperty("orderStat", "1");
        record.addProperty("tranType", "1");
        record.addProperty("channelId", channelId);
        account.getAsJsonArray("records").add(record);
        return ok(payPage("recharge", str(account, "userId"), orderNo, amount, channelId, returnUrl));
    }

    private JsonObject repayPage(JsonObject account, String tranSno, String channelId, String returnUrl) {
        JsonObject tran = find(account.getAsJsonArray("transactions"), "tranSno", tranSno);
        if (tran == null) {
            return result("20001", "订单不存在", null);
        }
        if (!"1".equals(str(tran, "tranStat"))) {
            return result("20002", "订单无需支付", null);
        }
        if (channel(channelId) == null) {
            return result("20005", "支付渠道不可用", null);
        }
        return ok(payPage("repay", str(account, "userId"), tranSno, fen(tran, "tranAmtFen"), channelId, returnUrl));
    }

    /** A pay page for the order: stays unpaid until a test calls markPaid. */
    private JsonObject payPage(String kind, String userId, String no, long amount, String channelId, String returnUrl) {
        JsonObject page = new JsonObject();
        page.addProperty("kind", kind);
        page.addProperty("userId", userId);
        page.addProperty("orderNo", no);
        page.addProperty("tranAmt", yuan(amount));
        page.addProperty("channelId", channelId);
        // payUrl names this server's own "/pay/" path, but handle answers only gateway/ and code/
        // paths, so opening it gives the 404 reply instead of a payment page.
        page.addProperty("payUrl", System.getProperty(StubServer.URL_PROPERTY, "") + prefix() + "/pay/" + no);
        page.addProperty("returnUrl", returnUrl);
        page.addProperty("payStat", "0");
        // What each pay SDK takes: CCB the order text signed with its MD5, UnionPay a tn, WeChat a prepay id.
        page.addProperty("data", "ORDERID=" + no + "&PAYMENT=" + yuan(amount) + "&CHANNEL=" + channelId);
        page.addProperty("sign", md5(str(page, "data")).toUpperCase());
        page.addProperty("tn", no);
        page.addProperty("prepayid", no);
        payPages.put(no, page);
        return page.deepCopy();
    }

    private JsonObject transactions(JsonObject account, JsonObject req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : account.getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(str(t, "tranDate"), str(req, "startDate"), str(req, "endDate"))
                    && (str(req, "tranStat").isEmpty() || str(req, "tranStat").equals(str(t, "tranStat")))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"tranSno", "outTradeNo", "tranDate", "tranStat", "payChannel"}) {
                    row.addProperty(f, str(t, f));
                }
                row.addProperty("tranAmtYuan", yuan(fen(t, "tranAmtFen")));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(b, "tranDate").compareTo(str(a, "tranDate")));
        JsonObject page = new JsonObject();
        page.addProperty("total", String.valueOf(rows.size()));
        page.add("tranInfos", page(rows, req));
        return ok(page);
    }

    private JsonObject records(JsonObject account, JsonObject req, String tranType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : account.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if ((tranType == null || tranType.equals(str(r, "tranType")))
                    && matches(str(r, "createTime"), str(req, "startDate"), str(req, "endDate"))
                    && (str(req, "tranStat").isEmpty() || str(req, "tranStat").equals(str(r, "orderStat")))) {
                JsonObject row = new JsonObject();
                for (String f : new String[]{"createTime", "orderStat", "tranType"}) {
                    row.addProperty(f, str(r, f));
                }
                row.addProperty("tranAmtYuan", yuan(fen(r, "tranAmtFen")));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonObject page = new JsonObject();
        page.addProperty("total", String.valueOf(rows.size()));
        page.add("rechargeInfos", page(rows, req));
        return ok(page);
    }

    private JsonObject withdraw(JsonObject account, String buyerLogonId, String channelId, String tranAmt) {
        long amount = toFen(tranAmt);
        if (account.has("withdraw")) {
            return result("30001", "已有提现申请在处理中", null);
        }
        if (!seed.get("withdrawChannel").getAsString().equals(channelId) || buyerLogonId.isEmpty()
                || !buyerLogonId.equals(str(account, "alipayAcct"))) {
            return result("30005", "提现账户不正确", null);
        }
        if (amount <= 0) {
            return result("30003", "提现金额不合法", null);
        }
        if (amount > fen(account, "balanceFen")) {
            return result("30002", "余额不足", null);
        }
        account.addProperty("balanceFen", fen(account, "balanceFen") - amount);
        JsonObject w = new JsonObject();
        w.addProperty("tranAmtFen", amount);
        w.addProperty("channelId", channelId);
        account.add("withdraw", w);
        return result("00000", "提现申请已受理", null);
    }

    private JsonObject cancelWithdraw(JsonObject account) {
        if (!account.has("withdraw")) {
            return result("30004", "没有可撤销的提现", null);
        }
        JsonObject w = account.remove("withdraw").getAsJsonObject();
        account.addProperty("balanceFen", fen(account, "balanceFen") + fen(w, "tranAmtFen"));
        return result("00000", "撤销提现成功", null);
    }

    /** The channels with their flags: the open ones first, in the kept deduction order, then the rest. */
    private JsonArray channelsWithFlags(JsonObject account) {
        JsonArray list = new JsonArray();
        for (String id : str(account, "channelOrder").split(":")) {
            if (!id.isEmpty()) {
                JsonObject c = channel(id).deepCopy();
                c.addProperty("agentFlg", "1");
                list.add(c);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("payChannels")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!"1".equals(flag(account, str(c, "channelId")))) {
                c.addProperty("agentFlg", "0");
                list.add(c);
            }
        }
        return list;
    }

    /** Withholding sign page: the flag stays "0" until a test calls confirmSign. */
    private JsonObject signPage(JsonObject account, String channelId, String returnUrl) {
        if (channel(channelId) == null) {
            return result("40001", "扣款渠道不可用", null);
        }
        if ("1".equals(flag(account, channelId))) {
            return result("40004", "该渠道已开通免密支付", null);
        }
        // Like payUrl, the sign URL points at a "/sign/" path of this server that handle does not
        // serve, so the agreement is only recorded when a test calls confirmSign.
        String signUrl = System.getProperty(StubServer.URL_PROPERTY, "") + prefix()
                + "/sign/" + str(account, "userId") + "/" + channelId;
        if ("4".equals(channelId)) {
            // The password-free screen numbers the CMB web sign "4": it posts this form to the bank's page.
            JsonObject form = new JsonObject();
            form.addProperty("userId", str(account, "userId"));
            form.addProperty("channelId", channelId);
            form.addProperty("noticeUrl", signUrl);
            form.addProperty("returnUrl", returnUrl);
            return ok(form);
        }
        return ok(new JsonPrimitive(signUrl + "?returnUrl=" + returnUrl));
    }

    private JsonObject unsign(JsonObject account, String channelId) {
        if (!"1".equals(flag(account, channelId))) {
            return result("40002", "该渠道未开通免密支付", null);
        }
        account.getAsJsonObject("agentChannels").addProperty(channelId, "0");
        List<String> kept = new ArrayList<>();
        for (String id : str(account, "channelOrder").split(":")) {
            if (!id.isEmpty() && !id.equals(channelId)) {
                kept.add(id);
            }
        }
        account.addProperty("channelOrder", String.join(":", kept));
        return result("00000", "解约成功", null);
    }

    private JsonObject channelOrder(JsonObject account, String order) {
        if (order.isEmpty()) {
            return result("40003", "扣款顺序不合法", null);
        }
        for (String id : order.split(":")) {
            if (!"1".equals(flag(account, id))) {
                return result("40003", "渠道" + id + "未开通免密支付", null);
            }
        }
        account.addProperty("channelOrder", order);
        return result("00000", "设置扣款顺序成功", null);
    }

    private JsonObject setPayConf(JsonObject account, String payConf) {
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("payConfs")) {
            known |= payConf.equals(str(e.getAsJsonObject(), "payConf"));
        }
        if (!known) {
            return result("50001", "支付模式不存在", null);
        }
        account.addProperty("payConf", payConf);
        return ok(new JsonPrimitive(payConf));
    }

    // ---------------------------------------------------------------- riding-code service

    private JsonObject riding(String path, JsonObject req) throws Exception {
        if (!appKeys.contains(str(req, "appKey"))) {
            return status("10002", "应用未授权");
        }
        String userId = str(req, "userId");
        String appKey = str(req, "appKey");
        String tranTime = str(req, "tranTime");
        if (path.equals("ecard/queryECard")) {
            JsonObject user = codeUsers.get(userId);
            JsonObject reply = status("00000", "查询成功");
            reply.addProperty("eCardId", user == null ? "" : str(user, "eCardId"));
            return reply;
        }
        switch (path) {
            case "cust/register":
            case "ecard/applyECard":
            case "cust/registerUserAndEcard":
                if (!verify(hex(userId + appKey + tranTime), str(req, "signature"))) {
                    return status("10003", "签名验证失败");
                }
                break;
            case "security/genSM2Key":
                if (!verify(hex(userId + appKey) + str(req, "protectKey") + hex(tranTime), str(req, "signature"))) {
                    return status("10003", "签名验证失败");
                }
                break;
            case "security/sign":
                if (!verify(hex(userId) + str(req, "publicKey") + hex(appKey + tranTime), str(req, "signature"))) {
                    return status("10003", "签名验证失败");
                }
                break;
            case "security/applyCode":
                if (!verify(hex(userId) + hex(str(req, "couponId")) + hex(appKey) + hex(tranTime), str(req, "signature"))) {
                    return status("10003", "签名验证失败");
                }
                break;
            default:
                return status("10005", "未知接口 " + path);
        }
        JsonObject user = codeUsers.get(userId);
        JsonObject account = accounts.get(userId);
        if (path.startsWith("security/") && account != null && "2".equals(str(account, "payConf"))
                && str(account, "channelOrder").isEmpty()) {
            // Pay later with no password-free channel open: no code until one is.
            return status("30055", "未绑定支付渠道");
        }
        switch (path) {
            case "cust/register": {
                if (user == null) {
                    user = newCodeUser(userId);
                }
                JsonObject reply = status("00000", "注册成功");
                reply.addProperty("codeUserId", str(user, "codeUserId"));
                reply.addProperty("serverTime", now());
                reply.addProperty("signature", sign(hex(str(user, "codeUserId") + str(reply, "serverTime"))));
                return reply;
            }
            case "ecard/applyECard":
            case "cust/registerUserAndEcard": {
                if (user == null) {
                    user = newCodeUser(userId);
                }
                newECard(user);
                JsonObject reply = status("00000", "电子卡开通成功");
                reply.addProperty("codeUserId", str(user, "codeUserId"));
                reply.addProperty("eCardId", str(user, "eCardId"));
                if (path.equals("ecard/applyECard")) {
                    // The user's current key material, still under the device's last protect key.
                    reply.addProperty("ciphertext", str(user, "ciphertext"));
                    reply.addProperty("xHex", str(user, "xHex"));
                    reply.addProperty("yHex", str(user, "yHex"));
                    reply.addProperty("cardInfo", str(user, "cardInfo"));
                } else {
                    reply.addProperty("effectiveTime", str(user, "effectiveTime").isEmpty() ? later(0) : str(user, "effectiveTime"));
                }
                return reply;
            }
            case "security/genSM2Key":
                return newUserKey(user, str(req, "protectKey"));
            case "security/sign":
                return issuerSign(user, str(req, "publicKey"));
            default: // security/applyCode
                return onlineCode(user, str(req, "couponId"));
        }
    }

    private JsonObject newCodeUser(String userId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("codeUserId", String.format(Locale.ROOT, "C%08d", 2000 + serial++));
        user.addProperty("eCardId", "");
        codeUsers.put(userId, user);
        return user;
    }

    private void newECard(JsonObject user) {
        if (str(user, "eCardId").isEmpty()) {
            user.addProperty("eCardId", String.format(Locale.ROOT, "31000000%08d", serial++));
        }
    }

    /** A new SM2 key pair for the user, returned SM4-encrypted under the protect key the device sent. */
    private JsonObject newUserKey(JsonObject user, String protectKeyCipher) throws Exception {
        if (user == null || str(user, "eCardId").isEmpty()) {
            return status("60001", "未开通电子卡");
        }
        String protectKey;
        try {
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, serverKeyPrivate());
            byte[] c = Hex.decode(protectKeyCipher);
            protectKey = Hex.toHexString(engine.processBlock(c, 0, c.length));
        } catch (Exception e) {
            return status("60003", "保护密钥无法解密");
        }
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, RANDOM));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        String priv = String.format("%064x", ((ECPrivateKeyParameters) pair.getPrivate()).getD());
        String pub = Hex.toHexString(((ECPublicKeyParameters) pair.getPublic()).getQ().getEncoded(false)).toUpperCase();
        user.addProperty("publicKey", pub);
        user.addProperty("ciphertext", sm4(true, protectKey, priv));
        user.addProperty("xHex", sm4(true, protectKey, pub.substring(2, 66)));
        user.addProperty("yHex", sm4(true, protectKey, pub.substring(66)));
        user.addProperty("riseTime", now());
        user.addProperty("effectiveTime", later(seed.get("keyDays").getAsInt()));
        user.addProperty("cardInfo", cardInfo(user));
        JsonObject reply = status("00000", "用户密钥更新成功");
        for (String f : new String[]{"ciphertext", "xHex", "yHex", "cardInfo", "effectiveTime", "riseTime"}) {
            reply.addProperty(f, str(user, f));
        }
        return reply;
    }

    /**
     * Card issuing info (221 bytes, hex): e-card id (8), issuer code (5), SM3(userId) (32),
     * SM3(codeUserId) (32), key expiry and issue time (epoch seconds, 4 each), user public key (65)
     * and the server's 71-byte DER signature over all of it.
     */
    private String cardInfo(JsonObject user) throws Exception {
        String body = str(user, "eCardId") + seed.get("issuerCode").getAsString() + sm3(str(user, "userId"))
                + sm3(str(user, "codeUserId")) + epochHex(str(user, "effectiveTime")) + epochHex(str(user, "riseTime"))
                + str(user, "publicKey");
        String sig;
        do {
            sig = signBytes(Hex.decode(body), serverKeyPrivate());
        } while (sig.length() != 142);
        return (body + sig).toUpperCase();
    }

    /** Issuer sign of the user's public key: renews the key's effective time. */
    private JsonObject issuerSign(JsonObject user, String publicKey) throws Exception {
        if (user == null || !user.has("publicKey")) {
            return status("60004", "用户密钥不存在");
        }
        if (!str(user, "publicKey").toUpperCase().startsWith(publicKey.toUpperCase()) || publicKey.length() < 66) {
            return status("60002", "公钥不匹配");
        }
        if (!new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(str(user, "effectiveTime")).after(new Date())) {
            return status("00003", "用户级密钥已失效");
        }
        user.addProperty("effectiveTime", later(seed.get("keyDays").getAsInt()));
        JsonObject reply = status("00000", "发卡机构签名更新成功");
        reply.addProperty("effectiveTime", str(user, "effectiveTime"));
        reply.addProperty("riseTime", now());
        reply.addProperty("signData", sign(str(user, "publicKey") + str(user, "effectiveTime")));
        reply.addProperty("signEffectiveCount", seed.get("signEffectiveCount").getAsString());
        return reply;
    }

    /** Online code for the coupon: head 850169, time, SM3(coupon id), SM3(user), server signature. */
    private JsonObject onlineCode(JsonObject user, String couponId) throws Exception {
        if (user == null || str(user, "eCardId").isEmpty()) {
            return status("60001", "未开通电子卡");
        }
        if (couponId.isEmpty()) {
            return status("60005", "优惠券不存在");
        }
        String body = "850169" + String.format("%08x", System.currentTimeMillis() / 1000) + sm3(couponId) + sm3(str(user, "codeUserId"));
        JsonObject reply = status("00000", "二维码获取成功");
        reply.addProperty("qrCode", (body + signBytes(Hex.decode(body), serverKeyPrivate())).toUpperCase());
        return reply;
    }

    // ---------------------------------------------------------------- pay server and reader

    /** The pay server opens the user's card: the account (unless there is one) and its e-card. Gives the e-card number. */
    public synchronized String openAccount(String userId) {
        newAccount(userId);
        JsonObject user = codeUsers.containsKey(userId) ? codeUsers.get(userId) : newCodeUser(userId);
        newECard(user);
        return str(user, "eCardId");
    }

    /**
     * A reader's scan of an offline code: the ride goes on the account of the user whose code it is,
     * paid from the balance in stored-value mode when the balance covers the fare, else unpaid.
     * Gives the ride (with its userId), or null when no user's code checks.
     */
    public synchronized JsonObject ride(String code, long fareFen) {
        for (JsonObject user : codeUsers.values()) {
            JsonObject account = accounts.get(str(user, "userId"));
            if (account != null && checkOfflineCode(str(user, "userId"), code)) {
                boolean paid = "1".equals(str(account, "payConf")) && fen(account, "balanceFen") >= fareFen;
                if (paid) {
                    account.addProperty("balanceFen", fen(account, "balanceFen") - fareFen);
                }
                String no = "B" + day() + String.format(Locale.ROOT, "%04d", serial++);
                JsonObject tran = new JsonObject();
                tran.addProperty("tranSno", no);
                tran.addProperty("outTradeNo", no);
                tran.addProperty("tranDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                tran.addProperty("tranAmtFen", fareFen);
                tran.addProperty("tranStat", paid ? "2" : "1");
                tran.addProperty("payChannel", "1".equals(str(account, "payConf")) ? "0" : str(account, "channelOrder").split(":")[0]);
                account.getAsJsonArray("transactions").add(tran);
                JsonObject ride = tran.deepCopy();
                ride.addProperty("userId", str(user, "userId"));
                ride.addProperty("payConf", str(account, "payConf"));
                return ride;
            }
        }
        return null;
    }

    /** The state of one of the user's transactions ("1" unpaid, "2" paid), or null when there is none. */
    public synchronized String tranStat(String userId, String tranSno) {
        JsonObject account = accounts.get(userId);
        JsonObject tran = account == null ? null : find(account.getAsJsonArray("transactions"), "tranSno", tranSno);
        return tran == null ? null : str(tran, "tranStat");
    }

    // ---------------------------------------------------------------- test hooks

    /** Marks a pay page paid, as the pay channel would: a recharge credits the balance, a repay settles the order. */
    public synchronized boolean markPaid(String orderNo) {
        JsonObject page = payPages.remove(orderNo);
        if (page == null) {
            return false;
        }
        JsonObject account = accounts.get(str(page, "userId"));
        if ("recharge".equals(str(page, "kind"))) {
            find(account.getAsJsonArray("records"), "orderNo", orderNo).addProperty("orderStat", "2");
            account.addProperty("balanceFen", fen(account, "balanceFen") + toFen(str(page, "tranAmt")));
            UserBackend.Account payer = users.accountById(str(page, "userId"));
            if (payer != null && str(account, "alipayAcct").isEmpty() && str(page, "channelId").equals(seed.get("withdrawChannel").getAsString())) {
                // Withdrawals go back to the Alipay account that paid: the user's number, as Alipay shows it.
                account.addProperty("alipayAcct", payer.phone.replaceAll("^(\\d{3})\\d{4}", "$1****"));
            }
        } else {
            JsonObject tran = find(account.getAsJsonArray("transactions"), "tranSno", orderNo);
            tran.addProperty("tranStat", "2");
            tran.addProperty("payChannel", str(page, "channelId"));
        }
        return true;
    }

    /** The user signs the withholding agreement on the channel's page. */
    public synchronized void confirmSign(String userId, String channelId) {
        JsonObject account = accounts.get(userId);
        account.getAsJsonObject("agentChannels").addProperty(channelId, "1");
        String order = str(account, "channelOrder");
        account.addProperty("channelOrder", order.isEmpty() ? channelId : order + ":" + channelId);
    }

    /** Order numbers of the user's unpaid pay pages, oldest first. */
    public synchronized List<String> pendingOrders(String userId) {
        List<String> orders = new ArrayList<>();
        for (JsonObject page : payPages.values()) {
            if (userId.equals(str(page, "userId"))) {
                orders.add(str(page, "orderNo"));
            }
        }
        return orders;
    }

    public synchronized long balanceFen(String userId) {
        return fen(accounts.get(userId), "balanceFen");
    }

    public synchronized String agentFlag(String userId, String channelId) {
        return flag(accounts.get(userId), channelId);
    }

    public synchronized String payConf(String userId) {
        return str(accounts.get(userId), "payConf");
    }

    public synchronized String channelOrderOf(String userId) {
        return str(accounts.get(userId), "channelOrder");
    }

    public synchronized boolean hasPendingWithdraw(String userId) {
        return accounts.get(userId).has("withdraw");
    }

    public synchronized String codeUserId(String userId) {
        JsonObject user = codeUsers.get(userId);
        return user == null ? null : str(user, "codeUserId");
    }

    public synchronized String eCardId(String userId) {
        JsonObject user = codeUsers.get(userId);
        return user == null ? null : str(user, "eCardId");
    }

    /** Expires the user's key on the server side (as time passing would). */
    public synchronized void expireKey(String userId) {
        codeUsers.get(userId).addProperty("effectiveTime", "20000101000000");
    }

    /**
     * Checks an offline riding code as a gate would: head, the card info issued to this user
     * (server signature), the same public key, and the user's signature over the code.
     */
    public synchronized boolean checkOfflineCode(String userId, String code) {
        JsonObject user = codeUsers.get(userId);
        if (user == null || code.length() != 728 || !code.startsWith("800169")) {
            return false;
        }
        String cardInfo = code.substring(14, 14 + 442);
        String publicKey = code.substring(456, 586);
        String body = code.substring(0, 586);
        return cardInfo.equalsIgnoreCase(str(user, "cardInfo"))
                && publicKey.equalsIgnoreCase(str(user, "publicKey"))
                && verifyBytes(Hex.decode(cardInfo.substring(0, 300)), cardInfo.substring(300), serverPublic())
                && verifyBytes(Hex.decode(body), code.substring(586), pointOf(publicKey));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(JsonElement body) {
        return result("00000", "成功", body);
    }

    private static JsonObject result(String code, String msg, JsonElement body) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("resultMsg", msg);
        if (body != null) {
            reply.add("body", body);
        }
        return reply;
    }

    private static JsonObject status(String code, String desc) {
        JsonObject reply = new JsonObject();
        reply.addProperty("codeStatus", code);
        reply.addProperty("statusDesc", desc);
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long fen(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    private static String yuan(long fen) {
        return String.format(Locale.ROOT, "%d.%02d", fen / 100, fen % 100);
    }

    private static long toFen(String yuan) {
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private JsonObject channel(String channelId) {
        return find(seed.getAsJsonArray("payChannels"), "channelId", channelId);
    }

    private static String flag(JsonObject account, String channelId) {
        JsonObject flags = account.getAsJsonObject("agentChannels");
        return flags.has(channelId) ? flags.get(channelId).getAsString() : "0";
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Date filter: the row's date (digits) cut to the filter's length lies between start and end. */
    private static boolean matches(String date, String start, String end) {
        String d = date.replaceAll("\\D", "");
        String s = start.replaceAll("\\D", "");
        String e = end.replaceAll("\\D", "");
        return (s.isEmpty() || d.substring(0, Math.min(s.length(), d.length())).compareTo(s) >= 0)
                && (e.isEmpty() || d.substring(0, Math.min(e.length(), d.length())).compareTo(e) <= 0);
    }

    private static JsonArray page(List<JsonObject> rows, JsonObject req) {
        int pageNo = Math.max(1, parse(str(req, "pageNo"), 1));
        int pageSize = Math.max(1, parse(str(req, "pageSize"), 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    private static int parse(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    private static String later(int days) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static String day() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    private static String epochHex(String time) throws Exception {
        return String.format("%08x", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time).getTime() / 1000);
    }

    /** Upper-case hex of UTF-8 text: the SDKs' "digest". */
    private static String hex(String text) {
        return Hex.toHexString(text.getBytes(StandardCharsets.UTF_8)).toUpperCase();
    }

    private static String md5(String text) {
        try {
            return Hex.toHexString(java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sm3(String text) {
        SM3Digest digest = new SM3Digest();
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        digest.update(in, 0, in.length);
        byte[] out = new byte[32];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    private static String sm4(boolean encrypt, String key, String hexData) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(Hex.decode(key)));
        byte[] in = Hex.decode(hexData);
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        n += cipher.doFinal(out, n);
        return Hex.toHexString(Arrays.copyOf(out, n)).toUpperCase();
    }

    private ECPrivateKeyParameters serverKeyPrivate() {
        return new ECPrivateKeyParameters(new BigInteger(seed.get("serverPrivateKey").getAsString(), 16), DOMAIN);
    }

    private ECPublicKeyParameters serverPublic() {
        return new ECPublicKeyParameters(DOMAIN.getG().multiply(serverKeyPrivate().getD()).normalize(), DOMAIN);
    }

    private static ECPublicKeyParameters pointOf(String hex) {
        return new ECPublicKeyParameters(CURVE.getCurve().decodePoint(Hex.decode(hex)), DOMAIN);
    }

    /** Server signature of the text's UTF-8 bytes (hex DER). */
    private String sign(String text) throws Exception {
        return signBytes(text.getBytes(StandardCharsets.UTF_8), serverKeyPrivate());
    }

    private static String signBytes(byte[] data, ECPrivateKeyParameters key) throws Exception {
        SM2Signer signer = new SM2Signer();
        signer.init(true, new ParametersWithRandom(key, RANDOM));
        signer.update(data, 0, data.length);
        return Hex.toHexString(signer.generateSignature());
    }

    /** Checks a sign body (UTF-8 text) signed with the channel private key. */
    private boolean verify(String text, String signature) {
        return verifyBytes(text.getBytes(StandardCharsets.UTF_8), signature, pointOf(seed.get("channelPublicKey").getAsString()));
    }

    private static boolean verifyBytes(byte[] data, String signature, ECPublicKeyParameters key) {
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(false, key);
            signer.update(data, 0, data.length);
            return signer.verifySignature(Hex.decode(signature));
        } catch (Exception e) {
            return false;
        }
    }
}
