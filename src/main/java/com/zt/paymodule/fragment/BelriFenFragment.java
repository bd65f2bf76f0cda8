/*
 * Drives a pager page that shows a bus riding QR code, with a presenter reporting account info, a
 * fresh or cached code, or a blocking condition through the view callbacks. Data loads lazily:
 * loadDataIfVisible runs from onCreateView and setUserVisibleHint and loads once per view, only
 * when the view exists and the page is visible. Account info is copied into UserManager and the
 * card panel is redrawn for pay mode "0" or "6". Each loaded code is drawn, the refresh controls
 * are locked for 3 seconds, and a regeneration is posted for 60 seconds later. displayState
 * records the latest outcome and decides what the retry button does; onDestroyView clears pending
 * handler work and the dialog.
 */
package com.zt.paymodule.fragment;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrifen.lib.model.body.AccountInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.BelriFenBalanceActivity;
import com.zt.paymodule.activity.BelriFenPayAgentActivity;
import com.zt.paymodule.activity.BelriFenPayModeActivity;
import com.zt.paymodule.activity.BelriFenRechargeActivity;
import com.zt.paymodule.activity.BelriFenTransactionListActivity;
import com.zt.paymodule.activity.RealNameActivity;
import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.paymodule.contract.BelriFenContract;
import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.paychannel.BelriFenPresenterImpl;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.paymodule.ridingcode.QrCodeFactory;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.NetworkUtils;
import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;
import com.zt.publicmodule.core.widget.CenterAlignImageSpan;
import com.zt.publicmodule.core.widget.DialogWaiting;

import github.alex.utils.DisplayUtil;

/**
 * Serves both as a take-bus pager page (selection and card type) and as the presenter's view; the
 * presenter built in onCreate calls back into the show/hide and on* methods below.
 */
public class BelriFenFragment extends Fragment implements TakeBusNewActivity.TakeBusPage, BelriFenContract.BelriFenView {
    private static final String TAG = "BelriFenFragment";
    /**
     * 0 的情况下代表已生成公交码
     * 1 未实名
     * 2 未支付
     * 3 网络异常
     * 4 余额不足
     * 5 需要领取金码卡
     */
    int displayState = 3;

    /**
     * 是否是在前台
     */
    boolean active = true;

    private boolean firstLoad = true;

    //二维码刷新handler
    Handler handler;

    /**
     * Created lazily once by initRefreshRunnable and reposted after every loaded code, so one
     * instance serves as the 60 second auto-refresh for the life of the fragment.
     */
    protected Runnable refreshQrCodeRunnable;
    /**
     * Built in onCreate and posted by startRefreshCountdown to undo the temporary lock on the
     * refresh controls.
     */
    protected Runnable delayedRefreshRunnable;

    /**
     * Built in onCreateView, so showLoading and hideLoading need the view to have been created
     * first.
     */
    private DialogWaiting loadingDialog;

    /**
     * Built in onCreate with this fragment as its view; every data request goes through it.
     */
    BelriFenContract.BelriFenPresenter presenter;

    /**
     * One shared dialog for both prompts; each prompt dismisses the previous one before replacing
     * it, and onDestroyView dismisses whatever is left.
     */
    private AlertDialog dialog;


    LinearLayout container;
    TextView cardNameView;
    TextView cardNoView;
    TextView payModeView;
    ImageView translateView;
    private ImageView openCardPackView;
    LinearLayout adLayout;
    private TextView topAdView;
    private ImageView closeAdView;
    LinearLayout exceptionLayout;
    private TextView errorMsgView;
    private TextView errorTipsView;
    private Button retryButton;
    private TextView refreshCardView;
    LinearLayout qrCodeLayout;
    ImageView qrCodeImage;
    TextView refreshQrCodeView;

    RelativeLayout selfCardDetailLayout;
    private TextView cardTitleView;
    private TextView cardDetailView;
    private TextView cardTipsView;
    private LinearLayout tab1Layout;
    private ImageView tab1Icon;
    private TextView tab1Text;
    private LinearLayout tab2Layout;
    private ImageView tab2Icon;
    private TextView tab2Text;
    private LinearLayout tab3Layout;
    private ImageView tab3Icon;
    private TextView tab3Text;
    private LinearLayout tab4Layout;
    private ImageView tab4Icon;
    private TextView tab4Text;
    private Button showQrCodeButton;

    AnimatorSet secondRotateAnimator;
    AnimatorSet firstRotateAnimator;

