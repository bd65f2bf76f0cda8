/*
 * Holds one process-wide list of bus cards and filters it by channel id. loadCards asks PayApi for
 * the card list, and the CardListCallback it passes writes the result straight into the cards
 * field before forwarding to the optional caller callback. Until a load succeeds or setCards is
 * called, getCards returns null and the channel filters return empty lists.
 */
package com.zt.paymodule.ridingcode;

import android.support.annotation.Nullable;

import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.net.response.BusCard;

import java.util.ArrayList;
import java.util.List;

public class BusCardManager {
    private static volatile BusCardManager instance;
    List<BusCard> cards;

    public interface BusCardCallback {
        void onError(String str);

        void onLoaded(List<BusCard> list);
    }

    /**
     * Double-checked locking: the volatile field makes an instance created by one thread visible
     * to the others, and the second null check inside the lock stops two threads from both
     * creating one.
     */
    public static BusCardManager getInstance() {
        if (instance == null) {
            synchronized (BusCardManager.class) {
                if (instance == null) {
                    instance = new BusCardManager();
                }
            }
        }
        return instance;
    }

    public void setCards(List<BusCard> cards) {
        this.cards = cards;
    }

    public void loadCards(@Nullable BusCardCallback callback) {
        PayApi.getInstance().getCardList(new CardListCallback(this, callback));
    }

    /**
     * Each channel filter builds a new list, so callers can change it without touching the cached
     * cards; for example, cards with channel ids 1, 3, 1 give two entries here and one from
     * getChannel3Cards.
     */
    public List<BusCard> getChannel1Cards() {
        List<BusCard> card1s = new ArrayList<>();
        if (this.cards != null) {
            for (BusCard bc : this.cards) {
                if (bc.getChannelId() == 1) {
                    card1s.add(bc);
                }
            }
        }
        return card1s;
    }

    public List<BusCard> getChannel3Cards() {
        List<BusCard> card3s = new ArrayList<>();
        if (this.cards != null) {
            for (BusCard bc : this.cards) {
                if (bc.getChannelId() == 3) {
                    card3s.add(bc);
                }
            }
        }
        return card3s;
    }

    public List<BusCard> getChannel4Cards() {
        List<BusCard> card4s = new ArrayList<>();
        if (this.cards != null) {
            for (BusCard bc : this.cards) {
                if (bc.getChannelId() == 4) {
                    card4s.add(bc);
                }
            }
        }
        return card4s;
    }

    /**
     * Returns the shared list itself, which CardListCallback replaces on each successful load.
     */
    public List<BusCard> getCards() {
        return this.cards;
    }
}
