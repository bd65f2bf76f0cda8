/*
 * Runs the service's account-logout action with the application context. It is meant for a
 * background thread started by LogoutManager.
 */
package com.fenvolin.bus.memodule.update;

import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zt.publicmodule.core.Constant.AppContextHolder;

class LogoutRunnable implements Runnable {
    final LogoutManager logoutManager;

    LogoutRunnable(LogoutManager logoutManager) {
        this.logoutManager = logoutManager;
    }

    @Override
    public void run() {
        try {
            AccountLogoutModel accountLogoutModel = new AccountLogoutModel();
            // The application context is taken from AppContextHolder, so no caller context is
            // kept; RunInMainThreadException is only printed.
            InsideOperationService.getInstance().startAction(AppContextHolder.getApplication().getApplicationContext(), accountLogoutModel);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
    }
}
