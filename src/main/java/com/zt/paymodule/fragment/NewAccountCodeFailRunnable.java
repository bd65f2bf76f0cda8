/*
 * Handles a failed account info load on the UI thread: code "30202" falls back to querying the
 * server, and any other code shows state 17.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.takebus.SelfGenCardTakeBusView;

class NewAccountCodeFailRunnable implements Runnable {
    final NewAccountCodeListener listener;
    final String code;

    NewAccountCodeFailRunnable(NewAccountCodeListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        ((SelfGenCardTakeBusView) this.listener.fragment.presenter).hideLoading();
        // Only this exact code triggers the server query; a null code goes to state 17.
        if ("30202".equals(this.code)) {
            this.listener.fragment.queryAccountInfoFromServer();
        } else {
            ((SelfGenCardTakeBusView) this.listener.fragment.presenter).setState(17);
        }
    }
}
