package com.zt.publicmodule.core.net;

import android.content.Context;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * Base URLs of the app's own backends and the shared HTTP client. Scheme, host and port come from
 * the system property app.server.url; each backend has its own path prefix.
 */
public class NetworkManager {

    public static final String CONFIG = "/config";
    public static final String BUS = "/bus";

    private static Context appContext;
    private static OkHttpClient client;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    /** The base URL of a backend, ending with "/", e.g. baseUrl(BUS). */
    public static String baseUrl(String prefix) {
        return System.getProperty("app.server.url", "http://127.0.0.1:18080") + prefix + "/";
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
