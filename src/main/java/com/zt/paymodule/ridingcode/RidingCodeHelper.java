/*
 * Drives the riding-code and coupon-QR flows, which pair the RidingCode SDK with the server's
 * self-auth signing. Each flow asks the SDK for sign body data, sends it to
 * PayApi.requestSelfAuth, hands the returned signature back to the SDK through a callback class,
 * and finishes on the UI thread through a Runnable that updates a CouponView or CouponControls.
 * loadRidingCode generates a code in a background task; depending on the SDK result code,
 * handleGenResult starts showRidingCode or authCardIssuer, and a successful issuer update calls
 * loadRidingCode again. updateKeyAndSign and authCardIssuerSilently run the same chain with the
 * application context and no view.
 */
package com.zt.paymodule.ridingcode;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.takebus.CouponControls;
import com.zt.paymodule.takebus.CouponView;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.model.ClientEvent;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RidingCodeHelper {

    /**
     * Coupon QR flow. doInBackground asks the SDK for apply-code body data using the user id, the
     * coupon number and the first execute argument. onPostExecute then sends that data to
     * self-auth with a CouponApplyCallback, which continues through applyNetCode.
     */
    public static class CouponQrTask extends AsyncTask<String, String, ResultDataInfo> {
        /**
         * Weak reference, so a pending task does not keep the activity reachable; the later
         * callbacks read it when their responses arrive.
         */
        WeakReference<Activity> activityRef;
        CouponControls view;
        String couponNo;

        public CouponQrTask(Activity activity, CouponControls view, String couponNo) {
            this.activityRef = new WeakReference<>(activity);
            this.view = view;
            this.couponNo = couponNo;
        }

        /**
         * Hides loading first, then maps the code to an error state, for example "30054" to 14,
         * "30055" to 11, "30002" to 15 and "30052" to 16.
         */
        void handleApplyError(String errorCode) {
            this.view.hideLoading();
            if ("30054".equals(errorCode)) {
                this.view.showErrorState(14);
                return;
            }
            if ("30055".equals(errorCode)) {
                this.view.showErrorState(11);
            } else if ("30002".equals(errorCode)) {
                this.view.showErrorState(15);
            } else if ("30052".equals(errorCode)) {
                this.view.showErrorState(16);
            } else {
                // Because && binds tighter than ||, this reads as "20001" OR (not "00001" AND not
                // "00002" AND not "00006"). So "20001", null or any unlisted code such as "12345"
                // gives 1000, while "00001", "00002" and "00006" fall through to 12.
                if ("20001".equals(errorCode) || !TextUtils.equals(errorCode, "00001")
                        && !TextUtils.equals(errorCode, "00002") && !TextUtils.equals(errorCode, "00006")) {
                    this.view.showErrorState(1000);
                    return;
                }
                this.view.showErrorState(12);
            }
        }

        /**
         * Runs on the background thread. strings[0] is used as the password, so execute must be
         * given at least one string.
         */
        protected ResultDataInfo requestApplyCode(String... strings) {
            RidingCode instance = RidingCode.getInstance(this.activityRef.get());
            UserManager userManager = UserManager.getInstance();
            String token = userManager.getUserId();
            String password = strings[0];
            return instance.applyCodeBodyData(token, this.couponNo, password);
        }

        /**
         * Runs on the UI thread. It shows loading only if it is not already visible, then starts
         * the self-auth request with the SDK's sign body data.
         */
        protected void onApplyCodeReady(ResultDataInfo result) {
            if (!this.view.isLoading()) {
                this.view.showLoading();
            }
            PayApi.getInstance().requestSelfAuth(result.getSignBodyData(), new CouponApplyCallback(this, result));
        }

        @Override
        protected ResultDataInfo doInBackground(String... strings) {
            return requestApplyCode(strings);
        }

        @Override
        protected void onPostExecute(ResultDataInfo result) {
            onApplyCodeReady(result);
        }
    }

    /**
     * Generates the riding code for the current user in the background. Back on the UI thread it
     * either shows the QR content or reacts to the SDK result code.
     */
    static class RidingCodeTask extends AsyncTask<Object, String, ResultRidingCode> {
        private WeakReference<Activity> activityRef;
        private CouponView view;

        RidingCodeTask(Activity activity, CouponView view) {
            this.activityRef = new WeakReference<>(activity);
            this.view = view;
        }

        /**
         * Reached only when the SDK returned no QR content.
         */
        private void handleGenResult(ResultRidingCode result) {
            String code = result.getResultCode();
            Log.d("nick", "genAndShowSelfQrCode code = " + code);
            // An empty result code gives error state 12 without showing loading.
            if (TextUtils.isEmpty(code)) {
                this.view.showErrorState(12);
                return;
            }
            if (!this.view.isLoading()) {
                this.view.showLoading();
            }
            // Codes "00012" and "00010" start card-issuer authorization, and "00013", "00005" and
            // "00004" start the key update through showRidingCode; any other code is logged and
            // gives error state 1000.
            if ("00012".equals(code)) {
                RidingCodeHelper.authCardIssuer((Activity) this.activityRef.get(), this.view);
            } else if ("00013".equals(code) || "00005".equals(code)) {
                RidingCodeHelper.showRidingCode((Activity) this.activityRef.get(), this.view);
            } else if ("00010".equals(code)) {
                RidingCodeHelper.authCardIssuer((Activity) this.activityRef.get(), this.view);
            } else if ("00004".equals(code)) {
                RidingCodeHelper.showRidingCode((Activity) this.activityRef.get(), this.view);
            } else {
                Log.d("handleExceptionGen", code);
                this.view.showErrorState(1000);
            }
        }

        @Override
        protected ResultRidingCode doInBackground(Object... objects) {
            // The SDK generation runs on the background thread, using the current user id.
            return RidingCode.getInstance(this.activityRef.get()).riseRidingCode(UserManager.getInstance().getUserId());
        }

        @Override
        protected void onPostExecute(ResultRidingCode result) {
            // Results are dropped if the activity is gone, finishing or destroyed, so no view
            // update reaches a dead screen.
            if (this.activityRef.get() != null && !this.activityRef.get().isFinishing() && !this.activityRef.get().isDestroyed()) {
                String content = result.getRidingCode();
                if (TextUtils.isEmpty(content)) {
                    handleGenResult(result);
                } else {
                    this.view.showQrCode(content);
                }
                // Released after handling; the flows started above already hold their own
                // references to the activity and view as parameters.
                this.activityRef.clear();
                this.view = null;
            }
        }
    }

    /**
     * Background version of authCardIssuer with no view. It needs a logged-in token and starts
     * self-auth only when the SDK returns "00000" with non-empty body data. SelfAuthCardCallback
     * then finishes with log-only results.
     */
    static void authCardIssuerSilently() {
        Application application = AppContextHolder.getApplication();
        String publicKey = MetaDataReader.getMetaData(application, PayConstants.publicKeyExtraName);
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            ResultDataInfo dataInfo = RidingCode.getInstance(application).updateCardIssuerSignBodyData(UserManager.getInstance().getUserId());
            if (!TextUtils.isEmpty(dataInfo.getResultCode()) && "00000".equals(dataInfo.getResultCode()) && !TextUtils.isEmpty(dataInfo.getSignBodyData())) {
                if (!"00003".equals(dataInfo.getResultCode())) {
                    PayApi.getInstance().requestSelfAuth(dataInfo.getSignBodyData(), new SelfAuthCardCallback(application , dataInfo, publicKey));
                }
            }
        }
    }

    /**
     * Starts the background key update with the application context, and is skipped when there is
     * no token or the public-key metadata is empty. A successful key update continues into
     * authCardIssuerSilently through SelfAuthKeyCallback and KeyUpdateListener.
     */
    public static void updateKeyAndSign() {
        Application mContext = AppContextHolder.getApplication();
        String publicKey = MetaDataReader.getMetaData(mContext, PayConstants.publicKeyExtraName);
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken()) && !TextUtils.isEmpty(publicKey)) {
            RidingCode ridingCode = RidingCode.getInstance(mContext);
            UserManager userManager = UserManager.getInstance();
            ResultDataInfo dataInfo = ridingCode.updateKeySignBodyData(userManager.getUserId(), publicKey);
            PayApi.getInstance().requestSelfAuth(dataInfo.getSignBodyData(), new SelfAuthKeyCallback(mContext , dataInfo, publicKey));
        }
    }

    // Maps a riding-code error code to the view's error state.
    static void handleErrorCode(String errorCode, CouponView view) {
        // A null or empty code gives error state 12.
        if (TextUtils.isEmpty(errorCode)) {
            view.showErrorState(12);
            return;
        }
        if ("30054".equals(errorCode)) {
            view.showErrorState(14);
        } else if ("30055".equals(errorCode)) {
            view.showErrorState(11);
        } else if ("30002".equals(errorCode)) {
            view.showErrorState(15);
        } else if ("30052".equals(errorCode)) {
            view.showErrorState(16);
        } else {
            // Past the four specific codes, "20001" reaches state 1000 at the end; "00001",
            // "00002", "00006" and "99992" give 12; anything else, for example "40000", is logged
            // and gives 1000.
            if (!"20001".equals(errorCode)) {
                if ("00001".equals(errorCode) || "00002".equals(errorCode) || TextUtils.equals(errorCode, "00006")) {
                    view.showErrorState(12);
                    return;
                }
                if ("99992".equals(errorCode)) {
                    view.showErrorState(12);
                    return;
                } else {
                    Log.d("handleExceptionKey", errorCode);
                    view.showErrorState(1000);
                    return;
                }
            }
            view.showErrorState(1000);
        }
    }

    /**
     * Key-update step. With a token it shows loading, asks the SDK for key sign body data using
     * the metadata public key, and sends that data to self-auth; KeyAuthCallback and its runnables
     * then chain into authCardIssuer. Without a token it does nothing and leaves the view as it
     * is.
     */
    public static void showRidingCode(Activity activity, CouponView view) {
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            if (!view.isLoading()) {
                view.showLoading();
            }
            String pubkey = MetaDataReader.getMetaData(activity, PayConstants.publicKeyExtraName);
            // The SDK call runs on the calling thread, which is the UI thread when reached from
            // RidingCodeTask.onPostExecute.
            ResultDataInfo dataInfo = RidingCode.getInstance(activity).updateKeySignBodyData(UserManager.getInstance().getUserId(), pubkey);
            PayApi.getInstance().requestSelfAuth(dataInfo.getSignBodyData(), new KeyAuthCallback(activity , dataInfo, pubkey, view));
        }
    }

    /**
     * Without a token, shows error state 10 instead of starting generation.
     */
    public static void loadRidingCode(Activity activity, CouponView view) {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            view.hideLoading();
            view.showErrorState(10);
            return;
        }
        // A new task is created each time, because an AsyncTask instance can be executed only
        // once.
        new RidingCodeTask(activity, view).execute(new Object[0]);
    }

    /**
     * Posts over the default EventBus; subscribers tell the events apart by their string keys.
     */
    public static void postRefreshCouponQrEvent() {
        EventBus.getDefault().post(new ClientEvent("refresh_coupon_qrcode", true));
    }

    public static void postCouponBuySuccessEvent() {
        EventBus.getDefault().post(new ClientEvent("refresh_coupon_buy_suc", true));
    }

    /**
     * Card-issuer step; it does nothing without a token. It asks the SDK for issuer sign body
     * data: "00003" gives error state 12, "00000" with body data goes to self-auth through
     * CardIssuerAuthCallback, and any other outcome is passed to handleErrorCode after loading is
     * hidden.
     */
    static void authCardIssuer(Activity activity, CouponView view) {
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            Log.d("Zifaka", "updateCardIssuerSignBodyData.begin" + new Date().toString());
            ResultDataInfo dataInfo = RidingCode.getInstance(activity).updateCardIssuerSignBodyData(UserManager.getInstance().getUserId());
            Log.d("Zifaka", "updateCardIssuerSignBodyData.end" + new Date().toString());
            // Checked first, so "00003" never reaches handleErrorCode.
            if ("00003".equals(dataInfo.getResultCode())) {
                view.hideLoading();
                view.showErrorState(12);
                return;
            }
            if (!TextUtils.isEmpty(dataInfo.getResultCode()) && "00000".equals(dataInfo.getResultCode()) && !TextUtils.isEmpty(dataInfo.getSignBodyData())) {
                // The metadata public key is carried by the callback in its signData field.
                String publickey = MetaDataReader.getMetaData(activity, PayConstants.publicKeyExtraName);
                Log.d("Zifaka", "selfAuth.begin" + new Date().toString());
                PayApi.getInstance().requestSelfAuth(dataInfo.getSignBodyData(), new CardIssuerAuthCallback(activity , dataInfo, publickey, view));
            } else {
                view.hideLoading();
                handleErrorCode(dataInfo.getResultCode(), view);
            }
        }
    }
}
