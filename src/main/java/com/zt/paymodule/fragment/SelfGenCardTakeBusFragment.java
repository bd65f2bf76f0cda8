/*
 * Drives the self-issued bus card screen. It loads the user's account info, chooses what the card
 * panel and the QR area show from the pay conf ("1" balance, "2" pay after, per the inline
 * comments), and produces a riding QR code. The state field from the base fragment ties the steps
 * together: each step sets it, updateLazyLoad renders it as layouts and texts, and refreshCard
 * maps it to a follow-up action. The usual path is loadLazyData, then loadAccountInfo, then
 * handleAccountInfo branching on the info it is given, then loadCardInfo, whose background task
 * fetches the code; a failed code result sends it through requestRidingCode to server auth
 * instead. Coming back from any screen started with request code 1001 restarts the whole load.
 */
package com.zt.paymodule.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.BalanceActivity;
import com.zt.paymodule.activity.PayModeActivity;
import com.zt.paymodule.activity.PayOrderActivity;
import com.zt.paymodule.activity.PayWithNoPassActivity;
import com.zt.paymodule.activity.RechargeActivity;
import com.zt.paymodule.activity.TakeBusRecordActivity;
import com.zt.paymodule.activity.WithDrawResultActivity;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.QrCodeFactory;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.CenterAlignImageSpan;

import github.alex.utils.DisplayUtil;

import java.util.Date;

@Deprecated
public class SelfGenCardTakeBusFragment extends BaseTakeBusFragment {

    /**
     * Values this class stores in the shared state field. It also uses -1 (QR code shown), 0
     * (account info loading) and 1000, which updateLazyLoad and refreshCard handle alongside
     * these.
     */
    private final int stateNotLogin = 10;
    private final int stateNoPayChannel = 11;
    private final int stateQrcodeFail = 12;
    private final int stateNoPayMode = 13;
    private final int stateBalanceNotEnough = 14;
    private final int stateCheckProgress = 15;
    private final int stateNoPayOrder = 16;
    private final int stateNoAccountInfo = 17;

    /**
     * Last account info passed to handleAccountInfo, null until then; showPayChannelInfo and
     * showBalance read it without a null check.
     */
    private AccountInfoBody accountInfo;
    /**
     * Becomes true after the first handleAccountInfo call. Only then is the stored last pay mode
     * read, so the first load never counts as a pay mode change.
     */
    private boolean accountInfoLoaded = false;

    private void openTakeBusRecord() {
        TakeBusRecordActivity.start(getActivity());
    }

    /**
     * 处理卡片的账户信息
     * @param info 持卡信息
     */
    void handleAccountInfo(AccountInfoBody info) {
        String lastPayMode = null;
        // The previous mode must be read before saveLastPayMode below overwrites it; reading it
        // afterwards would make the change check always compare equal values.
        if (accountInfoLoaded) {
            lastPayMode = AccountStore.getInstance(Constant.AppContextHolder.getContext()).getLastPayMode();
        }
        accountInfo = info;
        accountInfoLoaded = true;
        // Runs even for null info, since setupCameraDistance checks for null itself.
        setupCameraDistance();

        String currentPayMode = accountInfo != null ? accountInfo.getPayConf() : "";
        if (TextUtils.isEmpty(currentPayMode)) {
            // 未设置支付方式
            hideLoading();
            state = stateNoPayMode;
            updateLazyLoad();
            AccountStore.getInstance(Constant.AppContextHolder.getContext()).savePayConf("");
            AccountStore.getInstance(Constant.AppContextHolder.getContext()).saveLastPayMode("");
            return;
        }

        updatePayModeLabel(currentPayMode);
        AccountStore.getInstance(Constant.AppContextHolder.getContext()).savePayConf(currentPayMode);
        // info cannot be null here, because a null info gives an empty pay conf and returns above.
        AccountStore.getInstance(Constant.AppContextHolder.getContext()).saveEcardNo(info.getEcardNo());

        AccountStore.getInstance(Constant.AppContextHolder.getContext()).saveLastPayMode(currentPayMode);
        if ("1".equals(currentPayMode)) {
            // Payment stat "2" wins over a mode change: the check-progress state shows and no QR
            // code is requested.
            if ("2".equals(accountInfo.getPaymentStat())) {
                hideLoading();
                state = stateCheckProgress;
                updateLazyLoad();
            } else if (!TextUtils.isEmpty(lastPayMode) && !TextUtils.equals(lastPayMode, accountInfo.getPayConf())) {
                // 支付方式变化后重新获取keysign
                requestRidingCode();
            } else {
                loadCardInfo();
            }
        } else if ("2".equals(currentPayMode)) {
            // Agent channel "0" shows the no-pay-channel state, whose follow-up in refreshCard is
            // openPayWithNoPass.
            if ("0".equals(accountInfo.getAgentChannel())) {
                hideLoading();
                showNoPayChannelState();
            } else if (!TextUtils.isEmpty(lastPayMode) && !TextUtils.equals(lastPayMode, accountInfo.getPayConf())) {
                requestRidingCode();
            } else {
                loadCardInfo();
            }

        }
    }

