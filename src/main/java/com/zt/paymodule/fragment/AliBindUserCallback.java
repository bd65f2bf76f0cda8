/*
 * Handles the server reply to a forced third-party account bind: it stores the user info of the
 * channel 1 entry, then reloads the card on the fragment reached through
 * AliBindUserDialogListener.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.net.response.ThirdAuthResponse;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.ThirdPartyUser;
import com.zt.publicmodule.core.net.bean.ThirdPartyUserWrap;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;
import com.zt.publicmodule.core.util.UserManager;

class AliBindUserCallback extends ResponseCallback<ThirdAuthResponse> {
    final AliBindUserDialogListener parent;

    AliBindUserCallback(AliBindUserDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ThirdAuthResponse response) {
        for (ThirdPartyUserWrap wrap : response.getThridUserList()) {
            // Channel 1 matches the channel id sent by AliBindUserDialogListener; the break keeps
            // only the first match, and when none matches nothing is saved.
            if (wrap.getChannelId().intValue() == 1) {
                ThirdPartyUser user = wrap.getUser();
                UserBaseInfo info = new UserBaseInfo();
                info.setAuthToken(user.getAccessToken());
                info.setUserId(user.getUserId());
                info.setLoginToken(response.getLoginToken());
                UserManager.getInstance().saveUserInfo(info);
                break;
            }
        }
        // Runs whether or not a matching entry was found, for example with an empty list.
        this.parent.fragment.reloadCard();
    }

    /**
     * A failed bind is ignored: no user info is saved and the card is not reloaded.
     */
    @Override
    public void onFailure(Throwable throwable, String msg) {
    }
}
