/*
 * Fills the card-pack adapter of JalrodexCardPackActivity when BusCardManager reports back. Both
 * outcomes hide the waiting dialog.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.ridingcode.BusCardManager;

import java.util.List;

class CardPackListCallback implements BusCardManager.BusCardCallback {
    final JalrodexCardPackActivity activity;

    CardPackListCallback(JalrodexCardPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        activity.waitingDialog.dimiss();
    }

    @Override
    public void onLoaded(List<BusCard> cards) {
        activity.waitingDialog.dimiss();
        // The adapter is given the card list held by the manager singleton, not the cards argument
        // passed to this method.
        activity.cardPackAdapter.setBusCards(BusCardManager.getInstance().getCards());
        activity.cardPackAdapter.notifyDataSetChanged();
    }
}
