/*
 * Refund screen for one purchase record passed in the launching Intent. onCreate sets the layout
 * and title, then loadRecord copies the record's fields and chooses a status code for
 * showRefundStatus. Code 1 shows the refund form; codes 2, 3 and 4 show one shared result panel.
 * The form's button works only when the record's refund flag is "1". onBackPressed also reopens
 * PurchaseRecordActivity once setReturnToRecords(true) has been called.
 */
package com.zt.paymodule.coupon.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;

public class ApplyRefundActivity extends BaseActivity {

    /**
     * Filled by loadRecord from the Intent extra. showRefundStatus reads its refund flag and
     * refund description in the code-1 branch, so loadRecord must run first.
     */
    private PurchaseRecordBody purchaseRecord;
    /**
     * False until setReturnToRecords changes it. onBackPressed reads it to decide whether to start
     * PurchaseRecordActivity after this screen closes.
     */
    private boolean returnToRecords;
    /**
     * Assigned only when showRefundStatus renders the form for code "1", so it stays null on the
     * other status panels.
     */
    private Button refundButton;
    private String payChannel;
    private String templateName;
    private String transMoney;
    private String payStatus;
    private String createTime;
    private int couponCount;
    /**
     * Package-private, so classes in this package can read it. loadRecord fills it, and the form
     * shows it in tv_order_no.
     */
    String orderNo;

    /**
     * The only way to set returnToRecords. Passing true makes leaving this screen also start
     * PurchaseRecordActivity.
     */
    void setReturnToRecords(boolean flag) {
        returnToRecords = flag;
    }

    private void loadRecord() {
        // Precondition: the launching Intent carries a PurchaseRecordBody under this key. Every
        // field below is read from it.
        purchaseRecord = (PurchaseRecordBody) getIntent().getSerializableExtra("PurchaseRecordBody");
        payChannel = purchaseRecord.getPayChannel();
        templateName = purchaseRecord.getTemplateName();
        // The amount becomes text here so showRefundStatus can place it between its fixed prefix
        // and suffix.
        transMoney = String.valueOf(purchaseRecord.getTransMoney());
        payStatus = purchaseRecord.getPayStat();
        createTime = purchaseRecord.getCreateTime();
        orderNo = purchaseRecord.getOrderNo();
        couponCount = purchaseRecord.getCouponCount();
        // The shown status starts as the pay status, but a use flag of "1" overrides it with "4".
        // Example: payStat "1" with useFlag "1" shows the refund_fail panel, not the refund form.
        String s = payStatus;
        if ("1".equals(purchaseRecord.getUseFlag()))
            s = "4";
        showRefundStatus(s);
    }

