/*
 * Starts an account-logout action through InsideOperationService on whatever thread runs it.
 * UnbindCallback starts it on a new thread after a successful unbind.
 */
package com.fenvolin.bus.memodule.ui;

import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zt.publicmodule.core.Constant;

class AccountLogoutRunnable implements Runnable {
    final UnbindCallback callback;

    AccountLogoutRunnable(UnbindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AccountLogoutModel model = new AccountLogoutModel();
            // The application context from the shared holder is passed, not an activity context.
            InsideOperationService.getInstance().
                    startAction(Constant.AppContextHolder.getContext().getApplicationContext(), model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            // A RunInMainThreadException is only printed, so a run on the main thread ends with
            // nothing else done.
            e.printStackTrace();
        }
    }
}
