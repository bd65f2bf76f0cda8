/*
 * Listener for one order-list query. It keeps the caller's refresh flag and posts failure or
 * success to the UI thread.
 */
package com.zt.paymodule.activity;

import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener;

class CheckListQueryCallback implements OnAccountCodeListener {
    final CheckListActivity activity;
    /**
     * When true, a successful response replaces the held orders instead of adding to them.
     */
    final boolean refresh;

    CheckListQueryCallback(CheckListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onFail(String resultCode, String resultMsg) {
        this.activity.runOnUiThread(new CheckListFailRunnable(this));
    }

    @Override
    public void onSuccess(String resultCode, String resultMsg, Object data) {
        this.activity.runOnUiThread(new CheckListSuccessRunnable(this, resultCode, data));
    }
}
