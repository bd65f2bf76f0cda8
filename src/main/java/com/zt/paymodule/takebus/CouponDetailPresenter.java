/*
 * Binds the coupon detail views of JalrodexCouponDetaiActivity and switches which panel is
 * visible: the status panel, the QR code panel, the loading overlay, a light exception layer and a
 * full error panel. Results come in through showCoupon, showErrorState, loadCouponImage and
 * showCouponException. Click listeners in the same package reach the package-private layouts and
 * the activity field directly to change panels or call back into the activity. The status field
 * carries the last code from showErrorState to onRetryClicked, which picks the follow-up screen or
 * action for the retry button.
 */
package com.zt.paymodule.takebus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonDetailBody;
import com.zt.paymodule.R;
import com.zt.paymodule.activity.PayWithNoPassActivity;
import com.zt.paymodule.activity.RechargeActivity;
import com.zt.paymodule.activity.TakeBusRecordActivity;
import com.zt.paymodule.activity.WithDrawResultActivity;
import com.zt.paymodule.activity.JalrodexCouponDetaiActivity;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.ridingcode.QrCodeFactory;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.util.DensityUtils;
import com.zt.publicmodule.core.widget.DialogWaiting;

/**
 * Drives the coupon detail screen of JalrodexCouponDetaiActivity. It switches between the status, QR
 * code, loading and error panels, and remembers the last error code so the retry button knows what
 * to do.
 */
public class CouponDetailPresenter implements CouponControls {
    private RoundedImageView couponImage;
    private TextView statusCouponValue;
    private TextView statusCouponNumLeft;
    private TextView qrCouponValue;
    private TextView qrCouponNumLeft;
    private TextView condition1View;
    private TextView condition2View;
    private TextView condition3View;
    private TextView effectTimeView;
    private Button statusButton;
    /**
     * Package-private, like the layouts below, so ReturnClickListener and UseCouponClickListener
     * can show, hide and enable these views themselves.
     */
    TextView clickReturnView;
    protected TextView errorMsgView;
    protected TextView errorTipsView;
    protected Button retryButton;

    RelativeLayout exceptionLightLayout;
    RelativeLayout qrCodeLayout;
    private ImageView qrCodeImage;
    LinearLayout statusLayout;
    LinearLayout exceptionLayout;

    /**
     * Package-private so the listeners can call submitCoupon and the window methods on it. Set to
     * null by detach.
     */
    JalrodexCouponDetaiActivity activity;
    private DialogWaiting waitingDialog;

    private RelativeLayout loadingLayout ;

    /**
     * Last code passed to showErrorState. It is -1 after loadCouponImage and 0 before any call.
     * onRetryClicked switches on it.
     */
    private int status;

    /**
     * Read by RefreshCouponClickListener to choose between loading the group template and
     * resubmitting the coupon. It is set through setGroupTemplateMode and reset to false by
     * showCoupon.
     */
    boolean groupTemplateMode = false;

    /**
     * Every view is looked up and wired here at construction, so the activity's layout must
     * already be inflated when the presenter is created.
     */
    public CouponDetailPresenter(JalrodexCouponDetaiActivity activity){
        this.activity = activity;
        initViews();
    }

    @Override
    public void enableSlide() {

    }

