package com.belrifen.lib.model.body;

/**
 * Signed number of an opened transport card.
 */
public class OpenTcardBody {

    private String cardNo;
    private String sign;

    public String getCardNo() {
        return cardNo;
    }

    public String getSign() {
        return sign;
    }
}
