/*
 * Hides loading and shows the balance on the presenter's view when the query succeeded.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.takebus.SelfGenCardTakeBusView;

class NewBalanceQueryResultRunnable implements Runnable {
    final NewBalanceQueryListener listener;
    final String code;
    final Object data;

    NewBalanceQueryResultRunnable(NewBalanceQueryListener listener, String code, Object data) {
        this.listener = listener;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        ((SelfGenCardTakeBusView) this.listener.fragment.presenter).hideLoading();
        // Success means code "00000" with a String payload; code "00000" with a null payload only
        // hides loading. Unlike BalanceQueryResultRunnable, a negative balance is shown with no
        // state change.
        if ("00000".equals(this.code) && (this.data instanceof String)) {
            ((SelfGenCardTakeBusView) this.listener.fragment.presenter).showBalance((String) this.data);
        }
    }
}