    /**
     * Null until the first account load; updateCardView then shows "0.00" as the balance.
     */
    private AccountInfoBody accountInfo;
    /**
     * Seeded from UserManager in onCreate and replaced on every account load; onBalanceClick and
     * onCardActionClick branch on it.
     */
    private String payConfig;

    /**
     * 请求码
     */
    private int realNameRequestCode = 0;
    /**
     * Kept distinct from realNameRequestCode (0) so onActivityResult can tell which screen
     * returned.
     */
    private int rechargeRequestCode = 10;

    /**
     * dataLoaded and viewCreated together gate the lazy load; both are reset in onDestroyView so a
     * recreated view loads again.
     */
    protected boolean dataLoaded = false;
    protected boolean viewCreated = false;


    /**
     * Shown only while the page is visible to the user, so a hidden pager page raises no prompt;
     * it is not cancelable, so one of the two buttons has to be pressed.
     */
    private void showReceiveCardDialog() {
        if (getUserVisibleHint()) {
            if (dialog != null) {
                dialog.dismiss();
            }

            dialog = new AlertDialog.Builder(getContext()).
                    setCancelable(false).
                    setMessage("请先领取乘车卡").
                    setNegativeButton(R.string.cancel, new BelriFenDismissListener(this)).
                    setPositiveButton(R.string.confirm, new BelriFenRetryListener(this)).create();
            dialog.show();
        }
    }

    /**
     * Fixed card type that identifies this page to the pager.
     */
    @Override
    public String getCardType() {
        return "goldCard";
    }

