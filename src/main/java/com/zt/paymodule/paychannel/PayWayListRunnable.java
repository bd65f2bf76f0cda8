/*
 * Shows the available pay ways on the recharge view. It reaches PayWayView through the listener's
 * payView field and passes the raw list unchanged.
 */
package com.zt.paymodule.paychannel;

import java.util.List;

class PayWayListRunnable implements Runnable {
    final PayWayQueryListener listener;
    final List cards;

    PayWayListRunnable(PayWayQueryListener listener, List cards) {
        this.listener = listener;
        this.cards = cards;
    }

    @Override
    public void run() {
        listener.payView.rechargeView.showPayWays(cards);
    }
}
