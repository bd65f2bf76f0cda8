/*
 * Clears the local login session. It blanks the user id, token and stored user and account info,
 * drops cached cards, and saves a reset account record to the database. It then marks the user
 * logged out, empties the account store fields and zeroes login_time. Finally it stops push
 * delivery and runs the remote account logout on a separate thread.
 */
package com.fenvolin.bus.memodule.update;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.paymodule.ridingcode.AccountStore;

public class LogoutManager {
    public LogoutManager() {
    }

    public void logout(Context context) {
        UserManager.getInstance().saveUserId("");
        UserManager.getInstance().setToken("");
        UserManager.getInstance().clearUserInfo();
        UserManager.getInstance().clearAccountInfo();
        BusCardManager.getInstance().setCards(null);
        // A fresh entity is reset and saved, so the stored account record is overwritten with
        // whatever resetData leaves in it.
        LoginInfo.LoginAccountEntity account = new LoginInfo.LoginAccountEntity();
        account.resetData();
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        BusDatabaseHelper busDatabaseHelper = new BusDatabaseHelper(databaseHelper);
        busDatabaseHelper.saveAccount(account);
        UserManager.getInstance().setLoggedIn(false);
        UserManager.getInstance().setAccount("");
        AccountStore.getInstance(context).setCardNo("");
        AccountStore.getInstance(context).setUserId("");
        AccountStore.getInstance(context).setToken("");
        AccountStore.getInstance(context).setOpenId("");
        AccountStore.getInstance(context).setMobile("");
        UserManager.getInstance().putLong("login_time", 0L);
        JPushInterface.stopPush(context);

        // The service logout runs off the calling thread; LogoutRunnable catches the service's
        // RunInMainThreadException.
        new Thread(new LogoutRunnable(this)).start();
    }


}
