/*
 * Stand-in for the belrifen servers (prefix "/belrifen"): the account gateway (gateway/...), the
 * transport-card service (card/...) and the riding-code SDK server (sdk/...). Every answer is
 * computed from in-memory state seeded from seed/belrifen.json; a user of the app (the user API) gets
 * an account on the gateway's first request. Not part of the app.
 *
 * Gateway requests are {"data": hex(SM4(gatewayKey, json))}; replies are plain JSON
 * {resultCode, resultMsg, body:[...]}. sdk/* and card/openCard requests are the JSON parameters plus
 * "signature" (SM2 by the channel key over the hex-encoded fields); their replies are signed with
 * the server's private key. Pay pages stay unpaid and sign pages unsigned until a test calls
 * markPaid / completeSign.
 */
package com.fenvolin.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class BelriFenBackend implements StubServer.Backend {

    // ---- state (seeded) ----

    static final class Account {
        String userId;
        long balanceFen;
        String payConf;
        String password;
        String idCardNo;
        boolean agentSigned;
        String alipayNo;
        List<Map<String, String>> tcards = new ArrayList<>();
        List<Map<String, String>> bankCards = new ArrayList<>();
        /** Key handed out by checkidcardno/checkpassword; setpassword must bring it back as token. */
        transient String passwordKey;
        transient String pendingSign;
    }

    static final class Transaction {
        String tranSno;
        String userId;
        String tranDate;
        long amountFen;
        String tranStat;
        String payChannel;
    }

    static final class Recharge {
        String orderNo;
        String userId;
        String createTime;
        long amountFen;
        /** 1 pending, 2 done, 3 failed. */
        String orderStat;
        String channelId;
        /** "recharge" or "withdraw" (withdrawals are listed with the recharges). */
        String kind = "recharge";
    }

    static final class CodeUser {
        String codeUserId;
        String userId;
        String appKey;
        String custName = "";
        String custPhone = "";
        String bankCardNo = "";
        String idType = "";
        String idNumber = "";
        String userAcctCode = "";
        /** 1 real-named, 2 real name needed. */
        String state = "2";
        String publicKey = "";
        String keyEffectiveTime = "";
        String issuerRefData = "";
    }

    static final class Seed {
        String gatewayKey;
        String serverPrivateKey;
        String channelPublicKey;
        int keyValidDays;
        int issuerSignCount;
        List<String> payModes;
        List<Map<String, String>> payChannels;
        List<Account> accounts;
        List<Transaction> transactions;
        List<Recharge> recharges;
    }

    private static final X9ECParameters CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN =
            new ECDomainParameters(CURVE.getCurve(), CURVE.getG(), CURVE.getN(), CURVE.getH());
    private static final int ISSUER_FIELDS = 161;
    private static final int ISSUER_SIGNED = ISSUER_FIELDS + 64 + 4;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis() % 100000000L);
    private final Seed seed;
    private final BigInteger serverKey;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<Recharge> recharges = new ArrayList<>();
    private final Map<String, CodeUser> codeUsers = new LinkedHashMap<>();
    /** The user API: a user of the app gets a gold account on the gateway's first request. */
    private final UserBackend users;

    public BelriFenBackend(UserBackend users) {
        this.users = users;
        try (InputStream in = BelriFenBackend.class.getResourceAsStream("/seed/belrifen.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed/belrifen.json", e);
        }
        serverKey = new BigInteger(seed.serverPrivateKey, 16);
        for (Account a : seed.accounts) {
            accounts.put(a.userId, a);
        }
        transactions.addAll(seed.transactions);
        recharges.addAll(seed.recharges);
    }

    @Override
    public String prefix() {
        return "/belrifen";
    }

    @Override
    public synchronized StubServer.Reply handle(StubServer.Request request) throws Exception {
        if (request.path.startsWith("sdk/") || request.path.equals("card/openCard")) {
            Map<String, String> req = gson.fromJson(request.body, new TypeToken<Map<String, String>>() { }.getType());
            return StubServer.Reply.json(gson.toJson(signed(request.path, req)));
        }
        Map<String, Object> envelope = gson.fromJson(request.body, new TypeToken<Map<String, Object>>() { }.getType());
        String json = new String(sm4(false, Hex.decode(seed.gatewayKey), Hex.decode(String.valueOf(envelope.get("data")))),
                StandardCharsets.UTF_8);
        Map<String, String> req = gson.fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
        return StubServer.Reply.json(gson.toJson(gateway(request.path, req)));
    }

    // ---- test hooks (a test's own calls: payment and signing finish outside the app) ----

    /** Marks a recharge order or a ride order paid; a recharge credits the balance. */
    public synchronized boolean markPaid(String orderNo) {
        for (Recharge r : recharges) {
            if (r.orderNo.equals(orderNo) && "1".equals(r.orderStat) && "recharge".equals(r.kind)) {
                r.orderStat = "2";
                accounts.get(r.userId).balanceFen += r.amountFen;
                return true;
            }
        }
        for (Transaction t : transactions) {
            if (t.tranSno.equals(orderNo) && !"2".equals(t.tranStat)) {
                t.tranStat = "2";
                return true;
            }
        }
        return false;
    }

    /** Finishes the withholding sign page the user opened. */
    public synchronized boolean completeSign(String userId) {
        Account a = accounts.get(userId);
        if (a == null || a.pendingSign == null) {
            return false;
        }
        a.pendingSign = null;
        a.agentSigned = true;
        return true;
    }

    /**
     * Checks an offline riding code as a reader would: the issuer part under the server key, the
     * user's signature under the key inside it, and the issuer expiry. Gives the code user id, or null.
     */
    public synchronized String verifyOfflineCode(String code) {
        try {
            byte[] all = Hex.decode(code);
            if (all.length != 364) {
                return null;
            }
            byte[] issuer = Arrays.copyOfRange(all, 7, 7 + ISSUER_SIGNED + 64);
            byte[] issuerBody = Arrays.copyOfRange(issuer, 0, ISSUER_SIGNED);
            if (!verifyPlain(serverPublic(), issuerBody, Arrays.copyOfRange(issuer, ISSUER_SIGNED, ISSUER_SIGNED + 64))) {
                return null;
            }
            long expiry = new BigInteger(1, Arrays.copyOfRange(issuer, ISSUER_FIELDS + 64, ISSUER_SIGNED)).longValue();
            if (expiry * 1000 < System.currentTimeMillis()) {
                return null;
            }
            byte[] xy = Arrays.copyOfRange(issuer, ISSUER_FIELDS, ISSUER_FIELDS + 64);
            ECPoint userKey = CURVE.getCurve().decodePoint(concat(new byte[]{4}, xy));
            if (!verifyPlain(userKey, Arrays.copyOfRange(all, 0, 300), Arrays.copyOfRange(all, 300, 364))) {
                return null;
            }
            return new String(Arrays.copyOfRange(issuer, 0, 32), StandardCharsets.UTF_8).replace("\u0000", "");
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Pending recharge order numbers of a user (those a pay page was made for). */
    public synchronized List<String> unpaidRecharges(String userId) {
        List<String> out = new ArrayList<>();
        for (Recharge r : recharges) {
            if (r.userId.equals(userId) && "recharge".equals(r.kind) && "1".equals(r.orderStat)) {
                out.add(r.orderNo);
            }
        }
        return out;
    }

    /** The user id a code user registered with, or null. */
    public synchronized String userIdOf(String codeUserId) {
        CodeUser u = codeUsers.get(codeUserId);
        return u == null ? null : u.userId;
    }

    /**
     * A reader's scan of an offline gold code: the ride goes on the code user's account, paid from
     * the balance in stored-value mode when it covers the fare, else failed (to be paid again).
     * Gives the ride (as the transaction list shows it), or null when the code does not check.
     */
    public synchronized Map<String, String> ride(String code, long fareFen) {
        String codeUserId = verifyOfflineCode(code);
        Account a = codeUserId == null ? null : accounts.get(codeUsers.get(codeUserId).userId);
        if (a == null) {
            return null;
        }
        Transaction t = new Transaction();
        t.tranSno = "T" + serial.incrementAndGet();
        t.userId = a.userId;
        t.tranDate = now("yyyy-MM-dd HH:mm:ss");
        t.amountFen = fareFen;
        t.tranStat = "0".equals(a.payConf) && a.balanceFen >= fareFen ? "2" : "3";
        t.payChannel = a.payConf;
        if ("2".equals(t.tranStat)) {
            a.balanceFen -= fareFen;
        }
        transactions.add(t);
        return tranInfo(t);
    }

    // ---- gateway ----

    private Map<String, Object> gateway(String path, Map<String, String> req) {
        Account a = accounts.get(req.get("userId"));
        if (a == null && users.accountById(req.get("userId")) != null) {
            a = new Account();
            a.userId = req.get("userId");
            a.payConf = "0";
            a.password = "";
            a.idCardNo = "";
            a.alipayNo = "";
            accounts.put(a.userId, a);
        }
        if (a == null) {
            return reply("10001", "账户不存在");
        }
        switch (path) {
            case "gateway/cust/getpasswordflg":
                return ok("查询成功", isEmpty(a.password) ? "0" : "1");
            case "gateway/cust/getaccountinfo": {
                Map<String, String> info = new LinkedHashMap<>();
                info.put("balance", yuan(a.balanceFen));
                info.put("payConf", a.payConf);
                return ok("查询成功", info);
            }
            case "gateway/cust/getbalance":
                return ok("查询成功", yuan(a.balanceFen));
            case "gateway/payconf/setpayconf": {
                String mode = req.get("payConf");
                if (!seed.payModes.contains(mode)) {
                    return reply("10002", "支付方式不支持");
                }
                if ("6".equals(mode) && !a.agentSigned) {
                    return reply("10006", "未开通免密代扣");
                }
                a.payConf = mode;
                return ok("设置成功", mode);
            }
            case "gateway/channel/getchannels":
                return ok("查询成功", seed.payChannels.toArray());
            case "gateway/channel/getchannelandagentflg": {
                List<Object> body = new ArrayList<>();
                for (String mode : seed.payModes) {
                    Map<String, String> c = new LinkedHashMap<>();
                    c.put("channelId", mode);
                    c.put("agentFlg", "6".equals(mode) ? (a.agentSigned ? "1" : "0") : "1");
                    c.put("isSelected", mode.equals(a.payConf) ? "1" : "0");
                    body.add(c);
                }
                return ok("查询成功", body.toArray());
            }
            case "gateway/recharge/zspagerecharge":
                return rechargePage(a, req.get("tranAmt"), "3", "cmb", req.get("returnUrl"));
            case "gateway/recharge/alipaypagerecharge":
                return rechargePage(a, fen(req.get("tranAmt")), "2", "alipay", null);
            case "gateway/recharge/wechatpagerecharge":
                return rechargePage(a, req.get("tranAmt"), "1", "wechat", null);
            case "gateway/recharge/wechatpagerechargeh5":
                return rechargePage(a, req.get("tranAmt"), "1", "wechath5", null);
            case "gateway/tran/zspagepay":
                return payPage(a, req.get("tranSno"), "cmb", req.get("returnUrl"));
            case "gateway/tran/alipaypagepay":
                return payPage(a, req.get("tranSno"), "alipay", null);
            case "gateway/tran/wechatpagepay":
                return payPage(a, req.get("tranSno"), "wechat", null);
            case "gateway/tran/wechatpagepayh5":
                return payPage(a, req.get("tranSno"), "wechath5", null);
            case "gateway/tran/gettraninfos":
                return tranInfos(a, req);
            case "gateway/tran/gettraninfobyno":
                for (Transaction t : transactions) {
                    if (t.userId.equals(a.userId) && t.tranSno.equals(req.get("tranSno"))) {
                        return ok("查询成功", tranInfo(t));
                    }
                }
                return reply("10007", "订单不存在");
            case "gateway/recharge/getrechargerefundinfos":
                return rechargeInfos(a, req);
            case "gateway/cust/checkidcardno":
                if (!a.idCardNo.equalsIgnoreCase(String.valueOf(req.get("idCardNo")))) {
                    return reply("10008", "证件号码不符");
                }
                return ok("验证成功", a.passwordKey = newKey());
            case "gateway/cust/checkpassword":
                if (isEmpty(a.password) || !a.password.equals(password(req.get("password"), null, a.userId))) {
                    return reply("10004", "支付密码错误");
                }
                return ok("验证成功", a.passwordKey = newKey());
            case "gateway/cust/setpassword": {
                String token = req.get("token");
                if (isEmpty(token) ? !isEmpty(a.password) : !token.equals(a.passwordKey)) {
                    return reply("10003", "无权设置支付密码");
                }
                String plain = password(req.get("password"), token, a.userId);
                if (plain == null || !plain.matches("\\d{6}")) {
                    return reply("10002", "支付密码格式错误");
                }
                a.password = plain;
                a.passwordKey = null;
                return ok("设置成功");
            }
            case "gateway/refund/refund": {
                if (isEmpty(a.password) || !a.password.equals(password(req.get("password"), null, a.userId))) {
                    return reply("10004", "支付密码错误");
                }
                long amount = parseLong(req.get("tranAmt"));
                if (amount <= 0 || amount > a.balanceFen) {
                    return reply("10005", "余额不足");
                }
                a.balanceFen -= amount;
                Recharge w = new Recharge();
                w.orderNo = "W" + serial.incrementAndGet();
                w.userId = a.userId;
                w.createTime = now("yyyy-MM-dd HH:mm:ss");
                w.amountFen = amount;
                w.orderStat = "2";
                w.channelId = req.get("channelId");
                w.kind = "withdraw";
                recharges.add(w);
                return ok("提现成功");
            }
            case "gateway/agentsign/zspagesign": {
                if (a.agentSigned) {
                    return reply("10009", "已开通免密代扣");
                }
                a.pendingSign = "S" + serial.incrementAndGet();
                return ok("申请成功", page("sign", a.pendingSign, 0, req.get("returnUrl")));
            }
            case "gateway/agentsign/zsagreeunsign":
                if (!a.agentSigned) {
                    return reply("10006", "未开通免密代扣");
                }
                a.agentSigned = false;
                if ("6".equals(a.payConf)) {
                    a.payConf = "0";
                }
                return ok("解约成功");
            case "gateway/thirdpay/bindalipayno":
                if (isEmpty(req.get("thirdPayNo"))) {
                    return reply("10002", "支付宝账号为空");
                }
                a.alipayNo = req.get("thirdPayNo");
                return ok("绑定成功");
            case "gateway/thirdpay/findalipayno":
                return isEmpty(a.alipayNo) ? reply("10010", "未绑定支付宝") : ok("查询成功", a.alipayNo);
            case "gateway/thirdpay/unbindalipayno":
                if (isEmpty(a.alipayNo)) {
                    return reply("10010", "未绑定支付宝");
                }
                a.alipayNo = "";
                return ok("解绑成功");
            case "gateway/custbank/bindbankinfo": {
                if (isEmpty(req.get("bankNo")) || isEmpty(req.get("idCardNo")) || isEmpty(req.get("mobile"))) {
                    return reply("10002", "银行卡信息不全");
                }
                if (!a.idCardNo.equalsIgnoreCase(req.get("idCardNo"))) {
                    return reply("10008", "证件号码不符");
                }
                Map<String, String> card = new LinkedHashMap<>();
                for (String k : new String[]{"bankNo", "bankBranchName", "realName", "mobile", "bankPlace"}) {
                    card.put(k, req.get(k));
                }
                a.bankCards.add(card);
                return ok("绑定成功");
            }
            case "gateway/custbank/findbankinfos":
                return a.bankCards.isEmpty() ? reply("10011", "未绑定银行卡") : ok("查询成功", a.bankCards.toArray());
            case "card/cardList":
                return ok("查询成功", a.tcards.toArray());
            default:
                return reply("99999", "未知接口 " + path);
        }
    }

    private Map<String, Object> rechargePage(Account a, String amountFen, String channelId, String kind, String returnUrl) {
        long amount = parseLong(amountFen);
        if (amount <= 0) {
            return reply("10002", "充值金额不合法");
        }
        Recharge r = new Recharge();
        r.orderNo = "R" + serial.incrementAndGet();
        r.userId = a.userId;
        r.createTime = now("yyyy-MM-dd HH:mm:ss");
        r.amountFen = amount;
        r.orderStat = "1";
        r.channelId = channelId;
        recharges.add(r);
        return ok("充值订单申请成功", page(kind, r.orderNo, amount, returnUrl));
    }

    private Map<String, Object> payPage(Account a, String tranSno, String kind, String returnUrl) {
        for (Transaction t : transactions) {
            if (t.userId.equals(a.userId) && t.tranSno.equals(tranSno)) {
                if ("2".equals(t.tranStat)) {
                    return reply("10009", "订单已支付");
                }
                return ok("支付订单申请成功", page(kind, t.tranSno, t.amountFen, returnUrl));
            }
        }
        return reply("10007", "订单不存在");
    }

    /** The page a pay channel opens for an order; it stays unpaid until markPaid. */
    private Object page(String kind, String orderNo, long amountFen, String returnUrl) {
        String payUrl = System.getProperty(StubServer.URL_PROPERTY, "http://127.0.0.1:18080") + "/belrifen/page/" + kind;
        switch (kind) {
            case "alipay":
                return "out_trade_no=" + orderNo + "&total_amount=" + yuan(amountFen) + "&subject=出行宝";
            case "wechath5": {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("mwebUrl", payUrl + "?orderNo=" + orderNo);
                return m;
            }
            case "wechat": {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("prepayId", "wx" + orderNo);
                m.put("totalFee", String.valueOf(amountFen));
                return m;
            }
            default: {
                Map<String, String> info = new LinkedHashMap<>();
                info.put("orderNo", orderNo);
                info.put("amount", String.valueOf(amountFen));
                info.put("returnUrl", returnUrl == null ? "" : returnUrl);
                Map<String, String> m = new LinkedHashMap<>();
                m.put("h5url", payUrl);
                m.put("pageInfo", gson.toJson(info));
                return m;
            }
        }
    }

    private Map<String, Object> tranInfos(Account a, Map<String, String> req) {
        List<Object> page = new ArrayList<>();
        int total = 0;
        int pageNo = Math.max(1, (int) parseLong(req.get("pageNo")));
        int pageSize = Math.max(1, (int) parseLong(req.get("pageSize")));
        List<Transaction> mine = new ArrayList<>();
        for (Transaction t : transactions) {
            if (t.userId.equals(a.userId) && (isEmpty(req.get("tranStat")) || req.get("tranStat").equals(t.tranStat))
                    && inRange(t.tranDate, req.get("startDate"), req.get("endDate"))) {
                mine.add(t);
            }
        }
        Collections.reverse(mine);
        for (Transaction t : mine) {
            if (total >= (pageNo - 1) * pageSize && total < pageNo * pageSize) {
                page.add(tranInfo(t));
            }
            total++;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("total", String.valueOf(total));
        body.put("tranInfos", page);
        return ok("查询成功", body);
    }

    private Map<String, Object> rechargeInfos(Account a, Map<String, String> req) {
        List<Object> page = new ArrayList<>();
        int total = 0;
        int pageNo = Math.max(1, (int) parseLong(req.get("pageNo")));
        int pageSize = Math.max(1, (int) parseLong(req.get("pageSize")));
        for (int i = recharges.size() - 1; i >= 0; i--) {
            Recharge r = recharges.get(i);
            if (!r.userId.equals(a.userId) || (!isEmpty(req.get("tranStat")) && !req.get("tranStat").equals(r.orderStat))
                    || !inRange(r.createTime, req.get("startDate"), req.get("endDate"))) {
                continue;
            }
            if (total >= (pageNo - 1) * pageSize && total < pageNo * pageSize) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("orderNo", r.orderNo);
                m.put("createTime", r.createTime);
                m.put("tranAmtYuan", ("withdraw".equals(r.kind) ? "-" : "") + yuan(r.amountFen));
                m.put("orderStat", r.orderStat);
                m.put("type", r.kind);
                page.add(m);
            }
            total++;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("total", String.valueOf(total));
        body.put("rechargeInfos", page);
        return ok("查询成功", body);
    }

    private static Map<String, String> tranInfo(Transaction t) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("tranSno", t.tranSno);
        m.put("tranDate", t.tranDate);
        m.put("tranAmtYuan", yuan(t.amountFen));
        m.put("tranStat", t.tranStat);
        m.put("payChannel", t.payChannel);
        return m;
    }

    /** Compares the dates' digits (yyyyMMdd); an empty bound is open. */
    private static boolean inRange(String date, String start, String end) {
        String day = digits(date);
        return (isEmpty(start) || day.compareTo(digits(start)) >= 0) && (isEmpty(end) || day.compareTo(digits(end)) <= 0);
    }

    private static String digits(String date) {
        String d = date.replaceAll("\\D", "");
        return d.length() > 8 ? d.substring(0, 8) : d;
    }

    // ---- riding-code SDK server ----

    private Map<String, Object> signed(String path, Map<String, String> req) throws Exception {
        String[] fields;
        switch (path) {
            case "sdk/cust/register":
            case "sdk/cust/queryRealName":
                fields = new String[]{"transId", "userId", "appKey", "tranTime"};
                break;
            case "sdk/cust/realName":
                fields = new String[]{"transId", "userId", "appKey", "custName", "custPhone", "bankCardNo", "idType", "idNumber", "tranTime"};
                break;
            case "sdk/security/genSM2Key":
                fields = new String[]{"transId", "userId", "appKey", "orgCode", "!protectKey", "tranTime"};
                break;
            case "sdk/security/sign":
                fields = new String[]{"transId", "userId", "appKey", "orgCode", "!publicKey", "userAcctCode", "payAcctCode",
                        "cardMechanismCode", "codePlatformCode", "issuerRefData", "flagType", "payInfo", "tranTime"};
                break;
            case "sdk/online/qr":
                fields = new String[]{"transId", "userId", "appKey", "orgCode", "tranTime"};
                break;
            case "card/openCard":
                fields = new String[]{"userId", "appKey", "orgCode", "tranTime"};
                break;
            default:
                return reply("99999", "未知接口 " + path);
        }
        StringBuilder body = new StringBuilder();
        for (String f : fields) {
            String v = req.get(f.replace("!", ""));
            body.append(f.startsWith("!") ? String.valueOf(v) : enc(v == null ? "" : v));
        }
        if (!verifyDer(CURVE.getCurve().decodePoint(Hex.decode(seed.channelPublicKey)), body.toString(), req.get("signature"))) {
            return reply("20001", "请求验签失败");
        }
        String transId = req.get("transId");
        String serverTime = now("yyyyMMddHHmmss");
        if (path.equals("sdk/cust/register")) {
            CodeUser u = null;
            for (CodeUser c : codeUsers.values()) {
                if (c.userId.equals(req.get("userId"))) {
                    u = c;
                }
            }
            if (u == null) {
                u = new CodeUser();
                u.codeUserId = "GC" + serial.incrementAndGet();
                u.userId = req.get("userId");
                u.appKey = req.get("appKey");
                // Real-named when the account holds an id card number.
                Account a = accounts.get(u.userId);
                u.state = a != null && !isEmpty(a.idCardNo) ? "1" : "2";
                codeUsers.put(u.codeUserId, u);
            }
            return userReply(u, transId, serverTime, false);
        }
        CodeUser u = codeUsers.get(req.get(path.equals("sdk/cust/realName") || path.equals("sdk/cust/queryRealName")
                || path.equals("card/openCard") ? "userId" : "orgCode"));
        if (u == null) {
            return reply("20002", "用户未注册");
        }
        switch (path) {
            case "sdk/cust/realName":
                if (!String.valueOf(req.get("idNumber")).matches("\\d{17}[\\dXx]") || !String.valueOf(req.get("custPhone")).matches("1\\d{10}")) {
                    return reply("20003", "实名信息有误");
                }
                u.custName = req.get("custName");
                u.custPhone = req.get("custPhone");
                u.bankCardNo = req.get("bankCardNo");
                u.idType = req.get("idType");
                u.idNumber = req.get("idNumber");
                u.state = "1";
                return userReply(u, transId, serverTime, false);
            case "sdk/cust/queryRealName":
                return userReply(u, transId, serverTime, true);
            case "sdk/security/genSM2Key": {
                if (!u.userId.equals(req.get("userId"))) {
                    return reply("20002", "用户不符");
                }
                SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
                engine.init(false, new ECPrivateKeyParameters(serverKey, DOMAIN));
                byte[] enc = Hex.decode(req.get("protectKey"));
                byte[] protect = Hex.decode(new String(engine.processBlock(enc, 0, enc.length), StandardCharsets.UTF_8));
                ECKeyPairGenerator gen = new ECKeyPairGenerator();
                gen.init(new ECKeyGenerationParameters(DOMAIN, random));
                AsymmetricCipherKeyPair pair = gen.generateKeyPair();
                ECPoint q = ((ECPublicKeyParameters) pair.getPublic()).getQ().normalize();
                byte[] x = BigIntegers.asUnsignedByteArray(32, q.getAffineXCoord().toBigInteger());
                byte[] y = BigIntegers.asUnsignedByteArray(32, q.getAffineYCoord().toBigInteger());
                byte[] d = BigIntegers.asUnsignedByteArray(32, ((ECPrivateKeyParameters) pair.getPrivate()).getD());
                u.publicKey = Hex.toHexString(concat(new byte[]{4}, concat(x, y))).toUpperCase();
                u.keyEffectiveTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
                        .format(new Date(System.currentTimeMillis() + seed.keyValidDays * 86400000L));
                Map<String, String> b = new LinkedHashMap<>();
                b.put("transId", transId);
                b.put("appKey", u.appKey);
                b.put("publicKeyX", hex(sm4(true, protect, x)));
                b.put("publicKeyY", hex(sm4(true, protect, y)));
                b.put("privateKey", hex(sm4(true, protect, d)));
                b.put("keyEffectiveTime", u.keyEffectiveTime);
                b.put("keyCreateTime", serverTime);
                b.put("serverTime", serverTime);
                b.put("signature", signDer(enc(transId) + enc(u.appKey) + b.get("publicKeyX") + b.get("publicKeyY")
                        + b.get("privateKey") + enc(u.keyEffectiveTime) + enc(serverTime) + enc(serverTime)));
                return ok("更新密钥成功", b);
            }
            case "sdk/security/sign": {
                // The gold page's states, from the account: real name, the gold card, unpaid rides.
                Account a = accounts.get(u.userId);
                if (!"1".equals(u.state)) {
                    return reply("30013", "用户未实名");
                }
                if (a == null || a.tcards.isEmpty()) {
                    return reply("30054", "请先领取金码卡");
                }
                for (Transaction t : transactions) {
                    if (t.userId.equals(a.userId) && !"2".equals(t.tranStat)) {
                        return reply("30052", "存在欠费订单");
                    }
                }
                if (u.publicKey.isEmpty() || !u.publicKey.substring(0, 66).equalsIgnoreCase(String.valueOf(req.get("publicKey")))) {
                    return reply("20004", "用户公钥不符");
                }
                u.issuerRefData = req.get("issuerRefData");
                long expiry = System.currentTimeMillis() / 1000 + seed.keyValidDays * 86400L;
                byte[] fieldsPart = concat(concat(concat(pad(u.codeUserId, 32), pad(req.get("userAcctCode"), 32)),
                        concat(pad(req.get("payAcctCode"), 32), pad(req.get("cardMechanismCode"), 16))),
                        concat(concat(pad(req.get("codePlatformCode"), 16), pad(req.get("flagType"), 1)), pad(u.issuerRefData, 32)));
                byte[] issuer = concat(concat(fieldsPart, Arrays.copyOfRange(Hex.decode(u.publicKey), 1, 65)),
                        BigIntegers.asUnsignedByteArray(4, BigInteger.valueOf(expiry)));
                String signData = hex(concat(issuer, signPlain(issuer)));
                String count = String.valueOf(seed.issuerSignCount);
                Map<String, String> b = new LinkedHashMap<>();
                b.put("transId", transId);
                b.put("appKey", u.appKey);
                b.put("signData", signData);
                b.put("signEffectiveCount", count);
                b.put("serverTime", serverTime);
                b.put("signature", signDer(enc(transId) + enc(u.appKey) + signData + enc(count) + enc(serverTime)));
                return ok("更新发卡机构签名信息成功", b);
            }
            case "sdk/online/qr": {
                byte[] code = concat(Hex.decode("810169" + Long.toHexString(System.currentTimeMillis() / 1000)), pad(u.codeUserId, 32));
                String qr = hex(concat(code, signPlain(code)));
                Map<String, String> b = new LinkedHashMap<>();
                b.put("transId", transId);
                b.put("appKey", u.appKey);
                b.put("qrCode", qr);
                b.put("serverTime", serverTime);
                b.put("signature", signDer(enc(transId) + enc(u.appKey) + qr + enc(serverTime)));
                return ok("获取联机发码成功", b);
            }
            default: { // card/openCard
                Account a = accounts.get(u.userId);
                if (a == null) {
                    return reply("10001", "账户不存在");
                }
                String cardNo = "31" + String.format(Locale.ROOT, "%014d", serial.incrementAndGet());
                Map<String, String> card = new LinkedHashMap<>();
                card.put("cardNo", cardNo);
                card.put("openFlg", "1");
                a.tcards.add(card);
                Map<String, String> b = new LinkedHashMap<>();
                b.put("cardNo", cardNo);
                b.put("sign", signDer(enc(cardNo)));
                return ok("开卡成功", b);
            }
        }
    }

    private Map<String, Object> userReply(CodeUser u, String transId, String serverTime, boolean withAcct) {
        Map<String, String> b = new LinkedHashMap<>();
        b.put("transId", transId);
        b.put("appKey", u.appKey);
        b.put("codeUserId", u.codeUserId);
        b.put("userAcctCode", u.userAcctCode);
        b.put("custName", u.custName);
        b.put("custPhone", u.custPhone);
        b.put("bankCardNo", u.bankCardNo);
        b.put("idType", u.idType);
        b.put("idNumber", u.idNumber);
        b.put("state", u.state);
        b.put("serverTime", serverTime);
        b.put("signature", signDer(enc(transId) + enc(u.appKey) + enc(u.codeUserId) + (withAcct ? enc(u.userAcctCode) : "")
                + enc(u.custName) + enc(u.custPhone) + enc(u.bankCardNo) + enc(u.idType) + enc(u.idNumber)
                + enc(u.state) + enc(serverTime)));
        return ok("成功", b);
    }

    // ---- replies, crypto, helpers ----

    private static Map<String, Object> reply(String code, String msg, Object... body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", code);
        m.put("resultMsg", msg);
        m.put("body", body);
        return m;
    }

    private static Map<String, Object> ok(String msg, Object... body) {
        return reply("00000", msg, body);
    }

    private ECPoint serverPublic() {
        return DOMAIN.getG().multiply(serverKey).normalize();
    }

    private String signDer(String text) {
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(serverKey, DOMAIN), random));
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            signer.update(b, 0, b.length);
            return hex(signer.generateSignature());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] signPlain(byte[] data) {
        try {
            SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
            signer.init(true, new ParametersWithRandom(new ECPrivateKeyParameters(serverKey, DOMAIN), random));
            signer.update(data, 0, data.length);
            return signer.generateSignature();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean verifyDer(ECPoint key, String text, String signature) {
        try {
            SM2Signer signer = new SM2Signer();
            signer.init(false, new ECPublicKeyParameters(key, DOMAIN));
            byte[] b = text.getBytes(StandardCharsets.UTF_8);
            signer.update(b, 0, b.length);
            return signer.verifySignature(Hex.decode(signature));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static boolean verifyPlain(ECPoint key, byte[] data, byte[] signature) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(false, new ECPublicKeyParameters(key, DOMAIN));
        signer.update(data, 0, data.length);
        return signer.verifySignature(signature);
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] data) {
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(encrypt, new KeyParameter(key));
            byte[] out = new byte[cipher.getOutputSize(data.length)];
            int n = cipher.processBytes(data, 0, data.length, out, 0);
            n += cipher.doFinal(out, n);
            return Arrays.copyOf(out, n);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password the app sent: SM4 under SM3(key + userId)[0..16]; null when it does not decrypt. */
    private static String password(String encrypted, String key, String userId) {
        try {
            SM3Digest digest = new SM3Digest();
            byte[] seed = ((key == null ? "" : key) + userId).getBytes(StandardCharsets.UTF_8);
            digest.update(seed, 0, seed.length);
            byte[] hash = new byte[32];
            digest.doFinal(hash, 0);
            return new String(sm4(false, Arrays.copyOf(hash, 16), Hex.decode(encrypted)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String newKey() {
        byte[] k = new byte[16];
        random.nextBytes(k);
        return hex(k);
    }

    private static String enc(String text) {
        return hex(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] b) {
        return Hex.toHexString(b).toUpperCase();
    }

    private static byte[] pad(String text, int size) {
        return Arrays.copyOf((text == null ? "" : text).getBytes(StandardCharsets.UTF_8), size);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static String yuan(long fen) {
        return String.format(Locale.ROOT, "%d.%02d", fen / 100, Math.abs(fen % 100));
    }

    private static String fen(String yuan) {
        try {
            return String.valueOf(new java.math.BigDecimal(yuan).movePointRight(2).longValueExact());
        } catch (RuntimeException e) {
            return "0";
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String now(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }
}
