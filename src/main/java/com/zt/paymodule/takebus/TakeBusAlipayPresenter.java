/*
 * Drives the Alipay bus-card screen by turning the results of authorization, card receiving and
 * code generation into the next request or into an error state. onAuthResult passes a successful
 * auth code to fragment.queryCard. onReceiveCardResult asks the fragment to generate the card.
 * onGenCodeResult draws the QR code and schedules the next regeneration on the fragment's handler.
 * Failures go through dispatchResult to a handler for each code type, and these handlers set the
 * inherited mode field. showErrorState, initAnimators and onRetry all read mode, so one number
 * decides the error texts, the card labels and what the retry button does.
 */
package com.zt.paymodule.takebus;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusGenCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.AliInsideReturnCardResultActivity;
import com.zt.paymodule.fragment.AliInsideTakeBusNewFragment;
import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.paymodule.ridingcode.QrCodeFactory;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.bean.UserBaseInfo;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeBusAlipayPresenter extends TakeBusCardHolder<AliInsideTakeBusNewFragment> {

    /**
     * Starts true and is cleared by the first card code that onGenCodeResult displays. Nothing in
     * this class sets it back; isFirstGen exposes it.
     */
    private boolean firstGen = true;

    public TakeBusAlipayPresenter(AliInsideTakeBusNewFragment fragment, View rootView) {
        super(fragment, rootView);
    }

    /**
     * Reads the "result" string of a JSON reply and returns its user_id value. Returns null when
     * the text is not JSON or when no "&" field starts with "user_id=".
     */
    public static String parseUserId(String code) {
        JSONObject object;
        try {
            object = new JSONObject(code);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        String result = object.optString("result") + "&";
        // The check covers the whole string, so "user_id" that appears only inside another field
        // passes here, and the loop below then returns null.
        if (!result.contains("user_id")) {
            Log.e("nick", "user_id not exist");
            return null;
        }

        // Takes the "&" field that starts with "user_id=" and drops its first 8 characters, the
        // length of "user_id=". For "a&b&c&d&user_id=42" this yields "42".
        String[] arrays = result.split("&");
        String userId = null;
        for (String field : arrays) {
            if (field.startsWith("user_id=")) {
                userId = field.substring(8);
                break;
            }
        }
        return userId;
    }

    /**
     * Timeout, failure and illegal parameters set state 13, whose retry offers the receive dialog
     * again, and also toast the cause. Any other non-success code goes to handleResultCode, which
     * ends in state 15.
     */
    private void handleReceiveCardCode(BusReceiveCardCode code, String resultCode) {
        if (code.equals(BusReceiveCardCode.TIMEOUT)
                || code.equals(BusReceiveCardCode.FAILED)
                || code.equals(BusReceiveCardCode.PARAMS_ILLEGAL)) {
            showErrorState(13);
            handleCommonCode(code, resultCode);
        } else {
            handleResultCode(code, resultCode);
        }
    }

    /**
     * Shown only while the fragment is visible to the user. Confirming receives the card in Alipay
     * with the given auth info and user id; the code is generated once it is received.
     */
    private void showPayFirstDialog(final String authInfo, final String userId) {
        if (fragment.getUserVisibleHint()) {
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage("请先去支付宝领取乘车卡")
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ignored
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.receiveCard(authInfo, userId);
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Shown only while the fragment is visible. The message is the indicator's tips, and the
     * single button only closes the dialog.
     */
    private void showPageTips(JSONObject indicator) {
        if (fragment.getUserVisibleHint()) {
            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(indicator.optString("tips"))
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // nothing
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Toasts a failure and leaves mode unchanged. resultCode is read as JSON only when it is
     * non-empty and code equals BusGenCode.FAILED. In that case an indicator of type PAGE becomes
     * a dialog, and any other type becomes a toast of its tips. A missing indicator object or text
     * that is not JSON throws, and the code falls back to the memo, as it does for every other
     * code.
     */
    private void handleCommonCode(ResultCode code, String resultCode) {
        if (!TextUtils.isEmpty(resultCode) && code.equals(BusGenCode.FAILED)) {
            try {
                JSONObject object = new JSONObject(resultCode);
                JSONObject indicator = object.getJSONObject("indicator");
                if (TextUtils.equals(indicator.optString("type"), "PAGE")) {
                    showPageTips(indicator);
                } else {
                    ToastUtil.show(indicator.optString("tips"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(code.getMemo());
            }
        } else {
            ToastUtil.show(code.getMemo());
        }
    }

    /**
     * Timeout, failure and illegal parameters set state 11, whose retry reloads the card list, and
     * also toast the cause. Any other non-success code goes to handleResultCode and ends in state
     * 15.
     */
    private void handleAuthCode(BusAuthCode code, String authInfo) {
        if (code.equals(BusAuthCode.TIMEOUT)
                || code.equals(BusAuthCode.FAILED)
                || code.equals(BusAuthCode.PARAMS_ILLEGAL)) {
            showErrorState(11);
            handleCommonCode(code, authInfo);
        } else {
            handleResultCode(code, authInfo);
        }
    }

    /**
     * Maps a failed generation to a state. UNAUTH wipes the stored user id and auth token and then
     * sets state 11. NOCARD sets 13, PARAMS_ILLEGAL or FAILED set 14, and VERIFY_TIMOUT sets 18;
     * retry reloads the card for both 14 and 18. Any other code goes to handleResultCode and state
     * 15.
     */
    private void handleGenCode(BusGenCode code, String resultCode) {
        if (code.equals(BusGenCode.UNAUTH)) {
            UserBaseInfo userBaseInfo = UserManager.getInstance().getUserInfo();
            // Blank values are saved back, so later reads of the stored user info find no id or
            // token.
            userBaseInfo.setUserId("");
            userBaseInfo.setAuthToken("");
            UserManager.getInstance().saveUserInfo(userBaseInfo);
            showErrorState(11);
        } else if (code.equals(BusGenCode.NOCARD)) {
            showErrorState(13);
        } else if (code.equals(BusGenCode.PARAMS_ILLEGAL) || code.equals(BusGenCode.FAILED)) {
            showErrorState(14);
        } else if (code.equals(BusGenCode.VERIFY_TIMOUT)) {
            showErrorState(18);
        } else {
            handleResultCode(code, resultCode);
        }
    }

    /**
     * Shows the failure both as feedback and in the error panel, and always ends in state 15
     * through showError, so retry closes the activity. ALIPAY_VERSION_UNMATCH skips JSON parsing
     * and uses its memo. A PAGE indicator gives a dialog plus the panel. Other indicators toast
     * their tips, or the memo when the tips are empty.
     */
    private void handleResultCode(ResultCode code, String resultCode) {
        if (!TextUtils.isEmpty(resultCode) && !code.equals(BusGenCode.ALIPAY_VERSION_UNMATCH)) {
            try {
                JSONObject object = new JSONObject(resultCode);
                JSONObject indicator = object.getJSONObject("indicator");
                if (TextUtils.equals(indicator.optString("type"), "PAGE")) {
                    showPageTips(indicator);
                    showError(indicator.optString("tips"));
                } else {
                    String tips = indicator.optString("tips");
                    ToastUtil.show(TextUtils.isEmpty(tips) ? code.getMemo() : tips);
                    showError(tips);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(code.getMemo());
                showError(code.getMemo());
            }
        } else {
            String memo = code.getMemo();
            ToastUtil.show(memo);
            showError(memo);
        }
    }

    /**
     * Renders cardCode through QrCodeFactory with both size arguments set to 220 and logs the time
     * the image was set.
     */
    private void showQrCode2(String cardCode){
        qrCodeImage.setImageBitmap(QrCodeFactory.createQrBitmap(activity, cardCode, 220, 220));
        Log.d("executesetendn",new Date().toString());
    }

    /**
     * Reads the refresh delays in seconds from cardConfig.QR_MR_SEC and QR_AR_SEC, with defaults
     * of 3 and 60, and stores them in milliseconds. A missing cardConfig or a non-numeric value
     * throws inside the try; a value parsed before the throw is kept. For example, QR_MR_SEC "5"
     * with QR_AR_SEC absent gives shortDelay 5000 and longDelay 60000.
     */
    private void parseCardConfig(String code) {
        int shortDelaySec = 3;
        int longDelaySec = 60;
        try {
            JSONObject result = new JSONObject(code);
            JSONObject cardConfig = result.optJSONObject("cardConfig");
            String shortStr = cardConfig.optString("QR_MR_SEC");
            String longStr = cardConfig.optString("QR_AR_SEC");
            if (!TextUtils.isEmpty(shortStr)) {
                shortDelaySec = Integer.valueOf(shortStr);
            }
            if (!TextUtils.isEmpty(longStr)) {
                longDelaySec = Integer.valueOf(longStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        shortDelay = shortDelaySec * 1000;
        longDelay = longDelaySec * 1000;
    }

    /**
     * Returns the cardCode string, an empty string when the key is missing, or null when the text
     * is not JSON. onGenCodeResult treats both the empty and the null result as state 14.
     */
    private String parseCardCode(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String cardCode = object.optString("cardCode");
            return cardCode;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String parseAuthCode(String code) {
        JSONObject object;
        try {
            object = new JSONObject(code);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // The appended "&" gives the last field an end marker, so the indexOf below finds one even
        // when auth_code comes last.
        String result = object.optString("result") + "&";
        if (!result.contains("auth_code")) {
            Log.e("nick", "auth_code not exist");
            return null;
        }

        // The 11 skipped characters are "&auth_code=". For the result "a=1&auth_code=XYZ&b=2&",
        // authPosition is 3, the value starts at 14, the next "&" is at 17, and the code is "XYZ".
        int authPosition = result.indexOf("&auth_code");
        int endPosition = result.indexOf("&", authPosition + 11);
        String authCode = result.substring(authPosition + 11, endPosition);
        return authCode;
    }

    /**
     * Resets the card area for the current mode. The pay-mode and title texts are fixed, only the
     * second tab is shown, and the first tab still gets its listener. The detail text and button
     * label depend on mode: 11 and 12 show the unauthorized texts, 13 no card, 15 the error, 16
     * the refund and 17 not usable. -1, 10, 14, 18 and any other value show the has-card texts.
     */
    private void initAnimators() {
        payModeText.setVisibility(View.VISIBLE);
        payModeText.setText(R.string.take_bus_mode_after_pay);
        payModeText.setBackgroundResource(R.drawable.bg_change_pay_mode_recharge);
        cardTitleText.setText(R.string.take_bus_card_alipay_state);
        cardTipsText.setText(R.string.take_bus_card_alipay_tips);
        tab1Layout.setVisibility(View.GONE);
        tab2Layout.setVisibility(View.VISIBLE);
        tab3Layout.setVisibility(View.GONE);
        tab4Layout.setVisibility(View.GONE);

        tab1Icon.setImageResource(R.drawable.ic_take_bus_return_card);
        tab1Text.setText(R.string.take_bus_self_card_return_card);
        tab1Layout.setOnClickListener(new ClearFragmentClickListener(this));

        tab2Icon.setImageResource(R.drawable.ic_take_bus_card_des);
        tab2Text.setText(R.string.take_bus_self_card_card_des);
        tab2Layout.setOnClickListener(new ContactClickListener(this));
        if (mode == 11 || mode == 12) {
            cardDetailText.setText(R.string.take_bus_card_alipay_un_auth);
            showQrCodeButton.setText(R.string.take_bus_not_auth_btn);
        } else if (mode == 13) {
            cardDetailText.setText(R.string.take_bus_card_alipay_no_card);
            showQrCodeButton.setText(R.string.take_bus_not_receive_card_btn);
        } else if (mode == 15) {
            cardDetailText.setText(R.string.take_bus_alipay_state_error);
            showQrCodeButton.setText("我知道了");
        } else if (mode == 16) {
            cardDetailText.setText(R.string.take_bus_card_alipay_refund_card);
            showQrCodeButton.setText(R.string.check_progress);
        } else if (mode == 17) {
            cardDetailText.setText(R.string.take_bus_alipay_can_not_using_state);
            showQrCodeButton.setText(R.string.take_bus_alipay_can_not_using_button);
        } else {
            cardDetailText.setText(R.string.take_bus_card_alipay_has_card);
            showQrCodeButton.setText(R.string.take_bus_self_card_qrcode_take_bus);
        }
    }

    /**
     * Creates the regeneration runnable once and keeps it, so every later success posts and
     * removes the same instance. removeCallbacks only drops pending posts of that exact object.
     */
    private void ensureAutoGenTask() {
        if (delayedRunnable != null) {
            return;
        }
        delayedRunnable = new AutoGenRunnable2(this);
    }

    /**
     * Stores state in mode and updates the error panel. -1 means the QR code is ready, and the QR
     * layout comes back unless the detail view is open. Any other value hides the QR layout, again
     * unless the detail view is open. It also sets the message, tips and button texts for 10, 11,
     * 12, 13, 14, 16, 17 and 18; other values only switch the layouts. initAnimators then
     * refreshes the card labels for the new mode.
     */
    @Override
    public void showErrorState(int state) {
        mode = state;
        if (!detailShown && mode != -1) {
            qrCodeLayout.setVisibility(View.GONE);
            exceptionLayout.setVisibility(View.VISIBLE);
        }
        if (mode != -1) {
            switch (mode) {
                case 10:
                    errorMsgText.setText(R.string.take_bus_not_login_msg);
                    errorTipsText.setVisibility(View.GONE);
                    retryButton.setText(R.string.take_bus_not_login_btn);
                    break;
                case 13:
                    errorMsgText.setText(R.string.take_bus_not_receive_card_msg);
                    errorTipsText.setVisibility(View.VISIBLE);
                    errorTipsText.setText(R.string.take_bus_not_receive_card_msg_tips);
                    retryButton.setText(R.string.take_bus_not_receive_card_btn);
                    break;
                case 14:
                    errorTipsText.setVisibility(View.GONE);
                    errorMsgText.setText(R.string.take_bus_qrcode_fail_msg);
                    retryButton.setText(R.string.take_bus_qrcode_fail_btn);
                    break;
                case 18:
                    errorTipsText.setVisibility(View.GONE);
                    errorMsgText.setText(R.string.take_bus_qrcode_verify_timeout_msg);
                    retryButton.setText(R.string.take_bus_qrcode_fail_btn);
                    break;
                case 11:
                    errorMsgText.setText(R.string.take_bus_not_auth_msg);
                    errorTipsText.setVisibility(View.VISIBLE);
                    errorTipsText.setText(R.string.take_bus_not_auth_msg_tips);
                    retryButton.setText(R.string.take_bus_not_auth_btn);
                    break;
                case 12:
                    errorMsgText.setText(R.string.take_bus_auth_fail_msg);
                    errorTipsText.setVisibility(View.GONE);
                    retryButton.setText(R.string.take_bus_auth_fail_btn);
                    break;
                case 16:
                    errorMsgText.setText(R.string.take_bus_refund_card_msg);
                    errorTipsText.setVisibility(View.VISIBLE);
                    errorTipsText.setText(R.string.take_bus_refund_card_msg_tips);
                    retryButton.setText(R.string.check_progress);
                    break;
                case 17:
                    errorMsgText.setText(R.string.take_bus_alipay_can_not_using);
                    retryButton.setText(R.string.take_bus_alipay_can_not_using_button);
                default:
                    break;
            }
        } else {
            if (!detailShown) {
                exceptionLayout.setVisibility(View.GONE);
                qrCodeLayout.setVisibility(View.VISIBLE);
            }
        }
        initAnimators();
    }

    /**
     * Keeps the base view setup and only swaps in the inside-card logo.
     */
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        logoImage.setImageResource(R.drawable.ic_card_pack_inside_card);
    }

    /**
     * Routes a non-success result to the handler for its code type. A ResultCode of any other type
     * is dropped with no feedback.
     */
    public void dispatchResult(ResultCode code, String resultCode) {
        if (code instanceof BusAuthCode) {
            handleAuthCode((BusAuthCode) code, resultCode);
        } else if (code instanceof BusReceiveCardCode) {
            handleReceiveCardCode((BusReceiveCardCode) code, resultCode);
        } else if (code instanceof BusGenCode) {
            handleGenCode((BusGenCode) code, resultCode);
        }
    }

    /**
     * On success, takes auth_code and user_id from the auth info and passes the user id to the
     * fragment as parsed, before checking the auth code. It then queries the card with the auth
     * code; a missing auth code gives state 11 instead. Other codes go through dispatchResult to
     * handleAuthCode.
     */
    public void onAuthResult(BusAuthCode code, String authInfo) {
        if (code.equals(BusAuthCode.SUCCESS)) {
            String authCode = parseAuthCode(authInfo);
            String userId = parseUserId(authInfo);
            fragment.setToken(userId);
            if (TextUtils.isEmpty(authCode)) {
                showErrorState(11);
            } else {
                fragment.queryCard(authCode);
            }
        } else {
            dispatchResult(code, authInfo);
        }
    }

    /**
     * Hides the loading indicator first, whatever the result. A success whose card code is empty
     * or unparsable gives state 14.
     */
    @Override
    public void onGenCodeResult(BusGenCode code, String resultCode) {
        hideLoading();
        if (code.equals(BusGenCode.SUCCESS)) {
            String cardCode = parseCardCode(resultCode);
            parseCardConfig(resultCode);
            if (TextUtils.isEmpty(cardCode)) {
                showErrorState(14);
            } else {
                if (firstGen) {
                    firstGen = false;
                }
                // State -1 swaps the error panel for the QR layout before the new code is drawn.
                showErrorState(-1);
                showQrCode2(cardCode);
                ensureAutoGenTask();
                onRefreshed(shortDelay);
                // Removing before posting keeps at most one regeneration pending, due longDelay
                // after this success, for example 60000 ms with the default config.
                if(delayedRunnable!=null){
                    fragment.getHandler().removeCallbacks(delayedRunnable);
                    fragment.getHandler().postDelayed(delayedRunnable, longDelay);
                }
            }
        } else {
            dispatchResult(code, resultCode);
        }
    }

    /**
     * Once the card is received, asks the fragment to generate the code with the same auth info
     * and user id, then reloads the card list. The labels update only if the fragment is still
     * visible when the list arrives, and a load error is ignored.
     */
    public void onReceiveCardResult(BusReceiveCardCode code, String resultCode, final String authInfo, final String userId){
        if (code.equals(BusReceiveCardCode.SUCCESS)) {
            fragment.generateCard(authInfo, userId);
            BusCardManager.getInstance().loadCards(new BusCardManager.BusCardCallback() {
                @Override
                public void onLoaded(List<BusCard> cards) {
                    if (fragment.isVisible()) {
                        updateCards(cards);
                    }
                }
                @Override
                public void onError(String msg) {}
            });
        } else {
            dispatchResult(code, resultCode);
        }
    }

    /**
     * Fills the card number from the first channel-1 card when one is loaded. It then resets the
     * labels for the current mode, the card name and the Alipay background.
     */
    @Override
    public void onShow() {
        List<BusCard> busCards = BusCardManager.getInstance().getChannel1Cards();
        if (busCards != null && busCards.size() > 0) {
            cardNoText.setText(fragment.getString(R.string.take_bus_card_no, busCards.get(0).getCardNo()));
        }
        initAnimators();
        cardNameText.setText(fragment.getString(R.string.card_name));
        topContentLayout.setBackgroundResource(R.drawable.bg_take_bus_card_alipay);
    }
    /**
     * Shows msg in the error panel with a plain acknowledge button and sets mode 15, whose retry
     * finishes the activity. It writes mode directly instead of going through showErrorState;
     * initAnimators then shows the error detail text.
     */
    public void showError(String msg) {
        if (!detailShown) {
            qrCodeLayout.setVisibility(View.GONE);
            exceptionLayout.setVisibility(View.VISIBLE);
        }
        errorTipsText.setVisibility(View.GONE);
        errorMsgText.setText(msg);
        retryButton.setText("我知道了");
        mode = 15;
        initAnimators();
    }
    /**
     * Acts on the current mode. 10 calls startTakeBusActivity and 11 reloads the card list. 13
     * offers the receive dialog with the stored auth token and user id. 14 and 18 reload the card.
     * 15 closes the activity when one is attached, and 16 opens the return-card result page. Any
     * other value, including -1, 12 and 17, starts authorization with the user info.
     */
    @Override
    public void onRetry() {
        switch (mode) {
            case 10:
                startTakeBusActivity();
                break;
            case 11:
                fragment.loadCardList();
                break;
            case 13:
                UserBaseInfo userBaseInfo = UserManager.getInstance().getUserInfo();
                showPayFirstDialog(userBaseInfo.getAuthToken(), userBaseInfo.getUserId());
                break;
            case 14:
            case 18:
                fragment.reloadCard();
                break;
            case 15:
                if(fragment.getActivity() != null){
                    fragment.getActivity().finish();
                }
                break;
            case 16:
                AliInsideReturnCardResultActivity.launch(fragment.getActivity());
                break;
            default:
                fragment.authorizeWithUserInfo();
                break;
        }
    }

    public boolean isFirstGen() {
        return firstGen;
    }

    /**
     * Card return flow for the first channel-1 card. Status 1 asks for confirmation and then returns
     * the card, but not in state 15. Status 2 opens the result page. Every other case toasts that
     * the card cannot be returned.
     */
    public void adjustCameraDistance() {
        List<BusCard> busCards = BusCardManager.getInstance().getChannel1Cards();
        if (busCards != null && busCards.size() > 0) {
            BusCard busCard = busCards.get(0);
            if (busCard.getCardStatus() == 1 && mode != 15) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.confirm_apply_inside_return_card)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.refundCard();
                            }
                        })
                        .create()
                        .show();
                return;
            } else if (busCard.getCardStatus() == 2) {
                AliInsideReturnCardResultActivity.launch(fragment.getActivity());
                return;
            }
        }
        ToastUtil.show("当前状态无法退卡");
    }

    /** Drops the pending auto-regeneration. */
    public void stopAutoGen() {
        // delayedRunnable stays set, so ensureAutoGenTask reuses it and the next successful
        // generation posts it again.
        if (delayedRunnable != null) {
            fragment.getHandler().removeCallbacks(delayedRunnable);
        }
    }

    public void onAuthStart() {
        showLoading();
    }

    /**
     * The state goes straight to showErrorState, so its number picks both the error texts and the
     * retry action.
     */
    public void onAuthFailed(int state) {
        hideLoading();
        showErrorState(state);
    }

    public void onRequestFinished() {
        hideLoading();
    }

    /** Shows the number of the first channel-1 card of the new list. */
    public void updateCards(List<BusCard> cards) {
        new BusCardListCallback(this).onLoaded(cards);
    }
}
