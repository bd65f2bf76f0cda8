/*
 * Closes the user modify screen after a successful save and toasts the message on failure, leaving
 * the screen open.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;

import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;

class UserModifySaveCallback extends ResponseCallback {

    final UserModifyActivity activity;

    UserModifySaveCallback(UserModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {

        // The intent carries the edited name under flag, but it only becomes the activity result
        // in nickName mode.
        Intent intent1 = new Intent(activity,UserInfoActivity.class);
        intent1.putExtra("flag",activity.nameEdit.getText().toString());
        // Only nickName mode updates and returns the account. Every mode then stores the account
        // in UserManager and finishes. mode must not be null.
        if (activity.mode.equals("nickName")) {
            // The local account changes only after a successful save; a failed save goes to
            // onFailure and leaves it as it was.
            activity.loginAccount.setNickName(activity.nameEdit.getText().toString());
            activity.setResult(ActivityStack.RESULT_NICKNAME_CHANGED, intent1);
        }
        UserManager.getInstance().setLoginAccount(activity.loginAccount);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable t, String message) {
        ToastUtil.show(message);
    }
}
