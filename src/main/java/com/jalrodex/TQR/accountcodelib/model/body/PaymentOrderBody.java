/*
 * Holds one page of an order list: the server's total, kept as a string, and that page's orders as
 * PaymentOrderInfo items.
 */
package com.jalrodex.TQR.accountcodelib.model.body;

import java.util.List;
import com.jalrodex.TQR.accountcodelib.model.info.PaymentOrderInfo;

/**
 * One page of orders.
 */
public class PaymentOrderBody {

    private String total;
    private List<PaymentOrderInfo> tranInfos;

    public String getTotal() {
        return total;
    }

    public List<PaymentOrderInfo> getTranInfos() {
        return tranInfos;
    }
}
