package com.jalrodex.TQR.ridingcodelib.util;

import com.jalrodex.TQR.ridingcodelib.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP for the riding-code service: base URL from the app.server.url setting plus "/jalrodex/".
 */
public class HttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Posts the JSON to the service path; a 200 reply's body goes to onSuccess, anything else to onFailure. */
    public static void post(String address, String json, final Callback callback) throws IOException {
        String url = System.getProperty("app.server.url", "http://127.0.0.1:18080") + "/jalrodex/" + address;
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.code() == 200) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
