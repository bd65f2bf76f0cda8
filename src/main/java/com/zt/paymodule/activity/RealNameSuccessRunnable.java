/*
 * Runs on the UI thread with the user info from RidingCode. A state of "1" marks the user as
 * real-named in AdResultCache and sends the user id, name, ID number and phone to the
 * certification endpoint, whose reply CertificationCallback handles. Any other state only toasts a
 * failure.
 */
package com.zt.paymodule.activity;

import com.belrifen.lib.model.info.GCUserInfo;
import com.zt.paymodule.net.PayApi;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.ToastUtil;

/**
 * 实名认证 - 当认证成功之后，需要处理的响应事件
 */
class RealNameSuccessRunnable implements Runnable{

    final RidingCodeCallback activity;
    final GCUserInfo userInfo;

    RealNameSuccessRunnable(RidingCodeCallback activity, GCUserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (userInfo.getState().equals("1")) {
            AdResultCache.setRealNamed(true);
            PayApi.getInstance().verifyGoldSyncRealName("https://pay-service.example/app/common/v2/gold/certification", userInfo.getCodeUserId(), userInfo.getCustName(), userInfo.getIdNumber(), userInfo.getCustPhone(), new CertificationCallback(this));
        } else {
            ToastUtil.show("实名失败");
        }
    }
}
