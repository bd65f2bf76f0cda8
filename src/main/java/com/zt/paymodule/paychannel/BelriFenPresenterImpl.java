/*
 * Presenter for the riding-code screen: it asks ridingCodeApi for a code and, by the result code,
 * either shows it or first runs a repair flow. Each repair flow (registration, key update,
 * card-issuer update, card opening) has the same shape. It fetches local sign data, has the pay
 * server sign the body through requestSelfAuthAlt, then hands both values back to ridingCodeApi
 * through a listener class in this package. Most of these chains end by calling riseRidingCode
 * again, so a successful repair leads straight to a new code attempt. View updates from callbacks
 * are posted to the activity's UI thread through small Runnable classes.
 */
package com.zt.paymodule.paychannel;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.belrifen.lib.AccountCode;
import com.belrifen.lib.RidingCode;
import com.belrifen.lib.model.info.ResultDataInfo;
import com.belrifen.lib.model.info.ResultRidingCode;
import com.zt.paymodule.contract.BelriFenContract;
import com.zt.paymodule.net.PayApi;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;

public class BelriFenPresenterImpl implements BelriFenContract.BelriFenPresenter {

    /**
     * Taken from the fragment once, in the constructor, and used by every callback class for its
     * runOnUiThread posts.
     */
    Activity activity;
    BelriFenContract.BelriFenView view;
    /**
     * Package-visible so that each auth callback can make the second half of its signing call on
     * this same instance.
     */
    RidingCode ridingCodeApi = RidingCode.getInstance(Constant.AppContextHolder.getContext());
    private AccountCode accountCode = AccountCode.getInstance(Constant.AppContextHolder.getContext());
    /**
     * Read once when the presenter is built; a user id saved later by GoldSynRegistrationCallback
     * does not change this field.
     */
    private String userId = UserManager.getInstance().getUserId();
    /**
     * Shared log tag; the listener classes in this package log under it as well.
     */
    final static String TAG = BelriFenPresenterImpl.class.getSimpleName();

    /**
     * The view must be a support Fragment already attached to an activity. getActivity() is read
     * only here, and its result is used for every UI post.
     */
    public BelriFenPresenterImpl(BelriFenContract.BelriFenView view) {
        this.view = view;
        activity = ((Fragment) view).getActivity();
    }

    @Override
    public void refresh() {
        // Passes false because riseRidingCode is called right below; true would make the
        // account-info reply request a second code.
        loadAccountInfo(false);
        riseRidingCode();
    }

    @Override
    public void loadAccountInfo(boolean refresh) {
        accountCode.getAccountInfo(userId, "orgCode", new AccountInfoListener(this, refresh));
    }

    @Override
    public void registerBelriFen() {
        // A synchronous call that returns a param signature and a body signature; only the body is
        // sent to the pay server.
        ResultDataInfo resultDataInfo = ridingCodeApi.registerBelriFenSignBodyData(userId);
        String resultCode = resultDataInfo.getResultCode();
        if (resultCode.equals("00000")) {
            String signParamData = resultDataInfo.getSignParamData();
            String signData = resultDataInfo.getSignBodyData();
            // Only null is rejected, so empty strings still go on. If either value is null, the
            // method ends with no log and no loading indicator.
            if (signParamData != null && signData != null) {
                view.showLoading();
                // GoldAuthCallback keeps signParamData and, once the server has signed, completes
                // registration through ridingCodeApi.registerBelriFen.
                PayApi.getInstance().requestSelfAuthAlt(signData, new GoldAuthCallback(this, signParamData));
            }
        } else {
            Log.e(TAG, "registerBelriFenSignBodyData(): " + resultDataInfo.getResultMsg());
        }
    }

    @Override
    public void riseRidingCode() {
        // Reached from refresh, from AccountInfoRunnable and from several listeners after a repair
        // flow, so each view update in this switch is posted with runOnUiThread.
        ResultRidingCode resultRidingCode = ridingCodeApi.riseRidingCode(userId, "");
        String resultCode = resultRidingCode.getResultCode();
        String resultMsg = resultRidingCode.getResultMsg();
        final String ridingCode = resultRidingCode.getRidingCode();
        // Example: "00005" runs updateKey, whose success runs updateCardIssuer, whose success
        // calls this method again. "00013" and "00017" start at the card-issuer step, and "00004"
        // and "00019" re-register.
        switch (resultCode) {
            // Only this case uses ridingCode; ShowRidingCodeRunnable shows it and then saves it.
            case "00000":
                activity.runOnUiThread(new ShowRidingCodeRunnable(this, ridingCode));
                break;
            case "00013":
                updateCardIssuer();
                break;
            case "00004":
            case "00019":
                registerBelriFen();
                break;
            case "00005":
            case "00010":
            case "00016":
                updateKey();
                break;
            case "00017":
                updateCardIssuer();
                break;
            case "00014":
                // This case and the default both end in onQrCodeFailed on the view.
                activity.runOnUiThread(new CodeExpiredRunnable(this));
                break;
            case "30052":
                // The view call made here is onUnpaidOrder, the same one CardIssuerErrorRunnable
                // uses for this code.
                activity.runOnUiThread(new NetworkErrorRunnable(this));
                break;
            case "20000":
                activity.runOnUiThread(new BalanceInsufficientRunnable(this));
                break;
            case "00020":
                activity.runOnUiThread(new AbnormalRunnable(this));
                break;
            default:
                Log.d(TAG, "riseRidingCode(): resultCode = " + resultCode + ", resultMsg = " + resultMsg + ", ridingCode = " + ridingCode);
                // Any code not listed above lands here, and the view gets onQrCodeFailed.
                showErrorOnUi();
                break;
        }
    }

