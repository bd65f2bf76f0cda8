/*
 * Posts JSON to the account gateway over one shared OkHttp client and turns each reply into a
 * callback. postGateway builds the URL from serverUrl and hands the request to execute. execute
 * runs it asynchronously and passes on the text of a 200 reply, or a message for any other status
 * or I/O failure. postGateway then parses that text into a ResultDataInfo and routes it by result
 * code, using 00002 for transport and parse failures. Callbacks run on OkHttp's threads, not on
 * the caller's.
 */
package com.jalrodex.TQR.accountcodelib.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrodex.TQR.accountcodelib.callback.HttpCallback;
import com.jalrodex.TQR.accountcodelib.callback.HttpResult;
import com.jalrodex.TQR.accountcodelib.callback.SignedCallback;
import com.jalrodex.TQR.accountcodelib.model.info.ResultDataInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP for the account gateway: base URL from the app.server.url setting plus "/jalrodex/".
 */
public class HttpClient {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * All calls share this one client, and with it its connection and thread pools.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Scheme, host and port of the server, from the app.server.url setting. */
    public static String serverUrl() {
        // The setting should have no trailing slash, because postGateway appends "/jalrodex/" with
        // its own leading slash.
        return System.getProperty("app.server.url", "http://127.0.0.1:18080");
    }

    /**
     * Posts to a gateway path. A reply {resultCode, resultMsg, body} with code "00000" goes to
     * onReturn (body as JSON text); any other code, or a failed call, to onNetworkError.
     */
    public static void postGateway(String path, String json, final SignedCallback callback) throws IOException {
        Request request = new Request.Builder().url(serverUrl() + "/jalrodex/" + path).post(RequestBody.create(JSON, json)).build();
        execute(request, new HttpCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                ResultDataInfo info = new ResultDataInfo();
                try {
                    // Malformed text or a top level that is not an object throws here, and the
                    // catch reports it as 00002 instead.
                    JsonObject reply = JsonParser.parseString(result.data).getAsJsonObject();
                    info.setResultCode(text(reply.get("resultCode")));
                    info.setResultMsg(text(reply.get("resultMsg")));
                    // text() keeps an object or array body as serialized JSON, so callers parse it
                    // again with the type they need.
                    info.setBody(text(reply.get("body")));
                } catch (RuntimeException e) {
                    callback.onNetworkError("00002", "返回数据格式错误");
                    return;
                }
                // A missing resultCode is null, fails this check and reaches onNetworkError with a
                // null code.
                if ("00000".equals(info.getResultCode())) {
                    callback.onReturn(info);
                } else {
                    callback.onNetworkError(info.getResultCode(), info.getResultMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                callback.onNetworkError("00002", msg);
            }
        });
    }

    private static String text(JsonElement element) {
        // Absent keys and JSON null both give null. A primitive gives its raw text, so a string
        // loses its quotes and the number 5 gives "5".
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** Runs the request; a 200 reply's body goes to onSuccess, anything else to onFail. */
    public static void execute(Request request, final HttpCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed on every reply;
                // string() also closes it.
                String body = response.body() == null ? "" : response.body().string();
                if (response.code() == 200) {
                    callback.onSuccess(new HttpResult(body));
                } else {
                    callback.onFail("HTTP " + response.code());
                }
            }
        });
    }
}
