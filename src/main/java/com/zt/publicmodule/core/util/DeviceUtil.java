package com.zt.publicmodule.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device and app facts, and the wake lock the arrival service holds.
 */
public class DeviceUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The install channel, from manifest meta-data UMENG_CHANNEL. */
    public static String getChannelName(Context context) {
        return MetaDataReader.getMetaData(context, "UMENG_CHANNEL");
    }

    /** A stable id made from the build facts. */
    public static String getDeviceUuid() {
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.DEVICE + Build.FINGERPRINT).getBytes()).toString();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The Android id of this device (stands for its hardware address). */
    @SuppressLint("HardwareIds")
    public static String getDeviceAddress(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id; apps may not read the IMEI, so this is the Android id. */
    public static String getImei(Context context) {
        return getDeviceAddress(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Acquires the lock (made on first use) and hands it back. */
    public static PowerManager.WakeLock acquireWakeLock(Context context, PowerManager.WakeLock lock, String tag) {
        if (lock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        }
        if (!lock.isHeld()) {
            lock.acquire();
        }
        return lock;
    }

    public static void releaseWakeLock(PowerManager.WakeLock lock) {
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
