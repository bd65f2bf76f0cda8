/*
 * Keeps the login session and small per-user settings in one private preferences file, reached
 * through a single instance created up front. Simple values are stored directly, while the login
 * account, the user info and the list passed to setThirdUserList are stored as Gson JSON, with ""
 * meaning nothing stored. The token lives inside the user info JSON, so token and user info are
 * written and cleared together. The logged-in flag is a separate key that only setLoggedIn
 * changes. Every write uses apply, so a read right after a write sees the new value even before it
 * reaches disk.
 */
package com.zt.publicmodule.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;

import java.util.List;

/**
 * The user session store: login state, the logged-in account and user info, and small settings,
 * kept in shared preferences so they survive a restart.
 */
public class UserManager {

    private static final String PREFS = "user_manager";
    private static final String USER_ID = "user_id";
    private static final String LOGGED_IN = "logged_in";
    private static final String LOGIN_ACCOUNT = "login_account";
    private static final String USER_INFO = "user_info";
    private static final String THIRD_USERS = "third_users";
    private static final String DRAWABLE_CONFIG = "drawable_config";
    private static final String PAY_CONF = "pay_conf";
    private static final String RIDING_CODE = "riding_code";
    private static final String BIC_CODE = "bic_code";
    private static final String BALANCE = "balance";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String IN_SERVICE_CITY = "in_service_city";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final UserManager instance = new UserManager();
    private final Gson gson = new Gson();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return Constant.AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Absent keys read as "", and the JSON getters map "" to null.
     */
    private String getString(String key) {
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getUserId() {
        return getString(USER_ID);
    }

    public void saveUserId(String userId) {
        putString(USER_ID, userId);
    }

    public boolean isLoggedIn() {
        return prefs().getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs().edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /** The login token, kept in the user info. */
    public String getToken() {
        UserBaseInfo info = getUserInfo();
        // Without stored user info, or without a token in it, the token is "".
        return info == null || info.getLoginToken() == null ? "" : info.getLoginToken();
    }

    public void setToken(String token) {
        // Read-modify-write: the other user info fields are kept and only the token changes; with
        // no stored info, a fresh UserBaseInfo holds just the token.
        UserBaseInfo info = getUserInfo();
        if (info == null) {
            info = new UserBaseInfo();
        }
        info.setLoginToken(token);
        saveUserInfo(info);
    }

    public LoginInfo.LoginAccountEntity getLoginAccount() {
        String json = getString(LOGIN_ACCOUNT);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, LoginInfo.LoginAccountEntity.class);
    }

    public void setLoginAccount(LoginInfo.LoginAccountEntity account) {
        // Null stores "", which getLoginAccount reads back as null.
        putString(LOGIN_ACCOUNT, account == null ? "" : gson.toJson(account));
    }

    /** Sets the stored account JSON as it is ("" clears it). */
    public void setAccount(String accountJson) {
        // Unlike setLoginAccount, the text is not serialised here, so it must be JSON of
        // LoginAccountEntity, or "", for getLoginAccount to read it.
        putString(LOGIN_ACCOUNT, accountJson);
    }

    public UserBaseInfo getUserInfo() {
        String json = getString(USER_INFO);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserBaseInfo.class);
    }

    public void saveUserInfo(UserBaseInfo info) {
        putString(USER_INFO, info == null ? "" : gson.toJson(info));
    }

    public void clearUserInfo() {
        // Removing the user info also removes the stored token.
        prefs().edit().remove(USER_INFO).apply();
    }

    public void clearAccountInfo() {
        // Both keys are removed in one edit, so they go together.
        prefs().edit().remove(LOGIN_ACCOUNT).remove(THIRD_USERS).apply();
    }

    public void setThirdUserList(List<LoginInfo.ThridUserListEntity> users) {
        putString(THIRD_USERS, users == null ? "" : gson.toJson(users));
    }

    public String getDrawAbleConfig() {
        return getString(DRAWABLE_CONFIG);
    }

    public void saveDrawAbleConfig(String content) {
        putString(DRAWABLE_CONFIG, content);
    }

    /**
     * Accepts any key of this file, so a caller's key equal to one of the constants above would
     * overwrite that entry.
     */
    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getPayConf() {
        return getString(PAY_CONF);
    }

    public void setPayConf(String payConf) {
        putString(PAY_CONF, payConf);
    }

    public String getRidingCode() {
        return getString(RIDING_CODE);
    }

    public void saveRidingCode(String ridingCode) {
        putString(RIDING_CODE, ridingCode);
    }

    public String getBicCode() {
        return getString(BIC_CODE);
    }

    public void setBalance(String balance) {
        putString(BALANCE, balance);
    }

    public boolean isFirstLaunch() {
        // True until setFirstLaunch(false) is stored.
        return prefs().getBoolean(FIRST_LAUNCH, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs().edit().putBoolean(FIRST_LAUNCH, firstLaunch).apply();
    }

    public boolean isInServiceCity() {
        // Defaults to true when nothing has been stored.
        return prefs().getBoolean(IN_SERVICE_CITY, true);
    }

    public void setInServiceCity(boolean inServiceCity) {
        prefs().edit().putBoolean(IN_SERVICE_CITY, inServiceCity).apply();
    }
}
