/*
 * Shows one payment bill's details, all read from intent extras: amount, pay mode, date, serial
 * number and status. For status "3" (failed) it paints the amount and status red and reveals a
 * repay button. showRePayDialog opens a bottom dialog with Alipay, WeChat and cancel options
 * handled by listener classes. rePayAlipay and rePayWechat request a new payment for the same
 * tranSno, with results going to their callbacks.
 */
package com.zt.paymodule.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

/**
 * 支付账单详情页面
 */
@Deprecated
public class CheckDetailActivity extends BasePayActivity {
    private TextView statusView;
    /**
     * Package-private so the dialog listeners can reach the dialog after showRePayDialog creates
     * it.
     */
    PickerDialog pickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.ActivityStack.add(this);
        // Title bar on, divider off.
        setContentWithTitleBar(R.layout.check_detail_activity, false, true);
        setTitleOnly("账单详情");
        bindDetails();
    }

    private void bindDetails() {
        statusView = (TextView) findViewById(R.id.pay_stat_tx);
        TextView valueView = (TextView) findViewById(R.id.value);
        // Sign and unit are added around the extra, e.g. "2.00" shows as "-2.00元"; a missing extra
        // shows "-null元".
        valueView.setText("-" + getIntent().getStringExtra("tranAmtYuan") + "元");

        TextView payModeView = (TextView) findViewById(R.id.pay_mode);
        // The payChannel extra is required; if it is absent getStringExtra returns null and equals
        // throws. "0" shows the stored-value mode label, and any other value shows the post-pay
        // label.
        payModeView.setText(getIntent().getStringExtra("payChannel").equals("0") ?
                getResources().getString(R.string.card_name) + "-储值模式" :
                getResources().getString(R.string.card_name) + "-后付模式");

        TextView rateDateView = (TextView) findViewById(R.id.crate_date);
        rateDateView.setText(getIntent().getStringExtra("tranDate"));

        TextView paymentNoView = (TextView) findViewById(R.id.trans_no);
        paymentNoView.setText(getIntent().getStringExtra("tranSno"));

        // Only statuses 1, 2 and 3 change the text; any other value leaves the layout's default
        // status.
        if ("1".equals(getIntent().getStringExtra("tranStat"))) {
            statusView.setText("等待支付");
            statusView.setTextColor(Color.parseColor("#000000"));
        } else if ("2".equals(getIntent().getStringExtra("tranStat"))) {
            statusView.setText("支付成功");
            statusView.setTextColor(Color.parseColor("#000000"));
        } else if ("3".equals(getIntent().getStringExtra("tranStat"))) {
            statusView.setText("支付失败");
            statusView.setTextColor(Color.parseColor("#FF3B30"));
        }

        // Repeats the failed check to add the red amount and the repay button in one place.
        if ("3".equals(getIntent().getStringExtra("tranStat"))) {
            findViewById(R.id.re_pay).setVisibility(View.VISIBLE);
            valueView.setTextColor(Color.parseColor("#FF3B30"));
            statusView.setTextColor(Color.parseColor("#FF3B30"));
            findViewById(R.id.re_pay).setOnClickListener(new CheckDetailRefreshListener(this));
        }
    }

    void rePayAlipay() {
        // The repayment reuses the bill's serial number from the intent.
        AccountCode.getInstance(getApplicationContext()).againPayment(UserManager.getInstance().getUserId(), getIntent().getStringExtra("tranSno"), new AlipayRepayCallback(this));
    }

    void rePayWechat() {
        AccountCode.getInstance(getApplicationContext()).againPaymentWeiXin(UserManager.getInstance().getUserId(), getIntent().getStringExtra("tranSno"), new WechatRepayCallback(this));
    }

    void showRePayDialog() {
        pickerDialog = new PickerDialog(this, R.style.slideDialog);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pay_mode_repay_dialog, null);
        // A minimum width far larger than any screen makes the content stretch to the full dialog
        // width.
        view.setMinimumWidth(10000);

        TextView cacel = (TextView) view.findViewById(R.id.cacel);
        TextView open_alipay = (TextView) view.findViewById(R.id.open_alipay);
        TextView open_wx = (TextView) view.findViewById(R.id.open_wx);

        open_alipay.setOnClickListener(new CheckDetailDialogOkListener(this));
        open_wx.setOnClickListener(new CheckDetailDialogConfirmListener(this));
        cacel.setOnClickListener(new CheckDetailDialogCancelListener(this));

        Window window = pickerDialog.getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = -1000;
        // Bottom gravity anchors the dialog to the bottom edge of the screen.
        wl.gravity = Gravity.BOTTOM;
        window.getDecorView().getWindowVisibleDisplayFrame(new Rect());

        //设置显示位置
        pickerDialog.onWindowAttributesChanged(wl);

        // Touching outside the dialog cancels it, in addition to the cancel option.
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.setContentView(view);

        pickerDialog.show();
    }
}
