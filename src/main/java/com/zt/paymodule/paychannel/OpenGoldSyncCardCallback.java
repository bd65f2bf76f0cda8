/*
 * Final step of card opening. Once the pay server confirms, it reloads the bus cards, hides
 * loading and requests a new riding code. Failures are ignored.
 */
package com.zt.paymodule.paychannel;

import com.zt.paymodule.net.response.GoldSyncOpenCardResponse;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.net.ResponseCallback;

class OpenGoldSyncCardCallback extends ResponseCallback<GoldSyncOpenCardResponse> {

    final OpenTcardListener listener;

    OpenGoldSyncCardCallback(OpenTcardListener openTcardListener) {
        this.listener = openTcardListener;
    }

    @Override
    public void onSuccess(GoldSyncOpenCardResponse response) {
        // The card reload and riseRidingCode both start here; BusCardLoadedCallback refreshes the
        // card view whenever the reload finishes.
        BusCardManager.getInstance().loadCards(new BusCardLoadedCallback(this));
        listener.callback.presenter.view.hideLoading();
        listener.callback.presenter.riseRidingCode();

    }

    @Override
    public void onFailure(Throwable e, String msg) {
        //开卡时的各种异常直接忽略
    }
}
