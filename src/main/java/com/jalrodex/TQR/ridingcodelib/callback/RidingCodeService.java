/*
 * Prepares the data to be signed for each riding-code server request, sends signed requests to the
 * server, and keeps the user's key material in PreferenceStore between calls. Each get...SignData
 * method returns a ResultDataInfo whose param data is the JSON request body and whose body data is
 * the string to be signed. A network method takes that JSON back as paramString, together with its
 * signature. Network methods answer asynchronously through OnRidingCodeListener. On a 00000
 * codeStatus, some of them write server keys, card info and key times to the store.
 * generateRidingCode works offline from those stored values, so it depends on applyECard or
 * generateSm2Key having succeeded, and on generateSm2Key having promoted a protect key.
 */
package com.jalrodex.TQR.ridingcodelib.callback;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener;
import com.jalrodex.TQR.ridingcodelib.crypto.RidingCodeCrypto;
import com.jalrodex.TQR.ridingcodelib.util.CryptoUtils;
import com.jalrodex.TQR.ridingcodelib.util.DigestUtil;
import com.jalrodex.TQR.ridingcodelib.util.HttpUtils;
import com.jalrodex.TQR.ridingcodelib.util.JsonUtils;
import com.jalrodex.TQR.ridingcodelib.util.LogUtils;
import com.jalrodex.TQR.ridingcodelib.util.PreferenceStore;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 联机二维码业务服务实现类
 */
public class RidingCodeService {

    /**
     * 安全工具类
     */
    RidingCodeCrypto cryptoHelper = new RidingCodeCrypto();

    /**
     * 上下文
     */
    Context context;


    /**
     * 构造方法
     */
    public RidingCodeService(Context context) {
        // The context is kept for every PreferenceStore read and write, including writes made
        // later inside HTTP callbacks, so all of them go to the same store for the life of this
        // service.
        this.context = context;
    }

    /**
     * 生成注册接口测试数据
     */
    public ResultDataInfo getRegisterSignData(String userId, String appKey) {
        // 获取请求参数中的交易时间
        String tranTime = CryptoUtils.getTranTime();
        // The param map becomes the request JSON. The string to sign is the digest of userId,
        // appKey and tranTime concatenated in that order. Both use the single tranTime read above,
        // so two calls made in different moments give different param and body data.
        Map<String, String> paramObject = new HashMap<>();
        paramObject.put("userId", userId);
        paramObject.put("appKey", appKey);
        paramObject.put("tranTime", tranTime);
        // 生成待签名数据
        String ridingCodeCustResq = DigestUtil.digest(userId + appKey + tranTime);
        // The result is always 00000 because no input is checked; a null userId or appKey enters
        // the map as null and the digest input as the text null.
        ResultDataInfo info = new ResultDataInfo();
        info.setResultCode("00000");
        info.setResultMsg("申请注册待签名数据成功！");
        info.setSignParamData(JsonUtils.toJson(paramObject));
        info.setSignBodyData(ridingCodeCustResq);
        return info;
    }

