/*
 * Lets the user see and switch the active payment mode between a stored-value mode ("1") and a
 * cardless mode ("2"). Both rows are redrawn from AccountStore on every resume. Tapping a row goes
 * to click listeners, which can show the bottom open dialog, request e-card signing, or switch
 * modes. Each network step reports back through a callback that holds this activity and calls its
 * package-private methods, such as refreshPayModeState.
 */
package com.zt.paymodule.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.jalrodex.TQR.ridingcodelib.model.info.ResultDataInfo;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.paymodule.net.PayApi;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

public class PayModeActivity extends BasePayActivity {

    /**
     * Holds the bottom sheet currently shown by showOpenDialog so the dialog's listeners can reach
     * it.
     */
    PickerDialog dialog = null;

    String currentMode = "0";

    private TextView chuzhiText;
    private TextView payText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_mode_activity);
        setTitleWithSubtitleColor(true, "支付模式", "帮助", R.color.orange);
        // Starts the channel-config request before the views are bound; the callback runs later,
        // by which time bindViews has set the text fields.
        AccountCode.getInstance(getApplicationContext()).getChannelConfList(UserManager.getInstance().getUserId(), new ChannelConfListCallback(this));
        bindViews();
        // 设置处理事件
        findViewById(R.id.chuzhi_mode).setOnClickListener(new ChuzhiModeClickListener(this));
        findViewById(R.id.pay_mode).setOnClickListener(new BankModeClickListener(this));
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so a mode changed elsewhere shows up here; it relies
        // on bindViews having run in onCreate.
        refreshPayModeState();
        super.onResume();
    }

    /**
     * Marks the active mode as in use and disables its row so it can't be chosen again, and marks
     * the other mode as opened with its row enabled. For example, with an account and pay mode
     * "2", the pay row reads in use and is disabled, while the stored-value row reads opened and
     * is enabled. With no account id, both rows read not opened and both are tappable. A pay mode
     * other than "1" or "2" leaves the rows as they were.
     */
    final void refreshPayModeState() {
        if (!TextUtils.isEmpty(AccountStore.getInstance(this).getAccountId())) {
            if (AccountStore.getInstance(this).getPayMode().equals("1")) {
                // 圈存
                chuzhiText.setText("使用中");
                chuzhiText.setTextColor(getResources().getColor(R.color.color_pay_mode_text));
                findViewById(R.id.chuzhi_mode).setEnabled(false);
                payText.setText("已开通");
                payText.setTextColor(getResources().getColor(R.color.color_pay_mode_normal_text));
                findViewById(R.id.pay_mode).setEnabled(true);
            } else if (AccountStore.getInstance(this).getPayMode().equals("2")) {
                // 无卡
                payText.setText("使用中");
                payText.setTextColor(getResources().getColor(R.color.color_pay_mode_text));
                findViewById(R.id.pay_mode).setEnabled(false);

                chuzhiText.setText("已开通");
                chuzhiText.setTextColor(getResources().getColor(R.color.color_pay_mode_normal_text));
                findViewById(R.id.chuzhi_mode).setEnabled(true);
            }
        } else {
            // 未开通
            chuzhiText.setText("未开通");
            payText.setText("未开通");
            findViewById(R.id.chuzhi_mode).setEnabled(true);
            findViewById(R.id.pay_mode).setEnabled(true);
        }
    }

    private void bindViews() {
        chuzhiText = (TextView) findViewById(R.id.charge_text);
        payText = (TextView) findViewById(R.id.pay_text);
    }

    @Override
    protected void onPostInit() {
        // Opens the feedback screen before the base class finishes its post-init step.
        FeedbackAPI.openFeedbackActivity();
        super.onPostInit();
    }

    void showOpenDialog(String title) {
        dialog = new PickerDialog(this, R.style.slideDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pay_mode_choose_dialog, null);
        // A minimum width far wider than any screen makes the content stretch to the full dialog
        // width.
        view.setMinimumWidth(10000);
        TextView close = (TextView) view.findViewById(R.id.cacel);
        TextView open = (TextView) view.findViewById(R.id.open);
        open.setOnClickListener(new PayModeOpenClickListener(this));
        close.setOnClickListener(new PayModeCancelClickListener(this));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Together with bottom gravity, this anchors the sheet to the bottom edge of the screen.
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        Rect rect = new Rect();
        View view2 = window.getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Only runs for a signed-in user. The signed body is built locally first and then sent, and
     * the callback keeps the whole result so it can use the rest after the server replies.
     */
    void applyECardSign() {
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            ResultDataInfo eCardSignBodyData = RidingCode.getInstance(getApplicationContext()).applyECardSignBodyData(UserManager.getInstance().getUserId());
            PayApi.getInstance().requestSelfAuth(eCardSignBodyData.getSignBodyData(), new ECardSignCallback(this, eCardSignBodyData));
        }
    }

    void switchPaymentMode(String mode1) {
        // The waiting dialog stays up until the callback, which receives the requested mode so it
        // can apply it.
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).setPaymentMode(UserManager.getInstance().getUserId(), mode1, new SetPaymentModeCallback(this, mode1));
    }


    String getApplyECardParam() {
        // Reads a value from the manifest meta-data under this key.
        return MetaDataReader.getMetaData(this, "com.jalrodex.TQR.v2.SDK.PUBLICKEY");
    }

}
