/*
 * Drives the coupon tab of the ride screen. It binds the layout's views and shows either one
 * public coupon image or a pager of coupon pages. It switches between a loading panel, a QR-code
 * panel and an error panel keyed by a pay state. Coupon codes are built on a thread pool by
 * LoadQrCodeTask and shown by ShowQrCodeTask on the UI thread. ShowQrCodeTask also records each
 * coupon's URL and time in bitmapCache, so CouponPageChangeListener can reuse them. The retry
 * button maps the last shown pay state to an action through handleErrorAction, and every path
 * reads fragment until detachFragment clears it.
 */
package com.zt.paymodule.takebus;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponListOrIconBody;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.PayModeActivity;
import com.zt.paymodule.activity.PayWithNoPassActivity;
import com.zt.paymodule.activity.RechargeActivity;
import com.zt.paymodule.activity.TakeBusRecordActivity;
import com.zt.paymodule.activity.WithDrawResultActivity;
import com.zt.paymodule.activity.JalrodexCouponFragment;
import com.zt.paymodule.fragment.JalrodexCouponImgFragment;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.QrCodeFactory;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.widget.CouponViewPager;

import github.alex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CouponPresenter implements CouponControls {

    /**
     * Holds one radio button per coupon page; showCouponList rebuilds it and the page listener
     * checks the selected dot.
     */
    RadioGroup indicatorGroup;
    ImageView qrCodeView;
    protected TextView errorText;
    protected TextView errorTipsText;
    protected Button retryButton;
    RelativeLayout exceptionLightLayout;
    /**
     * How long, in milliseconds, a cached coupon code stays reusable when its page is selected
     * again; 30000 is 30 seconds.
     */
    long cacheDurationMs = 30000L;
    /**
     * Index into couponFragments of the page on screen; the page listener sets it and
     * showCouponList resets it to 0.
     */
    int currentPage = 0;
    JalrodexCouponFragment fragment;
    /**
     * Maps a coupon id to the time and URL its code was last shown with. No Bitmap is stored, so
     * reuse rebuilds the code from the URL.
     */
    Map<String, CachedBitmap> bitmapCache;
    private LinearLayout exceptionLayout;
    private CouponViewPager couponPager;
    private RoundedImageView publicImage;
    private CouponPagerAdapter pagerAdapter;
    private RelativeLayout loadingLayout;
    private RelativeLayout noLoginLayout;
    /**
     * Cached pool: each QR build runs on a reused idle thread or a new one, off the UI thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * The list the pager adapter reads its count and pages from; showCouponList clears and refills
     * it.
     */
    private List<JalrodexCouponImgFragment> couponFragments;
    private View rootView;
    /**
     * Last state passed to showErrorState; handleErrorAction reads it to pick the retry action,
     * and -1 means the code panel is shown.
     */
    private int payState = 0;
    private RelativeLayout goOnBuyLayout;
    private LinearLayout qrCodeLayout;

    /**
     * fragment and rootView must be set before initViews, which reads views from rootView and uses
     * the fragment's context and child fragment manager.
     */
    public CouponPresenter(JalrodexCouponFragment fragment, View view) {
        this.fragment = fragment;
        this.rootView = view;
        couponFragments = new ArrayList<>();
        bitmapCache = new HashMap<>();
        initViews();
    }

    /**
     * Takes key first, but LoadQrCodeTask takes url before key. Returns at once; the result
     * appears later on the UI thread.
     */
    final void loadQrCodeAsync(String key, String url) {
        executor.execute(new LoadQrCodeTask(this, url, key));
    }

    /**
     * Looks up each view once and wires each click listener to this presenter; later methods
     * assume these fields are set.
     */
    private void initViews() {
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_coupon_loading);
        exceptionLightLayout = (RelativeLayout) rootView.findViewById(R.id.ll_coupon_exception_light);
        noLoginLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_login);
        rootView.findViewById(R.id.login).setOnClickListener(new LoginClickListener(this));

        rootView.findViewById(R.id.iv_refresh_coupon).setOnClickListener(new RefreshCouponClickListener2(this));

        // Only on API levels above 22 does the progress bar get this indeterminate drawable; older
        // levels keep the layout's own.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            Drawable drawable = fragment.getContext().getApplicationContext().getResources().getDrawable(R.drawable.coupon_waiting_list_above_sdk_22);
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_image);
            progressBar.setIndeterminateDrawable(drawable);
        }

        // show qrcode ui
        qrCodeView = (ImageView) rootView.findViewById(R.id.iv_qrcode);
        indicatorGroup = (RadioGroup) rootView.findViewById(R.id.rg_vp_ind);

        // take bus card
        rootView.findViewById(R.id.tv_take_bus_card).setOnClickListener(new TakeBusCardClickListener(this));

        // buy coupon set
        rootView.findViewById(R.id.tv_buy_coupon_set).setOnClickListener(new PurchaseClickListener(this));

        rootView.findViewById(R.id.tv_use_explain).setOnClickListener(new UseExplainClickListener(this));

        qrCodeView.setOnClickListener(new QrCodeClickListener2(this));

        couponPager = (CouponViewPager) rootView.findViewById(R.id.vp_coupon_list);
        // Pages are added through the fragment's child fragment manager.
        pagerAdapter = new CouponPagerAdapter(fragment.getChildFragmentManager());
        couponPager.setAdapter(pagerAdapter);
        // The page listener keeps currentPage and the dots in sync and decides between cached code
        // and reload.
        couponPager.addOnPageChangeListener(new CouponPageChangeListener(this));

        publicImage = (RoundedImageView) rootView.findViewById(R.id.iv_public);

        // go on buy coupon
        goOnBuyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_goon_buy);

        rootView.findViewById(R.id.btn_goon_buy).setOnClickListener(new BuyCouponClickListener(this));

        qrCodeLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon_qrcode);
        // 显示异常信息的面板
        exceptionLayout = (LinearLayout) rootView.findViewById(R.id.ll_coupon_exception);
        errorText = (TextView) rootView.findViewById(R.id.tv_err_msg);
        errorTipsText = (TextView) rootView.findViewById(R.id.tv_err_msg_tips);
        retryButton = (Button) rootView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new ErrorRetryClickListener(this));

        // refresh
        rootView.findViewById(R.id.tv_refresh_card).setOnClickListener(new CouponDispatchStateClickListener(this));

    }

    /**
     * This and the next four launchers start their screen for a result, using the request code
     * from getRequestCode.
     */
    private void startTakeBusRecord() {
        Intent intent = new Intent(fragment.getActivity(), TakeBusRecordActivity.class);
        fragment.startActivityForResult(intent, getRequestCode());
    }

    private void startPayWithNoPass() {
        Intent intent = new Intent(fragment.getActivity(), PayWithNoPassActivity.class);
        fragment.startActivityForResult(intent, getRequestCode());
    }

    private void startPayMode() {
        Intent intent = new Intent(fragment.getActivity(), PayModeActivity.class);
        fragment.startActivityForResult(intent, getRequestCode());
    }

    private void startRecharge() {
        Intent intent = new Intent(fragment.getActivity(), RechargeActivity.class);
        fragment.startActivityForResult(intent, getRequestCode());
    }

    /**
     * The withdraw result screen is opened with both isApplied and isFromRide set to true.
     */
    private void startWithdrawResult() {
        Intent intent = new Intent(fragment.getActivity(), WithDrawResultActivity.class);
        intent.putExtra("isApplied", true);
        intent.putExtra("isFromRide", true);
        fragment.startActivityForResult(intent, getRequestCode());
    }

    /**
     * Picks the request code the fragment gets back: a fragment state of 11 gives 9002, any other
     * state such as 12 gives 9003.
     */
    private int getRequestCode() {
        if (fragment.getState() == 11) {
            return 9002;
        }
        return 9003;
    }

    /**
     * Used when loading coupons fails; the refresh icon in this panel hides it again and reloads
     * coupons.
     */
    @Override
    public void showCouponException() {
        hideLoading();
        showExceptionLight();
    }

    /**
     * payState is stored before the switch so a later retry tap uses this state. States without a
     * case, including -1, only swap the panels and keep the earlier texts.
     */
    @Override
    public void showErrorState(int errorState) {
        hideLoading();
        payState = errorState;
        // -1 means the QR code can be shown, any other state shows the error panel
        if (errorState == -1) {
            exceptionLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.VISIBLE);
        } else {
            exceptionLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
        }
        switch (payState) {
            case 10:
                errorText.setText(R.string.take_bus_not_login_msg);
                retryButton.setText(R.string.take_bus_not_login_btn);
                // INVISIBLE rather than GONE keeps the tips line's space, so the panel's height
                // does not change between states.
                errorTipsText.setVisibility(View.INVISIBLE);
                break;
            case 11:
                errorText.setText(R.string.take_bus_no_pay_chanel_msg);

                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_no_pay_chanel_msg_tips);
                retryButton.setText(R.string.take_bus_no_pay_chanel_btn);
                break;
            case 13:
                errorText.setText(R.string.take_bus_no_pay_mode_msg);

                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_no_pay_mode_msg_tips);
                retryButton.setText(R.string.take_bus_no_pay_mode_btn);
                break;
            case 12:
                errorText.setText(R.string.take_bus_qrcode_fail_msg);

                errorTipsText.setVisibility(View.INVISIBLE);
                retryButton.setText(R.string.take_bus_qrcode_fail_btn);
                break;
            case 14:
                errorText.setText(R.string.take_bus_balance_not_enough_msg);

                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_balance_not_enough_msg_tips);
                retryButton.setText(R.string.recharge_rightnow);
                break;
            case 1000:
                errorText.setText(R.string.take_bus_black_list_msg);

                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_black_list_msg_tips);
                retryButton.setText(R.string.take_bus_black_list_mode_btn);
                break;
            case 15:
                errorText.setText(R.string.pay_exception_three);

                errorTipsText.setVisibility(View.INVISIBLE);
                retryButton.setText(R.string.check_progress);
                break;
            case 17:
                errorText.setText(R.string.take_bus_card_no_account_info);

                errorTipsText.setVisibility(View.INVISIBLE);
                retryButton.setText(R.string.take_bus_card_account_info_retry);
                break;
            case 16:
                errorText.setText(R.string.take_bus_had_no_pay_order);

                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_had_no_pay_order_tips);
                retryButton.setText(R.string.take_bus_had_no_pay_order_btn);
                break;
        }
    }

    /**
     * Saves the account's pay configuration and routes on it. An empty config shows state 13; "1"
     * with payment status "2" shows 15, and "2" with agent channel "0" shows 11. Any other value
     * returns without dispatch. Example: payConf "1" with status "0" is saved and then
     * dispatchState runs.
     */
    public void handleAccountInfo(AccountInfoBody accountInfoBody) {
        String payConf = accountInfoBody.getPayConf();
        if (TextUtils.isEmpty(payConf)) {
            hideLoading();
            showErrorState(13);
            // Empty strings overwrite the stored e-card info, so values saved by an earlier call
            // do not remain.
            AccountStore.getInstance(AppContextHolder.getContext()).saveEcardInfo("", "");
            return;
        }

        // The config is saved before branching, so even the 15 and 11 error paths leave the new
        // account info stored.
        AccountStore.getInstance(AppContextHolder.getContext()).saveEcardInfo(payConf, accountInfoBody.getEcardNo());
        AccountStore.getInstance(AppContextHolder.getContext()).savePayConf(payConf);
        AccountStore.getInstance(AppContextHolder.getContext()).setAccountInfo(accountInfoBody);

        if ("1".equals(payConf)) {
            if ("2".equals(accountInfoBody.getPaymentStat())) {
                hideLoading();
                showErrorState(15);
                return;
            }

        } else if ("2".equals(payConf)) {
            if ("0".equals(accountInfoBody.getAgentChannel())) {
                hideLoading();
                showErrorState(11);
                return;
            }
        } else {
            // Unrecognized config values stop here with no error panel, no dispatch and no change
            // to the loading panel.
            return;
        }
        fragment.dispatchState();
    }

    /**
     * Single-image mode: the pager is hidden and imgUrl loads with a default placeholder. A click
     * opens productDetailUrl.
     */
    public void showCouponImage(String imgUrl, String productDetailUrl) {
        publicImage.setVisibility(View.VISIBLE);
        couponPager.setVisibility(View.GONE);

        ImageLoader.load(fragment, imgUrl, publicImage, R.drawable.img_coupon_default);
        publicImage.setOnClickListener(new CouponImageClickListener(this, productDetailUrl));
    }

    /**
     * Rebuilds pager mode from data. Each coupon body becomes one page fragment with the body
     * under the "coupon" argument, and dots are drawn only when there is more than one page.
     */
    public void showCouponList(List<CouponListOrIconBody> data) {
        // Clearing the cache means codes cached for an earlier list are never reused for this one.
        bitmapCache.clear();
        couponFragments.clear();

        publicImage.setVisibility(View.GONE);
        couponPager.setVisibility(View.VISIBLE);

        // The go-on-buy strip shows only for exactly one coupon body with a count of 1. A count of
        // 2, or two bodies, hides it.
        if (data.size() == 1) {
            if (data.get(0).getCouponCount() == 1) {
                goOnBuyLayout.setVisibility(View.VISIBLE);
            } else {
                goOnBuyLayout.setVisibility(View.GONE);
            }
        } else {
            goOnBuyLayout.setVisibility(View.GONE);
        }

        for (CouponListOrIconBody body : data) {
            JalrodexCouponImgFragment couponFragment = new JalrodexCouponImgFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("coupon", body);
            couponFragment.setArguments(bundle);
            couponFragments.add(couponFragment);
        }
        pagerAdapter.setFragments(couponFragments);

        // Old dots are removed even for a single page; the group's visibility is not changed in
        // that case.
        indicatorGroup.removeAllViews();
        if (couponFragments.size() > 1) {
            indicatorGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < couponFragments.size(); i++) {
                RadioButton rb = new RadioButton(fragment.getContext());
                rb.setClickable(false);
                rb.setButtonDrawable(null);
                rb.setBackgroundResource(R.drawable.take_bus_vp_indicator);

                // Each dot is 6 dp square with 2 dp left and right margins, converted to pixels
                // for the device.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((int) DisplayUtil.dp2Px(fragment.getContext(), 6),
                        (int) DisplayUtil.dp2Px(fragment.getContext(), 6));
                params.setMargins((int) DisplayUtil.dp2Px(fragment.getContext(), 2), 0, (int) DisplayUtil.dp2Px(fragment.getContext(), 2), 0);

                indicatorGroup.addView(rb, params);
            }
            // Checks the first dot to match the reset to page 0 below.
            int rbId = indicatorGroup.getChildAt(0).getId();
            indicatorGroup.check(rbId);
        }
        couponPager.setCurrentItem(0);
        currentPage = 0;

    }

    @Override
    public void enableSlide() {
        couponPager.setmCanSlide(true);
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    /**
     * Needs an entry at currentPage, since List.get throws on an empty list or an out-of-range
     * index. "" is returned only when that slot holds null.
     */
    public String getCurrentCouponId() {
        if (couponFragments.get(currentPage) != null) {
            return couponFragments.get(currentPage).getCoupon().getCouponId();
        }
        return "";
    }

    /** Shows or hides the ride-code panel of the coupon tab. */
    public void setQrVisibility(int visibility) {
        qrCodeLayout.setVisibility(visibility);
    }

    public void setNoLoginVisibility(int noLoginVisibility) {
        noLoginLayout.setVisibility(noLoginVisibility);
    }

    /**
     * Account ride-code path: the 220×220 bitmap is built on the calling thread and the code body
     * saved in AccountStore. showErrorState(-1) then swaps the error panel for the code panel.
     */
    @Override
    public void showQrCode(final String codeBody) {
        hideLoading();
        AccountStore.getInstance(fragment.getContext()).saveQrCode(codeBody);
        Bitmap bitmap = QrCodeFactory.createQrBitmap(fragment.getContext(), codeBody, 220, 220);
        qrCodeView.setImageBitmap(bitmap);
        showErrorState(-1);
    }

    /**
     * Clears the back reference; the click listeners and LoadQrCodeTask all read
     * presenter.fragment, so they need it non-null.
     */
    public void detachFragment() {
        fragment = null;
    }

    /**
     * Builds the code for the current coupon from imgUrl in the background and caches it under
     * that coupon's id.
     */
    @Override
    public void loadCouponImage(String imgUrl) {
        loadQrCodeAsync(getCurrentCouponId(), imgUrl);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Loading is read from the panel's visibility, so it always matches what showLoading and
     * hideLoading last set.
     */
    @Override
    public boolean isLoading() {
        return loadingLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Retry action for the last shown state, matching the cases in showErrorState. For example, 14
     * opens recharge and 1000 opens the feedback screen, while -1 and unlisted states do nothing.
     */
    public void handleErrorAction() {
        switch (payState) {
            case 10:
                // 登录
                launchComponent();
                break;
            case 11:
                startPayWithNoPass();
                break;
            case 13:
                startPayMode();
                break;
            case 12:
                fragment.dispatchState();
                break;
            case 14:
                startRecharge();
                break;
            case 1000:
                FeedbackAPI.openFeedbackActivity();
                break;
            case 15:
                startWithdrawResult();
                break;
            case 17:
                fragment.loadAccountState();
                break;
            case 16:
                startTakeBusRecord();
                break;
        }
    }

    /**
     * Opens the class from AppContextHolder.getLaunchActivity() with request code 9001. It is used
     * for state 10 and for the login button.
     */
    protected void launchComponent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(fragment.getActivity(), AppContextHolder.getLaunchActivity()));
        fragment.startActivityForResult(intent, 9001);
    }

    public void showExceptionLight() {
        exceptionLightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Locks swiping while a cached code is redrawn; ShowQrCodeTask calls enableSlide when it is
     * shown.
     */
    public void disableSlide() {
        couponPager.setmCanSlide(false);
    }

    /**
     * getCount and getItem read the presenter's couponFragments, not fragmentList, so setFragments
     * mainly triggers notifyDataSetChanged.
     */
    class CouponPagerAdapter extends FragmentStatePagerAdapter {

        private List<JalrodexCouponImgFragment> fragmentList = new ArrayList<>();

        CouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void setFragments(List<JalrodexCouponImgFragment> fragmentList) {
            this.fragmentList.clear();
            this.fragmentList.addAll(fragmentList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return CouponPresenter.this.couponFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return CouponPresenter.this.couponFragments.get(position);
        }

        /**
         * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
         * rebuilt list replaces the old pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * timestamp is epoch milliseconds from Date.getTime; the page listener compares it against
     * cacheDurationMs.
     */
    class CachedBitmap {
        long timestamp;
        String url;

        public CachedBitmap(long timestamp, String url) {
            this.timestamp = timestamp;
            this.url = url;
        }
    }
}
