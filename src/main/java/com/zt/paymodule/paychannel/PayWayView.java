/*
 * Presenter for the recharge screen: it queries pay ways and starts account recharges through
 * AccountCode, each with its own listener class. The listeners report back through showToast,
 * showOnView and startPay. These post Runnables to the activity, so view work runs on the UI
 * thread. The view passed in must itself be an Activity.
 */
package com.zt.paymodule.paychannel;

import android.app.Activity;

import com.belrifen.lib.AccountCode;
import com.zt.paymodule.contract.RechargeContract;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;

import java.math.BigDecimal;

public class PayWayView implements RechargeContract.RechargePresenter {

    private AccountCode accountCode = AccountCode.getInstance(Constant.AppContextHolder.getContext());
    private String userId = UserManager.getInstance().getUserId();
    RechargeContract.RechargeView rechargeView;
    Activity activity;
    final static String TAG = PayWayView.class.getSimpleName();

    /**
     * Casts the view to Activity; a view that is not an Activity throws ClassCastException here.
     */
    public PayWayView(RechargeContract.RechargeView view) {
        rechargeView = view;
        activity = (Activity) view;
    }

    @Override
    public void queryPayWay() {
        accountCode.queryPayWay(userId, "orgCode", new PayWayQueryListener(this));
    }

    @Override
    public void recharge(String payWay) {
        // Loading is shown before each recharge call, and the matching listener hides it on both
        // success and failure.
        rechargeView.showLoading();
        accountCode.rechargeAccount(userId, "orgCode", payWay, new AccountRechargeListener(this));
    }

    @Override
    public void rechargeWeixinH5(String rechargeAmount) {
        rechargeView.showLoading();
        accountCode.rechargeAccountWeiXinH5(userId, "orgCode", toFen(rechargeAmount), new WeixinRechargeListener(PayWayView.this));
    }

    @Override
    public void rechargeCmb(String rechargeAmount, String cardSerialNum) {
        rechargeView.showLoading();
        accountCode.rechargeAccountCmb(userId, "orgCode", toFen(rechargeAmount), cardSerialNum, new CmbRechargeListener(this));
    }

    /** The WeChat and CMB recharges take the amount in fen: "10.00" gives "1000". */
    static String toFen(String yuan) {
        // Digits past the second decimal are dropped: "0.015" becomes 1.5 after the shift and "1"
        // after toBigInteger. A non-numeric amount throws NumberFormatException.
        return new BigDecimal(yuan).movePointRight(2).toBigInteger().toString();
    }

    final void onRechargeFail(String resultCode, String resultMsg) {
        // Only "30268" selects the real-name toast. The hash case just filters before the equals
        // check, so every other code, even one with the same hash, gets the retry toast.
        int hash = resultCode.hashCode();
        boolean condition = false;
        switch (hash) {
            case 48579319:
                if (resultCode.equals("30268")) {
                    condition = true;
                    break;
                }
                break;
        }
        switch (condition ? 1 : 0) {
            case 0:
                showToast("充值失败，请重试");
                break;
            case 1:
                showToast("未实名认证，请先实名");
                break;
        }
    }

    final void showToast(String message) {
        activity.runOnUiThread(new ToastRunnable(this, message));
    }

    final void showOnView(String pageInfo) {
        activity.runOnUiThread(new ShowOnViewRunnable(this, pageInfo));
    }

    final void startPay(String orderInfo) {
        activity.runOnUiThread(new StartPayRunnable(this, orderInfo));
    }
}
