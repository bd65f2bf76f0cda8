/*
 * Builds the signing material for each request to the riding-code server, sends signed requests
 * through ApiClient or CardApiClient, and generates offline QR codes from keys cached on the
 * device. Each build*SignData method takes a transaction time from AppInfo, puts the fields into a
 * map returned as JSON signParamData, and joins the encoded values in a fixed order as
 * signBodyData. Each request method adds the signature to the caller's parameters, posts them, and
 * leaves the reply to a callback that shares this instance's cipher and context. Issuer updates
 * and code generation read the keys stored by UpdateKeyCallback and the issuer data stored by
 * UpdateCardIssuerCallback.
 */
package com.belrifen.lib.account;

import android.content.Context;
import android.text.TextUtils;

import com.belrifen.lib.OnRidingCodeListener;
import com.belrifen.lib.util.AppInfo;
import com.belrifen.lib.util.ApiClient;
import com.belrifen.lib.util.CardApiClient;
import com.belrifen.lib.util.DataEncoder;
import com.belrifen.lib.util.JsonUtils;
import com.belrifen.lib.util.LocalStorage;
import com.belrifen.lib.util.LogUtils;
import com.belrifen.lib.model.info.ResultDataInfo;
import com.belrifen.lib.model.info.ResultRidingCode;
import com.belrifen.lib.softencryption.BelriFenEncryptor;
import com.belrifen.lib.softencryption.SmCipher;

import java.util.HashMap;
import java.util.Map;

/**
 * 乘车服务实现类
 *
 */
public class RidingService {

    /**
     * Shared with the callbacks in this package, which verify every reply with it.
     */
    final SmCipher cipher = new SmCipher();
    /**
     * Android context passed to each LocalStorage read and write, both here and in the callbacks.
     */
    final Context context;
    /**
     * Encrypts the protect key before it is cached and decrypts it whenever the stored keys are
     * needed.
     */
    private BelriFenEncryptor belriFenEncryptor = new BelriFenEncryptor();

    public RidingService(Context context) {
        this.context = context;
    }

    /**
     * 注册待签名数据
     */
    public ResultDataInfo buildRegisterSignData(String orgCode, String codePlatformCode) {
        // 生成交易时间
        String tranTime = AppInfo.getTranTime();
        // 参数
        Map<String, String> signDataMap = new HashMap<>();
        // The same transId literal also opens the signed body below; the map and the body must
        // carry identical values or the signature will not match the request fields.
        signDataMap.put("transId", "01000");
        signDataMap.put("userId", orgCode);
        signDataMap.put("appKey", codePlatformCode);
        signDataMap.put("tranTime", tranTime);
        // 拼接
        String signParamData = DataEncoder.encode("01000".getBytes())
                + DataEncoder.encode(orgCode.getBytes())
                + DataEncoder.encode(codePlatformCode.getBytes())
                + DataEncoder.encode(tranTime.getBytes());

        // Building cannot report a failure, so the result code is fixed at 00000.
        ResultDataInfo resultDataInfo = new ResultDataInfo();
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("申请注册待签名数据成功！");
        // Both outputs carry the same values: the map as JSON for the request fields, and the
        // concatenation as the string the caller signs.
        resultDataInfo.setSignParamData(JsonUtils.toJson(signDataMap));
        resultDataInfo.setSignBodyData(signParamData);
        return resultDataInfo;
    }

