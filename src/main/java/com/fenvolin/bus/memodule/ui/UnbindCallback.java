/*
 * Handles the reply to an unbind request sent from the confirm dialog. On a true result it marks
 * the activity unbound, resets its status label, blanks the stored auth token and user id, and
 * starts the account logout on another thread. Failures are logged and shown as a toast.
 */
package com.fenvolin.bus.memodule.ui;

import android.util.Log;

import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;

class UnbindCallback extends ResponseCallback<Boolean> {
    final UnbindConfirmListener confirmListener;

    UnbindCallback(UnbindConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(Boolean result) {
        // Only a true result clears bound, shows the toast and changes the status label.
        Log.e("unbindThridUser", "unbindThridUser success:" + result);
        if (result == null || !result) {
            return;
        }
        confirmListener.unbindListener.activity.bound = false;
        ToastUtil.show("解除绑定成功");
        confirmListener.unbindListener.activity.bindStatusView.setText("未绑定");
        // The stored info is read, edited and saved back, so fields other than the auth token and
        // user id keep their values.
        UserBaseInfo userBaseInfo = UserManager.getInstance().getUserInfo();
        userBaseInfo.setAuthToken("");
        userBaseInfo.setUserId("");
        UserManager.getInstance().saveUserInfo(userBaseInfo);

        // The runnable gets its own new thread because it catches InsideOperationService's
        // main-thread exception and does nothing more.
        new Thread(new AccountLogoutRunnable(this)).start();
    }

    @Override
    public void onFailure(Throwable throwable, String errorInfo) {
        Log.e("unbindThridUser", "unbindThridUser fail:" + errorInfo);
        ToastUtil.show(errorInfo);
    }
}
