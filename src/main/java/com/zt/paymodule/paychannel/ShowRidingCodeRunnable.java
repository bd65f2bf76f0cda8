/*
 * Shows a newly issued riding code and then stores it in UserManager. riseRidingCode posts it only
 * for result code "00000".
 */
package com.zt.paymodule.paychannel;

import com.zt.publicmodule.core.util.UserManager;

class ShowRidingCodeRunnable implements Runnable {
    final BelriFenPresenterImpl presenter;
    final String ridingCode;

    ShowRidingCodeRunnable(BelriFenPresenterImpl presenter, String ridingCode) {
        this.presenter = presenter;
        this.ridingCode = ridingCode;
    }

    @Override
    public void run() {
        presenter.view.onQrCodeLoaded(ridingCode);
        UserManager.getInstance().saveRidingCode(ridingCode);
    }
}