    final void showRefundSuccessDialog() {
        // show() comes before setContentView on the dialog window. AlertDialog installs its own
        // content when first shown, so replacing the content afterwards keeps this custom layout.
        Dialog dialog = (new AlertDialog.Builder(this, R.style.NoBackGroundDialog)).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_refund_success);
        TextView textview = (TextView) window.findViewById(R.id.content);
        ImageView imageview = (ImageView) window.findViewById(R.id.refund_close);
        Button button = (Button) window.findViewById(R.id.btn_confirm);
        textview.setText(R.string.refund_success);
        // The confirm button and the close icon get different listener classes, each given this
        // activity and the dialog.
        button.setOnClickListener(new RefundTypeDialogListener(this, dialog));
        imageview.setOnClickListener(new RefundTypeDialogConfirmListener(this, dialog));
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
        // The width is 72% of the display width, truncated to int. Example: on a 1080-pixel-wide
        // display, (int)(0.72 × 1080) = (int)777.6 = 777 pixels.
        layoutparams.width = (int) (0.72D * (double) display.getWidth());
        dialog.getWindow().setAttributes(layoutparams);
        // Not cancelable, so the back key and taps outside do not close it; only the two listeners
        // above act on it.
        dialog.setCancelable(false);
    }

    private boolean isReturnToRecords() {
        return returnToRecords;
    }

    @Override
    protected void onLeftTitleClick(int i) {
        super.onLeftTitleClick(i);
        onBackPressed();
    }

    /**
     * Only "1" through "4" change the screen. Any other code, including null, leaves both panels
     * as the layout defines them.
     */
    public void showRefundStatus(String s) {
        if ("1".equals(s)) {
            findViewById(R.id.refund_content).setVisibility(View.VISIBLE);
            findViewById(R.id.refund_status).setVisibility(View.GONE);
            refundButton = (Button) findViewById(R.id.btn_refund);
            TextView textview = (TextView) findViewById(R.id.tv_order_no);
            TextView textview1 = (TextView) findViewById(R.id.tv_name);
            TextView textview2 = (TextView) findViewById(R.id.tv_refund_money);
            textview.setText(orderNo);
            textview1.setText(templateName);
            // The amount is shown between a fixed prefix and suffix. Example: transMoney "12.5"
            // shows as the prefix, a space, 12.5, then the suffix.
            textview2.setText((new StringBuilder()).append("\u00A5 ").append(transMoney).append("\u5143").toString());
            findViewById(R.id.tv_refund_rule).setOnClickListener(new RefundRuleClickListener(this));
            // A refund flag of "1" enables the button and attaches RefundSignClickListener. Any
            // other value disables the button and shows the record's refund description as its
            // text.
            if (purchaseRecord.getRefundFlag().equals("1")) {
                refundButton.setEnabled(true);
                refundButton.setOnClickListener(new RefundSignClickListener(this));
            } else {
                refundButton.setEnabled(false);
                refundButton.setText(purchaseRecord.getRefundDesc());
            }
        } else
            if ("2".equals(s)) {
                findViewById(R.id.refund_content).setVisibility(View.GONE);
                findViewById(R.id.refund_status).setVisibility(View.VISIBLE);
                ImageView imageview = (ImageView) findViewById(R.id.iv_refund_status);
                TextView textview3 = (TextView) findViewById(R.id.tv_refund_status);
                TextView textview5 = (TextView) findViewById(R.id.tv_refund_desc);
                imageview.setImageResource(R.drawable.withdraw_success);
                textview3.setText("\u9000\u6B3E\u5DF2\u5B8C\u6210");
                textview5.setText("\u94B1\u6B3E\u5DF2\u6210\u529F\u8FD4\u8FD8\u81F3\u539F\u652F\u4ED8\u8D26\u6237\n\u8BF7\u60A8\u67E5\u6536");
            } else if ("3".equals(s)) {
                findViewById(R.id.refund_content).setVisibility(View.GONE);
                findViewById(R.id.refund_status).setVisibility(View.VISIBLE);
                ImageView imageview1 = (ImageView) findViewById(R.id.iv_refund_status);
                TextView textview4 = (TextView) findViewById(R.id.tv_refund_status);
                TextView textview6 = (TextView) findViewById(R.id.tv_refund_desc);
                imageview1.setImageResource(R.drawable.withdraw_appraisal);
                textview4.setText("\u9000\u6B3E\u4E2D");
                textview6.setText("\u60A8\u7684\u9000\u6B3E\u7533\u8BF7\u6B63\u5728\u5BA1\u6838\u4E2D\n\u5BA1\u6838\u901A\u8FC7\u540E\u94B1\u6B3E\u5C06\u8FD4\u8FD8\u81F3\u539F\u652F\u4ED8\u8D26\u6237\n\u9884\u8BA17\u4E2A\u5DE5\u4F5C\u65E5\u4E4B\u5185\u5230\u8D26");
            } else if ("4".equals(s)) {
                    findViewById(R.id.refund_content).setVisibility(View.GONE);
                    findViewById(R.id.refund_status).setVisibility(View.VISIBLE);
                    ImageView imageview2 = (ImageView) findViewById(R.id.iv_refund_status);
                    TextView textview7 = (TextView) findViewById(R.id.tv_refund_status);
                    TextView textview8 = (TextView) findViewById(R.id.tv_refund_desc);
                    imageview2.setImageResource(R.drawable.refund_fail);
                    textview7.setText("\u9000\u6B3E\u5931\u8D25");
                    textview8.setText("\u5957\u9910\u5DF2\u88AB\u4F7F\u7528\uFF0C\u65E0\u6CD5\u9000\u6B3E");
                }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first. Only after that is
        // PurchaseRecordActivity started, when requested.
        super.onBackPressed();
        if (isReturnToRecords()) {
            Intent intent = new Intent(this, PurchaseRecordActivity.class);
            // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If PurchaseRecordActivity is already in
            // the task, the activities above it are cleared and that instance is brought forward
            // instead of a new one being stacked.
            intent.setFlags(0x4000000);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_apply_refund);
        setTitleText(getString(R.string.apply_refund));
        // Runs after setContentView because showRefundStatus looks up views in that layout.
        loadRecord();
    }
}
