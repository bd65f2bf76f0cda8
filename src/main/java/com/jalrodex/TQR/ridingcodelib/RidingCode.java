package com.jalrodex.TQR.ridingcodelib;

import android.content.Context;

import com.jalrodex.TQR.ridingcodelib.callback.RidingCodeService;
import com.jalrodex.TQR.ridingcodelib.crypto.RidingCodeCrypto;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;
import com.jalrodex.TQR.ridingcodelib.util.JsonUtils;
import com.jalrodex.TQR.ridingcodelib.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Riding-code SDK entry (self-issued e-card): e-card, user key, issuer sign, offline and online
 * codes. Each *SignBodyData call builds a body for the app's server to sign; the matching *Data
 * call sends it with that signature. The app key is the app's package name.
 */
public class RidingCode {

    private static RidingCode instance;

    private final Context context;
    private final RidingCodeService service;
    private final RidingCodeCrypto crypto = new RidingCodeCrypto();

    private RidingCode(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.service = new RidingCodeService(this.context);
    }

    public static synchronized RidingCode getInstance(Context context) {
        if (instance == null) {
            instance = new RidingCode(context);
        }
        return instance;
    }

    private String appKey() {
        return context.getPackageName();
    }

    public ResultDataInfo applyECardSignBodyData(String userId) {
        return service.getOpenECardSignData(userId, appKey());
    }

    /** Opens the e-card: data is the e-card id. */
    public void applyECardData(String signParam, String signature, String publicKey, OnRidingCodeListener listener) {
        service.applyECard(signParam, signature, userId(signParam), reply(listener, "eCardId"));
    }

    /** Data is the e-card id, "" while none is open. */
    public void judgeOpenECard(String userId, OnRidingCodeListener listener) {
        service.queryECard(userId, appKey(), reply(listener, "eCardId"));
    }

    public ResultDataInfo updateKeySignBodyData(String userId, String publicKey) {
        return service.getUpdateUserKeySignData(userId, appKey(), publicKey);
    }

    /** New user key: data is the new card issuing info. */
    public void updateKeyData(String signParam, String signature, String publicKey, OnRidingCodeListener listener) {
        service.generateSm2Key(signParam, signature, userId(signParam), reply(listener, "cardInfo"));
    }

    public ResultDataInfo updateCardIssuerSignBodyData(String userId) {
        return service.getUpdateIssuerSignData(userId, appKey());
    }

    /** Issuer sign of the user key: data is the issuer's sign data. */
    public void updateCardIssuerData(String signParam, String signature, String publicKey, OnRidingCodeListener listener) {
        service.signUpdateIssuerInfo(signParam, signature, userId(signParam), reply(listener, "signData"));
    }

    /** Offline riding code; "00005" when no user key is stored yet (a key update comes first). */
    public ResultRidingCode riseRidingCode(String userId) {
        if ("".equals(PreferenceStore.get("USER_PRIVATE_KEY", "", context))
                || "".equals(PreferenceStore.get("USER_PRIVATE_KEY_SM4_KEY", "", context))) {
            ResultRidingCode result = new ResultRidingCode();
            result.setResultCode("00005");
            result.setResultMsg("生码数据不足");
            result.setRidingCode("");
            return result;
        }
        return service.generateRidingCode();
    }

    public ResultDataInfo applyCodeBodyData(String userId, String publicKey, String outTradeNo) {
        return service.getRidingCodeSignData(userId, appKey(), publicKey, outTradeNo);
    }

    /** Online code: data is the code. */
    public void applyNetCode(String signParam, String signature, String publicKey, OnRidingCodeListener listener) {
        service.applySecurityCode(signParam, signature, userId(signParam), reply(listener, "qrCode"));
    }

    /** SM2 signature (hex DER) of the data with the hex private key; "" on a bad key. */
    public String sign(String data, String privateKey) {
        return crypto.sign(data, privateKey);
    }

    private static String userId(String signParam) {
        Map<?, ?> param = JsonUtils.fromJson(signParam, HashMap.class);
        Object userId = param == null ? null : param.get("userId");
        return userId == null ? "" : userId.toString();
    }

    /** Passes one field of the server's reply on to the caller; a reply with another status fails. */
    private static OnRidingCodeListener reply(final OnRidingCodeListener listener, final String field) {
        return new OnRidingCodeListener() {
            @Override
            public void onSuccess(String response) {
                Map<?, ?> map = JsonUtils.fromJson(response, HashMap.class);
                if (map == null || !"00000".equals(map.get("codeStatus"))) {
                    listener.onFail(map == null ? "00002" : map.get("codeStatus") + "", map == null ? "返回数据为空" : map.get("statusDesc") + "");
                    return;
                }
                Object value = map.get(field);
                listener.onSuccess("00000", map.get("statusDesc") + "", value == null ? "" : value.toString());
            }

            @Override
            public void onSuccess(String code, String msg, String data) {
                listener.onSuccess(code, msg, data);
            }

            @Override
            public void onFail(String code, String msg) {
                listener.onFail(code, msg);
            }
        };
    }
}
