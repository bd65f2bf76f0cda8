/*
 * Read-only reply holder: a result code string and a list of PaymentOrderInfo items; with no
 * setters, both stay null until filled.
 */
package com.belrifen.lib.model.vo;

import com.belrifen.lib.model.info.PaymentOrderInfo;
import java.util.List;

/**
 * Server reply: result code and body list.
 */
public class PaymentOrderDetailVo {

    private String resultCode;
    private List<PaymentOrderInfo> body;

    public String getResultCode() {
        return resultCode;
    }

    public List<PaymentOrderInfo> getBody() {
        return body;
    }
}
