/*
 * Drives the take-bus card screen for a fragment: it finds the views, wires the small listener
 * classes to them, and flips the card between a detail face and a code or error face with two
 * rotation animators. The first animator's end listener swaps faces and starts the second, while
 * detailShown records which face is up. After a refresh, taps on the code stay blocked until a
 * posted runnable re-enables them. release removes pending runnables and drops the fragment and
 * activity.
 */
package com.zt.paymodule.takebus;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.paymodule.fragment.BaseTakeBusNewFragment;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;
import com.zt.publicmodule.core.widget.DialogWaiting;

/**
 * 乘车码界面
 */

public class TakeBusCardHolder<T extends BaseTakeBusNewFragment> implements CouponView {

    protected TextView cardNameText;

    protected TextView payModeText;

    protected TextView cardNoText;

    protected Button retryButton;

    protected LinearLayout exceptionLayout;

    protected TextView errorMsgText;

    protected TextView errorTipsText;

    protected Button showQrCodeButton;

    protected TextView tab1Text;

    protected TextView tab2Text;

    protected TextView tab3Text;

    protected TextView tab4Text;

    protected LinearLayout tab1Layout;

    protected LinearLayout tab2Layout;

    protected LinearLayout tab3Layout;

    protected LinearLayout tab4Layout;

    protected TextView cardTitleText;

    protected TextView cardDetailText;

    protected TextView cardTipsText;

    protected ImageView tab1Icon;

    protected ImageView tab2Icon;

    protected ImageView tab3Icon;

    protected ImageView tab4Icon;

    protected TextView refreshQrCodeText;

    protected ImageView qrCodeImage;

    protected ImageView translateIcon;

    protected RelativeLayout topContentLayout;

    protected LinearLayout adLayout;

    protected LinearLayout qrCodeLayout;

    protected RelativeLayout selfCardDetailLayout;

    protected ImageView openCardPackIcon;

    protected ImageView logoImage;

    protected LinearLayout container;

    /**
     * Plays the first half of the flip; its end listener swaps the visible face and then starts
     * secondRotateAnimator.
     */
    protected AnimatorSet firstRotateAnimator;

    protected AnimatorSet secondRotateAnimator;

    /**
     * True while the detail layout is the visible face; FlipAnimationListener inverts it after
     * each first rotation ends.
     */
    protected boolean detailShown = false;

    /**
     * Taken from the fragment in the constructor and set to null by release, after which
     * showLoading and hideLoading do nothing.
     */
    protected Activity activity;

    protected Runnable refreshRunnable;

    protected DialogWaiting waitingDialog;

    protected T fragment;

    /**
     * Selects the face opposite the detail layout: -1 gives the QR code layout, and any other
     * value gives the exception layout; the show-code button also flips only at -1.
     */
    protected int mode;

    protected Runnable delayedRunnable;

    /**
     * Fixed delays of 3000 and 60 * 1000 = 60000; onRefreshed's delay goes to Handler.postDelayed,
     * which counts milliseconds.
     */
    protected int shortDelay = 3000;

    protected int longDelay = 60 * 1000;

