/*
 * Runs the newer self-issued card screen and leaves all view work to a SelfGenCardTakeBusView
 * presenter. createPresenter builds that presenter, and each method casts it back from the base
 * field. lazyLoad posts the coupon event and then loads account info, from the stored account when
 * a pay conf is saved or from the server otherwise. Later refreshes from onReset or a 1001
 * activity result follow the stored pay conf: "1" queries the balance and "2" fetches account info
 * again. Each account call gets its own listener class holding this fragment.
 */
package com.zt.paymodule.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.activity.PayModeActivity;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.paymodule.takebus.SelfGenCardTakeBusView;
import com.zt.paymodule.takebus.TakeBusCardHolder;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;

import java.util.Date;

public class SelfGenCardTakeBusNewFragment extends BaseTakeBusNewFragment {

    AccountInfoBody accountInfo;

    public SelfGenCardTakeBusNewFragment() {
        // The card type is set in the constructor, so it is in place before any lifecycle call.
        setCardType("selfCard");
    }

    private void resetAndLoad() {
        // The coupon event is posted before the account load starts.
        RidingCodeHelper.postCouponBuySuccessEvent();
        loadAccountInfo();
    }

    final void queryAccountInfoFromServer() {
        String userId = UserManager.getInstance().getUserId();
        PayApi.getInstance().openSelfCard(userId, new OpenCardCallback(this));
    }

    @Override
    public void lazyLoad() {
        resetAndLoad();
    }

    protected SelfGenCardTakeBusView dispatchVisibility() {
        return new SelfGenCardTakeBusView(this, rootView);
    }

    @Override
    public void reloadCard() {
        ((SelfGenCardTakeBusView) presenter).prepareRefresh();
        RidingCodeHelper.loadRidingCode(getActivity(), presenter);
    }

    public void openPayModeActivity() {
        startActivityForResult(new Intent(getActivity(), PayModeActivity.class), 1001);
    }

    public void loadAccountInfo() {
        ((SelfGenCardTakeBusView) presenter).setState(0);
        if (UserManager.getInstance().isLoggedIn()) {
            Log.d("Zifaka", "getAccountInfo.begin" + new Date().toString());
            ((SelfGenCardTakeBusView) presenter).showLoading();
            // The server is asked for account info only when no pay conf is stored. Otherwise the
            // stored account fills the card, which then reloads the riding code.
            if (TextUtils.isEmpty(AccountStore.getInstance(Constant.AppContextHolder.getContext()).getPayConf())) {
                ((SelfGenCardTakeBusView) presenter).resetCardView();
                AccountCode.getInstance(getActivity().getApplicationContext()).getAccountInfo(UserManager.getInstance().getUserId(), new NewAccountCodeListener(this));
            } else {
                ((SelfGenCardTakeBusView) presenter).showLoading();
                ((SelfGenCardTakeBusView) presenter).showAccountInfo(AccountStore.getInstance(getActivity()).getAccountInfo());
            }
        } else {
            ((SelfGenCardTakeBusView) presenter).showState(10);
        }
    }

    /**
     * Makes the same request as the server branch of loadAccountInfo but with
     * NewAccountChannelListener. It is used for pay conf "2" refreshes.
     */
    public void fetchAccountInfo() {
        AccountCode.getInstance(getActivity().getApplicationContext()).getAccountInfo(UserManager.getInstance().getUserId(), new NewAccountChannelListener(this));
    }

    @Override
    protected TakeBusCardHolder createPresenter() {
        return dispatchVisibility();
    }

    @Override
    public void onReset() {
        // Runs only while the presenter is active. The stored pay conf picks a balance query for
        // "1" or account info for "2"; any other value does nothing.
        if (((SelfGenCardTakeBusView) presenter).isActive() && AccountStore.getInstance(getActivity()).getPayConf().equals("1")) {
            queryBalance3();
        } else if (((SelfGenCardTakeBusView) presenter).isActive() && AccountStore.getInstance(getActivity()).getPayConf().equals("2")) {
            fetchAccountInfo();
        }
    }

    public void queryBalance3() {
        AccountCode.getInstance(getActivity().getApplicationContext()).queryBalance(UserManager.getInstance().getUserId(), new NewBalanceQueryListener(this));
    }

    public void showPayModeInfo() {
        RidingCodeHelper.showRidingCode(getActivity(), presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            ((SelfGenCardTakeBusView) presenter).showLoading();
            // Loading is shown first, then the stored pay conf picks the request. For any other
            // conf no request follows.
            if (AccountStore.getInstance(getActivity()).getPayConf().equals("1")) {
                queryBalance3();
            } else if (AccountStore.getInstance(getActivity()).getPayConf().equals("2")) {
                fetchAccountInfo();
            }
        }
    }

}
