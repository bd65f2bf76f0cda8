/*
 * Drives the self card's riding-code face on top of TakeBusCardHolder. showAccountInfo reads the
 * pay conf of an AccountInfoBody and stores it through AccountStore. It then draws the
 * stored-value or pay-later face, and either asks the fragment for a code or sets an error mode.
 * showQrCode and showErrorState switch between the code and the error panel through the shared
 * mode field, and onRetry turns that same mode into the retry action. The auto-regeneration
 * runnable is posted on the fragment's handler; showQrCode and prepareRefresh remove it.
 */
package com.zt.paymodule.takebus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.BalanceActivity;
import com.zt.paymodule.activity.PayOrderActivity;
import com.zt.paymodule.activity.PayWithNoPassActivity;
import com.zt.paymodule.activity.RechargeActivity;
import com.zt.paymodule.activity.TakeBusRecordActivity;
import com.zt.paymodule.activity.WithDrawResultActivity;
import com.zt.paymodule.fragment.SelfGenCardTakeBusNewFragment;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.QrCodeFactory;
import com.zt.publicmodule.core.widget.CenterAlignImageSpan;

import github.alex.utils.DisplayUtil;

/**
 * 自发卡乘车码界面. mode: -1 QR shown, 0 loading, 10 not logged in, 11 no pay channel, 12 QR failed,
 * 13 no pay mode, 14 balance low, 15 withdraw in progress, 16 unpaid order, 17 no account info,
 * 1000 black list.
 */
public class SelfGenCardTakeBusView extends TakeBusCardHolder<SelfGenCardTakeBusNewFragment> {

    public SelfGenCardTakeBusView(SelfGenCardTakeBusNewFragment fragment, View rootView) {
        super(fragment, rootView);
    }

