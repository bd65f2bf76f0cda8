/*
 * Completes BusCardManager.loadCards. A successful response replaces the manager's cached card
 * list and is then passed to the optional caller callback. A failure forwards only the message to
 * onError and leaves the cache unchanged.
 */
package com.zt.paymodule.ridingcode;

import com.zt.paymodule.net.response.BusCard;

import java.util.List;

import com.zt.publicmodule.core.net.ResponseCallback;

class CardListCallback extends ResponseCallback<List<BusCard>> {
    final BusCardManager.BusCardCallback callback;
    final BusCardManager manager;

    CardListCallback(BusCardManager busCardManager, BusCardManager.BusCardCallback busCardCallback) {
        this.manager = busCardManager;
        this.callback = busCardCallback;
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        if (this.callback != null) {
            this.callback.onError(msg);
        }
    }

    @Override
    public void onSuccess(List<BusCard> busCards) {
        // The cache is written before onLoaded runs, so the callback can already read the new
        // cards through the manager.
        this.manager.cards = busCards;
        if (this.callback != null) {
            this.callback.onLoaded(busCards);
        }
    }
}
