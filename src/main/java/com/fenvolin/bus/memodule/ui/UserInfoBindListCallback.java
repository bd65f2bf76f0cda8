/*
 * Shows whether the user has a bound third-party account, from a queried list. A non-empty list
 * sets the activity's bound flag and shows the first entry's nickname, or a bound label when the
 * user or nickname is missing or empty. An empty list clears the flag and shows an unbound label.
 * Failure only logs and toasts the message, so the flag keeps its old value.
 */
package com.fenvolin.bus.memodule.ui;

import android.text.TextUtils;
import android.util.Log;

import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.ThirdPartyUser;
import com.zt.publicmodule.core.net.bean.ThirdPartyUserWrap;
import com.zt.publicmodule.core.util.ToastUtil;

import java.util.List;

class UserInfoBindListCallback extends ResponseCallback<List<ThirdPartyUserWrap>> {

    final UserInfoActivity activity;

    UserInfoBindListCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, String message) {
        Log.e("BindAlipay", "queryBindList fail:" + message);
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(List<ThirdPartyUserWrap> s) {
        Log.e("BindAlipay", "queryBindList success:" + s);
        String text, nickName;
        // s must not be null; only its first entry is used, even when several are returned.
        if (s.size() > 0) {
            activity.bound = true;
            ThirdPartyUser user = s.get(0).getUser();
            nickName = user != null ? user.getNickName() : null;
            text = TextUtils.isEmpty(nickName) ? "已绑定" : nickName;
            activity.bindStatusView.setText(text);
        } else {
            activity.bound = false;
            text = "未绑定";
            activity.bindStatusView.setText(text);
        }
    }
}
