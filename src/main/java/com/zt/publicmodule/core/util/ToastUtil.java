package com.zt.publicmodule.core.util;

import android.widget.Toast;

import com.zt.publicmodule.core.Constant;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(Constant.AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(Constant.AppContextHolder.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
