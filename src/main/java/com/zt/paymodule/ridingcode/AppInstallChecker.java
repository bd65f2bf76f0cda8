package com.zt.paymodule.ridingcode;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

/** Whether the CMB app is installed, and the checks of the real-name form's fields. */
public class AppInstallChecker {

    private static final String CMB_PACKAGE = "cmb.pb";
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5·]{2,20}");
    private static final Pattern ID = Pattern.compile("\\d{17}[\\dXx]");

    public static boolean isCmbAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(CMB_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkPhoneNumber(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean checkName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    /** 18-digit resident id card number, the last digit may be X. */
    public static boolean checkId(String id) {
        return id != null && ID.matcher(id).matches();
    }
}