    /**
     * Precondition: the fragment must be attached, since initViews builds the dialog and reads
     * display density from its activity. onInit runs before initViews, so subclass code there sees
     * every view field still null.
     */
    public TakeBusCardHolder(T fragment, View rootView) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        initRefreshRunnable();
        onInit();
        initViews(rootView);
    }

    public void onInit() {
        //可以不实现
    }

    /**
     * Called by the retry button, and by the show-code button outside mode -1; empty here.
     */
    public void onRetry() {
    }

    /**
     * Must run once, after the fragment is attached; the listeners it creates hold this holder and
     * reach the fragment through it.
     */
    protected void initViews(View rootView) {
        waitingDialog = DialogWaiting.build(activity);
        exceptionLayout = rootView.findViewById(R.id.rl_take_bus_exception);
        errorMsgText = rootView.findViewById(R.id.tv_err_msg);
        errorTipsText = rootView.findViewById(R.id.tv_err_msg_tips);
        retryButton = rootView.findViewById(R.id.btn_retry);
        qrCodeLayout = rootView.findViewById(R.id.rl_take_bus_qrcode);
        qrCodeImage = rootView.findViewById(R.id.iv_qrcode);
        // The code image and the refresh text share one action, reloadCard, and onRefreshed
        // disables both together.
        qrCodeImage.setOnClickListener(new QrCodeClickListener3(this));
        cardNameText = rootView.findViewById(R.id.tv_card_name);
        cardNoText = rootView.findViewById(R.id.tv_card_no);
        translateIcon = rootView.findViewById(R.id.iv_translate_view);
        translateIcon.setOnClickListener(new TranslateClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener3(this));
        rootView.findViewById(R.id.tv_refresh_card).setOnClickListener(new RefreshCardClickListener4(this));
        rootView.findViewById(R.id.btn_show_qrcode).setOnClickListener(new ToggleQrCodeClickListener(this));
        refreshQrCodeText = rootView.findViewById(R.id.tv_refresh_qrcode);
        refreshQrCodeText.setOnClickListener(new RefreshQrCodeClickListener(this));
        container = rootView.findViewById(R.id.ll_container);
        topContentLayout = rootView.findViewById(R.id.rl_top_content);
        payModeText = rootView.findViewById(R.id.tv_pay_mode);
        adLayout = rootView.findViewById(R.id.ll_ad);
        rootView.findViewById(R.id.iv_take_bus_close_ad).setOnClickListener(new CloseAdClickListener(this));
        // With no cached ad response, the ad strip keeps its layout visibility; only a response
        // without a take-bus ad hides it.
        if (AdResultCache.getAdResponse() != null) {
            JalrodexBaseAd jalrodexBaseAd = AdResultCache.getAdResponse().getTakeBusCardAd();
            if (jalrodexBaseAd != null) {
                TextView tvAd = rootView.findViewById(R.id.tv_top_ad);
                tvAd.setText(jalrodexBaseAd.getTitle());
                adLayout.setOnClickListener(new AdClickListener(this,jalrodexBaseAd));
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
        //selfCard1
        selfCardDetailLayout = rootView.findViewById(R.id.rl_self_card_detail);
        cardTitleText = selfCardDetailLayout.findViewById(R.id.tv_card_title);
        cardDetailText = selfCardDetailLayout.findViewById(R.id.tv_card_detail);
        cardTipsText = selfCardDetailLayout.findViewById(R.id.tv_card_tips);
        tab1Layout = selfCardDetailLayout.findViewById(R.id.ll_tab1);
        tab2Layout = selfCardDetailLayout.findViewById(R.id.ll_tab2);
        tab3Layout = selfCardDetailLayout.findViewById(R.id.ll_tab3);
        tab4Layout = selfCardDetailLayout.findViewById(R.id.ll_tab4);
        tab1Text = selfCardDetailLayout.findViewById(R.id.tv_tab1);
        tab2Text = selfCardDetailLayout.findViewById(R.id.tv_tab2);
        tab3Text = selfCardDetailLayout.findViewById(R.id.tv_tab3);
        tab4Text = selfCardDetailLayout.findViewById(R.id.tv_tab4);
        tab1Icon = selfCardDetailLayout.findViewById(R.id.iv_tab1);
        tab2Icon = selfCardDetailLayout.findViewById(R.id.iv_tab2);
        tab3Icon = selfCardDetailLayout.findViewById(R.id.iv_tab3);
        tab4Icon = selfCardDetailLayout.findViewById(R.id.iv_tab4);
        showQrCodeButton = selfCardDetailLayout.findViewById(R.id.btn_show_qrcode);
        openCardPackIcon = rootView.findViewById(R.id.iv_open_card_pack);
        openCardPackIcon.setOnClickListener(new OpenCardPackClickListener(this));
        logoImage = rootView.findViewById(R.id.iv_logo);
        initAnimators();
        adjustCameraDistance();
    }

    /**
     * Opens the login activity named by AppContextHolder with request code 1001, so the result
     * returns to the activity's onActivityResult.
     */
    protected void startTakeBusActivity() {
        Intent intent = new Intent();
        ComponentName com = new ComponentName(activity, AppContextHolder.getLoginActivityName());
        intent.setComponent(com);
        activity.startActivityForResult(intent, 1001);
    }

    public boolean isDetailShown() {
        return detailShown;
    }

    /**
     * Logged-out users are sent to the login activity instead of flipping.
     */
    void handleTranslateClick() {
        if (UserManager.getInstance().isLoggedIn()) {
            playFirstAnimation();
        } else {
            startTakeBusActivity();
        }
    }

    /**
     * Pushes the 3D camera far back so the rotation does not distort the card; e.g. density 2.0
     * gives 2.0 * 1000000 = 2,000,000.
     */
    private void adjustCameraDistance() {
        int distance = 1000000;
        float scale = activity.getResources().getDisplayMetrics().density * distance;
        container.setCameraDistance(scale);
    }

    private void initAnimators() {
        firstRotateAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.take_bus_rotate_fir);
        secondRotateAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.take_bus_rotate_sec);
        firstRotateAnimator.setTarget(container);
        secondRotateAnimator.setTarget(container);
        // Only the first animator gets a listener; that listener starts the second one, so the two
        // halves run in order.
        firstRotateAnimator.addListener(new FlipAnimationListener(this));
    }

    /**
     * Empty in this class, as are loadCouponImage, showErrorState, onShow and onGenCodeResult.
     */
    @Override
    public void showQrCode(String qrCode) {

    }

    @Override
    public void showLoading() {
        if (activity != null) {
            waitingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            waitingDialog.dimiss();
        }
    }

    @Override
    public boolean isLoading() {
        return waitingDialog != null && waitingDialog.isShowing();
    }

    @Override
    public void loadCouponImage(String url) {

    }

    @Override
    public void showErrorState(int errorCode) {
        
    }

    public void onShow() {
    }


    /**
     * 新乘车码
     * @param result 乘车码结果
     */
    public void onGenCodeResult(BusGenCode code, String result){
        
    }

    public void playFirstAnimation() {
        this.firstRotateAnimator.start();
    }

    /**
     * Called from the constructor before initViews, so refreshRunnable exists before any refresh
     * can post it.
     */
    public void initRefreshRunnable() {
        this.refreshRunnable = new RefreshResetRunnable(this);
    }


    protected void openWebPage(String url){
        JalrodexWebActivity.start(activity,activity.getString(R.string.take_bus_self_card_card_des),url);
    }

    /**
     * Blocks the two taps that trigger reloadCard, so a reload cannot be repeated during the wait.
     */
    public void disableClicks() {
        qrCodeImage.setClickable(false);
        refreshQrCodeText.setClickable(false);
    }

    public void enableClicks() {
        qrCodeImage.setClickable(true);
        refreshQrCodeText.setClickable(true);
    }

    /**
     * Marks the code as refreshed, blocks repeat taps, and posts refreshRunnable after delay ms;
     * if the fragment has no handler, nothing is posted and the taps stay disabled.
     */
    protected void onRefreshed(int delay) {
        disableClicks();
        refreshQrCodeText.setText("已刷新");
        Handler handler = fragment.getHandler();
        if (handler != null) {
            handler.postDelayed(refreshRunnable, delay);
        }
    }

    /**
     * Cancels both pending runnables first, because it needs fragment to reach the handler, then
     * drops the fragment and activity references.
     */
    public void release() {
        if (delayedRunnable != null) {
            fragment.getHandler().removeCallbacks(delayedRunnable);
        }
        if (refreshRunnable != null) {
            fragment.getHandler().removeCallbacks(refreshRunnable);
        }
        fragment = null;
        activity = null;
    }

    /** Clears the shown code before a new one is loaded. */
    public void resetCardView() {
        qrCodeImage.setImageDrawable(null);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Changing mode affects the next flip end and the next show-code tap; it does not redraw the
     * faces itself.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }


}
