/*
 * Stand-in for OkGo (com.lzy.okgo.OkGo, obfuscated name a_2): a small working replacement of OkGo over
 * okhttp3, with only the members the app calls: a() = getInstance(), a(tag) = cancelTag(tag),
 * a/b/c/d/e(url) = get/post/put/delete/patch.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static a_2 a() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Callbacks are delivered on the main thread. */
    public Handler getDelivery() {
        return delivery;
    }

    /** cancelTag: cancels queued and running calls carrying this tag. */
    public void a(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static <T> GetRequest<T> a(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> b(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> c(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> d(String url) {
        return new DeleteRequest<>(url);
    }

    public static <T> PatchRequest<T> e(String url) {
        return new PatchRequest<>(url);
    }
}
