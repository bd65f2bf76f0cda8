/*
 * Reports whether the active network is connected and, if so, its type; both public methods read
 * the same NetworkInfo through activeInfo.
 */
package com.zt.publicmodule.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetworkUtils {

    public static final int TYPE_NONE = -1;

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ... or TYPE_NONE when not connected. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is active but not yet connected also gives TYPE_NONE, which agrees with
        // isConnected returning false.
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network instead of throwing.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
