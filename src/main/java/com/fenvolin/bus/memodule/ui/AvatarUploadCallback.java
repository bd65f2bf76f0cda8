/*
 * Handles the avatar upload reply. On success it stores the returned string as the account's
 * avatar, saves the account in UserManager and reloads the avatar image. On failure it shows the
 * error text.
 */
package com.fenvolin.bus.memodule.ui;

import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.net.ResponseCallback;

class AvatarUploadCallback extends ResponseCallback<String> {
    final AvatarPickerCallback uploadCallback;

    AvatarUploadCallback(AvatarPickerCallback callback) {
        this.uploadCallback = callback;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.show("修改头像成功");
        // setAvatar must come before the load below, because ImageLoader reads the avatar back
        // from the account.
        uploadCallback.activity.account.setAvatar(result);
        UserManager.getInstance().setLoginAccount(uploadCallback.activity.account);
        ImageLoader.load(uploadCallback.activity, uploadCallback.activity.account.getAvatar(), uploadCallback.activity.avatarImage);
    }

    @Override
    public void onFailure(Throwable throwable, String errorInfo) {
        ToastUtil.show(errorInfo);
    }
}