    /**
     * 获取联机发码（单码）待签名数据
     */
    public ResultDataInfo buildOnlineCodeSignData(String orgCode, String codePlatformCode, String codeUserId) {
        // 生成交易时间
        String tranTime = AppInfo.getTranTime();
        // 参数
        Map<String, String> signDataMap = new HashMap<>();
        // codeUserId goes into the map under the key orgCode while orgCode goes under userId; the
        // signed body follows the same order of values.
        signDataMap.put("transId", "01005");
        signDataMap.put("userId", orgCode);
        signDataMap.put("appKey", codePlatformCode);
        signDataMap.put("orgCode", codeUserId);
        signDataMap.put("tranTime", tranTime);
        // 拼接
        String signParamData = DataEncoder.encode("01005".getBytes())
                + DataEncoder.encode(orgCode.getBytes())
                + DataEncoder.encode(codePlatformCode.getBytes())
                + DataEncoder.encode(codeUserId.getBytes())
                + DataEncoder.encode(tranTime.getBytes());

        ResultDataInfo resultDataInfo = new ResultDataInfo();
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("获取联机发码（单码）待签名数据成功！");
        resultDataInfo.setSignParamData(JsonUtils.toJson(signDataMap));
        resultDataInfo.setSignBodyData(signParamData);
        return resultDataInfo;
    }

    /**
     * 更新用户密钥待签名数据
     */
    public ResultDataInfo buildUpdateKeySignData(String orgCode, String codePlatformCode, String codeUserId, String realNameState) {
        // 生成交易时间
        String tranTime = AppInfo.getTranTime();
        // 生成保护密钥
        String protectKey = AppInfo.generateProtectKey();
        // Only the encrypted form of the protect key is stored, under the CACHE key.
        // UpdateKeyCallback copies it to USER_PRIVATE_KEY_SM4_KEY only after the new key reply
        // verifies, and the code generators decrypt it from there.
        String encryData = belriFenEncryptor.encryptDate(protectKey);
        belriFenEncryptor.decryptDate(encryData);
        // 本地缓存加密后的保护密钥
        LocalStorage.put("USER_PRIVATE_KEY_SM4_KEY_CACHE", encryData, context);
        // 转加密保护密钥
        String protectKeyEnc = cipher.encrypt(realNameState, protectKey);
        // 参数
        Map<String, String> signMap = new HashMap<>();
        // protectKeyEnc is the protect key encrypted by the cipher with the realNameState
        // argument. It enters both the map and the signed body raw, without DataEncoder, unlike
        // every other field.
        signMap.put("transId", "01003");
        signMap.put("userId", orgCode);
        signMap.put("appKey", codePlatformCode);
        signMap.put("orgCode", codeUserId);
        signMap.put("protectKey", protectKeyEnc);
        signMap.put("tranTime", tranTime);
        // 拼接
        String signBody = DataEncoder.encode("01003".getBytes())
                + DataEncoder.encode(orgCode.getBytes())
                + DataEncoder.encode(codePlatformCode.getBytes())
                + DataEncoder.encode(codeUserId.getBytes())
                + protectKeyEnc
                + DataEncoder.encode(tranTime.getBytes());

        ResultDataInfo resultDataInfo = new ResultDataInfo();
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("更新用户密钥待签名数据成功！");
        resultDataInfo.setSignParamData(JsonUtils.toJson(signMap));
        resultDataInfo.setSignBodyData(signBody);
        return resultDataInfo;
    }

    /**
     * 实名待签名数据
     */
    public ResultDataInfo buildRealNameSignData(String codeUserId, String codePlatformCode, String custName, String custPhone, String bankCardNo, String idNumber) {
        // 生成交易时间
        String tranTime = AppInfo.getTranTime();
        // 参数
        Map<String, String> signMap = new HashMap<>();
        // Here userId carries codeUserId rather than an org code. idType is fixed to 1 in both the
        // map and the signed body, so callers cannot choose another type.
        signMap.put("transId", "01001");
        signMap.put("userId", codeUserId);
        signMap.put("appKey", codePlatformCode);
        signMap.put("custName", custName);
        signMap.put("custPhone", custPhone);
        signMap.put("bankCardNo", bankCardNo);
        signMap.put("idType", "1");
        signMap.put("idNumber", idNumber);
        signMap.put("tranTime", tranTime);
        // 拼接
        String signBody = DataEncoder.encode("01001".getBytes())
                + DataEncoder.encode(codeUserId.getBytes())
                + DataEncoder.encode(codePlatformCode.getBytes())
                + DataEncoder.encode(custName.getBytes())
                + DataEncoder.encode(custPhone.getBytes())
                + DataEncoder.encode(bankCardNo.getBytes())
                + DataEncoder.encode("1".getBytes())
                + DataEncoder.encode(idNumber.getBytes())
                + DataEncoder.encode(tranTime.getBytes());

        ResultDataInfo resultDataInfo = new ResultDataInfo();
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("获取实名待签名数据成功！");
        resultDataInfo.setSignParamData(JsonUtils.toJson(signMap));
        resultDataInfo.setSignBodyData(signBody);
        return resultDataInfo;
    }

