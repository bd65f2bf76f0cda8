/*
 * Keeps the self card's account fields as strings in one private SharedPreferences file, behind a
 * single process-wide instance. Several methods are aliases of one key: the pay conf and the
 * e-card number are each read and written under several names, and the sign data and the riding
 * code each have two writers. getAccountInfo rebuilds an AccountInfoBody from the saved JSON, with
 * the current pay conf and e-card number laid over it.
 */
package com.zt.paymodule.ridingcode;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

/**
 * The self card's account data kept on the device: pay mode, e-card number, sign data, riding
 * code and the user they belong to. The pay mode is the account's payConf ("1" stored value,
 * "2" pay later), whatever name a caller reads it by.
 */
public class AccountStore {

    private static final String PAY_CONF = "pay_conf";
    private static final String LAST_PAY_MODE = "last_pay_mode";
    private static final String ECARD_NO = "ecard_no";
    private static final String SIGN_DATA = "sign_data";
    private static final String CARD_DATA = "card_data";
    private static final String RIDING_CODE = "riding_code";
    private static final String CHANNEL_ID = "channel_id";
    private static final String ACCOUNT_INFO = "account_info";
    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";
    private static final String MOBILE = "mobile";
    private static final String OPEN_ID = "open_id";

    private static AccountStore instance;
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        // Uses the application context, so the long-lived instance holds no activity.
        prefs = context.getApplicationContext().getSharedPreferences("ridingcode_account", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads can't build two instances; once an instance exists, the context
     * of later calls is ignored.
     */
    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context);
        }
        return instance;
    }

    private String get(String key) {
        // A missing key reads as "", never null, so callers test for "unset" with an isEmpty
        // check.
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get that
        // follows sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * getPayConf, getPayMode and getPayType, and the three writers below them, all share PAY_CONF:
     * saving "2" through savePayMode makes getPayType return "2".
     */
    public String getPayConf() {
        return get(PAY_CONF);
    }

    public void savePayConf(String payConf) {
        put(PAY_CONF, payConf);
    }

    public void setPayConf(String payConf) {
        put(PAY_CONF, payConf);
    }

    public String getPayMode() {
        return get(PAY_CONF);
    }

    public void savePayMode(String payMode) {
        put(PAY_CONF, payMode);
    }

    public String getPayType() {
        return get(PAY_CONF);
    }

    /**
     * LAST_PAY_MODE is a key of its own; none of the pay conf writers touch it.
     */
    public String getLastPayMode() {
        return get(LAST_PAY_MODE);
    }

    public void saveLastPayMode(String payMode) {
        put(LAST_PAY_MODE, payMode);
    }

    /**
     * saveEcardNo, setEcardNo and setCardNo all write ECARD_NO, which getCardNo, getAccountCode
     * and getAccountId all read.
     */
    public void saveEcardNo(String ecardNo) {
        put(ECARD_NO, ecardNo);
    }

    public void setEcardNo(String ecardNo) {
        put(ECARD_NO, ecardNo);
    }

    public void setCardNo(String cardNo) {
        put(ECARD_NO, cardNo);
    }

    public String getCardNo() {
        return get(ECARD_NO);
    }

    /** The e-card number is the account's code on the riding-code service. */
    public String getAccountCode() {
        return get(ECARD_NO);
    }

    public String getAccountId() {
        return get(ECARD_NO);
    }

    public void saveEcardInfo(String payConf, String ecardNo) {
        // One editor writes both keys in a single apply. saveEcardInfo("", "") clears both, as the
        // view does when the pay conf is empty.
        prefs.edit().putString(PAY_CONF, payConf).putString(ECARD_NO, ecardNo).apply();
    }

    public String getSignData() {
        return get(SIGN_DATA);
    }

    public void saveSignData(String signData) {
        put(SIGN_DATA, signData);
    }

    public void saveSignInfo(String signInfo) {
        put(SIGN_DATA, signInfo);
    }

    public void saveCardData(String cardData) {
        put(CARD_DATA, cardData);
    }

    public void saveRidingCode(String ridingCode) {
        put(RIDING_CODE, ridingCode);
    }

    public void saveQrCode(String qrCode) {
        put(RIDING_CODE, qrCode);
    }

    public void saveChannelId(String channelId) {
        put(CHANNEL_ID, channelId);
    }

    public void setAccountInfo(String accountInfo) {
        put(ACCOUNT_INFO, accountInfo);
    }

    public void setAccountInfo(AccountInfoBody accountInfo) {
        // Stored as Gson JSON, which getAccountInfo parses back.
        put(ACCOUNT_INFO, new Gson().toJson(accountInfo));
    }

    /** The account info last kept, under the pay mode and e-card number stored now. */
    public AccountInfoBody getAccountInfo() {
        // When nothing has been saved yet, the stored value is "", which Gson parses to null; an
        // empty object then stands in.
        JsonObject info = new Gson().fromJson(get(ACCOUNT_INFO), JsonObject.class);
        if (info == null) {
            info = new JsonObject();
        }
        // Example: the saved JSON has payConf "1", then savePayMode("2") is called. The returned
        // body has payConf "2", because the stored keys override the JSON.
        info.addProperty("payConf", getPayConf());
        info.addProperty("ecardNo", getCardNo());
        return new Gson().fromJson(info, AccountInfoBody.class);
    }

    public void setToken(String token) {
        put(TOKEN, token);
    }

    public void setUserId(String userId) {
        put(USER_ID, userId);
    }

    public void setMobile(String mobile) {
        put(MOBILE, mobile);
    }

    public void setOpenId(String openId) {
        put(OPEN_ID, openId);
    }
}