    /**
     * Selecting the page (or the pager's minute timer, off the UI thread) renews a shown code.
     */
    @Override
    public void onSelected2() {
        // Ignored until the view exists; the work is moved to the UI thread because the caller may
        // be on another thread, and refreshQrCode still checks displayState before requesting
        // anything.
        if (getActivity() != null && viewCreated) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshQrCode();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void updateCardView() {
        // The layout is chosen by the pay mode stored in UserManager, not by accountInfo, so that
        // value must be updated before this runs. Mode "0" shows the balance layout and "6" shows
        // the deduction-channel layout. Any other value leaves those texts unchanged, but the
        // pay-mode label and tab 4 are still set.
        String payMode = UserManager.getInstance().getPayConf();
        String balance = "0.00";
        if (accountInfo != null) {
            balance = accountInfo.getBalance();
        }

        payModeView.setVisibility(View.VISIBLE);
        payModeView.setText(R.string.take_bus_mode_store);
        payModeView.setBackgroundResource(R.drawable.bg_change_pay_mode_recharge);
        if (payMode.equals("0")){
            cardNameView.setText(AppContextHolder.getContext().getString(R.string.card_name));
            // The card number is filled in only when at least one channel-4 card exists, and it
            // uses the first card in the list.
            if (BusCardManager.getInstance().getChannel4Cards().size() > 0) {
                cardNoView.setText(getString(R.string.take_bus_card_no, ((BusCard) BusCardManager.getInstance().getChannel4Cards().get(0)).getCardNo()));
            }
            cardTitleView.setText(R.string.take_bus_card_balance);
            cardTipsView.setText(R.string.take_bus_self_card_balance_tips);
            cardDetailView.setText(balance);
            tab1Icon.setImageResource(R.drawable.ic_take_bus_recharge);
            tab1Text.setText(R.string.take_bus_self_card_recharge);
            tab2Icon.setImageResource(R.drawable.ic_take_bus_balance_detail);
            tab2Text.setText(R.string.take_bus_self_card_balance_detail);
            tab3Icon.setImageResource(R.drawable.ic_take_bus_card_des);
            tab3Text.setText(R.string.take_bus_self_card_card_des);
        }else if (payMode.equals("6")){
            cardNameView.setText(AppContextHolder.getContext().getString(R.string.card_name));
            cardTitleView.setText("扣款渠道");
            // The span below covers index 0 to 1, so the first of the two leading spaces is drawn
            // as the channel icon and the second keeps a gap before the text.
            SpannableString sp = new SpannableString("  招行一网通");
            Drawable drawable = getResources().getDrawable(R.drawable.channelid_4);
            // A square of 27 dp converted to pixels; on a density-2 screen that is 54 by 54 px.
            drawable.setBounds( 0, 0, (int) DisplayUtil.dp2Px(getActivity(),27),
                    (int)DisplayUtil.dp2Px(getActivity(), 27));
            sp.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cardDetailView.setText(sp);
            cardTipsView.setText("系统将根据您的扣款渠道进行自动扣款");
            tab1Icon.setImageResource(R.drawable.ic_take_bus_pay_channel);
            tab1Text.setText(R.string.take_bus_self_card_pay_channel);
            tab2Icon.setImageResource(R.drawable.ic_take_bus_pay_order);
            tab2Text.setText(R.string.take_bus_self_card_pay_order);
            tab3Icon.setImageResource(R.drawable.ic_take_bus_card_des);
            tab3Text.setText(R.string.take_bus_self_card_card_des);
        }
        tab4Icon.setImageResource(R.drawable.ic_golden_code_pay_mode);
        tab4Text.setText("扣款模式");
        tab4Layout.setVisibility(View.VISIBLE);
    }

    /**
     * 请先完成实名认证对话框
     */
    private void showRealNameDialog() {
        // Same visibility rule and single-dialog handling as showReceiveCardDialog.
        if (getUserVisibleHint()) {
            if (dialog != null) {
                dialog.dismiss();
            }

            dialog = new AlertDialog.Builder(getContext()).
                    setCancelable(false).
                    setMessage("请先完成实名认证").
                    setNegativeButton(R.string.cancel, new BelriFenCancelListener(this)).
                    setPositiveButton(R.string.confirm, new BelriFenConfirmListener(this)).create();
            dialog.show();
        }
    }

    /**
     * 重新生成二维码
     */
    @Override
    public void refreshQrCode() {
        Log.d(TAG, "refreshQrCode");
        // A new code is requested only while one is already showing (state 0) and the page is
        // active, so neither the timer nor a page selection replaces an error screen.
        if (displayState == 0 && active) {
            presenter.riseRidingCode();
        }
    }

    /**
     * 刷新按钮计时
     */
    protected void startRefreshCountdown(int timeout) {
        // Both tap targets stay disabled until delayedRefreshRunnable runs after timeout ms;
        // before onCreateView creates the handler, nothing is posted to release them.
        qrCodeImage.setClickable(false);
        refreshQrCodeView.setClickable(false);
        refreshQrCodeView.setText("已刷新");
        if (handler != null) {
            handler.postDelayed(delayedRefreshRunnable, timeout);
        }
    }

    /**
     * 加载用户信息
     */
    @Override
    public void onAccountInfoLoaded(AccountInfoBody body) {
        // While active, the loading dialog is left up here and is closed by a later callback that
        // calls hideLoading.
        if (!active) {
            hideLoading();
        }
        accountInfo = body;

        //更新支付模式
        String mCurrentPayMode = accountInfo.getPayConf();
        UserManager.getInstance().setPayConf(mCurrentPayMode);
        UserManager.getInstance().setBalance(accountInfo.getBalance());
        payConfig = mCurrentPayMode;
        refreshUi();
    }

    private void refreshUi() {
        updateCardView();
    }

    /**
     * 定时刷新二维码
     */
    private void initRefreshRunnable() {
        // 如果不为空了 说明已经在跑了
        if (refreshQrCodeRunnable != null) {
            return;
        }
        refreshQrCodeRunnable = new BelriFenAutoGenTask(this);
    }

    @Override
    public void onQrCodeLoaded(String qrCode) {
        hideLoading();

        // The state becomes 0 even when the page is not active; only the view switch is skipped
        // then.
        displayState = 0;
        if (active) {
            exceptionLayout.setVisibility(View.GONE);
            // The code string is rendered as a 220 by 220 bitmap.
            qrCodeImage.setImageBitmap(QrCodeFactory.createQrBitmap(getContext(), qrCode, 220, 220));
            qrCodeLayout.setVisibility(View.VISIBLE);
        }
        // Locks the refresh controls for 3000 ms, about 3 seconds, after each new code.
        startRefreshCountdown(3000);
        initRefreshRunnable();
        // initRefreshRunnable has just made the field non-null, so this branch always runs here.
        if (refreshQrCodeRunnable != null) {
            // Removing before posting keeps at most one pending auto-refresh; 60 * 1000 gives
            // 60000 ms, one minute.
            handler.removeCallbacks(refreshQrCodeRunnable);
            long delayTime = 60 * 1000;
            handler.postDelayed(refreshQrCodeRunnable, delayTime);
        }
    }

    @Override
    public void onRealNameRequired() {
        hideLoading();
        // State 1 makes the retry button open the real-name screen.
        displayState = 1;
        exceptionLayout.setVisibility(View.VISIBLE);
        qrCodeLayout.setVisibility(View.GONE);
        errorMsgView.setText("扫码乘车请先登记实名");
        errorTipsView.setText("用户未登记实名");
        errorTipsView.setVisibility(View.VISIBLE);
        retryButton.setText("实名认证");
        showRealNameDialog();
    }

    @Override
    public void onReceiveCardRequired() {
        hideLoading();
        // State 5 makes the retry button call presenter.openTcard.
        displayState = 5;
        exceptionLayout.setVisibility(View.VISIBLE);
        qrCodeLayout.setVisibility(View.GONE);
        errorMsgView.setText("请先领取金码卡");
        errorTipsView.setText("用户未领取金码卡");
        errorTipsView.setVisibility(View.VISIBLE);
        retryButton.setText("去领卡");
        showReceiveCardDialog();
    }

    @Override
    public void onUnpaidOrder() {
        hideLoading();
        // State 2 makes the retry button open the transaction list; unlike the real-name and card
        // cases, no dialog is shown.
        displayState = 2;
        exceptionLayout.setVisibility(View.VISIBLE);
        qrCodeLayout.setVisibility(View.GONE);
        errorMsgView.setText("交易存在欠费情况");
        errorTipsView.setText("扫码乘车请先重新支付失败订单");
        errorTipsView.setVisibility(View.VISIBLE);
        retryButton.setText("去支付");
    }

    @Override
    public void onQrCodeFailed() {
        hideLoading();

        // When not active, displayState and the visible layout keep their previous values.
        if (active) {
            displayState = 3;
            exceptionLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
            errorMsgView.setText("生成公交码失败，请重试");
            errorTipsView.setText("请检查网络状态");
            errorTipsView.setVisibility(View.VISIBLE);
            retryButton.setText("重新生码");
        }
    }

    /**
     * 余额不足
     */
    @Override
    public void onBalanceInsufficient() {
        hideLoading();
        // State 4 makes the retry button open recharge for a result, which reloads the account on
        // return.
        displayState = 4;
        exceptionLayout.setVisibility(View.VISIBLE);
        qrCodeLayout.setVisibility(View.GONE);
        errorMsgView.setText("余额不足");
        errorTipsView.setText("用户余额不足5元，无法生成二维码，请先充值");
        errorTipsView.setVisibility(View.VISIBLE);
        retryButton.setText("去充值");
    }

    @Override
    public void onCachedQrCodeLoaded() {
        hideLoading();
        // The code comes from UserManager. If it is empty or null, nothing changes apart from
        // hiding the loading dialog; otherwise it goes through onQrCodeLoaded like a fresh code,
        // which also restarts the lock and the timer.
        String qrCode = UserManager.getInstance().getRidingCode();
        if (!TextUtils.isEmpty(qrCode)) {
            onQrCodeLoaded(qrCode);
        }
    }

    public void startRealNameActivity() {
        Intent intent = new Intent(getActivity(), RealNameActivity.class);
        startActivityForResult(intent, realNameRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == realNameRequestCode) {
            // Success is a result code equal to RealNameActivity.maxLength; only then is a new
            // code requested.
            if (resultCode == RealNameActivity.maxLength) {
                ToastUtil.show("实名认证成功");
                presenter.riseRidingCode();
            } else {
                ToastUtil.show("实名认证失败");
            }
        } else if (requestCode == rechargeRequestCode) {
            // Any return from recharge reloads the account info, whatever its result code.
            presenter.loadAccountInfo(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, so that the view callbacks and the handler posts
        // can use them.
        delayedRefreshRunnable = new ResetRefreshButtonRunnable(this);
        presenter = new BelriFenPresenterImpl(this);
        payConfig = UserManager.getInstance().getPayConf();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The loading dialog must exist before loadDataIfVisible below, because loadData calls
        // showLoading.
        loadingDialog = DialogWaiting.build(getActivity());
        View layout = inflater.inflate(R.layout.fragment_golden_code, container, false);

        this.container = (LinearLayout) layout.findViewById(R.id.ll_container);
        cardNameView = (TextView) layout.findViewById(R.id.tv_card_name);
        cardNoView = (TextView) layout.findViewById(R.id.tv_card_no);
        payModeView = (TextView) layout.findViewById(R.id.tv_pay_mode);
        translateView = (ImageView) layout.findViewById(R.id.iv_translate_view);
        translateView.setOnClickListener(new BelriFenAnimClickListener(this));
        openCardPackView = (ImageView) layout.findViewById(R.id.iv_open_card_pack);
        openCardPackView.setOnClickListener(new BelriFenCardPackListener(this));
        exceptionLayout = (LinearLayout) layout.findViewById(R.id.rl_take_bus_exception);
        errorMsgView = (TextView) layout.findViewById(R.id.tv_err_msg);
        errorTipsView = (TextView) layout.findViewById(R.id.tv_err_msg_tips);
        retryButton = (Button) layout.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new BelriFenRefreshListener(this));
        refreshCardView = (TextView) layout.findViewById(R.id.tv_refresh_card);
        qrCodeLayout = (LinearLayout) layout.findViewById(R.id.rl_take_bus_qrcode);
        qrCodeImage = (ImageView) layout.findViewById(R.id.iv_qrcode);
        refreshQrCodeView = (TextView) layout.findViewById(R.id.tv_refresh_qrcode);
        refreshQrCodeView.setOnClickListener(new BelriFenRegenClickListener(this));
        qrCodeImage.setOnClickListener(new BelriFenRegenAltClickListener(this));

        selfCardDetailLayout = (RelativeLayout)layout.findViewById(R.id.rl_self_card_detail);
        cardTitleView = (TextView)layout.findViewById(R.id.tv_card_title);
        cardDetailView = (TextView)layout.findViewById(R.id.tv_card_detail);
        cardTipsView = (TextView)layout.findViewById(R.id.tv_card_tips);
        tab1Layout = (LinearLayout)layout.findViewById(R.id.ll_tab1);
        tab1Icon = (ImageView)layout.findViewById(R.id.iv_tab1);
        tab1Text = (TextView)layout.findViewById(R.id.tv_tab1);
        tab1Layout.setOnClickListener(new BelriFenTab1ClickListener(this));
        tab2Layout = (LinearLayout)layout.findViewById(R.id.ll_tab2);
        tab2Icon = (ImageView)layout.findViewById(R.id.iv_tab2);
        tab2Text = (TextView)layout.findViewById(R.id.tv_tab2);
        tab2Layout.setOnClickListener(new BelriFenTab2ClickListener(this));
        tab3Layout = (LinearLayout)layout.findViewById(R.id.ll_tab3);
        tab3Icon = (ImageView)layout.findViewById(R.id.iv_tab3);
        tab3Text = (TextView)layout.findViewById(R.id.tv_tab3);
        tab3Layout.setOnClickListener(new BelriFenTab3ClickListener(this));
        tab4Layout = (LinearLayout)layout.findViewById(R.id.ll_tab4);
        tab4Icon = (ImageView)layout.findViewById(R.id.iv_tab4);
        tab4Text = (TextView)layout.findViewById(R.id.tv_tab4);
        tab4Layout.setVisibility(View.VISIBLE);
        // Tab 4 gets its own listener; updateCardView sets its label to the deduction mode.
        tab4Layout.setOnClickListener(new BelriFenRetryClickListener(this));
        showQrCodeButton = (Button)layout.findViewById(R.id.btn_show_qrcode);
        showQrCodeButton.setOnClickListener(new BelriFenActionClickListener(this));

        // Both calls need the container found above: the animators target it and its camera
        // distance is set.
        initRotateAnimators();
        setupCameraDistance();

        adLayout = (LinearLayout) layout.findViewById(R.id.ll_ad);
        topAdView = (TextView) layout.findViewById(R.id.tv_top_ad);
        closeAdView = (ImageView) layout.findViewById(R.id.iv_take_bus_close_ad);
        setupAdView();
        // Draws the card panel from the stored pay mode before any account data arrives.
        refreshUi();
        // Created on the UI thread here, so the refresh runnables run there; until this line the
        // handler is null and the posts are skipped.
        handler = new Handler();
        // Set before loadDataIfVisible, which returns early while it is false.
        viewCreated = true;
        loadDataIfVisible();
        return layout;
    }

    /**
     * Called both from view creation and from visibility changes; whichever comes second with both
     * conditions true triggers the single load.
     */
    private void loadDataIfVisible() {
        if (!viewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!dataLoaded) {
                loadData();
            }
            // Marked as loaded even when it was already loaded, so later visibility changes do not
            // repeat the request.
            dataLoaded = true;
        }
    }

    private void loadData() {
        showLoading();
        // The initial load passes true; onResume passes false.
        presenter.loadAccountInfo(true);
    }

    final void onBalanceClick() {
        // Needs a connection. Only pay mode "0" opens the balance screen, passing the balance text
        // currently shown; other modes show a toast.
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtil.show("网络未连接");
            return;
        }
        if (payConfig.equals("0")){
            Intent intent = new Intent(getActivity(), BelriFenBalanceActivity.class);
            intent.putExtra("balance", cardDetailView.getText().toString());
            startActivity(intent);
        }else {
            Toast.makeText(getActivity(),"暂不支持", Toast.LENGTH_SHORT).show();
        }
    }

