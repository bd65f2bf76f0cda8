/*
 * Serves the riding-code flow from one shared instance bound to the application context. The
 * sign-data builders validate their input and resolve the stored code user id before handing off
 * to RidingService. The submit methods validate, check the network, parse the signed JSON and hand
 * off with a resolved server key. All state lives in LocalStorage: registration, user keys, issuer
 * data and a generation counter are read from it, and riseRidingCode checks them in a fixed order
 * before generating. A successful generation is the only write to storage in this class, lowering
 * the counter by one.
 */
package com.belrifen.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrifen.lib.account.RidingService;
import com.belrifen.lib.model.info.ResultDataInfo;
import com.belrifen.lib.model.info.ResultRidingCode;
import com.belrifen.lib.util.AppInfo;
import com.belrifen.lib.util.LocalStorage;
import com.belrifen.lib.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Entry point for riding-code calls. Each server job is two steps: a *SignBodyData method builds
 * the request parameters and the text the app's pay server signs, then the matching submit method
 * sends both. Replies are checked with the SDK server's public key (manifest meta-data) whenever
 * the caller passes no key of its own.
 */
public class RidingCode {

    /** Manifest meta-data with the SDK server's SM2 public key. */
    static final String SERVER_KEY_META = "com.jalrodex.TQR.v2.SDK.PUBLICKEY";

    /**
     * Only the application context is stored, so this static field never holds an Activity passed
     * by a caller.
     */
    @SuppressLint("StaticFieldLeak")
    private static RidingCode instance;

    final Context context;
    final String appKey;
    final RidingService service;

    private RidingCode(Context context) {
        this.context = context.getApplicationContext();
        appKey = AppInfo.getAppKey(this.context);
        service = new RidingService(this.context);
    }

    /**
     * Synchronized so two threads cannot each build an instance; after the first call the context
     * argument is ignored and the first app key and service are reused.
     */
    public synchronized static RidingCode getInstance(Context context) {
        if (instance == null) {
            instance = new RidingCode(context);
        }
        return instance;
    }

