/*
 * Saves the login from a third-party auth reply. The first wrap in the user list whose channel id
 * is 1 supplies the access token and user id, the reply supplies the login token, and UserManager
 * stores all three.
 */
package com.zt.paymodule.activity;

import com.zt.paymodule.net.response.ThirdAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.ThirdPartyUser;
import com.zt.publicmodule.core.net.bean.ThirdPartyUserWrap;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;
import com.zt.publicmodule.core.util.UserManager;

import java.util.List;

/**
 * 刷卡乘车 - 同步服务器认证完成之后需要执行的操作
 */
class ThirdAuthCallback extends ResponseCallback<ThirdAuthResponse> {

    final ThirdAuthClickListener activity;

    ThirdAuthCallback(ThirdAuthClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ThirdAuthResponse thirdAuthResponse) {
        List<ThirdPartyUserWrap> list = thirdAuthResponse.getThridUserList();
        // The loop stops at the first match; if no entry has channel id 1, nothing is saved.
        for (ThirdPartyUserWrap wrap : list) {
            if (wrap.getChannelId() == 1) {
                ThirdPartyUser user = wrap.getUser();
                UserBaseInfo info = new UserBaseInfo();
                info.setAuthToken(user.getAccessToken());
                info.setUserId(user.getUserId());
                info.setLoginToken(thirdAuthResponse.getLoginToken());
                UserManager.getInstance().saveUserInfo(info);
                break;
            }
        }
    }

    /**
     * Failures are ignored, so the stored user info stays as it was.
     */
    @Override
    public void onFailure(Throwable throwable, String s) {

    }
}