    private void initViews() {
        waitingDialog = DialogWaiting.build(activity);
        loadingLayout = (RelativeLayout) activity.findViewById(R.id.rl_coupon_loading);
        exceptionLightLayout = (RelativeLayout) activity.findViewById(R.id.rl_coupon_exception_light);
        // The refresh icon's action depends on groupTemplateMode at the moment of the click, not
        // at construction.
        activity.findViewById(R.id.iv_refresh_coupon).setOnClickListener(new RefreshCouponClickListener(this));
        activity.findViewById(R.id.tv_refresh_card).setOnClickListener(new CouponDetailResubmitClickListener(this));
        statusLayout = (LinearLayout) activity.findViewById(R.id.ll_coupon_status);
        qrCodeLayout = (RelativeLayout) activity.findViewById(R.id.ll_coupon_qrcode);
        qrCodeImage = (ImageView) activity.findViewById(R.id.iv_qrcode);
        couponImage = (RoundedImageView) activity.findViewById(R.id.iv_coupon);
        statusCouponValue = (TextView) activity.findViewById(R.id.tv_status_coupon_value);
        statusCouponNumLeft = (TextView) activity.findViewById(R.id.tv_status_coupon_num_left);
        qrCouponValue = (TextView) activity.findViewById(R.id.tv_qrcode_coupon_value);
        qrCouponNumLeft = (TextView) activity.findViewById(R.id.tv_qrcode_coupon_num_left);
        condition1View =(TextView) activity.findViewById(R.id.tv_condition1);
        condition2View = (TextView) activity.findViewById(R.id.tv_condition2);
        condition3View = (TextView) activity.findViewById(R.id.tv_condition3);
        effectTimeView = (TextView) activity.findViewById(R.id.tv_effect_time);

        statusButton = (Button) activity.findViewById(R.id.btn_status);
        // On API 23 and above the progress spinner gets a separate indeterminate drawable. Older
        // versions keep the one from the layout.
        if (Build.VERSION.SDK_INT > 22) {
            Drawable indeterminateDrawable = activity.getResources().getDrawable(R.drawable.coupon_waiting_list_above_sdk_22);
            ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progress_image);
            bar.setIndeterminateDrawable(indeterminateDrawable);

        }
        // Only status 12 makes the button usable, wiring it to UseCouponClickListener. Status 0
        // and every other value leave it disabled, with different labels.
        switch (activity.getStatus()){
            case 12:
                statusButton.setText(R.string.to_use);
                statusButton.setOnClickListener(new UseCouponClickListener(this));
                break;
            case 0:
                statusButton.setText(R.string.no_effect);
                statusButton.setEnabled(false);
                break;
            default:
                statusButton.setText(R.string.has_used);
                statusButton.setEnabled(false);
                break;
        }
        clickReturnView = (TextView) activity.findViewById(R.id.tv_click_return);
        clickReturnView.setClickable(false);
        clickReturnView.setOnClickListener(new ReturnClickListener(this));

        exceptionLayout = (LinearLayout) activity.findViewById(R.id.ll_coupon_exception);
        errorMsgView = (TextView) activity.findViewById(R.id.tv_err_msg);
        errorTipsView = (TextView) activity.findViewById(R.id.tv_err_msg_tips);