    /**
     * Lets callback classes report failure without calling the view directly; it posts
     * ShowErrorRunnable, which calls onQrCodeFailed.
     */
    void showErrorOnUi() {
        activity.runOnUiThread(new ShowErrorRunnable(this));
    }

    /**
     * Posts HideLoadingRunnable; AccountInfoListener uses it on failure.
     */
    void hideLoadingOnUi() {
        activity.runOnUiThread(new HideLoadingRunnable(this));
    }

    @Override
    public void openTcard() {
        // Unlike registerBelriFen and updateKey, this flow rejects empty sign strings as well as
        // null, and it logs the bad values.
        ResultDataInfo resultDataInfo = ridingCodeApi.getOpenTcardSignBodyData(userId, "");
        String resultCode = resultDataInfo.getResultCode();
        String resultMsg = resultDataInfo.getResultMsg();
        String signParamData = resultDataInfo.getSignParamData();
        String signBodyData = resultDataInfo.getSignBodyData();
        if (resultCode.equals("00000")) {
            if (!TextUtils.isEmpty(signParamData) && !TextUtils.isEmpty(signBodyData)) {
                view.showLoading();
                //调用支付服务器接口
                PayApi.getInstance().requestSelfAuthAlt(signBodyData, new OpenTcardAuthCallback(this, signParamData));
            } else {
                Log.e(TAG, "getOpenTcardSignBodyData(): signParamData = " + signParamData + " signBodyData = " + signBodyData);
            }
        } else {
            Log.e(TAG, "getOpenTcardSignBodyData(): resultCode = " + resultCode + " resultMsg = " + resultMsg);
        }
    }

    /**
     * Key-update flow: the server signs the update body, then UpdateKeyListener applies it and
     * goes on to updateCardIssuer. A successful key update is therefore always followed by a
     * card-issuer update.
     */
    public void updateKey() {
        ResultDataInfo resultDataInfo = ridingCodeApi.updateKeySignBodyData(userId, "", "");
        if (resultDataInfo.getResultCode().equals("00000")) {
            String signParamData = resultDataInfo.getSignParamData();
            String signBodyData = resultDataInfo.getSignBodyData();
            if (signParamData != null && signBodyData != null) {
                //调用支付服务器接口
                view.showLoading();
                PayApi.getInstance().requestSelfAuthAlt(signBodyData, new UpdateKeyAuthCallback(this, signParamData));
            } else {
                Log.e(TAG, "updateKeySignBodyData(): signParamData = " + signParamData + ", signBodyData = " + signBodyData);
            }
        } else {
            Log.e(TAG, "updateKeySignBodyData(): resultCode = " + resultDataInfo.getResultCode() + ", resultMsg = " + resultDataInfo.getResultMsg());
        }
    }

    /**
     * Card-issuer update flow, reached from riseRidingCode or after a key update. Its success in
     * CardIssuerListener hides loading and calls riseRidingCode again.
     */
    public void updateCardIssuer() {
        // Besides userId, all eight other arguments are empty strings.
        ResultDataInfo resultDataInfo = ridingCodeApi.updateCardIssuerSignBodyData(userId, "", "", "", "", "", "", "", "");
        if (resultDataInfo.getResultCode().equals("00000")) {
            String signParamData = resultDataInfo.getSignParamData();
            String signBodyData = resultDataInfo.getSignBodyData();
            if (signParamData != null && signBodyData != null) {
                // Loading is shown by posting to the UI thread here, while updateKey and
                // registerBelriFen call view.showLoading directly.
                activity.runOnUiThread(new ShowLoadingRunnable(this));
                //调用支付服务器接口
                PayApi.getInstance().requestSelfAuthAlt(signBodyData, new CardIssuerAuthCallback(this, signParamData));
            } else {
                Log.e(TAG, "updateCardIssuerSignBodyData(): signParamData = " + signParamData + ", signBodyData = " + signBodyData);
            }
        } else {
            Log.e(TAG, "updateCardIssuerSignBodyData(): resultCode = " + resultDataInfo.getResultCode() + ", resultMsg = " + resultDataInfo.getResultMsg());
        }
    }

}
