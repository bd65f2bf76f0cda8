/*
 * Receives the welcome-ad request started in WelcomeActivity.onCreate and stores a successful
 * response in AdResultCache, where showAdAndStartTimer reads it. A failed request is ignored.
 */
package com.fenvolin.jalrodexBus.ui;

import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.GetAdResponse;
import com.zt.publicmodule.core.util.AdResultCache;

class AdResponseCallback extends ResponseCallback<GetAdResponse> {

    final WelcomeActivity activity;

    AdResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetAdResponse getAdResponse) {
        AdResultCache.saveAdResponse(getAdResponse);

    }

    @Override
    public void onFailure(Throwable e, String msg) {

    }
}