    final void showCardInstructions() {
        // Opens the card instructions web page at a fixed address.
        String url = "https://cards.example//allapp/cardExp.html?appKey=APP_KEY_PLACEHOLDER&channel=4";
        JalrodexWebActivity.start(getActivity(), "卡片说明", url);
    }

    final void onCardActionClick() {
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtil.show("网络未连接");
            return;
        }
        // Mode "0" opens recharge for a result so the account reloads afterwards, and mode "6"
        // opens the pay agent screen; any other value is only logged.
        switch (payConfig){
            case "0":
                Intent intent = new Intent(getActivity(), BelriFenRechargeActivity.class);
                startActivityForResult(intent, rechargeRequestCode);
                break;
            case "6":
                startActivity(new Intent(getActivity(), BelriFenPayAgentActivity.class));
                break;
            default:
                Log.e(TAG, "mCurrentPayMode is null");
                break;
        }
    }

    final void onPayModeClick() {
        if (!NetworkUtils.isConnected(getActivity())) {
            ToastUtil.show("网络未连接");
            return;
        }
        startActivity(new Intent(getActivity(), BelriFenPayModeActivity.class));
    }

    final void onActionButtonClick() {
        // Acts on the outcome recorded by the last callback. State 3 shows the loading dialog and
        // requests a new code; when offline it adds a toast but still sends the request. State 0
        // and unlisted values do nothing.
        switch (displayState) {
            case 1:
                startRealNameActivity();
                break;
            case 2:
                startActivity(new Intent(getActivity(), BelriFenTransactionListActivity.class));
                break;
            case 3:
                boolean isNetworkConnected = NetworkUtils.isConnected(getActivity());
                if (!isNetworkConnected) {
                    ToastUtil.show("网络未连接");
                }
                showLoading();
                presenter.riseRidingCode();
                break;
            case 4:
                Intent intent = new Intent(getActivity(), BelriFenRechargeActivity.class);
                startActivityForResult(intent, rechargeRequestCode);
                break;
            case 5:
                presenter.openTcard();
                break;
            case 6:
                presenter.refresh();
                break;
            default:
                break;
        }
    }

    final void startRotateAnimation() {
        // Starts the first half of the flip; the end listeners attached in initRotateAnimators
        // take over from there.
        firstRotateAnimator.start();
    }

    private void setupAdView() {
        closeAdView.setOnClickListener(new BelriFenHideClickListener(this));

        // With no cached ad response the ad bar stays as inflated. With a cached response it shows
        // the take-bus ad title and becomes clickable, or it is hidden when that ad is absent.
        if (AdResultCache.getAdResponse() == null) {
            return;
        }
        JalrodexBaseAd jalrodexBaseAd = AdResultCache.getAdResponse().getTakeBusCardAd();
        if (jalrodexBaseAd != null) {
            topAdView.setText(jalrodexBaseAd.getTitle());
            adLayout.setOnClickListener(new BelriFenAdClickListener(this, jalrodexBaseAd));
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    private void initRotateAnimators() {
        firstRotateAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.take_bus_rotate_fir);
        secondRotateAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.take_bus_rotate_sec);

        firstRotateAnimator.setTarget(container);
        secondRotateAnimator.setTarget(container);

        // Each animator gets a listener that holds this fragment.
        firstRotateAnimator.addListener(new BelriFenFlipEndListener(this));
        secondRotateAnimator.addListener(new BelriFenAnimEndListener(this));
    }

    private void setupCameraDistance() {
        // The screen density times one million, e.g. 3.0 gives 3,000,000, which keeps the flip's
        // perspective from stretching the container.
        float scale = getActivity().getResources().getDisplayMetrics().density * 1000000f;
        container.setCameraDistance(scale);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next created view load its data again.
        viewCreated = false;
        dataLoaded = false;
        if (handler != null) {
            // A null token removes every pending post, so neither the auto-refresh nor the control
            // reset runs against the destroyed views.
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early while active is true; only otherwise does it show loading and reload the
        // account with false.
        if (active) {
            return;
        }
        showLoading();
        presenter.loadAccountInfo(false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes can arrive before the view exists; loadDataIfVisible then returns,
        // and onCreateView repeats the check later.
        loadDataIfVisible();
    }

}
