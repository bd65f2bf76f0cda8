/*
 * Shows the riding-pay screen in one of three layouts: a login prompt when no user is logged in, a
 * ride view with a QR code, or an exception view with an icon, tip and action button. On resume, a
 * logged-in user triggers an e-wallet check and an account-info query through the SDK, each
 * answered by a listener object that is handed this fragment. fetchRidingCode asks the SDK for a
 * riding code, saves it and draws it as a QR image, while one result code leads instead to a key
 * update signed with a private key read from manifest metadata. The waiting dialog and busy flag
 * are shared across these asynchronous steps, and the views must be bound in onCreateView before
 * any refresh runs.
 */
package com.zt.paymodule.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultRidingCode;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.ridingcode.QrCodeFactory;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.DialogWaiting;

/**
 * 支付页面
 */
@SuppressLint("ValidFragment")
@Deprecated
public class PayFragment extends BaseFragment {

    /**
     * refreshViewState and showException each make exactly one of these three layouts visible and
     * hide the other two.
     */
    RelativeLayout loginModeLayout;
    RelativeLayout rideModeLayout;
    LinearLayout exceptionLayout;
    ImageView payImage;

    /**
     * Action button in the exception layout; showException sets its text, and bindListeners
     * attaches a click listener to the same view id.
     */
    private Button someOneCannotWalletAction;

    /**
     * Holds the last code returned by riseRidingCode and is overwritten on every fetch, even with
     * an empty value.
     */
    private String ridingCode;

    /**
     * Created in onCreateView as non-cancelable; checkOpenECard shows it, and it is dismissed at
     * the end of fetchRidingCode or when updateCardIssuer cannot go on.
     */
    DialogWaiting dialogWaiting;

    /**
     * 超时时间（毫秒）
     */
    int timeout = 1000 * 60;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; it is
     * paired with pollTask, which is given this fragment.
     */
    Handler handler = new Handler();
    Runnable pollTask = new PayFragmentPollTask(this);
    String payCode = "";

    /**
     * Cleared at the end of fetchRidingCode, but not on that method's early return for a key
     * update.
     */
    boolean busy = false;

    /**
     * 获取账户码参数
     */
    private void queryAccountInfo() {

        //获取账户码参数
        AccountCode.getInstance(getActivity().getApplicationContext()).getAccountInfo(UserManager.getInstance().getToken(), new PayFragmentAccountCodeListener(this));
    }

    /**
     * 刷新卡显示的模式：乘车模式/登录模式
     */
    void refreshViewState() {
        // Login state is rechecked on every refresh; the logged-in branch starts two SDK requests
        // in turn, the wallet check first, which also shows the waiting dialog.
        if (UserManager.getInstance().isLoggedIn()) {
            loginModeLayout.setVisibility(View.GONE);
            rideModeLayout.setVisibility(View.VISIBLE);
            exceptionLayout.setVisibility(View.GONE);
            checkOpenECard(UserManager.getInstance().getToken());
            //获取账户码参数
            queryAccountInfo();
        } else {
            //没有登陆状态
            loginModeLayout.setVisibility(View.VISIBLE);
            rideModeLayout.setVisibility(View.GONE);
            exceptionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * res1 is a drawable id placed above the tip text, res2 is the tip string id, and res3 is the
     * button string id.
     */
    void showException(int res1, int res2, int res3) {
        loginModeLayout.setVisibility(View.GONE);
        rideModeLayout.setVisibility(View.GONE);
        exceptionLayout.setVisibility(View.VISIBLE);
        //刷新支付模式的显示

        refreshPayModeView();
        tipsContent.setText(res2);
        Drawable bmc = getResources().getDrawable(res1);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height first.
        bmc.setBounds(0, 0, bmc.getMinimumWidth(), bmc.getMinimumHeight());
        tipsContent.setCompoundDrawables(null, bmc, null, null);
        someOneCannotWalletAction.setText(res3);
    }

    /**
     * Must run before showException or refreshPayModeView, because both dereference these fields.
     */
    void bindViews(View view) {
        tipsContent = view.findViewById(R.id.tips_content);
        someOneCannotWalletAction = view.findViewById(R.id.apply_pay_mode);
        exceptionModeText = view.findViewById(R.id.exception_mode_textView);
        payModeText = view.findViewById(R.id.pay_mode_textView);
    }

    //判断电子钱包是否开通
    void checkOpenECard(String token) {
        dialogWaiting.show();
        RidingCode.getInstance(getActivity()).judgeOpenECard(token, new PayFragmentRidingCodeAltListener(this));
    }

    String signData(String extraInfo) {
        // Signs the body through the SDK with the channel private key from the application's
        // manifest metadata; the application context keeps this call independent of getActivity.
        return RidingCode.getInstance(AppContextHolder.getApplication().getApplicationContext()).sign(extraInfo, MetaDataReader.getMetaData(AppContextHolder.getApplication().getApplicationContext(), "com.jalrodex.TQR.v2.SDK.channel.privatekey"));
    }

    /**
     * 更新秘钥
     */
    void updateKey() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            // Two-step exchange: the SDK builds param and body data for the token and public key,
            // the body is signed locally, then the signed request is sent with a listener for the
            // result. Nothing runs without a token.
            ResultDataInfo resultDataInfo = RidingCode.getInstance(getActivity()).updateKeySignBodyData(UserManager.getInstance().getToken(), getPublicKey());
            RidingCode.getInstance(getActivity()).updateKeyData(resultDataInfo.getSignParamData(), signData(resultDataInfo.getSignBodyData()), getPublicKey(), new PayFragmentRidingCodeFallbackListener(this));
        }
    }

