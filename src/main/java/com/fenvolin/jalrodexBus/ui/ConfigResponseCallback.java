/*
 * Receives the config request started by WelcomeActivity. On success it turns the whole response
 * into JSON with a default Gson and stores that string in AdResultCache. A failed request saves
 * nothing.
 */
package com.fenvolin.jalrodexBus.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.JalrodexConfigResponse;
import com.zt.publicmodule.core.util.AdResultCache;

class ConfigResponseCallback extends ResponseCallback<JalrodexConfigResponse> {

    final WelcomeActivity activity;

    ConfigResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JalrodexConfigResponse response) {
        Gson gson = new GsonBuilder().create();
        String str = gson.toJson(response);
        AdResultCache.saveConfigJson(str);
    }

    @Override
    public void onFailure(Throwable e, String msg) {
    }
}
