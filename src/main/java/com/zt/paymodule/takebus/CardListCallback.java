/*
 * Fills the card name and number labels from a loaded card list, using only the first card whose
 * channel id is 3. A null or empty list, a list without such a card, or a load error leaves the
 * labels unchanged.
 */
package com.zt.paymodule.takebus;

import com.zt.paymodule.R;
import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.ridingcode.BusCardManager;

import java.util.List;

class CardListCallback implements BusCardManager.BusCardCallback {

    final SelfGenCardTakeBusView presenter;

    CardListCallback(SelfGenCardTakeBusView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<BusCard> cards) {
        if (cards != null && cards.size() > 0) {
            for (BusCard card : cards) {
                if (card.getChannelId() == 3) {
                    presenter.cardNameText.setText(presenter.getString(R.string.card_name));
                    presenter.cardNoText.setText(presenter.getString(R.string.take_bus_card_no
                            , card.getCardNo()));
                    break;
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg) {

    }
}