    void bindListeners(View view) {
        view.findViewById(R.id.login).setOnClickListener(new PayFragmentOpenAppClickListener(this));
        view.findViewById(R.id.card_relativelayout).setOnClickListener(new PayFragmentWalletClickListener(this));
        view.findViewById(R.id.exception_card_layout).setOnClickListener(new PayFragmentBalanceClickListener(this));
        view.findViewById(R.id.apply_pay_mode).setOnClickListener(new PayFragmentNextStepClickListener(this));
        // payImage must already be assigned, which onCreateView does before calling this.
        payImage.setOnClickListener(new PayFragmentPayClickListener(this));
    }

    /**
     * 更新卡商参数
     */

    void updateCardIssuer() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {

            ResultDataInfo resultDataInfo = RidingCode.getInstance(getActivity()).updateCardIssuerSignBodyData(UserManager.getInstance().getToken());

            // Only result code 00000 with a non-empty body goes on to the signed request; any
            // other result closes the waiting dialog here.
            if (!TextUtils.isEmpty(resultDataInfo.getResultCode()) && "00000".equals(resultDataInfo.getResultCode()) &&
                    !TextUtils.isEmpty(resultDataInfo.getSignBodyData())) {

                if ("00003".equals(resultDataInfo.getResultCode())) {
                    dialogWaiting.dismiss();
                    return;
                }

                // Uses the same sign-then-send pattern as updateKey, but with a different listener
                // for the reply.
                RidingCode.getInstance(getActivity()).updateCardIssuerData(
                        resultDataInfo.getSignParamData(),
                        signData(resultDataInfo.getSignBodyData()),
                        getPublicKey(),
                        new PayFragmentRidingCodeListener(this));
            } else {
                dialogWaiting.dismiss();
            }
        }
    }

    /**
     * Reads the public key string from manifest metadata; both the key update and the card-issuer
     * update use it.
     */
    String getPublicKey() {
        return MetaDataReader.getMetaData(AppContextHolder.getApplication().getApplicationContext(), "com.jalrodex.TQR.v2.SDK.PUBLICKEY");
    }

    /**
     * 申请RidingCode
     */
    synchronized void fetchRidingCode() {
        // Synchronized on the fragment, so two fetches cannot interleave their writes to
        // ridingCode and payImage.
        if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            //申请riding code
            ResultRidingCode resultRidingCode = RidingCode.getInstance(getActivity()).riseRidingCode(UserManager.getInstance().getToken());
            ridingCode = resultRidingCode.getRidingCode();
            // Result 00010 diverts to updateKey and returns before the dialog is dismissed or busy
            // is cleared.
            if (resultRidingCode.getResultCode().equals("00010")) {
                updateKey();
                return;
            }
            if (!TextUtils.isEmpty(ridingCode)) {
                //保存riding code
                AccountStore.getInstance(getActivity()).saveRidingCode(ridingCode);
                // The code is saved first, then rendered as a 220 by 220 QR bitmap; an empty code
                // leaves the previous image in place.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(QrCodeFactory.createQrBitmap(getContext(), ridingCode, 220, 220));
                payImage.setImageDrawable(bitmapDrawable);
            }
        }
        dialogWaiting.dismiss();
        busy = false;
    }

    private TextView tipsContent;
    private RelativeLayout payModeLayout;
    private RelativeLayout exceptionPayModeLayout;

    /**
     * 异常页面的支付模式text
     */
    private TextView exceptionModeText;
    /**
     * 支付模式text
     */
    private TextView payModeText;

    /**
     * 支付模式更新方法
     */
    void refreshPayModeView() {
        // The pay-mode rows appear only when a non-empty account code is stored.
        if (!TextUtils.isEmpty(AccountStore.getInstance(getActivity()).getAccountCode())) {
            payModeLayout.setVisibility(View.VISIBLE);
            exceptionPayModeLayout.setVisibility(View.VISIBLE);
            exceptionModeText.setVisibility(View.VISIBLE);
            payModeText.setVisibility(View.VISIBLE);
            // Pay type 2 shows 后付 and 1 shows 储值; any other value leaves the text the views
            // already held.
            if (AccountStore.getInstance(getActivity()).getPayType().equals("2")) {
                exceptionModeText.setText("后付");
                payModeText.setText("后付");
            } else if (AccountStore.getInstance(getActivity()).getPayType().equals("1")) {
                exceptionModeText.setText("储值");
                payModeText.setText("储值");
            }

        } else {
            // This branch does not change the visibility of exceptionModeText.
            payModeLayout.setVisibility(View.GONE);
            payModeText.setVisibility(View.GONE);
            exceptionPayModeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getViews comes from BaseFragment; the layout fields found below must be set before
        // bindViews and bindListeners use them.
        View view = getViews(inflater, R.layout.pay_fragment, container, false);
        loginModeLayout = view.findViewById(R.id.login_mode);
        rideModeLayout = view.findViewById(R.id.ride_mode);
        exceptionPayModeLayout = view.findViewById(R.id.exception_pay_mode_relative);
        payModeLayout = view.findViewById(R.id.pay_mode_relative);
        exceptionLayout = view.findViewById(R.id.exception_mode);
        payImage = view.findViewById(R.id.pay);
        // Rebuilt each time the view is created; setCancelable(false) stops the back key from
        // closing it.
        dialogWaiting = DialogWaiting.build(getActivity());
        dialogWaiting.setCancelable(false);
        bindViews(view);
        bindListeners(view);
        return view;
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so every return to the fragment rechecks login and, when
        // logged in, repeats both SDK requests.
        refreshViewState();
        super.onResume();
    }
}
