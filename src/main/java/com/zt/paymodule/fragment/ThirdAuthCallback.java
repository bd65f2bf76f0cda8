/*
 * Handles the reply to a third-party auth request for AliInsideTakeBusNewFragment. The start and
 * the two-argument failure are reported to the host's presenter, cast to TakeBusAlipayPresenter.
 * On success, a channel-1 user from the reply is saved as the current user and the host reloads
 * the card. The three-argument failure acts only on two specific codes: it opens a confirm dialog
 * with the host's token and then reports the failure to the presenter.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.net.response.ThirdAuthResponse;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.ThirdPartyUser;
import com.zt.publicmodule.core.net.bean.ThirdPartyUserWrap;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;
import com.zt.paymodule.takebus.TakeBusAlipayPresenter;

import java.util.List;

class ThirdAuthCallback extends ResponseCallback<ThirdAuthResponse> {

    final AliInsideTakeBusNewFragment host;

    ThirdAuthCallback(AliInsideTakeBusNewFragment host) {
        this.host = host;
    }


    @Override
    public void onStart() {
        super.onStart();
        ((TakeBusAlipayPresenter) host.presenter).onAuthStart();
    }

    @Override
    public void onSuccess(ThirdAuthResponse data) {
        List<ThirdPartyUserWrap> thridUserList = data.getThridUserList();
        for (ThirdPartyUserWrap userWrap : thridUserList) {
            // Only the first entry with channel id 1 is used, because break stops the loop there.
            // If no entry matches, no user info is saved.
            if (userWrap.getChannelId() == 1) {
                ThirdPartyUser user = userWrap.getUser();
                // The auth token and user id come from the third-party user, while the login token
                // comes from the response itself.
                UserBaseInfo userBaseInfo = new UserBaseInfo();
                userBaseInfo.setAuthToken(user.getAccessToken());
                userBaseInfo.setUserId(user.getUserId());
                userBaseInfo.setLoginToken(data.getLoginToken());

                UserManager.getInstance().saveUserInfo(userBaseInfo);
                break;
            }
        }
       // Runs whether or not a channel-1 user was found, so the reload uses whatever user is
       // already stored.
       host.reloadCard();
    }

    @Override
    public void onFailure(Throwable error, String msg) {
        // Shows the server message, then tells the presenter that auth failed, passing 11.
        ToastUtil.show(msg);
        ((TakeBusAlipayPresenter) host.presenter).onAuthFailed(11);


    }

    @Override
    public void onFailure(Throwable error, String msg, String code) {
        // Codes other than these two get no dialog, toast or presenter notice here.
        if (code.equals("C012997") || code.equals("C012996")) {
           host.showConfirmDialog(msg, host. token);
            ((TakeBusAlipayPresenter) host.presenter).onAuthFailed(11);
        }

    }

}