    /** 注册待签名数据 */
    public ResultDataInfo registerBelriFenSignBodyData(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return fail("00011", "传入参数不合法");
        }
        return service.buildRegisterSignData(userId, appKey);
    }

    /** 注册 */
    public void registerBelriFen(String signParamData, String signature, String signKey, OnRidingCodeListener listener) {
        // checkSubmit reports its own failure through the listener, so nothing is sent when it
        // returns false; the listener must therefore be non-null.
        if (checkSubmit(signParamData, signature, listener)) {
            service.register(params(signParamData), signature, serverKey(signKey), listener);
        }
    }

    /** 实名待签名数据 */
    public ResultDataInfo realNameSignBodyData(String userId, String custName, String idNumber, String bankCardNo, String custPhone) {
        // bankCardNo is only null-checked, so an empty card number passes, while the other four
        // values must be non-empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(custName) || TextUtils.isEmpty(idNumber)
                || TextUtils.isEmpty(custPhone) || bankCardNo == null) {
            return fail("00011", "传入参数不合法");
        }
        // The request is keyed by the stored code user id; the passed userId is only validated and
        // is not sent.
        String codeUserId = codeUserId();
        if (codeUserId.isEmpty()) {
            return fail("00004", "用户未注册");
        }
        return service.buildRealNameSignData(codeUserId, appKey, custName, custPhone, bankCardNo, idNumber);
    }

    /** 提交实名 */
    public void realNameData(String signParamData, String signature, String signKey, OnRidingCodeListener listener) {
        if (checkSubmit(signParamData, signature, listener)) {
            service.submitRealName(params(signParamData), signature, serverKey(signKey), listener);
        }
    }

    /**
     * 更新用户密钥待签名数据. An empty codeUserId means the registered one; an empty publicKey means
     * the server's key, under which the new protect key travels.
     */
    public ResultDataInfo updateKeySignBodyData(String userId, String codeUserId, String publicKey) {
        if (TextUtils.isEmpty(userId)) {
            return fail("00011", "传入参数不合法");
        }
        // Example: codeUserId "" with a stored id "U1" uses "U1"; with nothing stored the result
        // is 00004.
        String codeUser = TextUtils.isEmpty(codeUserId) ? codeUserId() : codeUserId;
        if (codeUser.isEmpty()) {
            return fail("00004", "用户未注册");
        }
        // An empty publicKey falls back to the manifest key, and if that is also absent an empty
        // string reaches the service.
        return service.buildUpdateKeySignData(userId, appKey, codeUser, serverKey(publicKey));
    }

    /** 更新用户密钥 */
    public void updateKeyData(String signParamData, String signature, String signKey, OnRidingCodeListener listener) {
        if (checkSubmit(signParamData, signature, listener)) {
            service.refreshKeys(params(signParamData), signature, serverKey(signKey), listener);
        }
    }

    /** 更新发卡方信息待签名数据; an empty orgCode means the registered code user. */
    public ResultDataInfo updateCardIssuerSignBodyData(String userId, String orgCode, String userAcctCode, String issuerRefData,
                                                       String payAcctCode, String cardMechanismCode, String codePlatformCode,
                                                       String flagType, String payInfo) {
        // Only userId must be non-empty; the eight other fields are only null-checked, and orgCode
        // may be null or empty.
        if (TextUtils.isEmpty(userId) || userAcctCode == null || issuerRefData == null || payAcctCode == null
                || cardMechanismCode == null || codePlatformCode == null || flagType == null || payInfo == null) {
            return fail("00011", "传入参数不合法");
        }
        // An empty orgCode is replaced by the stored code user id, so the org field then carries
        // that id.
        String org = TextUtils.isEmpty(orgCode) ? codeUserId() : orgCode;
        if (org.isEmpty()) {
            return fail("00004", "用户未注册");
        }
        return service.buildUpdateCardIssuerSignData(userId, appKey, org, userAcctCode, issuerRefData, payAcctCode,
                cardMechanismCode, codePlatformCode, flagType, payInfo);
    }

    /** 更新发卡方信息 */
    public void updateCardIssuerData(String signParamData, String signature, String signKey, OnRidingCodeListener listener) {
        if (checkSubmit(signParamData, signature, listener)) {
            service.updateSignature(params(signParamData), signature, serverKey(signKey), listener);
        }
    }

    /** 开通交通卡待签名数据 */
    public ResultDataInfo getOpenTcardSignBodyData(String userId, String cardServiceCode) {
        // cardServiceCode may be empty; only null is rejected.
        if (TextUtils.isEmpty(userId) || cardServiceCode == null) {
            return fail("00011", "传入参数不合法");
        }
        String codeUserId = codeUserId();
        if (codeUserId.isEmpty()) {
            return fail("00004", "用户未注册");
        }
        return service.buildOpenTcardSignData(codeUserId, appKey, cardServiceCode);
    }

    /** 开通交通卡 */
    public void openTcard(String signParamData, String signature, String signKey, OnRidingCodeListener listener) {
        if (checkSubmit(signParamData, signature, listener)) {
            service.openTcard(params(signParamData), signature, serverKey(signKey), listener);
        }
    }

    /**
     * 生成乘车码. Before generating it tells the caller which step is missing: 00004 not registered,
     * 00005 no user key, 00010 user key expired, 00013 no issuer data, 00017 issuer data used up.
     * A non-empty segment replaces part of the issuer data (header 850169).
     */
    public ResultRidingCode riseRidingCode(String userId, String segment) {
        // The checks run in this order and the first failure is returned, e.g. a registered user
        // with no stored keys and no issuer info gets 00005, not 00013.
        if (TextUtils.isEmpty(userId)) {
            return code("00011", "传入参数不合法");
        }
        if (codeUserId().isEmpty()) {
            return code("00004", "用户未注册");
        }
        // Both the SM4 key and the user private key must be stored; either one missing gives
        // 00005.
        if (TextUtils.isEmpty(stored("USER_PRIVATE_KEY_SM4_KEY")) || TextUtils.isEmpty(stored("USER_PRIVATE_KEY"))) {
            return code("00005", "生码数据不充分");
        }
        // The stored effective time is passed as text, "" when nothing is stored.
        if (!AppInfo.isKeyEffective(stored("KEY_EFFECTIVE_TIME"))) {
            return code("00010", "用户级密钥已失效");
        }
        if (TextUtils.isEmpty(stored("CARD_ISSUING_INFO"))) {
            return code("00013", "发卡机构签名信息为空");
        }
        // An absent counter reads as the default 0 and so reports 00017.
        int count = (Integer) LocalStorage.get("PRODUCE_QR_COUNT", 0, context);
        if (count <= 0) {
            return code("00017", "发卡机构签名可生码次数已用完");
        }
        // A null or empty segment takes the plain generator; otherwise the segment is passed on.
        ResultRidingCode result = TextUtils.isEmpty(segment) ? service.generateRidingCode()
                : service.generateRidingCodeWithSegment(segment);
        // The counter drops only on "00000": with 3 left a success stores 2, and at 1 a success
        // stores 0 so the next call stops at 00017; failed generations cost nothing.
        if ("00000".equals(result.getResultCode())) {
            LocalStorage.put("PRODUCE_QR_COUNT", count - 1, context);
        }
        return result;
    }

    /**
     * Shared gate for every submit method: empty data or signature gives 00011 before the network
     * is checked, and no network gives 00001; both reach the listener synchronously on the
     * caller's thread.
     */
    private boolean checkSubmit(String signParamData, String signature, OnRidingCodeListener listener) {
        if (TextUtils.isEmpty(signParamData) || TextUtils.isEmpty(signature)) {
            listener.onFail("00011", "传入参数不合法");
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onFail("00001", "无可用网络");
            return false;
        }
        return true;
    }

    /**
     * signParamData must be a JSON object of string values; Gson throws on malformed JSON, and
     * since this runs after checkSubmit the exception reaches the caller, not the listener.
     */
    private static Map<String, String> params(String signParamData) {
        return new Gson().fromJson(signParamData, new TypeToken<Map<String, String>>() { }.getType());
    }

    /** The given key, or the SDK server's public key from the manifest when none is given. */
    private String serverKey(String key) {
        // A caller-supplied key wins even when the manifest has one.
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        // metaData is null when the app declares no meta-data, and a missing entry yields the ""
        // default; every path here returns a string rather than throwing.
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? "" : meta.getString(SERVER_KEY_META, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private String codeUserId() {
        return stored("CODE_USER_ID");
    }

    private String stored(String key) {
        // Null becomes "", and any other stored object is turned into text with String.valueOf, so
        // the empty checks above work whatever type was stored.
        Object value = LocalStorage.get(key, "", context);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Builds a failure result for the sign-data builders, with only the code and message set.
     */
    private static ResultDataInfo fail(String code, String msg) {
        ResultDataInfo info = new ResultDataInfo();
        info.setResultCode(code);
        info.setResultMsg(msg);
        return info;
    }

    /**
     * Riding-code failures carry an empty riding code rather than leaving it unset.
     */
    private static ResultRidingCode code(String code, String msg) {
        ResultRidingCode result = new ResultRidingCode();
        result.setResultCode(code);
        result.setResultMsg(msg);
        result.setRidingCode("");
        return result;
    }
}
