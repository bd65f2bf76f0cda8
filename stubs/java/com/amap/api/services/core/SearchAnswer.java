// Stand-in only, no AMap class: how the stand-in searches answer. They ask the stand-in server's AMap
// part (System property app.server.url, path prefix "/amap") over HTTP and, like the real SDK, answer
// on the main looper with code 1000 for success, or 1804 with no result when the server can't be reached.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SearchAnswer {

    public static final int SUCCESS = 1000;
    public static final int NETWORK_ERROR = 1804;

    /** Gets the server's answer, null when there is none. */
    public interface Reader {
        void read(JsonObject answer);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private SearchAnswer() {
    }

    /** Asks the endpoint with the given name/value pairs; the reader gets the answer on the main looper. */
    public static void ask(String endpoint, final Reader reader, Object... params) {
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("app.server.url", "http://127.0.0.1:18080") + "/amap/" + endpoint).newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(reader, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    deliver(reader, response.isSuccessful() ? JsonParser.parseString(response.body().string()).getAsJsonObject() : null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** The code an answer is delivered with. */
    public static int code(JsonObject answer) {
        return answer == null ? NETWORK_ERROR : SUCCESS;
    }

    /** A list in an answer, empty when there is no answer. */
    public static JsonArray list(JsonObject answer, String key) {
        return answer == null ? new JsonArray() : answer.getAsJsonArray(key);
    }

    /** The position of a place in an answer. */
    public static LatLonPoint point(JsonObject place) {
        return new LatLonPoint(place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
    }

    private static void deliver(final Reader reader, final JsonObject answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reader.read(answer);
            }
        });
    }
}
