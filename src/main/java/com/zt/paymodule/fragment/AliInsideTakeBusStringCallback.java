/*
 * Handles the string response of the authorize request for AliInsideTakeBusNewFragment: the
 * returned data opens the authorize dialog. onFinish always reports the end of the request to the
 * TakeBusAlipayPresenter.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.takebus.TakeBusAlipayPresenter;
import com.zt.publicmodule.core.net.ResponseCallback;

class AliInsideTakeBusStringCallback extends ResponseCallback<String> {

    AliInsideTakeBusStringCallback(AliInsideTakeBusNewFragment post_Aliinside_takebus_presenterfragment) {
        super();
        fragment = post_Aliinside_takebus_presenterfragment;
    }

    /**
     * Failures show nothing; onFinish still ends the request.
     */
    @Override
    public void onFailure(Throwable throwable, String s) {
    }


    @Override
    public void onFinish() {
        super.onFinish();
        ((TakeBusAlipayPresenter) fragment.presenter).onRequestFinished();
    }

    @Override
    public void onSuccess(String data) {
        fragment.showAuthorizeDialog(data);
    }

    final AliInsideTakeBusNewFragment fragment;
}
