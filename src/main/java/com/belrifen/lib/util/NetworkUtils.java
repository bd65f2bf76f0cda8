/*
 * Reports whether an active network is connected, and forwards gateway POSTs to the shared HTTP
 * helper, which enqueues them so the callback runs asynchronously.
 */
package com.belrifen.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Callback;

/**
 * Network state and the gateway POST (gateway/...).
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void post(String relativeUrl, String json, Callback callback) {
        HttpBase.post(relativeUrl, json, callback);
    }
}
