/*
 * Handles the reply to a third-party account binding request for UserInfoActivity. On success it
 * takes the first user entry with channel id 1 and saves its access token and user id, together
 * with the response's login token, through UserManager. It then asks the activity to refresh its
 * bind list.
 */
package com.fenvolin.bus.memodule.ui;

import com.zt.paymodule.net.response.ThirdAuthResponse;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.ThirdPartyUser;
import com.zt.publicmodule.core.net.bean.ThirdPartyUserWrap;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;

import java.util.List;

class ThirdAuthCallback extends ResponseCallback<ThirdAuthResponse> {
    final UserInfoActivity activity;

    ThirdAuthCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(Throwable throwable, String errorInfo) {
        ToastUtil.show(errorInfo);
    }

    @Override
    public void onFailure(Throwable throwable, String errorInfo, String code) {
        // Only these two codes produce the "already bound" toast; other coded failures show
        // nothing. code must be non-null, since equals is called on it.
        if (code.equals("C012997") || code.equals("C012996")) {
            ToastUtil.show("支付宝账号已被绑定");
        }
    }

    @Override
    public void onSuccess(ThirdAuthResponse response) {
        List<ThirdPartyUserWrap> userWrapList = response.getThridUserList();
        // break stops at the first channel-1 entry. If none exists nothing is saved, but the bind
        // list is still refreshed.
        for (ThirdPartyUserWrap wrap : userWrapList) {
            if (wrap.getChannelId() != 1) {
                continue;
            }
            ThirdPartyUser user = wrap.getUser();
            UserBaseInfo info = new UserBaseInfo();
            info.setAuthToken(user.getAccessToken());
            info.setUserId(user.getUserId());
            info.setLoginToken(response.getLoginToken());
            UserManager.getInstance().saveUserInfo(info);
            break;
        }
        activity.refreshBindList();
    }
}
