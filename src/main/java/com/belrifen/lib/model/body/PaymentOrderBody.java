/*
 * Holds one page of payment orders. total is kept as a String, and tranInfos may be null because
 * neither is set inside this class.
 */
package com.belrifen.lib.model.body;

import com.belrifen.lib.model.info.PaymentOrderInfo;
import java.util.List;

/**
 * One page of ride payment orders.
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