    @Override
    protected void initViews(View rootView) {
        // Runs the holder's own setup before the lines below touch the inherited logoImage and
        // payModeText.
        super.initViews(rootView);
        logoImage.setImageResource(R.drawable.ic_launcher);
        // The pay mode label opens the pay mode page, the same target that retry opens in mode 13.
        payModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openPayModeActivity();
            }
        });
    }

    /** True while the detail face is shown. */
    public boolean isActive() {
        return detailShown;
    }

    /**
     * setState and showState are both plain aliases of showErrorState, so either one sets the mode
     * field.
     */
    public void setState(int state) {
        showErrorState(state);
    }

    public void showState(int state) {
        showErrorState(state);
    }

    /** A new code is on its way: the pending auto-regeneration is dropped. */
    public void prepareRefresh() {
        // Both guards matter: before the first showQrCode there is no runnable, and a null handler
        // is skipped.
        if (delayedRunnable != null && fragment.getHandler() != null) {
            fragment.getHandler().removeCallbacks(delayedRunnable);
        }
    }

    public String getString(int resId) {
        return activity.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return activity.getString(resId, args);
    }

    /**
     * Fills the card with the account: empty pay conf gives 13, stored value with paymentStat "2"
     * gives 15, pay later with agent channel "0" gives 11; otherwise the code is loaded.
     */
    public void showAccountInfo(AccountInfoBody info) {
        // Card name and number are set first, so they show even when the pay conf turns out to be
        // empty.
        cardNameText.setText(getString(R.string.take_bus_card_name, getString(R.string.app_city_name)));
        cardNoText.setText(getString(R.string.take_bus_card_no, info.getEcardNo()));
        String payConf = info.getPayConf();
        // Example: payConf "" or null hides the loading, clears both stored keys to "", sets mode
        // 13 and requests no code.
        if (TextUtils.isEmpty(payConf)) {
            hideLoading();
            AccountStore.getInstance(activity).saveEcardInfo("", "");
            showErrorState(13);
            return;
        }
        // Stored before the pay conf branches, so the early exits to 15 and 11 still leave
        // AccountStore holding this account.
        AccountStore.getInstance(activity).saveEcardInfo(payConf, info.getEcardNo());
        AccountStore.getInstance(activity).setAccountInfo(info);
        payModeText.setVisibility(View.VISIBLE);
        // Stored value: the balance face is drawn first, then a paymentStat of "2" stops at mode
        // 15 instead of loading a code.
        if ("1".equals(payConf)) {
            showBalance(info.getBalance());
            if ("2".equals(info.getPaymentStat())) {
                hideLoading();
                showErrorState(15);
                return;
            }
        } else if ("2".equals(payConf)) {
            // Pay later: the face is drawn even for channel "0", so the no-channel text sits
            // behind mode 11.
            showPayChannel(info.getAgentChannel());
            if ("0".equals(info.getAgentChannel())) {
                hideLoading();
                showErrorState(11);
                return;
            }
        }
        // Reached for "1" with any other paymentStat, for "2" with any channel other than "0", and
        // for any other non-empty pay conf, which draws no face here.
        fragment.reloadCard();
    }

    /** Stored-value face: its mode label, balance and the recharge / balance detail / card description tabs. */
    public void showBalance(String balance) {
        payModeText.setText(R.string.take_bus_mode_store);
        payModeText.setBackgroundResource(R.drawable.bg_change_pay_mode_recharge);
        topContentLayout.setBackgroundResource(R.drawable.bg_take_bus_card_recharge);
        cardTitleText.setText(R.string.take_bus_card_balance);
        cardTipsText.setText(R.string.take_bus_self_card_balance_tips);
        tab1Layout.setVisibility(View.VISIBLE);
        tab2Layout.setVisibility(View.VISIBLE);
        tab3Layout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the fourth tab still takes its space and the first three
        // keep their places.
        tab4Layout.setVisibility(View.INVISIBLE);
        tab1Icon.setImageResource(R.drawable.ic_take_bus_recharge);
        tab1Text.setText(R.string.take_bus_self_card_recharge);
        tab2Icon.setImageResource(R.drawable.ic_take_bus_balance_detail);
        tab2Text.setText(R.string.take_bus_self_card_balance_detail);
        tab3Icon.setImageResource(R.drawable.ic_take_bus_card_des);
        tab3Text.setText(R.string.take_bus_self_card_card_des);
        // The balance is shown at size 30, while the pay-later face's channel text uses 17.
        cardDetailText.setTextSize(30);
        cardDetailText.setText(balance);
        // The tab listeners are replaced on every call, so after switching faces only the current
        // face's handlers stay on the tabs.
        tab1Layout.setOnClickListener(new ChargeClickListener(this));
        tab2Layout.setOnClickListener(new ThirdActionClickListener(this));
        tab3Layout.setOnClickListener(new RefreshCardClickListener(this));
    }

    /** Pay-later face: its mode label, the agent channel ("1" Alipay, "2" WeChat) and its tabs. */
    public void showPayChannel(String payChannel) {
        payModeText.setText(R.string.take_bus_mode_after_pay);
        payModeText.setBackgroundResource(R.drawable.bg_change_pay_mode_pay);
        topContentLayout.setBackgroundResource(R.drawable.bg_take_bus_card_pay);
        cardTitleText.setText(R.string.take_bus_card_channel);
        cardTipsText.setText(R.string.take_bus_self_card_pay_mmode_tips);
        tab1Layout.setVisibility(View.VISIBLE);
        tab2Layout.setVisibility(View.VISIBLE);
        tab3Layout.setVisibility(View.VISIBLE);
        tab4Layout.setVisibility(View.INVISIBLE);
        tab1Icon.setImageResource(R.drawable.ic_take_bus_pay_channel);
        tab1Text.setText(R.string.take_bus_self_card_pay_channel);
        tab2Icon.setImageResource(R.drawable.ic_take_bus_pay_order);
        tab2Text.setText(R.string.take_bus_self_card_pay_order);
        tab3Icon.setImageResource(R.drawable.ic_take_bus_card_des);
        tab3Text.setText(R.string.take_bus_self_card_card_des);
        cardDetailText.setTextSize(17);
        // Example: "1" gives the Alipay text and icon, "2" the WeChat ones; any other value, null
        // included, takes the else branch.
        if ("1".equals(payChannel) || "2".equals(payChannel)) {
            boolean ali = "1".equals(payChannel);
            SpannableString text = new SpannableString(getString(ali ? R.string.take_bus_card_pay_chanel_apli : R.string.take_bus_card_pay_chanel_wx));
            Drawable drawable = activity.getResources().getDrawable(ali ? R.drawable.ali_pay_icon : R.drawable.wx_pay_icon);
            // The icon is a 27 dp square; CenterAlignImageSpan on range 0 to 1 draws it in place
            // of the text's first character.
            int size = (int) DisplayUtil.dp2Px(activity, 27);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cardDetailText.setText(text);
        } else {
            cardDetailText.setText(R.string.take_bus_self_card_no_channel);
            showQrCodeButton.setText(R.string.take_bus_no_pay_chanel_btn);
        }
        tab1Layout.setOnClickListener(new FirstActionClickListener(this));
        tab2Layout.setOnClickListener(new SecondActionClickListener(this));
        tab3Layout.setOnClickListener(new QueryCardClickListener(this));
    }

    /** Shows the riding code; manual refresh rests 3 s, the code renews itself after 60 s. */
    @Override
    public void showQrCode(String qrCode) {
        hideLoading();
        showErrorState(-1);
        qrCodeImage.setImageBitmap(QrCodeFactory.createQrBitmap(activity, qrCode, 220, 220));
        onRefreshed(shortDelay);
        // One runnable is created and then reused, so removeCallbacks here and in prepareRefresh
        // can find the pending post; removing before posting keeps at most one queued.
        if (delayedRunnable == null) {
            delayedRunnable = new AutoGenRunnable(this);
        }
        fragment.getHandler().removeCallbacks(delayedRunnable);
        fragment.getHandler().postDelayed(delayedRunnable, longDelay);
    }

    @Override
    public void showErrorState(int state) {
        // The mode is stored even for 0 (loading), and 0 then returns with the panels and texts
        // left as they are.
        mode = state;
        if (mode == 0) {
            return;
        }
        // While the detail face is shown the panels are not switched, but the mode and the texts
        // still change.
        if (!detailShown) {
            qrCodeLayout.setVisibility(mode == -1 ? View.VISIBLE : View.GONE);
            exceptionLayout.setVisibility(mode == -1 ? View.GONE : View.VISIBLE);
        }
        // Tips are hidden on every change, and only showError with a non-zero tips id shows them
        // again.
        errorTipsText.setVisibility(View.GONE);
        switch (mode) {
            case -1:
                showQrCodeButton.setText(R.string.take_bus_self_card_qrcode_take_bus);
                break;
            case 1000:
                showError(R.string.take_bus_black_list_msg, R.string.take_bus_black_list_msg_tips, R.string.take_bus_black_list_mode_btn);
                break;
            case 17:
                showError(R.string.take_bus_card_no_account_info, 0, R.string.take_bus_card_account_info_retry);
                break;
            case 13:
                showError(R.string.take_bus_no_pay_mode_msg, R.string.take_bus_no_pay_mode_msg_tips, R.string.take_bus_no_pay_mode_btn);
                break;
            case 10:
                showError(R.string.take_bus_not_login_msg, 0, R.string.take_bus_not_login_btn);
                break;
            case 11:
                showError(R.string.take_bus_no_pay_chanel_msg, R.string.take_bus_no_pay_chanel_msg_tips, R.string.take_bus_no_pay_chanel_btn);
                break;
            case 12:
                showError(R.string.take_bus_qrcode_fail_msg, 0, R.string.take_bus_qrcode_fail_btn);
                break;
            case 14:
                showError(R.string.take_bus_balance_not_enough_msg, R.string.take_bus_balance_not_enough_msg_tips, R.string.recharge_rightnow);
                break;
            case 15:
                showError(R.string.pay_exception_three, 0, R.string.check_progress);
                break;
            case 16:
                showError(R.string.take_bus_had_no_pay_order, R.string.take_bus_had_no_pay_order_tips, R.string.take_bus_had_no_pay_order_btn);
                break;
            // For an unknown state only the mode and the panels change; no text is set.
            default:
                break;
        }
    }

    private void showError(int msg, int tips, int button) {
        // Example, mode 14: message and tips are shown, and both buttons read recharge_rightnow.
        // Mode 12 passes tips 0, so the tips stay hidden.
        errorMsgText.setText(msg);
        if (tips != 0) {
            errorTipsText.setVisibility(View.VISIBLE);
            errorTipsText.setText(tips);
        }
        retryButton.setText(button);
        // In mode 11, showQrCodeButton keeps the text that showPayChannel gave it.
        if (mode != 11) {
            showQrCodeButton.setText(button);
        }
    }

    @Override
    public void onRetry() {
        // Each error mode maps to one action; -1, 0 and unknown modes do nothing on retry.
        switch (mode) {
            case 10:
                startTakeBusActivity();
                break;
            case 11:
                onFirstAction();
                break;
            case 12:
                // Mode 12 shows loading and asks the fragment for a new code; the mode stays 12
                // until another state is set.
                showLoading();
                fragment.reloadCard();
                break;
            case 13:
                fragment.openPayModeActivity();
                break;
            case 14:
                onChargeClick();
                break;
            case 15:
                Intent intent = new Intent(activity, WithDrawResultActivity.class);
                intent.putExtra("isApplied", true);
                intent.putExtra("isFromRide", true);
                // Started from the fragment with request code 1001, so the result comes back to
                // the fragment's onActivityResult.
                fragment.startActivityForResult(intent, 1001);
                break;
            case 16:
                TakeBusRecordActivity.start(activity);
                break;
            case 17:
                fragment.loadAccountInfo();
                break;
            case 1000:
                FeedbackAPI.openFeedbackActivity();
                break;
            default:
                break;
        }
    }

    public void onChargeClick() {
        fragment.startActivityForResult(new Intent(activity, RechargeActivity.class), 1001);
    }

    /** Pay channel: password-free pay. */
    public void onFirstAction() {
        // Started from the activity, not the fragment, so the 1001 result reaches the activity's
        // onActivityResult rather than the fragment's; onSecondAction does the same.
        activity.startActivityForResult(new Intent(activity, PayWithNoPassActivity.class), 1001);
    }

    /** Pay channel: pay order. */
    public void onSecondAction() {
        activity.startActivityForResult(new Intent(activity, PayOrderActivity.class), 1001);
    }

    /** Stored value: balance detail. */
    public void onThirdAction() {
        // Like recharge, this is started from the fragment with request code 1001.
        fragment.startActivityForResult(new Intent(activity, BalanceActivity.class), 1001);
    }
}
