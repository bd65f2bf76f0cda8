/*
 * Handles the login reply for LoginPresenter. On success it stores the account, user id,
 * third-party user list and login token in UserManager, resets ridingcode account data, reloads
 * bus cards and posts a coupon event. It then schedules LoginFinishTask to close the activity 500
 * ms later. On failure it hides the loading view and shows the error text.
 */
package com.fenvolin.bus.memodule.presenter;

import android.os.Handler;

import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;

import java.util.List;

class LoginCallback extends ResponseCallback<LoginInfo> {
    final LoginPresenter owner;
    final String source;

    LoginCallback(final LoginPresenter owner, final String source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onSuccess(LoginInfo data) {
        LoginInfo.LoginAccountEntity loginAccount = data.getLoginAccount();
        String loginAccountId = loginAccount.getLoginAccountId();
        String loginToken = data.getLoginToken();
        UserManager.getInstance().setLoggedIn(true);
        UserManager.getInstance().setLoginAccount(loginAccount);
        UserManager.getInstance().saveUserId(loginAccountId);
        List<LoginInfo.ThridUserListEntity> thridUserList = data.getThridUserList();
        UserManager.getInstance().setThirdUserList(thridUserList);

        // Both lookups take the first third-party entry whose channel id is 1.
        owner.findUserId(thridUserList, 1);
        owner.findAccessToken(thridUserList, 1);

        // A new UserBaseInfo holding only the login token is saved.
        UserBaseInfo userBaseInfo = new UserBaseInfo();
        userBaseInfo.setLoginToken(loginToken);
        UserManager.getInstance().saveUserInfo(userBaseInfo);

        // 初始化ridingcode数据
        AccountStore.getInstance(owner.activity).setAccountInfo("");

        owner.view.hideLoading();
        ToastUtil.show("登录成功");
        // The cast selects the BusCardCallback overload of loadCards and passes no callback.
        BusCardManager.getInstance().loadCards((BusCardManager.BusCardCallback) null);
        RidingCodeHelper.postCouponBuySuccessEvent();


        // new Handler() binds to the calling thread's Looper, so onSuccess must run on a thread
        // that has one, such as the main thread. The activity closes only after the 500 ms delay.
        Handler h = new Handler();
        h.postDelayed(new LoginFinishTask(this), 500);

    }

    @Override
    public void onFailure(Throwable t, String errMsg) {
        owner.view.hideLoading();
        ToastUtil.show(errMsg);
    }
}
