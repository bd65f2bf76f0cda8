package com.fenvolin.bus.homemodule.core.net;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance of the bus API. The server comes from System property
 * app.server.url (scheme, host and port), the bus API lives under "/bus/". Answers are handed
 * to the callbacks on the main thread, as Retrofit does on a device.
 */
public class ApiBuilder {

    public Retrofit build() {
        String server = System.getProperty("app.server.url", "http://127.0.0.1:18080");
        return new Retrofit.Builder()
                .baseUrl(server + "/bus/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