    /**
     * 生成更新用户密钥接口测试数据
     */
    public ResultDataInfo getUpdateUserKeySignData(String userId, String appKey, String publicKey) {
        ResultDataInfo info = new ResultDataInfo();
        String ridingCodeCustResq;
        // 获取请求参数中的交易时间
        String tranTime = CryptoUtils.getTranTime();
        String protectKey = "";
        // 生成保护密钥
        String privateKeySm4Key = CryptoUtils.generateProtectKey();
        // 计算公钥加密保护密钥
        protectKey = cryptoHelper.encryptProtectKey(publicKey, privateKeySm4Key);
        // An empty string from encryptProtectKey is the only failure checked here. In that case
        // nothing is cached, both data fields are empty and the code is 00011.
        if ("".equals(protectKey)) {
            info.setResultCode("00011");
            info.setResultMsg("传入参数不合法");
            info.setSignParamData("");
            info.setSignBodyData("");
        } else {
            // The new protect key goes to the _CACHE entry, not the live USER_PRIVATE_KEY_SM4_KEY.
            // generateSm2Key copies it across only after the server answers 00000. A later call to
            // this method or to getRidingCodeSignData overwrites the cached value first.
            PreferenceStore.put("USER_PRIVATE_KEY_SM4_KEY_CACHE", privateKeySm4Key, context);
            // The request carries the encrypted protectKey as a field. The sign string is
            // digest(userId + appKey), then protectKey as it is, then digest(tranTime).
            Map<String, String> paramObject = new HashMap<>();
            paramObject.put("userId", userId);
            paramObject.put("appKey", appKey);
            paramObject.put("protectKey", protectKey);
            paramObject.put("tranTime", tranTime);
            // 生成待签名数据
            ridingCodeCustResq = DigestUtil.digest(userId + appKey) + protectKey + DigestUtil.digest(tranTime);
            info.setResultCode("00000");
            info.setResultMsg("更新用户密钥待签名数据成功！");
            info.setSignParamData(JsonUtils.toJson(paramObject));
            info.setSignBodyData(ridingCodeCustResq);
        }
        return info;
    }

    /**
     * 生成申请电子卡接口测试数据
     */
    public ResultDataInfo getOpenECardSignData(String userId, String appKey) {
        // 获取请求参数中的交易时间
        String tranTime = CryptoUtils.getTranTime();
        // Same param map and digest layout as getRegisterSignData; only the result message
        // differs.
        Map<String, String> paramObject = new HashMap<>();
        paramObject.put("userId", userId);
        paramObject.put("appKey", appKey);
        paramObject.put("tranTime", tranTime);
        // 生成待签名数据
        String ridingCodeCustResq = DigestUtil.digest(userId + appKey + tranTime);
        ResultDataInfo info = new ResultDataInfo();
        info.setResultCode("00000");
        info.setResultMsg("申请开通电子卡待签名数据成功！");
        info.setSignParamData(JsonUtils.toJson(paramObject));
        info.setSignBodyData(ridingCodeCustResq);
        return info;
    }

    /**
     * 生成更新发卡方签名信息接口测试数据
     */
    public ResultDataInfo getUpdateIssuerSignData(String userId, String appKey) {
        // Unlike the other sign-data methods, this one reads stored state: the live protect key,
        // which only generateSm2Key writes, and the stored public key X and Y values.
        ResultDataInfo info;
        // 从缓存中获取保护密钥
        String privateKeySm4Key = (String) PreferenceStore.get("USER_PRIVATE_KEY_SM4_KEY", "", context);
        // The public key is rebuilt from the stored X and Y using the protect key, through the
        // same call generateRidingCode uses for its compressed public key.
        String publicKeyHex = CryptoUtils.decryptPublicKey(privateKeySm4Key, (String) PreferenceStore.get("USER_PUBLIC_KEY_X", "", context), (String) PreferenceStore.get("USER_PUBLIC_KEY_Y", "", context));
        // If either the protect key or the rebuilt key is empty, the call ends with 00003 and
        // empty data fields, and nothing is signed.
        if ("".equals(privateKeySm4Key) || "".equals(publicKeyHex)) {
            info = new ResultDataInfo();
            info.setResultCode("00003");
            info.setResultMsg("更新发卡方新信息待签名数据失败！");
            info.setSignParamData("");
            info.setSignBodyData("");
            return info;
        }
        // 截取公钥前半部分
        String publicKey = publicKeyHex.substring(0, (publicKeyHex.length() / 2) + 1);
        // 获取请求参数中的交易时间
        String tranTime = CryptoUtils.getTranTime();
        // 生成待签名数据
        String ridingCodeIssuerUpdateReq = DigestUtil.digest(userId) + publicKey + DigestUtil.digest(appKey + tranTime);
        // publicKey is the first length/2 + 1 characters of the decrypted key. For example, a
        // 130-character key gives substring(0, 66), which is 66 characters. That cut value is both
        // the request field and the middle of the sign string digest(userId) + publicKey +
        // digest(appKey + tranTime).
        Map<String, String> paramObject = new HashMap<>();
        paramObject.put("userId", userId);
        paramObject.put("publicKey", publicKey);
        paramObject.put("appKey", appKey);
        paramObject.put("tranTime", tranTime);
        info = new ResultDataInfo();
        info.setResultCode("00000");
        info.setResultMsg("更新发卡方新信息待签名数据成功！");
        info.setSignParamData(JsonUtils.toJson(paramObject));
        info.setSignBodyData(ridingCodeIssuerUpdateReq);
        return info;
    }

