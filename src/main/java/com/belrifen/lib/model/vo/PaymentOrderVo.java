/*
 * Read-only reply holder: a result code string and a list of PaymentOrderBody items; with no
 * setters, both stay null until filled.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.body.PaymentOrderBody;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class PaymentOrderVo {

    private String resultCode;
    private List<PaymentOrderBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<PaymentOrderBody> getBody() {
        return body;
    }
}
