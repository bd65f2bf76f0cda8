/*
 * Shows a successful balance on SelfGenCardTakeBusFragment, switching the fragment to state 14
 * first when the balance is negative; other codes only hide loading.
 */
package com.zt.paymodule.fragment;

class BalanceQueryResultRunnable implements Runnable {
    final AccountCodeUiListener listener;
    final String code;
    final Object data;

    BalanceQueryResultRunnable(AccountCodeUiListener listener, String code, Object data) {
        this.listener = listener;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        this.listener.fragment.hideLoading();
        if ("00000".equals(this.code) && (this.data instanceof String)) {
            // For example "-1.5" parses to -1.5, below zero, so the state becomes 14 and the lazy
            // load refreshes, yet the balance card is still shown.
            if (Float.valueOf((String) this.data).floatValue() < 0.0f) {
                this.listener.fragment.state = 14;
                this.listener.fragment.updateLazyLoad();
            }
            this.listener.fragment.showBalanceCard((String) this.data);
        }
    }
}
