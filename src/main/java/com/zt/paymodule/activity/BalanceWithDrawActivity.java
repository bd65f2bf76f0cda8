/*
 * Withdraw-application screen. onCreate binds the views and shows the waiting dialog while asking
 * AccountCode for the user's channel info through ChannelInfoCallback. setWithdrawMode stores the
 * chosen mode ("1" Alipay, "2" WeChat), redraws the mode row with that channel's icon and label,
 * and fetches the payout account for that mode. submitWithdraw sends accountName, the stored mode
 * and the amount; each onResume re-queries the balance through WithdrawBalanceCallback.
 */
package com.zt.paymodule.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

//次类似于提现申请页面
public class BalanceWithDrawActivity extends BasePayActivity {
    /**
     * Package-private so listener and callback classes in this package can read or set them; this
     * class never assigns either one itself.
     */
    String accountName;
    String payAccount;

    //当前渠道
    private String withdrawMode;
    private TextView withdrawModeView;
    private PickerDialog pickerDialog = null;
    Button submitButton;
    TextView channelAccountView, withdrawBalance;

    @Override
    protected void onResume() {
        // Runs before super.onResume and without the waiting dialog, so the balance is re-queried
        // quietly on every resume.
        refreshBalance();
        super.onResume();
    }

    //刷新支付宝或微信
    final void setWithdrawMode(String mode) {
        this.withdrawMode = mode;

        // Any mode other than "1" or "2" is still stored but leaves the row unchanged and loads no
        // account.
        if ("2".equals(mode)) {
            showWechatMode();
        } else if ("1".equals(mode)) {
            showAlipayMode();
        }
    }

    private void initViews() {
        withdrawBalance = (TextView) findViewById(R.id.withdraw_balance);
        withdrawModeView = (TextView) findViewById(R.id.choose_withdraw_mode);
        channelAccountView = (TextView) findViewById(R.id.withdraw_channel_account_tv);
        submitButton = (Button) findViewById(R.id.submit);

        submitButton.setOnClickListener(new BalanceWithDrawClickListener(this));
        findViewById(R.id.choose_withdraw_mode).setOnClickListener(new BalanceWithDrawEmptyClickListener(this));
        channelAccountView.setOnClickListener(new BalanceWithDrawEmptyClickListener2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.ActivityStack.add(this);
        setContentView(R.layout.balance_withdraw_activity);
        setTitle(true, "余额提现");

        initViews();
        loadChannelInfo();
    }

    //获取账户渠道
    void loadChannelInfo() {
        // Safe to show here because super.onCreate, which builds waitingDialog, ran earlier in
        // onCreate.
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).getChannelIdInformation(UserManager.getInstance().getUserId(), new ChannelInfoCallback(this));
    }

    void showAlipayMode() {
        Drawable drawable_1 = getResources().getDrawable(R.drawable.ali_pay_icon);
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // the intrinsic minimum size first; without this the icons would not appear.
        drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());

        Drawable drawable_2 = getResources().getDrawable(R.drawable.arrow);
        drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());

        withdrawModeView.setCompoundDrawables(drawable_1, null, drawable_2, null);
        withdrawModeView.setText("支付宝");
        // Loads the payout account for mode "1", matching the Alipay label just shown.
        loadPayAccount("1");
    }

    void showWechatMode() {
        Drawable drawable_1 = getResources().getDrawable(R.drawable.wx_pay_icon);
        drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());

        Drawable drawable_2 = getResources().getDrawable(R.drawable.arrow);
        drawable_2.setBounds(0, 0, drawable_2.getMinimumWidth(), drawable_2.getMinimumHeight());

        withdrawModeView.setCompoundDrawables(drawable_1, null, drawable_2, null);
        withdrawModeView.setText("微信");
        loadPayAccount("2");
    }

    void loadPayAccount(String mode) {
        // No waiting dialog is shown for this lookup; the result goes to PayAccountCallback.
        AccountCode.getInstance(getApplicationContext()).getCustPayAcctr(UserManager.getInstance().getUserId(), mode, new PayAccountCallback(this));
    }

    void submitWithdraw(String amount) {
        waitingDialog.show();
        // accountName and withdrawMode are sent as they are at this moment, so each is null if
        // nothing has set it yet.
        AccountCode.getInstance(getApplicationContext()).getRefundall(UserManager.getInstance().getUserId(), accountName, withdrawMode, amount, new WithdrawCallback(this));
    }

    void refreshBalance() {
        AccountCode.getInstance(getApplicationContext()).queryBalance(UserManager.getInstance().getUserId(), new WithdrawBalanceCallback(this));
    }
}