    /**
     * 更新发卡方新信息待签名数据
     */
    public ResultDataInfo buildUpdateCardIssuerSignData(String userId, String appKey, String orgCode, String userAcctCode, String issuerRefData, String payAcctCode, String cardMechanismCode, String codePlatformCode, String flagType, String payInfo) {
        // 获取加密后的保护密钥
        String realNameStatePrivate = (String) LocalStorage.get("USER_PRIVATE_KEY_SM4_KEY", "", context);
        // 保护密钥解密
        String decryData = belriFenEncryptor.decryptDate(realNameStatePrivate);
        // SM4密钥、SM2公钥X、SM2公钥Y、 合并为公钥XY
        String realKey = (String) LocalStorage.get("USER_PUBLIC_KEY_X", "", context);
        String realKeyS = (String) LocalStorage.get("USER_PUBLIC_KEY_Y", "", context);
        // The public key is rebuilt from the stored X and Y parts using the decrypted protect key.
        // The method reads only LocalStorage, so it depends on an earlier key refresh having
        // completed.
        String publicKey = AppInfo.decryptPublicKey(decryData, realKey, realKeyS);
        // 保护密钥或公钥为空时返回数据不充分
        if (TextUtils.isEmpty(decryData) || TextUtils.isEmpty(publicKey)) {
            // 生码数据不充分
            ResultDataInfo resultDataInfo = new ResultDataInfo();
            // Returned instead of a request body when the protect key or public key is empty, for
            // example after refreshKeys has cleared them and before a new reply has been stored;
            // all four fields carry 00005.
            resultDataInfo.setResultCode("00005");
            resultDataInfo.setResultMsg("生码数据不充分");

            resultDataInfo.setSignParamData("00005");
            resultDataInfo.setSignBodyData("00005");
            return resultDataInfo;
        }
        // 截取公钥前一半再多一位
        String publicKey64 = publicKey.substring(0, publicKey.length() / 2 + 1);
        // 生成交易时间
        String tranTime = AppInfo.getTranTime();
        // 拼接
        String signBody = DataEncoder.encode("01004".getBytes())
                + DataEncoder.encode(userId.getBytes())
                + DataEncoder.encode(appKey.getBytes())
                + DataEncoder.encode(orgCode.getBytes())
                + publicKey64
                + DataEncoder.encode(userAcctCode.getBytes())
                + DataEncoder.encode(payAcctCode.getBytes())
                + DataEncoder.encode(cardMechanismCode.getBytes())
                + DataEncoder.encode(codePlatformCode.getBytes())
                + DataEncoder.encode(issuerRefData.getBytes())
                + DataEncoder.encode(flagType.getBytes())
                + DataEncoder.encode(payInfo.getBytes())
                + DataEncoder.encode(tranTime.getBytes());
        // 参数
        Map<String, String> signMap = new HashMap<>();
        // publicKey64 is the first length/2 + 1 characters of the key; for example, a
        // 128-character key gives 65. It goes into the signed body raw, between orgCode and
        // userAcctCode, and the map must hold the same truncated value.
        signMap.put("transId", "01004");
        signMap.put("userId", userId);
        signMap.put("appKey", appKey);
        signMap.put("orgCode", orgCode);
        signMap.put("publicKey", publicKey64);
        signMap.put("userAcctCode", userAcctCode);
        signMap.put("payAcctCode", payAcctCode);
        signMap.put("cardMechanismCode", cardMechanismCode);
        signMap.put("codePlatformCode", codePlatformCode);
        signMap.put("issuerRefData", issuerRefData);
        signMap.put("flagType", flagType);
        signMap.put("payInfo", payInfo);
        signMap.put("tranTime", tranTime);

        // The signed body order differs from the order of the map entries; only the body order
        // matters for the signature, since the map becomes unordered JSON.
        ResultDataInfo resultDataInfo = new ResultDataInfo();
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("更新发卡方新信息待签名数据成功！");
        resultDataInfo.setSignParamData(JsonUtils.toJson(signMap));
        resultDataInfo.setSignBodyData(signBody);
        return resultDataInfo;
    }

