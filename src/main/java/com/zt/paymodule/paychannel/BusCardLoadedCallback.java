/*
 * Refreshes the card view once BusCardManager has reloaded the cards after a card opening. The
 * loaded list is ignored; only updateCardView is called.
 */
package com.zt.paymodule.paychannel;

import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.ridingcode.BusCardManager;

import java.util.List;

class BusCardLoadedCallback implements BusCardManager.BusCardCallback {
    final OpenGoldSyncCardCallback callback;

    BusCardLoadedCallback(OpenGoldSyncCardCallback openGoldSyncCardCallback) {
        callback = openGoldSyncCardCallback;
    }

    @Override
    public void onLoaded(List<BusCard> cards) {
        // Reaches the presenter through OpenGoldSyncCardCallback, OpenTcardListener and
        // OpenTcardAuthCallback.
        callback.listener.callback.presenter.view.updateCardView();
    }

    @Override
    public void onError(String msg) {
        //不做任何处理
    }
}
