package com.jalrodex.TQR.accountcodelib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Request time and the permission the SDK needs.
 */
public class PermissionUtil {

    /** Current time as yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** True when the app may use the network. */
    public static boolean isGranted(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