    /**
     * 获取二维码数据
     */
    public ResultRidingCode generateRidingCode() {
        ResultRidingCode data = new ResultRidingCode();

        String publicKey;

        // 获取加密后的保护密钥
        String realNameStatePrivate = (String) LocalStorage.get("USER_PRIVATE_KEY_SM4_KEY", "", context);
        // 保护密钥解密
        String decryData = belriFenEncryptor.decryptDate(realNameStatePrivate);
        // SM4密钥、SM2公钥X、SM2公钥Y、 合并为公钥XY
        String realKey = (String) LocalStorage.get("USER_PUBLIC_KEY_X", "", context);
        String realKeyS = (String) LocalStorage.get("USER_PUBLIC_KEY_Y", "", context);
        // The private key is stored encrypted and is decrypted with the same protect key as the
        // public key.
        String encryptedPrivateKey = (String) LocalStorage.get("USER_PRIVATE_KEY", "", context);

        // Both keys are upper-cased before being passed to the cipher.
        publicKey = AppInfo.decryptPublicKey(decryData, realKey, realKeyS).toUpperCase();

        String privateKey = AppInfo.decryptPrivateKey(decryData, encryptedPrivateKey).toUpperCase();

        // Issuer data is stored by UpdateCardIssuerCallback under CARD_ISSUING_INFO; refreshKeys
        // and updateSignature clear it before requesting new data.
        String issuer = (String) LocalStorage.get("CARD_ISSUING_INFO", "", context);
        // 生码使用的动态信息
        long startTime = System.currentTimeMillis() / 1000;
        // The current time in whole seconds is formatted by DataEncoder.formatNumber with
        // arguments 16 and 8 into the dynamic time field of the code.
        String codeDate = DataEncoder.formatNumber(startTime, 16, 8);

        LogUtils.log("RidingServiceImpl.class", "加密公钥X：" + realKey);
        LogUtils.log("RidingServiceImpl.class", "加密公钥Y：" + realKeyS);
        LogUtils.log("RidingServiceImpl.class", "公钥XY：" + publicKey);
        LogUtils.log("RidingServiceImpl.class", "发卡机构信息：" + issuer);
        LogUtils.log("RidingServiceImpl.class", "生码时间：" + codeDate);

        // 存放生成的二维码
        String sourceData;
        // 使用算法生成二维码
        int ridingLen;
        // Code type literal passed to the cipher as the code header; generateRidingCodeWithSegment
        // uses a different one.
        String sCodeType = "800169";
        LogUtils.log("RidingServiceImpl.class", "二维码头：" + sCodeType);
        sourceData = cipher.generateCode(sCodeType, codeDate, issuer, privateKey, publicKey);
        ridingLen = sourceData.length();
        // 长度不符时最多重试10次
        int txtNumber = 0;
        // Any length other than 728 is retried up to 10 more times, each with the time taken as
        // now plus one second and upper-cased, so at most 11 codes are generated in one call.
        while (ridingLen != 728 && txtNumber < 10) {
            startTime = System.currentTimeMillis() / 1000 + 1;
            codeDate = DataEncoder.formatNumber(startTime, 16, 8).toUpperCase();
            sourceData = cipher.generateCode(sCodeType, codeDate, issuer, privateKey, publicKey);
            txtNumber = txtNumber + 1;
            ridingLen = sourceData.length();
        }
        // The stored startTime is the one used for the code actually returned, including the extra
        // second added by a retry.
        if (ridingLen == 728) {
            // 成功返回
            data.setResultCode("00000");
            data.setResultMsg("生码成功！");
            data.setRidingCode(sourceData.toUpperCase());
            // 将生码时间暂存本地
            LocalStorage.put("QR_RIDING_DATE", startTime, context);
        } else {
            // When every attempt misses the length, the result is 00007 with an empty code and
            // QR_RIDING_DATE is left unchanged.
            data.setResultCode("00007");
            data.setResultMsg("生码过程失败");
            data.setRidingCode("");
        }
        return data;
    }

