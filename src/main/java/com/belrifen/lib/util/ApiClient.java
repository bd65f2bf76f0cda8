package com.belrifen.lib.util;

import okhttp3.Callback;

/**
 * POST of the signed riding-code requests (sdk/...).
 */
public class ApiClient {

    public static void request(String relativeUrl, String json, Callback callback) {
        HttpBase.post(relativeUrl, json, callback);
    }
}
