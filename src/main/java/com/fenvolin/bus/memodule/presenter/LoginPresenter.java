/*
 * Drives the phone login screen: it checks whether an account exists, requests a verification code
 * and submits the login, each time handing a callback object to ApiClient. The callbacks read view
 * and activity from this presenter and report back to the view. LoginCallback also calls
 * findUserId and findAccessToken to search the third-party user list. The view passed in must be
 * an Activity, because the constructor casts it to one.
 */
package com.fenvolin.bus.memodule.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.core.Constants;
import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.fenvolin.bus.memodule.contract.verify.VerifyView;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.net.NetworkUtils;
import com.zt.publicmodule.core.net.bean.LoginInfo;

import java.util.List;

/**
 * 登陆
 */
public class LoginPresenter {
    static final String TAG = "c";
    VerifyView view;
    Activity activity;

    public LoginPresenter(VerifyView view) {
        this.view = view;
        this.activity = (Activity) this.view;
    }

    /**
     * Returns the user id of the first entry whose channel id equals channelType, using the
     * entry's own id and falling back to its nested user's id when that is empty. Returns null for
     * a null list or when nothing matches, and never looks at entries after the first match.
     */
    String findUserId(List<LoginInfo.ThridUserListEntity> thirdUserList, int channelType) {
        if (thirdUserList != null) {
            for (LoginInfo.ThridUserListEntity user : thirdUserList) {
                if (user.getChannelId() == channelType) {
                    if (!TextUtils.isEmpty(user.getUserId())) return user.getUserId();
                    else return user.getUser().getUserId();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same first-match search as findUserId but returns the nested user's access token.
     */
    final String findAccessToken(List<LoginInfo.ThridUserListEntity> thirdUserList, int channelType) {
        if (thirdUserList != null) {
            for (LoginInfo.ThridUserListEntity user : thirdUserList) {
                if (user.getChannelId() == channelType) {
                    return user.getUser().getAccessToken();
                }
            }
        }
        return null;
    }

    public void checkAccountExists(String account) {
        ApiClient.getInstance().checkAccount(account, 0, new AccountCheckCallback(this));
    }

    /**
     * 请求登陆验证码
     *
     * @param phone
     * @param type
     */
    public void requestVerifyCode(String phone, String type) {
        ApiClient.getInstance().getVerifyCode(phone, type, new LoginVerifyCallback(this));
    }

    public void login(String phone, String userId, int channelType, final String source) {
        // The checks run in order: network, then empty fields, then mobile format. The login
        // request is sent only when all of them pass.
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtil.show(R.string.net_disabled);
            return;
        }
        if (LineIdUtils.isEmpty(phone) || LineIdUtils.isEmpty(userId)) {
            // If either field is empty this toast is shown and nothing is sent.
            Toast.makeText(activity, "信息不完整", Toast.LENGTH_SHORT).show();
            return;
        } else if (LineIdUtils.isMobile(phone)) {
            ApiClient.getInstance().login(Constants.LOGIN_CHANNEL, phone, userId, new LoginCallback(this, source));
        } else {
            Toast.makeText(activity, "手机格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }


    }

}