    /**
     * 用指定数据替换发卡机构信息中的片段后生成二维码
     */
    public ResultRidingCode generateRidingCodeWithSegment(String segment) {
        ResultRidingCode data = new ResultRidingCode();

        String publicKey;

        // 获取加密后的保护密钥
        String realNameStatePrivate = (String) LocalStorage.get("USER_PRIVATE_KEY_SM4_KEY", "", context);
        // 保护密钥解密
        String decryData = belriFenEncryptor.decryptDate(realNameStatePrivate);
        // SM4密钥、SM2公钥X、SM2公钥Y、 合并为公钥XY
        String realKey = (String) LocalStorage.get("USER_PUBLIC_KEY_X", "", context);
        String realKeyS = (String) LocalStorage.get("USER_PUBLIC_KEY_Y", "", context);
        // This variable first holds the encrypted private key and is then overwritten with the
        // decrypted one.
        String privateKey = (String) LocalStorage.get("USER_PRIVATE_KEY", "", context);

        publicKey = AppInfo.decryptPublicKey(decryData, realKey, realKeyS).toUpperCase();

        privateKey = AppInfo.decryptPrivateKey(decryData, privateKey).toUpperCase();

        String issuer = (String) LocalStorage.get("CARD_ISSUING_INFO", "", context);
        assert issuer != null;
        StringBuilder stringBuilder = new StringBuilder(issuer);
        // Characters from index 390 up to 454 (64 characters) of the issuer data are replaced by
        // segment. A segment of another length shifts everything after it. StringBuilder.replace
        // throws StringIndexOutOfBoundsException if the issuer string is shorter than 390, and
        // clips the end if it is shorter than 454.
        stringBuilder.replace(390, 454, segment);
        issuer = stringBuilder.toString();

        // 生码使用的动态信息
        long startTime = System.currentTimeMillis() / 1000;
        String codeDate = DataEncoder.formatNumber(startTime, 16, 8);

        // 存放生成的二维码
        String sourceData;
        // 使用算法生成二维码
        int ridingLen;
        // A different code type from generateRidingCode; the retry and result handling below
        // follow the same rules.
        String sCodeType = "850169";
        sourceData = cipher.generateCode(sCodeType, codeDate, issuer, privateKey, publicKey);
        ridingLen = sourceData.length();
        // 长度不符时最多重试10次
        int txtNumber = 0;
        while (ridingLen != 728 && txtNumber < 10) {
            startTime = System.currentTimeMillis() / 1000 + 1;
            codeDate = DataEncoder.formatNumber(startTime, 16, 8).toUpperCase();
            sourceData = cipher.generateCode(sCodeType, codeDate, issuer, privateKey, publicKey);
            txtNumber = txtNumber + 1;
            ridingLen = sourceData.length();
        }
        // Same acceptance rule as generateRidingCode: exactly 728 characters, upper-cased, with
        // its startTime cached.
        if (ridingLen == 728) {
            // 成功返回
            data.setResultCode("00000");
            data.setResultMsg("生码成功！");
            data.setRidingCode(sourceData.toUpperCase());
            // 将生码时间暂存本地
            LocalStorage.put("QR_RIDING_DATE", startTime, context);
        } else {
            data.setResultCode("00007");
            data.setResultMsg("生码过程失败");
            data.setRidingCode("");
        }
        return data;
    }