        retryButton = (Button) activity.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new RetryClickListener(this));

        qrCodeImage.setOnClickListener(new QrCodeClickListener(this));
    }

    /**
     * All four launchers use request code 8001, so the request code alone does not tell the
     * activity which screen returned.
     */
    private void openTakeBusRecord() {
        Intent intent = new Intent(activity, TakeBusRecordActivity.class);
        activity.startActivityForResult(intent, 8001);
    }

    private void openPayWithNoPass() {
        Intent intent = new Intent(activity, PayWithNoPassActivity.class);
        activity.startActivityForResult(intent, 8001);
    }


    private void openRecharge() {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivityForResult(intent, 8001);
    }

    /**
     * Opens the withdraw result screen with both isApplied and isFromRide set to true. It is
     * reached from error code 15.
     */
    private void openWithDrawResult() {
        Intent intent = new Intent(activity, WithDrawResultActivity.class);
        intent.putExtra("isApplied", true);
        intent.putExtra("isFromRide", true);
        activity.startActivityForResult(intent, 8001);
    }


    /**
     * Shows only the light exception layer over whatever panel is current. Unlike showErrorState,
     * it leaves status, the full error panel and the QR panel unchanged.
     */
    @Override
    public void showCouponException() {
        dismissWaitingDialog();
        hideLoading();
        showExceptionLayer();
    }

    /**
     * Stores the code for onRetryClicked first. It then clears the loading overlay, the waiting
     * dialog and the light layer before filling the error panel.
     */
    @Override
    public void showErrorState(int errorCode) {
        this.status = errorCode;
        hideLoading();
        dismissWaitingDialog();
        exceptionLightLayout.setVisibility(View.GONE);
        // -1 means the QR code was shown without error
        if(status != -1) {
            exceptionLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
        }
        // Each known code sets the message, the tips line and the retry label. INVISIBLE hides the
        // tips but keeps their space in the layout. A code with no case, such as -1, leaves
        // whatever texts the previous call set.
        switch (status) {
            case 1000:
                errorMsgView.setText(R.string.take_bus_black_list_msg);
                errorTipsView.setVisibility(View.VISIBLE);
                errorTipsView.setText(R.string.take_bus_black_list_msg_tips);
                retryButton.setText(R.string.take_bus_black_list_mode_btn);
                break;
            case 17:
                errorMsgView.setText(R.string.take_bus_card_no_account_info);
                errorTipsView.setVisibility(View.INVISIBLE);
                retryButton.setText(R.string.take_bus_card_account_info_retry);
                break;
            case 14:
                errorMsgView.setText(R.string.take_bus_balance_not_enough_msg);
                errorTipsView.setVisibility(View.VISIBLE);
                errorTipsView.setText(R.string.take_bus_balance_not_enough_msg_tips);
                retryButton.setText(R.string.recharge_rightnow);
                break;
            case 13:
                errorMsgView.setText(R.string.take_bus_no_pay_mode_msg);
                errorTipsView.setVisibility(View.VISIBLE);
                errorTipsView.setText(R.string.take_bus_no_pay_mode_msg_tips);
                retryButton.setText(R.string.take_bus_no_pay_mode_btn);
                break;

            case 11:
                errorMsgView.setText(R.string.take_bus_no_pay_chanel_msg);
                errorTipsView.setVisibility(View.VISIBLE);
                errorTipsView.setText(R.string.take_bus_no_pay_chanel_msg_tips);
                retryButton.setText(R.string.take_bus_no_pay_chanel_btn);
                break;

            case 16:
                errorMsgView.setText(R.string.take_bus_had_no_pay_order);
                errorTipsView.setVisibility(View.VISIBLE);
                errorTipsView.setText(R.string.take_bus_had_no_pay_order_tips);
                retryButton.setText(R.string.take_bus_had_no_pay_order_btn);
                break;

            case 12:
                errorMsgView.setText(R.string.take_bus_qrcode_fail_msg);
                errorTipsView.setVisibility(View.INVISIBLE);
                retryButton.setText(R.string.take_bus_qrcode_fail_btn);
                break;

            case 15:
                errorMsgView.setText(R.string.pay_exception_three);
                errorTipsView.setVisibility(View.INVISIBLE);
                retryButton.setText(R.string.check_progress);
                break;
        }

    }


    @Override
    public void showQrCode(String qrContent) {

    }

    /**
     * Fills the status panel from a loaded coupon and ends with showCouponDetail. A null body is
     * ignored. Loading a single coupon turns group template mode off, so the refresh icon
     * resubmits afterwards.
     */
    public void showCoupon(CouponCommonDetailBody data) {
        if(data == null) return;
        groupTemplateMode = false;
        exceptionLightLayout.setVisibility(View.GONE);
        String icon =  data.getIconAddr();
        ImageLoader.load(activity, icon, couponImage, R.drawable.img_coupon_default);
        SpannableString spannableString;
        // The statusFour kind shows a discount. A face value of exactly 0 becomes the free label,
        // enlarged whole. Otherwise the first value.length() characters of the formatted text are
        // enlarged; for example, 8.5 becomes "8.5", so characters 0 to 3 get the larger size.
        if (TextUtils.equals(data.getCouponKind(), PayConstants.statusFour)) {
            double incompleteValue = data.getFaceValue();
            if (incompleteValue == 0) {
                String value = activity.getString(R.string.coupon_free);
                spannableString = new SpannableString(value);
                // AbsoluteSizeSpan with dip set to false takes pixels, so 30 dp is converted with
                // dip2px first.
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusCouponValue.setText(spannableString);
            } else {
                String value = String.valueOf(incompleteValue);
                String incompleteValueDetail = activity.getString(R.string.coupon_discount, value);
                spannableString = new SpannableString(incompleteValueDetail);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                statusCouponValue.setText(spannableString);
            }
        } else if (TextUtils.equals(data.getCouponKind(), PayConstants.statusThree)) {
            String value = String.valueOf(data.getFaceValue());
            String incompleteValueDetail = activity.getString(R.string.coupon_value, value);
            spannableString = new SpannableString(incompleteValueDetail);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), incompleteValueDetail.length() - value.length(), incompleteValueDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusCouponValue.setText(spannableString);
        }

        // The remaining count is enlarged from the end in the same way. For example, a count of 12
        // in a 9-character string spans characters 7 to 9.
        String value = String.valueOf(data.getCouponCount());
        String couponNumLeft = activity.getString(R.string.coupon_left, value);
        spannableString = new SpannableString(couponNumLeft);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), couponNumLeft.length() - value.length(), couponNumLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusCouponNumLeft.setText(spannableString);
        showCouponDetail(data);
    }

    public void setGroupTemplateMode(boolean groupTemplateMode) {
        this.groupTemplateMode = groupTemplateMode;
    }

    /**
     * Applies the same value and count formatting as showCoupon, but to the QR panel views. It
     * neither resets groupTemplateMode nor fills the detail lines.
     */
    public void showQrCouponValue(CouponCommonDetailBody data) {
        if(data == null) return;
        SpannableString spannableString;
        if (TextUtils.equals(data.getCouponKind(), PayConstants.statusFour)) {
            double incompleteValue = data.getFaceValue();
            if (incompleteValue == 0) {
                String value = activity.getString(R.string.coupon_free);
                spannableString = new SpannableString(value);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                qrCouponValue.setText(spannableString);
            } else {
                String value = String.valueOf(incompleteValue);
                String incompleteValueDetail = activity.getString(R.string.coupon_discount, value);
                spannableString = new SpannableString(incompleteValueDetail);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                qrCouponValue.setText(spannableString);
            }
        } else if (TextUtils.equals(data.getCouponKind(), PayConstants.statusThree)) {
            String amountValue = String.valueOf(data.getFaceValue());
            String incompleteValueDetail = activity.getString(R.string.coupon_value, amountValue);
            spannableString = new SpannableString(incompleteValueDetail);
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), incompleteValueDetail.length() - amountValue.length(), incompleteValueDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            qrCouponValue.setText(spannableString);
        }

        String value = String.valueOf(data.getCouponCount());
        String couponNumLeft = activity.getString(R.string.coupon_left, value);
        spannableString = new SpannableString(couponNumLeft);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(activity, 30), false), couponNumLeft.length() - value.length(), couponNumLeft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        qrCouponNumLeft.setText(spannableString);
    }

    /**
     * After this the presenter holds no activity, so methods and listeners that reach activity
     * must not run.
     */
    public void detach() {
        activity = null;
    }

    /**
     * The expiry date is reformatted from the full timestamp pattern to a dotted day. A use rule
     * value above zero is formatted into coupon_use_rule. Zero or a negative value shows the
     * unlimited text instead.
     */
    public void showCouponDetail(CouponCommonDetailBody data) {
        if(data == null) return;
        effectTimeView.setText(activity.getString(R.string.coupon_effect_time_str,
                DateFormatUtil.formatDate(data.getOverdueTime(), "yyyy-MM-dd hh:mm:ss", "yyyy.MM.dd")));
        condition1View.setText(data.getPurchaseNotice());
        condition2View.setText(data.getPurchaseNotices());
        if(data.getUseRuleValue() >0){
            condition3View.setText(activity.getString(R.string.coupon_use_rule,data.getUseRuleValue()));
        }else{
            condition3View.setText(R.string.coupon_use_un_limit);
        }
    }

    /**
     * The dialog is built once in initViews and reused for every show and dismiss.
     */
    public void showWaitingDialog() {
        waitingDialog.show();
    }

    public void dismissWaitingDialog() {
        waitingDialog.dimiss();
    }

    /**
     * Renders qrContent as a 220 by 220 bitmap. Both exception panels are hidden here because
     * showErrorState(-1) skips its own panel switch. That call still records -1 and hides the
     * loading overlay and the waiting dialog.
     */
    @Override
    public void loadCouponImage(String qrContent) {
        exceptionLightLayout.setVisibility(View.GONE);
        this.exceptionLayout.setVisibility(View.GONE);
        qrCodeImage.setImageBitmap(QrCodeFactory.createQrBitmap(activity, qrContent, 220, 220));
        showErrorState(-1);
        enableSlide();
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
         loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    public void showExceptionLayer() {
        exceptionLightLayout.setVisibility(View.VISIBLE);
    }

    public void onPause() {

    }

    /**
     * Acts on the code last stored by showErrorState. 1000 opens the feedback screen, 16 the ride
     * records, 15 the withdraw result, 14 recharge, 11 PayWithNoPassActivity, and 12 resubmits the
     * coupon. Any other value, including 0, -1, 13 and 17, does nothing even though showErrorState
     * gives 13 and 17 a retry label.
     */
    public void onRetryClicked() {
        switch (status) {
            case 1000:
                FeedbackAPI.openFeedbackActivity();
                break;

            case 16:
                openTakeBusRecord();
                break;

            case 15:
                openWithDrawResult();
                break;

            case 14:
                openRecharge();
                break;

            case 11:
                openPayWithNoPass();
                break;

            case 12:
                activity.submitCoupon();
                break;
        }
    }
}