    /**
     * 显示已办卡信息
     */
    final void showBalanceCard(String balance) {
        cardTitleText.setText(R.string.take_bus_card_balance);
        cardTipsText.setText(R.string.take_bus_self_card_balance_tips);
        tabOneLayout.setVisibility(View.VISIBLE);
        tabTwoLayout.setVisibility(View.VISIBLE);
        tabThreeLayout.setVisibility(View.VISIBLE);
        tabFourLayout.setVisibility(View.INVISIBLE);

        tabOneIcon.setImageResource(R.drawable.ic_take_bus_recharge);
        tabOneText.setText(R.string.take_bus_self_card_recharge);

        tabTwoIcon.setImageResource(R.drawable.ic_take_bus_balance_detail);
        tabTwoText.setText(R.string.take_bus_self_card_balance_detail);

        tabThreeIcon.setImageResource(R.drawable.ic_take_bus_card_des);
        tabThreeText.setText(R.string.take_bus_self_card_card_des);

        tabFourIcon.setImageResource(R.drawable.ic_take_bus_auto_recharge);
        tabFourText.setText(R.string.take_bus_self_card_auto_recharge);

        cardDetailText.setTextSize(30);
        cardDetailText.setText(balance);
        cardDetailText.setCompoundDrawables(null, null, null, null);

        tabOneLayout.setOnClickListener(new BlackListChargeClickListener(this));
        tabTwoLayout.setOnClickListener(new SelfGenThirdClickListener(this));
        tabThreeLayout.setOnClickListener(new SelfGenPayChannelSecondClickListener(this));
    }

    /**
     * 根据支付方式显示支付方式标签
     */
    private void updatePayModeLabel(String payMode) {
        payModeText.setVisibility(View.VISIBLE);
        if ("1".equals(payMode)) {
            payModeText.setText(R.string.take_bus_mode_store);
            payModeText.setBackgroundResource(R.drawable.bg_change_pay_mode_recharge);
            /**
             * 根据不同的付费方式 放小码下面的框换背景
             */
            topContentLayout.setBackgroundResource(R.drawable.bg_take_bus_card_recharge);
        } else if ("2".equals(payMode)) {
            payModeText.setText(R.string.take_bus_mode_after_pay);
            payModeText.setBackgroundResource(R.drawable.bg_change_pay_mode_pay);
            topContentLayout.setBackgroundResource(R.drawable.bg_take_bus_card_pay);
        }
    }

