/*
 * Last step of registration: after the pay server records the code user, it stores the returned
 * user id and hides loading. It then either asks for real-name verification or fetches a riding
 * code.
 */
package com.zt.paymodule.paychannel;

import android.text.TextUtils;

import com.belrifen.lib.model.info.GCUserInfo;
import com.zt.paymodule.net.response.GoldSynRegistrationResponse;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.util.UserManager;

class GoldSynRegistrationCallback extends ResponseCallback<GoldSynRegistrationResponse> {

    final RegisterBelriFenListener listener;
    final GCUserInfo info;

    GoldSynRegistrationCallback(RegisterBelriFenListener registerBelriFenListener, GCUserInfo userInfo) {
        this.listener = registerBelriFenListener;
        this.info = userInfo;
    }

    @Override
    public void onSuccess(GoldSynRegistrationResponse response) {
        String userId = response.getUserId();
        // Saved to UserManager only; BelriFenPresenterImpl read its userId at construction and
        // keeps that value.
        UserManager.getInstance().saveUserId(userId);

        listener.callback.presenter.view.hideLoading();

        // State "2" sends the user to real-name verification instead of fetching a code.
        // TextUtils.equals is null-safe, so a null state takes the else branch.
        if (TextUtils.equals(info.getState(), "2")) {
            listener.callback.presenter.view.onRealNameRequired();
        } else {
            listener.callback.presenter.riseRidingCode();
        }
    }

    @Override
    public void onFailure(Throwable e, String msg) {
        //本次注册失败（金码注册成功），但还可查看金码
        listener.callback.presenter.view.hideLoading();
        // Same ending as success, without saving a user id.
        listener.callback.presenter.riseRidingCode();
    }
}
