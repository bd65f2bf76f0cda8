/*
 * Read-only config payload: a list of card entries and one JalrodexBaseAd under userProtol.
 */
package com.zt.publicmodule.core.net.bean;

import java.io.Serializable;
import java.util.List;

public class JalrodexConfigResponse implements Serializable {
    private List<CardListEntity> cardList;
    private JalrodexBaseAd userProtol;

    public List<CardListEntity> getCardList() {
        return cardList;
    }

    public JalrodexBaseAd getUserProtol() {
        return userProtol;
    }

    /**
     * Static and Serializable, so it can be created and serialized without an outer instance; it
     * holds the card number as text and its int index.
     */
    public static class CardListEntity implements Serializable {
        private String cardNo;
        private int cardIndex;

        public String getCardNo() {
            return cardNo;
        }

        public int getCardIndex() {
            return cardIndex;
        }
    }
}