    /**
     * 生成联机二维码接口测试数据
     */
    public ResultDataInfo getRidingCodeSignData(String userId, String appKey, String publicKey, String outTradeNo) {
        ResultDataInfo info;
        // 获取请求参数中的交易时间
        String tranTime = CryptoUtils.getTranTime();
        String ridingCodeCodingOrderReq = "";
        // 生成保护密钥
        String privateKeySm4Key = CryptoUtils.generateProtectKey();
        String protectKey = "";
        // 计算公钥加密保护密钥
        protectKey = cryptoHelper.encryptProtectKey(publicKey, privateKeySm4Key);
        // As in getUpdateUserKeySignData, an empty result from encryptProtectKey returns 00011
        // before anything is cached.
        if ("".equals(protectKey)) {
            info = new ResultDataInfo();
            info.setResultCode("00011");
            info.setResultMsg("传入参数不合法");
            info.setSignParamData("");
            info.setSignBodyData("");
            return info;
        }
        // This writes the same _CACHE entry as getUpdateUserKeySignData, so whichever of the two
        // ran last supplies the key that generateSm2Key promotes.
        PreferenceStore.put("USER_PRIVATE_KEY_SM4_KEY_CACHE", privateKeySm4Key, context);
        // outTradeNo is sent under the name couponId. The sign string is four separate digests, of
        // userId, outTradeNo, appKey and tranTime, joined in that order.
        Map<String, String> paramObject = new HashMap<>();
        paramObject.put("userId", userId);
        paramObject.put("couponId", outTradeNo);
        paramObject.put("appKey", appKey);
        paramObject.put("tranTime", tranTime);
        // 生成待签名数据
        ridingCodeCodingOrderReq = DigestUtil.digest(userId) + DigestUtil.digest(outTradeNo) + DigestUtil.digest(appKey) + DigestUtil.digest(tranTime);
        info = new ResultDataInfo();
        info.setResultCode("00000");
        info.setResultMsg("获取联机二维码待签名数据成功！");
        info.setSignParamData(JsonUtils.toJson(paramObject));
        info.setSignBodyData(ridingCodeCodingOrderReq);
        return info;
    }