    /**
     * Renders the current state. While the ad is not closed, every state other than -1 first swaps
     * the QR layout for the exception layout, and -1 swaps back. Once adClosed is true, only texts
     * change. States with no case, such as 0, return without touching texts, so the earlier texts
     * remain.
     */
    final void updateLazyLoad() {
        if (!adClosed && state != -1) {
            qrcodeLayout.setVisibility(View.GONE);
            exceptionLayout.setVisibility(View.VISIBLE);
        }
        switch (state) {
            case -1:
                if (!adClosed) {
                    exceptionLayout.setVisibility(View.GONE);
                    qrcodeLayout.setVisibility(View.VISIBLE);
                }
                showQrcodeButton.setText(R.string.take_bus_self_card_qrcode_take_bus);
                break;
            case 1000:
                errorMessageText.setText(R.string.take_bus_black_list_msg);
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_black_list_msg_tips);
                retryButton.setText(R.string.take_bus_black_list_mode_btn);
                showQrcodeButton.setText(R.string.take_bus_self_card_qrcode_take_bus);
                break;
            case stateNoAccountInfo:
                errorMessageText.setText(R.string.take_bus_card_no_account_info);
                retryButton.setText(R.string.take_bus_card_account_info_retry);
                showQrcodeButton.setText(R.string.take_bus_card_account_info_retry);
                break;
            case stateNoPayMode:
                errorMessageText.setText(R.string.take_bus_no_pay_mode_msg);
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_no_pay_mode_msg_tips);
                retryButton.setText(R.string.take_bus_no_pay_mode_btn);
                break;
            case stateNotLogin:
                errorMessageText.setText(R.string.take_bus_not_login_msg);
                errorTipsText.setVisibility(View.GONE);
                retryButton.setText(R.string.take_bus_not_login_btn);
                break;
            case stateNoPayChannel:
                errorMessageText.setText(R.string.take_bus_no_pay_chanel_msg);
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_no_pay_chanel_msg_tips);
                retryButton.setText(R.string.take_bus_no_pay_chanel_btn);
                break;
            case stateQrcodeFail:
                errorMessageText.setText(R.string.take_bus_qrcode_fail_msg);
                errorTipsText.setVisibility(View.GONE);
                retryButton.setText(R.string.take_bus_qrcode_fail_btn);
                break;
            case stateBalanceNotEnough:
                errorMessageText.setText(R.string.take_bus_balance_not_enough_msg);
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_balance_not_enough_msg_tips);
                retryButton.setText(R.string.recharge_rightnow);
                showQrcodeButton.setText(R.string.recharge_rightnow);
                break;
            case stateCheckProgress:
                errorMessageText.setText(R.string.pay_exception_three);
                retryButton.setText(R.string.check_progress);
                showQrcodeButton.setText(R.string.check_progress);
                break;
            case stateNoPayOrder:
                errorMessageText.setText(R.string.take_bus_had_no_pay_order);
                errorTipsText.setVisibility(View.VISIBLE);
                errorTipsText.setText(R.string.take_bus_had_no_pay_order_tips);
                retryButton.setText(R.string.take_bus_had_no_pay_order_btn);
                break;
            default:
                return;
        }
    }

    /**
     * Needs accountInfo to be non-null. For channel "1" or "2" a 27dp square icon span covers
     * index 0 to 1, so the first character of the label string is drawn as the centred icon. An
     * empty or "0" channel shows the no-channel text and sets the QR button text; an unknown value
     * shows the same text but leaves the button as it was. The tab listeners set here replace
     * those set by showBalanceCard.
     */
    private void showPayChannelInfo() {
        cardTitleText.setText(R.string.take_bus_card_channel);
        cardTipsText.setText(R.string.take_bus_self_card_pay_mmode_tips);

        tabOneIcon.setImageResource(R.drawable.ic_take_bus_pay_channel);
        tabOneText.setText(R.string.take_bus_self_card_pay_channel);

        tabTwoIcon.setImageResource(R.drawable.ic_take_bus_pay_order);
        tabTwoText.setText(R.string.take_bus_self_card_pay_order);

        tabThreeIcon.setImageResource(R.drawable.ic_take_bus_card_des);
        tabThreeText.setText(R.string.take_bus_self_card_card_des);

        cardDetailText.setTextSize(17);

        String payChannel = accountInfo.getAgentChannel();
        if (TextUtils.isEmpty(payChannel) || TextUtils.equals("0", payChannel)) {
            cardDetailText.setText(R.string.take_bus_self_card_no_channel);
            showQrcodeButton.setText(R.string.take_bus_no_pay_chanel_btn);
        } else {
            if ("1".equals(payChannel)) {
                SpannableString spannableString = new SpannableString(getString(R.string.take_bus_card_pay_chanel_apli));
                Drawable drawable = getResources().getDrawable(R.drawable.ali_pay_icon);
                drawable.setBounds(0, 0, (int) DisplayUtil.dp2Px(getActivity(), 27), (int) DisplayUtil.dp2Px(getActivity(), 27));
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cardDetailText.setText(spannableString);
            } else if ("2".equals(payChannel)) {
                SpannableString spannableString = new SpannableString(getString(R.string.take_bus_card_pay_chanel_wx));
                Drawable drawable = getResources().getDrawable(R.drawable.wx_pay_icon);
                drawable.setBounds(0, 0, (int) DisplayUtil.dp2Px(getActivity(), 27), (int) DisplayUtil.dp2Px(getActivity(), 27));
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                cardDetailText.setText(spannableString);
            } else {
                cardDetailText.setText(R.string.take_bus_self_card_no_channel);
            }
        }

        tabOneLayout.setOnClickListener(new SelfGenFirstClickListener(this));
        tabTwoLayout.setOnClickListener(new SelfGenSecondClickListener(this));
        tabThreeLayout.setOnClickListener(new SelfGenPayChannelClickListener(this));
    }

    private void showBalance() {
        showBalanceCard(accountInfo.getBalance());
    }

    /**
     * 更新密钥签名数据并提交认证
     */
    private void requestRidingCode() {
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            return;
        }
        if (!dialogWaiting.isShowing()) {
            showLoading();
        }
        Log.d("Zifaka", "updateKeySignBodyData.begin" + new Date().toString());
        ResultDataInfo skInfoBody = RidingCode
                .getInstance(getActivity().getApplicationContext())
                .updateKeySignBodyData(UserManager.getInstance().getUserId(), startCardFlow());

        PayApi.getInstance().requestSelfAuth(skInfoBody.getSignBodyData(), new SelfAuthKeyCallback(this, skInfoBody));
    }

    /**
     * 更新发卡方签名数据并提交认证
     */
    final void requestCardIssuerSign() {
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            return;
        }

        Log.d("Zifaka", "updateCardIssuerSignBodyData.begin" + new Date().toString());
        ResultDataInfo cardIssuerInfoBody = RidingCode
                .getInstance(getActivity().getApplicationContext())
                .updateCardIssuerSignBodyData(UserManager.getInstance().getUserId());
        Log.d("Zifaka", "updateCardIssuerSignBodyData.end" + new Date().toString());
        // The request continues only when the result code is "00000" and sign data is present.
        // Code "00003" shows the QR failure state; any other failure returns without hiding
        // loading or changing state.
        if ("00003".equals(cardIssuerInfoBody.getResultCode())) {
            hideLoading();
            state = stateQrcodeFail;
            updateLazyLoad();
            return;
        } else if (TextUtils.isEmpty(cardIssuerInfoBody.getResultCode())
                || !"00000".equals(cardIssuerInfoBody.getResultCode())
                || TextUtils.isEmpty(cardIssuerInfoBody.getSignBodyData())) {
            return;
        }
        // 将签名数据提交给服务端认证
        Log.d("Zifaka", "selfAuth.begin" + new Date().toString());
        PayApi.getInstance().requestSelfAuth(cardIssuerInfoBody.getSignBodyData(), new CardIssuerAuthCallback(this, cardIssuerInfoBody));
    }

    private void loadAccountInfo() {
        // State is reset to 0 first, so a stale error state no longer drives refreshCard while the
        // request is pending.
        state = 0;
        if (UserManager.getInstance().isLoggedIn()) {
            Log.d("Zifaka", "getAccountInfo.begin" + new Date().toString());
            showLoading();
            AccountCode.getInstance(getActivity().getApplicationContext()).getAccountInfo(UserManager.getInstance().getUserId(), new SelfGenCardAccountCodeListener(this));
        } else {
            // The not-logged-in state's follow-up in refreshCard is startCardActivity.
            state = stateNotLogin;
            updateLazyLoad();
        }
    }

    private void showNoPayChannelState() {
        state = stateNoPayChannel;
        updateLazyLoad();
    }

    /**
     * Started through the host activity, so the 1001 result reaches the activity's
     * onActivityResult. This fragment's override sees it only if the activity forwards it.
     * openPayOrder works the same way; the other open methods use the fragment's own
     * startActivityForResult.
     */
    final void openPayWithNoPass() {
        Intent intent = new Intent(getActivity(), PayWithNoPassActivity.class);
        getActivity().startActivityForResult(intent, 1001);
    }

    final void openPayOrder() {
        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
        getActivity().startActivityForResult(intent, 1001);
    }

    final void openPayMode() {
        Intent intent = new Intent(getActivity(), PayModeActivity.class);
        // The ecardNo extra is null when no account info has arrived yet.
        intent.putExtra("ecardNo", accountInfo != null ? accountInfo.getEcardNo() : null);
        startActivityForResult(intent, 1001);
    }

    /**
     * Every screen here uses request code 1001, the only code onActivityResult answers, by
     * reloading account info.
     */
    final void openRecharge() {
        startActivityForResult(new Intent(getActivity(), RechargeActivity.class), 1001);
    }

    private void openWithDrawResult() {
        Intent intent = new Intent(getActivity(), WithDrawResultActivity.class);
        // Both extras are fixed at true for the withdraw result screen opened from the
        // check-progress state.
        intent.putExtra("isApplied", true);
        intent.putExtra("isFromRide", true);
        startActivityForResult(intent, 1001);
    }

    final void openBalanceActivity() {
        startActivityForResult(new Intent(getActivity(), BalanceActivity.class), 1001);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        payModeText.setOnClickListener(new SelfGenCardClickListener(this));
        logoImage.setImageResource(R.drawable.ic_launcher);
    }

    @Override
    public void onRefresh() {
        // Acts only once the ad is closed and account info with pay conf "1" exists. Any other
        // mode does nothing here.
        if(!adClosed || accountInfo == null || !TextUtils.equals(accountInfo.getPayConf(),"1"))return;
        showLoading();
        AccountCode.getInstance(getActivity().getApplicationContext()).queryBalance(UserManager.getInstance().getUserId(),new AccountCodeUiListener(this));
    }

    @Override
    protected void refreshCard() {
        // Maps the current state to its follow-up action. The literal 10 equals stateNotLogin.
        // States -1 and 0 have no case and do nothing.
        switch (state) {
            case 10:
                startCardActivity();
                break;
            case stateNoPayChannel:
                openPayWithNoPass();
                break;
            case stateNoPayMode:
                openPayMode();
                break;
            case stateQrcodeFail:
                loadCardInfo();
                break;
            case 1000:
                FeedbackAPI.openFeedbackActivity();
                break;
            case stateBalanceNotEnough:
                openRecharge();
                break;
            case stateCheckProgress:
                openWithDrawResult();
                break;
            case stateNoPayOrder:
                openTakeBusRecord();
                break;
            case stateNoAccountInfo:
                loadAccountInfo();
                break;
        }
    }

    @Override
    protected void loadCardInfo() {
        // Without a user id the QR failure state shows at once. That state's follow-up in
        // refreshCard calls this method again.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            new QueryRidingCodeTask().execute();
        } else {
            hideLoading();
            state = stateQrcodeFail;
            updateLazyLoad();
        }
    }

    @Override
    protected void loadLazyData() {
        Log.d("sam", "SelfGenCardTakeBusFragment lazyLoad");
        loadAccountInfo();
    }

    /**
     * Fills the card name from the city string and the card number from the account. It then shows
     * the balance panel for pay conf "1" or the channel panel for "2"; any other value leaves the
     * panel as it was.
     */
    protected void setupCameraDistance() {
        if (accountInfo != null) {
            cardNameText.setText(getString(R.string.take_bus_card_name, getString(R.string.app_city_name)));
            cardNoText.setText(getString(R.string.take_bus_card_no, accountInfo.getEcardNo()));
            if (TextUtils.equals(accountInfo.getPayConf(), "1")) {   //1余额支付
                showBalance();
            } else if (TextUtils.equals(accountInfo.getPayConf(), "2")) {   //2后支付
                showPayChannelInfo();
            }
        }
    }

    /**
     * doInBackground calls riseRidingCode off the main thread. onPostExecute then runs
     * onRidingCodeResult on the main thread, where the views are touched.
     */
    class QueryRidingCodeTask extends AsyncTask<Object, Integer, ResultRidingCode> {
        protected ResultRidingCode queryRidingCode(Object... params) {
            return RidingCode.getInstance(getActivity().getApplicationContext()).riseRidingCode(UserManager.getInstance().getUserId());
        }

        protected void onRidingCodeResult(ResultRidingCode resultRidingCode) {
            // 任务完成时界面可能已经关闭
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            String resultCode = resultRidingCode.getResultCode();
            // Code "00010" and an empty riding code both go to requestRidingCode for a new key
            // sign. The loading dialog stays open, and requestRidingCode does not open a second
            // one.
            if (resultCode.equals("00010")) {
                // 重新获取keysign
                requestRidingCode();
                return;
            }
            String ridingCode = resultRidingCode.getRidingCode();

            if (TextUtils.isEmpty(ridingCode)) {
                requestRidingCode();
                return;
            }
            hideLoading();
            // The code is stored before it is drawn as a 220 by 220 QR bitmap.
            AccountStore.getInstance(getActivity()).saveRidingCode(ridingCode);
            BitmapDrawable drawable = new BitmapDrawable(QrCodeFactory.createQrBitmap(getContext(), ridingCode, 220, 220));
            qrcodeImage.setImageDrawable(drawable);
            // State -1 makes updateLazyLoad show the QR layout (while the ad is not closed) and
            // set the take-bus button text.
            state = -1;
            updateLazyLoad();
        }

        @Override
        protected ResultRidingCode doInBackground(Object[] params) {
            return queryRidingCode(params);
        }

        @Override
        protected void onPostExecute(ResultRidingCode resultRidingCode) {
            onRidingCodeResult(resultRidingCode);
        }
    }

    /**
     * Reads the manifest meta-data named by PayConstants.publicKeyExtraName. requestRidingCode
     * passes it as the second argument of updateKeySignBodyData.
     */
    String startCardFlow() {
        return MetaDataReader.getMetaData(getContext(), PayConstants.publicKeyExtraName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for request 1001 whatever the resultCode, so a cancelled screen also reloads.
        // super is not called.
        if (requestCode == 1001) {
            loadLazyData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
