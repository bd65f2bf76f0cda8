/*
 * Builds one Retrofit service for the config backend inside a lazily created singleton and exposes
 * a single asynchronous call that fetches the list of image configs, wrapped in BaseResponse. The
 * base URL and the shared OkHttp client come from NetworkManager when the service is built, so
 * later changes to them do not reach an existing instance.
 */
package com.zt.publicmodule.core.drconfig.net;

import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;
import com.zt.publicmodule.core.net.NetworkManager;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * Fetches the remote image config (config backend, GET drawables). Answers arrive on the main thread.
 */
public class DrawAbleApi {

    /**
     * Relative path "drawables" is resolved against the config base URL given to the builder.
     */
    interface DrawAbleService {
        @GET("drawables")
        Call<BaseResponse<List<DrawAbleResponse>>> getDrawAbles();
    }

    private static DrawAbleApi instance;
    private final DrawAbleService service;

    private DrawAbleApi() {
        service = new Retrofit.Builder()
                .baseUrl(NetworkManager.baseUrl(NetworkManager.CONFIG))
                .client(NetworkManager.getClient())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DrawAbleService.class);
    }

    /**
     * synchronized stops two threads from each building a Retrofit service on first use; after
     * that the same instance is returned.
     */
    public static synchronized DrawAbleApi getInstance() {
        if (instance == null) {
            instance = new DrawAbleApi();
        }
        return instance;
    }

    /**
     * Returns at once; the callback is handed straight to Retrofit's enqueue, so ResponseCallback
     * must be a Retrofit Callback for this exact body type.
     */
    public void requestDrawAbles(ResponseCallback<List<DrawAbleResponse>> callback) {
        service.getDrawAbles().enqueue(callback);
    }
}
