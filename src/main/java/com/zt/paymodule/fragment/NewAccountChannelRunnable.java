/*
 * Stores the received account info on the fragment, reloads the card only when a pay channel is
 * set, and always shows the channel on the view.
 */
package com.zt.paymodule.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.takebus.SelfGenCardTakeBusView;

class NewAccountChannelRunnable implements Runnable {
    final NewAccountChannelListener listener;
    final Object accountInfo;

    NewAccountChannelRunnable(NewAccountChannelListener listener, Object accountInfo) {
        this.listener = listener;
        this.accountInfo = accountInfo;
    }

    @Override
    public void run() {
        // The fragment keeps this object, so later reads of accountInfo see the new values.
        this.listener.fragment.accountInfo = (AccountInfoBody) this.accountInfo;
        Log.d("AccountInfoBody", "paychannel:" + this.listener.fragment.accountInfo.getAgentChannel());
        // For example channel "2" reloads the card, while "", null or "0" only hides loading.
        if (!(TextUtils.isEmpty(this.listener.fragment.accountInfo.getAgentChannel()) || TextUtils.equals("0", this.listener.fragment.accountInfo.getAgentChannel()))) {
            this.listener.fragment.reloadCard();
        } else {
            ((SelfGenCardTakeBusView) this.listener.fragment.presenter).hideLoading();
        }
        ((SelfGenCardTakeBusView) this.listener.fragment.presenter).showPayChannel(this.listener.fragment.accountInfo.getAgentChannel());
    }
}