    /**
     * 生成联机二维码
     */
    public ResultRidingCode generateRidingCode() {
        // Works only from stored values. The live protect key decrypts both the public key (from X
        // and Y) and the private key ciphertext, and both results are upper-cased before they
        // reach generateCode.
        ResultRidingCode ridingCode = new ResultRidingCode();
        // 获取保护密钥
        String encrypKey = (String) PreferenceStore.get("USER_PRIVATE_KEY_SM4_KEY", "", context);
        // 获取公钥x
        String xHex = (String) PreferenceStore.get("USER_PUBLIC_KEY_X", "", context);
        // 获取公钥y
        String yHex = (String) PreferenceStore.get("USER_PUBLIC_KEY_Y", "", context);
        // 获取密文
        String ciphertext = (String) PreferenceStore.get("USER_PRIVATE_KEY", "", context);
        // 解密compressedPublicKey
        String compressedPublicKey = CryptoUtils.decryptPublicKey(encrypKey, xHex, yHex).toUpperCase();
        // 解密明文
        String plaintext = CryptoUtils.decryptPrivateKey(encrypKey, ciphertext).toUpperCase();
        // 从缓存中获取发卡机构信息
        String cardInfo = (String) PreferenceStore.get("CARD_ISSUING_INFO", "", context);
        // 生码时间戳
        String codeTime = DigestUtil.toRadixString(System.currentTimeMillis() / 1000, 16, 8);
        LogUtils.log("ServiceImpl.class", "公钥X：" + xHex);
        LogUtils.log("ServiceImpl.class", "公钥Y：" + yHex);
        LogUtils.log("ServiceImpl.class", "公钥XY：" + compressedPublicKey);
        LogUtils.log("ServiceImpl.class", "发卡机构信息：" + cardInfo);
        LogUtils.log("ServiceImpl.class", "生码时间：" + codeTime);
        // This fixed header string is passed unchanged as the first argument to generateCode on
        // every attempt.
        String qrcodeMsgHead = "800169";
        LogUtils.log("ServiceImpl.class", "二维码头：" + qrcodeMsgHead);

        // A usable code must be exactly 728 characters. The first attempt uses the current time in
        // seconds, formatted by DigestUtil.toRadixString with radix 16 and length argument 8.
        String newCode = cryptoHelper.generateCode(qrcodeMsgHead, codeTime, cardInfo, plaintext, compressedPublicKey);
        int len = newCode.length();
        // 控制流生码次数
        int n = 0;
        while (len != 728) {
            // The limit is tested before n is raised, so once n has reached 10, the next pass
            // breaks without generating again.
            if (n >= 10) {
                break;
            } else {
                n++;
            }
            // 时间戳 + 1 秒
            codeTime = DigestUtil.toRadixString((System.currentTimeMillis() / 1000) + 1, 16, 8).toUpperCase();
            // Each retry rebuilds codeTime as the clock second plus one and upper-cases it, which
            // the first attempt does not do. Every retry made while the clock reads second t
            // therefore uses t + 1 as its code time.
            newCode = cryptoHelper.generateCode(qrcodeMsgHead, codeTime, cardInfo, plaintext, compressedPublicKey);
            len = newCode.length();
        }
        // Any length other than 728 after the loop is discarded: the code becomes the empty string
        // with 00007. On success the code is upper-cased, so callers must check the result code,
        // not just the code text.
        if (len != 728) {
            newCode = "";
            ridingCode.setResultCode("00007");
            ridingCode.setResultMsg("生码失败！");
        } else {
            ridingCode.setResultCode("00000");
            ridingCode.setResultMsg("生码成功！");
            newCode = newCode.toUpperCase();
        }
        ridingCode.setRidingCode(newCode);
        return ridingCode;
    }

