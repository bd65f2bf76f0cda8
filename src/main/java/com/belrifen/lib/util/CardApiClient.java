package com.belrifen.lib.util;

import okhttp3.Callback;

/**
 * POST of the transport-card requests (card/...): post for gateway envelopes, request for signed ones.
 */
public class CardApiClient {

    public static void post(String relativeUrl, String json, Callback callback) {
        HttpBase.post(relativeUrl, json, callback);
    }

    public static void request(String relativeUrl, String json, Callback callback) {
        HttpBase.post(relativeUrl, json, callback);
    }
}
