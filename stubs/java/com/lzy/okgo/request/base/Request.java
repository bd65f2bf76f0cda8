/*
 * Stand-in for OkGo's Request (com.lzy.okgo.request.base.Request): a small working replacement over okhttp3.
 * a(tag) = tag, a(CacheMode) = cacheMode, a(Map, boolean...) = params, a(JSONObject) = upJson,
 * a(callback) = execute (asynchronous; the callback runs on the main thread).
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.a_2;
import com.lzy.okgo.b.c;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.HttpException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class Request<T, R extends Request> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected String json;
    private Object tag;
    private CacheMode cacheMode = CacheMode.DEFAULT;

    protected Request(String url) {
        this.url = url;
    }

    /** The okhttp3 request for this method, URL and content. */
    protected abstract okhttp3.Request.Builder build();

    /**
     * Without upJson the body is an empty JSON object and params stay out of it, whereas OkGo then
     * sends the params as a form body.
     */
    protected RequestBody jsonBody() {
        return RequestBody.create(JSON, json == null ? "{}" : json);
    }

    @SuppressWarnings("unchecked")
    public R a(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Stored but never read in this stub, whereas OkGo chooses its cache behaviour from this mode.
     */
    @SuppressWarnings("unchecked")
    public R a(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /**
     * isReplace is ignored and a repeated key keeps only its last value, whereas OkGo uses
     * isReplace to choose between replacing and appending values.
     */
    @SuppressWarnings("unchecked")
    public R a(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                this.params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R a(JSONObject jsonObject) {
        this.json = jsonObject == null ? null : jsonObject.toString();
        return (R) this;
    }

    /** execute: sends the request; a cancelled call reports nothing. */
    public void a(final c callback) {
        okhttp3.Request.Builder builder = build();
        if (tag != null) {
            builder.tag(tag);
        }
        a_2.a().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, new com.lzy.okgo.model.a_2<String>(-1, null, e), false);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body;
                try {
                    body = response.body() == null ? null : response.body().string();
                } finally {
                    response.close();
                }
                // As OkGo: 404 and 5xx are errors, every other answer goes to onSuccess.
                if (code == 404 || code >= 500) {
                    deliver(callback, new com.lzy.okgo.model.a_2<String>(code, body,
                            new HttpException(code, "HTTP " + code)), false);
                } else {
                    deliver(callback, new com.lzy.okgo.model.a_2<String>(code, body, null), true);
                }
            }
        });
    }

    private static void deliver(final c callback, final com.lzy.okgo.model.a_2<String> response, final boolean success) {
        a_2.a().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
