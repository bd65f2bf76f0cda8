/*
 * Fills the Alipay presenter's card-number text from a loaded bus card list. The first card whose
 * channel id is 1 wins; later matches are ignored.
 */
package com.zt.paymodule.takebus;

import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.ridingcode.BusCardManager;

import java.util.List;

class BusCardListCallback implements BusCardManager.BusCardCallback {

    final TakeBusAlipayPresenter adapter;

    BusCardListCallback(TakeBusAlipayPresenter adapter) {
        this.adapter = adapter;
    }

    /**
     * Load errors are ignored, so the card number shown before stays as it is.
     */
    @Override
    public void onError(String error) {

    }

    @Override
    public void onLoaded(List<BusCard> busCards) {
        // A null or empty list returns early and leaves the text unchanged.
        if (busCards == null || busCards.size() <= 0) {
            return;
        }
        // show the number of the first card with channel id 1
        for (BusCard busCard : busCards) {
            if (busCard.getChannelId() == 1) {
                adapter.cardNoText.setText(busCard.getCardNo());
                break;
            }
        }
    }
}
