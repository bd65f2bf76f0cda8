/*
 * Account code listener for SelfGenCardTakeBusFragment. Both callbacks do nothing once the
 * fragment has no activity. Otherwise a failure hides loading and posts StateResetRunnable, and an
 * AccountInfoBody result is passed to AccountInfoRunnable on the UI thread.
 */
package com.zt.paymodule.fragment;

import android.app.Activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;

class SelfGenCardAccountCodeListener
    implements OnAccountCodeListener {

    SelfGenCardAccountCodeListener(SelfGenCardTakeBusFragment selfgencardtakebusfragment) {
        super();
        fragment = selfgencardtakebusfragment;
    }

    public void onFail(String s, String s1) {
        if (fragment.getActivity() != null) {
            // hideLoading is called on the callback's own thread, before the reset is posted to
            // the UI thread.
            fragment.hideLoading();
            Activity activity = fragment.getActivity();
            Runnable runnable = new StateResetRunnable(this);
            activity.runOnUiThread(runnable);
        }
    }

    public void onSuccess(String s, String s1, Object obj) {
        // Results that are null or not an AccountInfoBody are dropped without any UI change.
        if (obj != null && ((obj instanceof AccountInfoBody)) && fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            Runnable runnable = new AccountInfoRunnable(this, obj);
            activity.runOnUiThread(runnable);
        }
    }

    final SelfGenCardTakeBusFragment fragment;
}
