/*
 * Runs the Alipay ride-card page, working through the presenter supplied by the generic base
 * fragment. When the page is first shown, checkCardState checks the login and the first channel-1
 * card, then either shows an error state or starts authorization. Authorization wraps the user's
 * codes in a gen, auth or receive-card model and runs it on a background executor, but only if
 * Alipay is installed. Card queries, refunds and sign requests go through PayApi with callbacks
 * that hold this fragment. The nested receiver blanks the stored user id and auth token, so the
 * next authorization attempt ends in error state 11.
 */
package com.zt.paymodule.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.zt.paymodule.R;
import com.zt.paymodule.model.JalrodexBusAuthModel;
import com.zt.paymodule.model.JalrodexBusGenModel;
import com.zt.paymodule.model.JalrodexBusReceiveCardModel;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.net.request.RefundCardRequestBody;
import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.takebus.TakeBusAlipayPresenter;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.paymodule.ridingcode.CardUtils;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AliInsideTakeBusNewFragment extends BaseTakeBusNewFragment<TakeBusAlipayPresenter> {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so overlapping
     * startAuthorization calls each run their runnable concurrently rather than queueing.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    String token = null;

    public AliInsideTakeBusNewFragment() {
        // The base class returns this value from getCardType, which is how the TakeBusPage
        // interface identifies this page.
        setCardType("aliCard");
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * If Alipay is missing, this hides any loading that generateCard may already have shown, then
     * reports the error as a toast and through the presenter, and submits nothing. Otherwise the
     * runnable gets both this fragment and the model.
     */
    private <M extends BaseOpenAuthModel, T extends ResultCode> void startAuthorization(M m) {
        Log.d("executebegin", new Date().toString());
        if (!CardUtils.isAlipayInstalled(getActivity())) {
            presenter.hideLoading();
            ToastUtil.show(R.string.take_bus_card_no_alipay);
            presenter.showError(getString(R.string.take_bus_card_no_alipay));
            return;
        }
        executor.execute(new AliInsideActionRunnable(this, m));
    }

    /**
     * Loading is shown only when isFirstGen returns true and this page is visible.
     * Authorization starts in every case.
     */
    public void generateCard(String authCode, String authToken) {
        if (presenter.isFirstGen() && getUserVisibleHint()) {
            presenter.showLoading();
        }
        startAuthorization(new JalrodexBusGenModel(authCode, authToken));
    }

    /**
     * Pairs the user id with the JPush registration ID, which is read through the application
     * context so that no Activity reference is held.
     */
    public void requestAuth(String userId) {
        startAuthorization(
                new JalrodexBusAuthModel(
                        userId,
                        JPushInterface.getRegistrationID(Constant.AppContextHolder.getContext().getApplicationContext())));
    }

    public void receiveCard(String authCode, String authToken) {
        startAuthorization(new JalrodexBusReceiveCardModel(authCode,authToken));
    }

    @Override
    public void lazyLoad() {
        Log.d("nick", "AliInsideTakeBusFragment lazyLoad");
        checkCardState();
    }

    /**
     * The loading shown here is not hidden in this method; the callback holds this fragment so
     * that it can report the outcome.
     */
    public void queryCard(String cardNo) {
        presenter.showLoading();
        PayApi.getInstance().requestThirdAuth(cardNo, new ThirdAuthCallback(this));
    }

    /**
     * createPresenter delegates here, so overriding this method changes the presenter that is
     * built for every new view.
     */
    protected TakeBusAlipayPresenter buildPresenter() {
        return new TakeBusAlipayPresenter(this, rootView);
    }

    @Override
    protected TakeBusAlipayPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void reloadCard() {
        presenter.resetCardView();
        UserBaseInfo userBaseInfo = UserManager.getInstance().getUserInfo();
        generateCard(userBaseInfo.getAuthToken(), userBaseInfo.getUserId());
    }

    public void refundCard() {
        presenter.showLoading();
        PayApi.getInstance().refundCard(RefundCardRequestBody.DISABLE, new AliInsideTakeBusCallback(this));
    }

    /**
     * Both the token and the user id must be non-empty. For example, after
     * AuthTokenInvalidReceiver clears them, this goes straight to error state 11 without
     * contacting Alipay.
     */
    public void authorizeWithUserInfo() {
        UserBaseInfo userBaseInfo = UserManager.getInstance().getUserInfo();
        String authCode = userBaseInfo.getAuthToken();
        String userId = userBaseInfo.getUserId();
        if (!TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(userId)) {
            generateCard(authCode, userId);
            return;
        }
        presenter.showErrorState(11);
    }

    public void loadCardList() {
        presenter.showLoading();
        PayApi.getInstance().requestAliPaySign(new AliInsideTakeBusStringCallback(this));
    }

    /**
     * Mode 0 is set first because the base onSelected2 reloads only while the mode is -1. This
     * stops later page selections from triggering reloadCard again. Only the first channel-1 card
     * is inspected: status 3 gives error 17 and status 2 gives error 16. Any other status, or an
     * empty or null list, leads to authorization. When the user is logged out, the result is error
     * 10. onShow runs after every branch.
     */
    final void checkCardState() {
        presenter.setMode(0);
        if (UserManager.getInstance().isLoggedIn()) {
            List<BusCard> channel1Cards = BusCardManager.getInstance().getChannel1Cards();
            if (channel1Cards != null && channel1Cards.size() > 0) {
                if ((channel1Cards.get(0).getCardStatus() == 3)) {
                    presenter.showErrorState(17);
                } else if (channel1Cards.get(0).getCardStatus() == 2) {
                    presenter.showErrorState(16);
                } else {
                    authorizeWithUserInfo();
                }
            } else {
                authorizeWithUserInfo();
            }
        } else {
            presenter.showErrorState(10);
        }
        presenter.onShow();
    }

    /**
     * Both listeners receive this fragment, and only the confirm listener also gets
     * thirdAccessToken.
     */
    final void showConfirmDialog(String message,final String thirdAccessToken) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setNegativeButton(R.string.cancel,new AliCancelDialogListener(this))
                .setPositiveButton(R.string.confirm,new AliBindUserDialogListener(this,thirdAccessToken))
                .create()
                .show();
    }

    final void showAuthorizeDialog(String thirdAccessToken) {
        // When the page is not visible, no dialog appears and thirdAccessToken is dropped.
        if (getUserVisibleHint()) {
            new AlertDialog.Builder(getContext())
                    .setMessage("请先获取支付宝授权")
                    .setNegativeButton(R.string.cancel,new AliDismissDialogListener(this))
                    .setPositiveButton(R.string.confirm,new AliBindDialogClickListener(this,thirdAccessToken))
                    .create()
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the request code BaseTakeBusFragment.startCardActivity uses for the login
        // screen. resultCode is ignored, so even a cancelled login re-runs checkCardState through
        // lazyLoad.
        if (requestCode == 1001) {
            lazyLoad();
        }
    }

    /**
     * Because the class is static, it can be instantiated and registered without any fragment
     * instance.
     */
    public static class AuthTokenInvalidReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            UserBaseInfo userBaseInfo = UserManager.getInstance().getUserInfo();
            userBaseInfo.setUserId("");
            userBaseInfo.setAuthToken("");
            UserManager.getInstance().saveUserInfo(userBaseInfo);
        }
    }
}
