/*
 * Wraps an order list reply. Its body is a list of PaymentOrderBody pages, so the orders sit two
 * levels down: first the body items, then each item's tranInfos.
 */
package com.jalrodex.TQR.accountcodelib.model.vo;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.body.PaymentOrderBody;

/**
 * Gateway reply of an order list page.
 */
public class PaymentOrderVo {

    private String resultCode;
    private String resultMsg;
    private List<PaymentOrderBody> body;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public List<PaymentOrderBody> getBody() {
        return body;
    }

    public void setBody(List<PaymentOrderBody> body) {
        this.body = body;
    }
}
