/*
 * Saves the received AccountInfoBody on SelfGenCardTakeBusNewFragment and then shows it through
 * the presenter's view.
 */
package com.zt.paymodule.fragment;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.takebus.SelfGenCardTakeBusView;

class NewAccountInfoRunnable implements Runnable {
    final NewAccountCodeListener listener;
    final Object accountInfo;

    NewAccountInfoRunnable(NewAccountCodeListener listener, Object accountInfo) {
        this.listener = listener;
        this.accountInfo = accountInfo;
    }

    @Override
    public void run() {
        // Stored first, so the field and the view show the same object.
        this.listener.fragment.accountInfo = (AccountInfoBody) this.accountInfo;
        ((SelfGenCardTakeBusView) this.listener.fragment.presenter).showAccountInfo(this.listener.fragment.accountInfo);
    }
}
