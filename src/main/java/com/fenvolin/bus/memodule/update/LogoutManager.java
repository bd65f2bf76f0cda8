package com.fenvolin.bus.memodule.update;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.util.UserInfoStore;
import com.zt.publicmodule.core.util.LoginTimeStore;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.paymodule.ridingcode.AccountStore;

public class LogoutManager {
    public LogoutManager() {
    }

    public void logout(Context context) {
        UserInfoStore.getInstance().setUserId("");
        UserInfoStore.getInstance().setToken("");
        UserInfoStore.getInstance().clearUserInfo();
        UserInfoStore.getInstance().clearAccountInfo();
        BusCardManager.getInstance().setCards(null);
        LoginInfo.LoginAccountEntity account = new LoginInfo.LoginAccountEntity();
        account.resetData();
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        BusDatabaseHelper busDatabaseHelper = new BusDatabaseHelper(databaseHelper);
        busDatabaseHelper.saveAccount(account);
        UserInfoStore.getInstance().setLoggedIn(false);
        UserInfoStore.getInstance().setAccount("");
        AccountStore.getInstance(context).setCardNo("");
        AccountStore.getInstance(context).setUserId("");
        AccountStore.getInstance(context).setToken("");
        AccountStore.getInstance(context).setOpenId("");
        AccountStore.getInstance(context).setMobile("");
        LoginTimeStore.setLoginTime(0L);
        JPushInterface.stopPush(context);

        new Thread(new LogoutRunnable(this)).start();
    }


}
