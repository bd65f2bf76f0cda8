package com.belrifen.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belrifen.lib.crypto.cipher.Sm4;

import org.bouncycastle.util.encoders.Hex;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App facts the SDK needs (app key, installed apps), transaction time, and the user key handling:
 * the protect key (SM4, 128 bit) that keeps the user's SM2 key pair encrypted on the device.
 */
public class AppInfo {

    /** Manifest meta-data holding the app key of this app at the SDK server. */
    public static final String APP_KEY_META = "com.belrifen.lib.APPKEY";

    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(APP_KEY_META);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /** True when the CMB app is installed, so CMB pay pages can open in it. */
    public static boolean isZsEnvironment(Context context) {
        return isInstalled(context, "cmb.pb");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getTranTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    public static String generateProtectKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return Hex.toHexString(key).toUpperCase();
    }

    /** "04" + X + Y from the encrypted coordinates; "" when a part is missing or does not decrypt. */
    public static String decryptPublicKey(String protectKey, String encryptedX, String encryptedY) {
        String x = decrypt(protectKey, encryptedX);
        String y = decrypt(protectKey, encryptedY);
        return x.isEmpty() || y.isEmpty() ? "" : "04" + x + y;
    }

    public static String decryptPrivateKey(String protectKey, String encryptedKey) {
        return decrypt(protectKey, encryptedKey);
    }

    private static String decrypt(String protectKey, String data) {
        if (protectKey == null || protectKey.isEmpty() || data == null || data.isEmpty()) {
            return "";
        }
        try {
            return Hex.toHexString(Sm4.decrypt(Hex.decode(protectKey), Hex.decode(data))).toUpperCase();
        } catch (Exception e) {
            return "";
        }
    }

    /** True while the given time (yyyyMMddHHmmss) lies in the future. */
    public static boolean isKeyEffective(String effectiveTime) {
        if (effectiveTime == null || effectiveTime.isEmpty()) {
            return false;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(effectiveTime).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