    /**
     * 查询电子卡是否开通
     */
    public void queryECard(String userId, String appKey, final OnRidingCodeListener listener) {
        // 获取请求参数中的交易时间
        String tranTime = CryptoUtils.getTranTime();
        // The request holds userId, appKey and tranTime without a signature. This is the only
        // network method that builds its own request instead of taking a paramString and
        // signature.
        Map<String, String> paramObject = new HashMap<>();
        paramObject.put("userId", userId);
        paramObject.put("appKey", appKey);
        paramObject.put("tranTime", tranTime);
        LogUtils.log("", "查询电子卡是否开通请求参数：" + JsonUtils.toJson(paramObject));
        try {
            String address = "code/ecard/queryECard";
            HttpUtils.post(address, JsonUtils.toJson(paramObject), new Callback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.log("", "查询电子卡是否开通回调参数：" + response);
                    // The reply is parsed into a LinkedTreeMap. A codeStatus of 00000 passes the
                    // raw response text on. A reply that parses to null fails with 00002 and the
                    // raw text. Any other status fails with the server's codeStatus and statusDesc
                    // converted to strings, so a missing field arrives as the text null.
                    LinkedTreeMap<String, Object> responseMap = (LinkedTreeMap<String, Object>) JsonUtils.fromJson(response, LinkedTreeMap.class);
                    if (null != responseMap && "00000".equals(responseMap.get("codeStatus"))) {
                        listener.onSuccess(response);
                    } else if (null == responseMap) {
                        listener.onFail("00002", response);
                    } else {
                        listener.onFail(responseMap.get("codeStatus") + "", responseMap.get("statusDesc") + "");
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    // Transport failures reported by the callback map to 00002 with the exception
                    // message.
                    listener.onFail("00002", exception.getMessage());
                }
            });
        } catch (IOException e) {
            // An IOException thrown by HttpUtils.post itself, rather than delivered to the
            // callback, is also reported through the listener with 00002.
            listener.onFail("00002", "更新发卡机构签名信息失败");
        }
    }

    /**
     * 注册用户信息
     */
    public void registerCustomer(String paramString, String signature, final String userId, final OnRidingCodeListener listener) {
        // paramString must parse as a JSON object; if it parses to null, the listener gets 00011
        // and no request is sent.
        HashMap<String, String> paramObject = (HashMap<String, String>) JsonUtils.fromJson(paramString, HashMap.class);
        if (null == paramObject) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        // The parsed fields are copied into a new map, and signature is added last, so it replaces
        // any signature key already present in paramString.
        Map<String, String> param = new HashMap<>();
        param.putAll(paramObject);
        param.put("signature", signature);
        try {
            String address = "code/cust/register";
            HttpUtils.post(address, JsonUtils.toJson(param), new Callback() {
                @Override
                public void onSuccess(String response) {
                    LinkedTreeMap<String, Object> responseMap = (LinkedTreeMap<String, Object>) JsonUtils.fromJson(response, LinkedTreeMap.class);
                    if (null != responseMap && "00000".equals(responseMap.get("codeStatus"))) {
                        // userId comes from the method argument, not from the reply or
                        // paramString. It is stored before the listener runs, so a listener that
                        // reads CODE_USER_ID already sees it.
                        PreferenceStore.put("CODE_USER_ID", userId, context);
                        listener.onSuccess(response);
                    } else if (null == responseMap) {
                        listener.onFail("00002", response);
                    } else {
                        listener.onFail(responseMap.get("codeStatus") + "", responseMap.get("statusDesc") + "");
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    listener.onFail("00002", exception.getMessage());
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 申请电子卡
     */
    public void applyECard(String paramString, String signature, String userId, final OnRidingCodeListener listener) {
        HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(paramString, HashMap.class);
        if (null == map) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.putAll(map);
        param.put("signature", signature);
        try {
            String address = "code/ecard/applyECard";
            HttpUtils.post(address, JsonUtils.toJson(param), new Callback() {
                @Override
                public void onSuccess(String response) {
                    LinkedTreeMap<String, Object> responseMap = (LinkedTreeMap<String, Object>) JsonUtils.fromJson(response, LinkedTreeMap.class);
                    if (null != responseMap && "00000".equals(responseMap.get("codeStatus"))) {
                        // On 00000, the encrypted private key, public key X and Y, and card info
                        // are stored as returned. The protect key is left alone, so
                        // generateRidingCode can use these values only with a protect key that
                        // generateSm2Key has already stored.
                        PreferenceStore.put("USER_PRIVATE_KEY", (String) responseMap.get("ciphertext"), context);
                        PreferenceStore.put("USER_PUBLIC_KEY_X", (String) responseMap.get("xHex"), context);
                        PreferenceStore.put("USER_PUBLIC_KEY_Y", (String) responseMap.get("yHex"), context);
                        PreferenceStore.put("CARD_ISSUING_INFO", (String) responseMap.get("cardInfo"), context);
                        listener.onSuccess(response);
                    } else if (null == responseMap) {
                        listener.onFail("00002", response);
                    } else {
                        listener.onFail(responseMap.get("codeStatus") + "", responseMap.get("statusDesc") + "");
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    listener.onFail("00002", exception.getMessage());
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 生成用户级国密密钥
     */
    public void generateSm2Key(String paramString, String signature, String userId, final OnRidingCodeListener listener) {
        // 清空首次开通电子卡时生成的用户ID
        PreferenceStore.put("CODE_USER_ID", "", context);
        // 清空开通时生成的X公钥
        PreferenceStore.put("USER_PUBLIC_KEY_X", "", context);
        // 清空开通时生成的Y公钥
        PreferenceStore.put("USER_PUBLIC_KEY_Y", "", context);
        // 清空开通时生成的加密私钥
        PreferenceStore.put("USER_PRIVATE_KEY", "", context);
        // 清空开通时生成的保护密钥
        PreferenceStore.put("USER_PRIVATE_KEY_SM4_KEY", "", context);
        // 清空开通时生码器密钥生效时间
        PreferenceStore.put("KEY_EFFECTIVE_TIME", "", context);
        // 清空开通时生码器密钥失效时间
        PreferenceStore.put("KEY_RISE_TIME", "", context);
        // 清空开通时生的卡信息
        PreferenceStore.put("CARD_ISSUING_INFO", "", context);
        // The user id, key material, key times and card info are all cleared before paramString is
        // even parsed. A null parse (00011), a server error or a transport failure therefore
        // leaves them empty until a later success.
        HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(paramString, HashMap.class);
        if (null == map) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.putAll(map);
        param.put("signature", signature);
        try {
            String address = "code/security/genSM2Key";
            HttpUtils.post(address, JsonUtils.toJson(param), new Callback() {
                @Override
                public void onSuccess(String response) {
                    LinkedTreeMap<String, Object> responseMap = (LinkedTreeMap<String, Object>) JsonUtils.fromJson(response, LinkedTreeMap.class);
                    if (null != responseMap && "00000".equals(responseMap.get("codeStatus"))) {
                        // On success the new key material and card info replace the values cleared
                        // at the start; the key is protected by the protect key cached with its sign data.
                        PreferenceStore.put("USER_PRIVATE_KEY", (String) responseMap.get("ciphertext"), context);
                        PreferenceStore.put("USER_PUBLIC_KEY_X", (String) responseMap.get("xHex"), context);
                        PreferenceStore.put("USER_PUBLIC_KEY_Y", (String) responseMap.get("yHex"), context);
                        PreferenceStore.put("CARD_ISSUING_INFO", (String) responseMap.get("cardInfo"), context);
                        // The protect key cached by getUpdateUserKeySignData or
                        // getRidingCodeSignData becomes the live key. If nothing was cached, the
                        // empty default is stored instead.
                        PreferenceStore.put("USER_PRIVATE_KEY_SM4_KEY", PreferenceStore.get("USER_PRIVATE_KEY_SM4_KEY_CACHE", "", context), context);
                        // Of the entries cleared at the start, CODE_USER_ID is the only one not
                        // written back here; it stays empty until registerCustomer succeeds again.
                        PreferenceStore.put("KEY_EFFECTIVE_TIME", (String) responseMap.get("effectiveTime"), context);
                        PreferenceStore.put("KEY_RISE_TIME", (String) responseMap.get("riseTime"), context);
                        listener.onSuccess(response);
                    } else if (null == responseMap) {
                        listener.onFail("00002", response);
                    } else {
                        listener.onFail(responseMap.get("codeStatus") + "", responseMap.get("statusDesc") + "");
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    listener.onFail("00002", exception.getMessage());
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 更新发卡方新信息
     */
    public void signUpdateIssuerInfo(String paramString, String signature, String userId, final OnRidingCodeListener listener) {
        // 从缓存中获取用户级密钥生效时间
        String keyEffectiveTime = (String) PreferenceStore.get("KEY_EFFECTIVE_TIME", "", context);
        // Any empty value among the stored effective time, paramString, signature and userId fails
        // with 00002 before anything is parsed or sent.
        if ("".equals(keyEffectiveTime)
                || "".equals(paramString)
                || "".equals(signature)
                || "".equals(userId)) {
            listener.onFail("00002", "更新发卡机构签名信息失败");
            return;
        }
        // CryptoUtils.isKeyEffective judges the stored effective time; a false result fails with
        // 00003 and no request is made.
        if (!CryptoUtils.isKeyEffective(keyEffectiveTime)) {
            listener.onFail("00003", "更新签名时，用户级密钥已失效");
            return;
        }
        HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(paramString, HashMap.class);
        if (null == map) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.putAll(map);
        param.put("signature", signature);
        try {
            String address = "code/security/sign";
            HttpUtils.post(address, JsonUtils.toJson(param), new Callback() {
                @Override
                public void onSuccess(String response) {
                    LinkedTreeMap<String, Object> responseMap = (LinkedTreeMap<String, Object>) JsonUtils.fromJson(response, LinkedTreeMap.class);
                    if (null != responseMap && "00000".equals(responseMap.get("codeStatus"))) {
                        // Both key times are refreshed only on 00000, before the listener is called.
                        // 缓存密钥生效时间
                        PreferenceStore.put("KEY_EFFECTIVE_TIME", (String) responseMap.get("effectiveTime"), context);
                        // 缓存密钥失效时间
                        PreferenceStore.put("KEY_RISE_TIME", (String) responseMap.get("riseTime"), context);
                        listener.onSuccess(response);
                    } else if (null == responseMap) {
                        listener.onFail("00002", response);
                    } else {
                        listener.onFail(responseMap.get("codeStatus") + "", responseMap.get("statusDesc") + "");
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    listener.onFail("00002", exception.getMessage());
                }
            });
        } catch (IOException e) {
            // Here an IOException reports a fixed message instead of the exception's own message.
            listener.onFail("00002", "更新发卡机构签名信息失败");
        }
    }

    /**
     * 获取安全码
     */
    public void applySecurityCode(String paramString, String signature, String userId, final OnRidingCodeListener listener) {
        HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(paramString, HashMap.class);
        if (null == map) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.putAll(map);
        param.put("signature", signature);
        try {
            String address = "code/security/applyCode";
            HttpUtils.post(address, JsonUtils.toJson(param), new Callback() {
                @Override
                public void onSuccess(String response) {
                    // The reply is handed on as it is, with no codeStatus check and nothing
                    // stored, so the listener must inspect the status itself.
                    listener.onSuccess(response);
                }

                @Override
                public void onFailure(Exception exception) {
                    listener.onFail("00002", exception.getMessage());
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

    /**
     * 用户注册与电子卡开通
     */
    public void registerUserAndEcard(String paramString, String signature, String userId, final OnRidingCodeListener listener) {
        HashMap<String, String> map = (HashMap<String, String>) JsonUtils.fromJson(paramString, HashMap.class);
        if (null == map) {
            listener.onFail("00011", "传入参数不合法");
            return;
        }

        Map<String, String> param = new HashMap<>();
        param.putAll(map);
        param.put("signature", signature);
        try {
            String address = "code/cust/registerUserAndEcard";
            HttpUtils.post(address, JsonUtils.toJson(param), new Callback() {
                @Override
                public void onSuccess(String response) {
                    LinkedTreeMap<String, Object> responseMap = (LinkedTreeMap<String, Object>) JsonUtils.fromJson(response, LinkedTreeMap.class);
                    // On 00000, only KEY_EFFECTIVE_TIME is stored. Key material, card info,
                    // KEY_RISE_TIME and CODE_USER_ID keep their previous values, so
                    // generateRidingCode still depends on applyECard or generateSm2Key.
                    if (null != responseMap && "00000".equals(responseMap.get("codeStatus"))) {
                        // 缓存密钥生效时间
                        PreferenceStore.put("KEY_EFFECTIVE_TIME", (String) responseMap.get("effectiveTime"), context);
                        listener.onSuccess(response);
                    } else if (null == responseMap) {
                        listener.onFail("00002", response);
                    } else {
                        listener.onFail(responseMap.get("codeStatus") + "", responseMap.get("statusDesc") + "");
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    listener.onFail("00002", exception.getMessage());
                }
            });
        } catch (IOException e) {
            listener.onFail("00002", e.getMessage());
        }
    }

}
