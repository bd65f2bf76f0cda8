/*
 * Coupon tab that lists the user's coupons and shows either one coupon's QR code or the account
 * riding code. While visible, it forces full screen brightness and marks the window secure, and it
 * undoes both when hidden. pendingState holds the pending action. dispatchState reads it once the
 * account pay mode is known, fetching account info first when the stored mode is empty. EventBus
 * events and activity results start reloads, and the presenter is built from the inflated view and
 * owns the on-screen parts.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.paymodule.takebus.CouponPresenter;
import com.zt.publicmodule.core.util.DensityUtils;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.widget.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalrodexCouponFragment extends BaseFragment {

    /**
     * Exists only between onCreateView and onDestroyView.
     */
    CouponPresenter couponPresenter;

    AccountInfoBody accountInfo;
    /**
     * refreshCoupons sets 9001 and showAccountCoupon sets 11. dispatchState acts only on 11 and
     * 10, so 0 or 9001 make it do nothing.
     */
    int pendingState = 0;

    /**
     * False until onCreateView has built the presenter. refreshCoupons returns early before then,
     * because it dereferences the presenter.
     */
    private boolean viewReady = false;

    private void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    /**
     * Key read from manifest metadata and handed to the QR task.
     */
    private String getToken(){
        return MetaDataReader.getMetaData(getContext(), PayConstants.publicKeyExtraName);

    }

    final void refreshOnUi() {
        // Skipped when the fragment has no activity, since there is nothing to post to.
        if (getActivity() != null) getActivity().runOnUiThread(new CouponFragmentRefreshRunnable(this));

    }

    public void refreshCoupons() {
        // Once the view exists, the state becomes 9001 whether or not the user is signed in. A
        // signed-out user only sees the no-login view, and no query is sent.
        if(!viewReady) return ;
        pendingState = 9001;
        if (UserManager.getInstance().isLoggedIn()) {
            couponPresenter.setNoLoginVisibility(View.GONE);
            couponPresenter.showLoading();
            CouponManager.getInstance().getCouponApi().queryCouponListOrIcon(UserManager.getInstance().getUserId(), new CouponFragmentCallback(this));
        } else couponPresenter.setNoLoginVisibility(View.VISIBLE);
    }




    public void fetchCouponCode(String couponId) {
        // An empty or null id is ignored. Otherwise sliding is disabled while the background task
        // fetches the code for that coupon.
        if(TextUtils.isEmpty(couponId)) return ;
        couponPresenter.disableSlide();
        new RidingCodeHelper.CouponQrTask(getActivity(),couponPresenter,getToken()).execute(couponId);
    }

    public void showAccountCoupon() {
        pendingState = 11;
        loadAccountState();
    }

    public void loadAccountState() {
        couponPresenter.setQrVisibility(View.VISIBLE);

        // An empty stored pay mode starts an account info request whose listener holds this
        // fragment. Otherwise dispatchState runs at once with the current pendingState.
        if (TextUtils.isEmpty(AccountStore.getInstance(getActivity()).getPayMode())) {
            AccountCode.getInstance(getActivity().getApplicationContext()).getAccountInfo(UserManager.getInstance().getUserId(), new CouponFragmentAccountListener(this));
        } else dispatchState();
    }


    public void showCouponQrCode() {
        RidingCodeHelper.loadRidingCode(getActivity(),couponPresenter);
    }

    /**
     * Example: after showAccountCoupon, pendingState is 11, so the account riding code is loaded.
     * With 10, the coupon the presenter currently shows is fetched.
     */
    public void dispatchState() {
        if (pendingState == 11) {
            showCouponQrCode();
        } else if (pendingState == 10) {
            fetchCouponCode(couponPresenter.getCurrentCouponId());
        }
    }

    public int getState() {
        return pendingState;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClientEvent(ClientEvent event) {
        // Each branch needs the payload to be Boolean true, so a matching message with any other
        // payload is ignored. Log out only shows the no-login view; the list itself is left as it
        // is.
        if (TextUtils.equals(event.getMsg(), "refresh_coupon_buy_suc") && event.getObj() instanceof Boolean && (Boolean) event.getObj())
            refreshCoupons();
        else if (TextUtils.equals(event.getMsg(), "user_log_out") && event.getObj() instanceof Boolean && (Boolean) event.getObj())
            couponPresenter.setNoLoginVisibility(View.VISIBLE);
        else if (TextUtils.equals(event.getMsg(), "refresh_coupon_qrcode") && event.getObj() instanceof Boolean && (Boolean) event.getObj())
        {
               loadAccountState();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code other than 9001 reloads the account state, including results from
        // unrelated requests.
        if (requestCode == 9001)
            refreshCoupons();
        else
            loadAccountState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Checked first so that rebuilding the view does not register twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setWindowBrightness(getActivity(), 1);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        View root = inflater.inflate(DensityUtils.isLongScreen() ? R.layout.fragment_jalrodex_coupon_long : R.layout.fragment_jalrodex_coupon, null, false);
        couponPresenter = new CouponPresenter(this, root);
        viewReady = true;
        refreshCoupons();// 所有条件成熟后，才开始加载数据
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (couponPresenter != null) {
            couponPresenter.detachFragment();
            couponPresenter = null;
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // A negative screenBrightness hands brightness back to the user's system setting.
            setWindowBrightness(getActivity(), -1);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            setWindowBrightness(getActivity(), 1);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