    /**
     * 注册
     */
    public void register(Map<String, String> params, String signParamData, final String signDataKey, final OnRidingCodeListener listener) {
        // 组装请求参数
        Map<String, Object> map = new HashMap<>();
        // params are copied first so that a signature entry already in params is replaced by
        // signParamData.
        map.putAll(params);
        map.put("signature", signParamData);
        // 发送请求
        ApiClient.request("sdk/cust/register", JsonUtils.toJson(map), new RegisterCallback(this, listener, signDataKey));
    }

    /**
     * 获取实名待签名数据
     */
    public ResultDataInfo buildGetRealNameSignData(String codeUserId, String codePlatformCode) {
        // 生成交易时间
        String tranTime = AppInfo.getTranTime();

        Map<String, String> signMap = new HashMap<>();
        signMap.put("transId", "01007");
        signMap.put("userId", codeUserId);
        signMap.put("appKey", codePlatformCode);
        signMap.put("tranTime", tranTime);

        // The signed body lists the same four values as the map, in the order transId, userId,
        // appKey, tranTime.
        String signBody = DataEncoder.encode("01007".getBytes())
                + DataEncoder.encode(codeUserId.getBytes())
                + DataEncoder.encode(codePlatformCode.getBytes())
                + DataEncoder.encode(tranTime.getBytes());

        ResultDataInfo resultDataInfo = new ResultDataInfo();
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("获取实名信息待签名数据成功！");
        resultDataInfo.setSignParamData(JsonUtils.toJson(signMap));
        resultDataInfo.setSignBodyData(signBody);
        return resultDataInfo;
    }

    /**
     * 申请开通交通卡待签名参数：
     * 用于给开卡使用
     */
    public ResultDataInfo buildOpenTcardSignData(String codeUserId, String codePlatformCode, String codePlatformCodeCardService) {
        // 生成交易时间
        String tranTime = AppInfo.getTranTime();
        // 参数
        Map<String, String> signDataMap = new HashMap<>();
        // Unlike the other builders, no transId appears in either the map or the signed body.
        signDataMap.put("userId", codeUserId);
        signDataMap.put("appKey", codePlatformCode);
        signDataMap.put("orgCode", codePlatformCodeCardService);
        signDataMap.put("tranTime", tranTime);
        // 拼接
        String signParamData = DataEncoder.encode(codeUserId.getBytes())
                + DataEncoder.encode(codePlatformCode.getBytes())
                + DataEncoder.encode(codePlatformCodeCardService.getBytes())
                + DataEncoder.encode(tranTime.getBytes());

        ResultDataInfo resultDataInfo = new ResultDataInfo();
        resultDataInfo.setResultCode("00000");
        resultDataInfo.setResultMsg("申请开通交通卡待签名数据成功！");
        resultDataInfo.setSignParamData(JsonUtils.toJson(signDataMap));
        resultDataInfo.setSignBodyData(signParamData);
        return resultDataInfo;
    }

    /**
     * 提交实名
     */
    public void submitRealName(Map<String, String> params, String signParamData, final String signDataKey, final OnRidingCodeListener listener) {
        // 组装请求参数
        Map<String, Object> map = new HashMap<>();
        // Same pattern as register: the signature overrides any entry with the same key in params.
        map.putAll(params);
        map.put("signature", signParamData);
        // 发送请求
        ApiClient.request("sdk/cust/realName", JsonUtils.toJson(map), new RealNameCallback(this, listener, signDataKey));
    }

