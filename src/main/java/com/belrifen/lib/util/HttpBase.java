package com.belrifen.lib.util;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shared HTTP client of the SDK; every URL is the server setting plus "/belrifen/" and the relative path.
 */
final class HttpBase {

    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpBase() {
    }

    static String url(String relativeUrl) {
        return System.getProperty("app.server.url", "http://127.0.0.1:18080") + "/belrifen/" + relativeUrl;
    }

    static void post(String relativeUrl, String json, Callback callback) {
        Request request = new Request.Builder().url(url(relativeUrl)).post(RequestBody.create(JSON, json)).build();
        CLIENT.newCall(request).enqueue(callback);
    }
}
