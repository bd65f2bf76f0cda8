/*
 * Passes the server's answer about whether a phone account exists to the LoginPresenter's view. On
 * failure it only shows the error text, and the view gets no call.
 */
package com.fenvolin.bus.memodule.presenter;

import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.net.ResponseCallback;

class AccountCheckCallback extends ResponseCallback<Boolean> {
    final LoginPresenter owner;

    AccountCheckCallback(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Boolean exists) {
        owner.view.onPhoneRegistered(exists);
    }

    @Override
    public void onFailure(Throwable throwable, String errMsg) {
        ToastUtil.show(errMsg);
    }

}