    /**
     * 更新用户密钥
     */
    public void refreshKeys(Map<String, String> params, String signParamData, final String signDataKey, final OnRidingCodeListener listener) {
        // 清空本地密钥
        LocalStorage.put("USER_PUBLIC_KEY_X", "", context);
        LocalStorage.put("USER_PUBLIC_KEY_Y", "", context);
        LocalStorage.put("USER_PRIVATE_KEY", "", context);
        LocalStorage.put("USER_PRIVATE_KEY_SM4_KEY", "", context);
        LocalStorage.put("KEY_EFFECTIVE_TIME", "", context);
        LocalStorage.put("KEY_RISE_TIME", "", context);
        LocalStorage.put("CARD_ISSUING_INFO", "", context);
        // 参数列表
        Map<String, Object> map = new HashMap<>();
        map.putAll(params);
        map.put("signature", signParamData);
        // 发送请求
        ApiClient.request("sdk/security/genSM2Key", JsonUtils.toJson(map), new UpdateKeyCallback(this, listener, signDataKey));
    }

    /**
     * 更新签名Data信息
     */
    public void updateSignature(Map<String, String> params, String signParamData, final String signDataKey, final OnRidingCodeListener listener) {
        // 判断用户级密钥是否仍有效
        String expiryDate = (String) LocalStorage.get("KEY_EFFECTIVE_TIME", "", context);
        // Checks the KEY_EFFECTIVE_TIME stored by UpdateKeyCallback. If the key has lapsed, no
        // request is sent and the listener gets 00003 at once. Otherwise CARD_ISSUING_INFO is
        // cleared first, so code generation has no issuer data until UpdateCardIssuerCallback
        // stores new data.
        if (AppInfo.isKeyEffective(expiryDate)) {
            // 清空本地签名信息
            LocalStorage.put("CARD_ISSUING_INFO", "", context);
            // 参数列表
            Map<String, Object> map = new HashMap<>();
            map.putAll(params);
            map.put("signature", signParamData);
            // 发送请求
            ApiClient.request("sdk/security/sign", JsonUtils.toJson(map), new UpdateCardIssuerCallback(this, listener, signDataKey));
        } else {
            listener.onFail("00003", "更新签名时，用户级密钥已失效");
        }
    }

    /**
     * 查询实名信息
     */
    public void queryRealName(Map<String, String> params, String signParamData, final String signDataKey, final OnRidingCodeListener listener) {
        // 组装请求参数
        Map<String, Object> map = new HashMap<>();
        // Same parameter and signature assembly as the other request methods.
        map.putAll(params);
        map.put("signature", signParamData);
        // 发送请求
        ApiClient.request("sdk/cust/queryRealName", JsonUtils.toJson(map), new QueryRealNameCallback(this, listener, signDataKey));
    }

    /**
     * 获取联机二维码（单码）
     */
    public void getOnlineCode(Map<String, String> params, String signParamData, final String signDataKey, final OnRidingCodeListener listener) {
        // 组装请求参数
        Map<String, Object> map = new HashMap<>();
        map.putAll(params);
        map.put("signature", signParamData);
        // 发送请求
        ApiClient.request("sdk/online/qr", JsonUtils.toJson(map), new OnlineCodeCallback(this, listener, signDataKey));
    }

    /**
     * 开通交通卡
     */
    public void openTcard(Map<String, String> params, String signParamData, final String signDataKey, final OnRidingCodeListener listener) {
        // 组装请求参数
        Map<String, Object> map = new HashMap<>();
        // Goes through CardApiClient instead of ApiClient, unlike every other request method in
        // this class.
        map.putAll(params);
        map.put("signature", signParamData);
        // 发送请求
        CardApiClient.request("card/openCard", JsonUtils.toJson(map), new OpenTcardCallback(this, listener, signDataKey));
    }

}
