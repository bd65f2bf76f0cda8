/*
 * AvatarPicker subclass for the user-info screen. Once an image file is ready, it uploads the file
 * with the current account's id, login name and nickname, and hands the reply to
 * AvatarUploadCallback.
 */
package com.fenvolin.bus.memodule.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.fenvolin.bus.memodule.helper.AvatarPicker;

import java.io.File;

class AvatarPickerCallback extends AvatarPicker {
    final UserInfoActivity activity;

    AvatarPickerCallback(UserInfoActivity activity, Context context, String path) {
        super(context, path);
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onImageReady(Drawable drawable, File file) {
        // Passing this object lets AvatarUploadCallback reach the activity's account and avatar
        // view when the reply arrives.
        ApiClient.getInstance().uploadAvatar(activity.account.getLoginAccountId(), activity.account.getLoginName(), activity.account.getNickName(), file, new AvatarUploadCallback(this));
    }
}
