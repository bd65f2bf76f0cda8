/*
 * Shows the user's balance with recharge and withdraw entries, plus a "明细" right-title action
 * registered through the base class's setCallback. Every onResume shows the waiting dialog and
 * asks AccountCode for the balance of the current user id; BalanceQueryCallback receives the
 * answer. Click handling is done by separate listener classes that get this activity, so the
 * package-private methods here (queryBalance2, loadAccountInfo, openWithdraw, showWithdrawDialog)
 * are the operations they can call. showWithdrawDialog builds a non-cancelable custom alert sized
 * to 90% of the screen width.
 */
package com.zt.paymodule.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.FixViewSizeUtil;
import com.zt.publicmodule.core.util.UserManager;

/**
 * 余额主页面
 */
public class BalanceActivity extends BasePayActivity {
    String channelId;
    String balanceTitle;
    TextView balanceValue;
    private TextView withdrawView, rechargeView;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.ActivityStack.add(this);
        // The base class overrides setContentView to wrap the layout in the title-bar frame and
        // bind the title views, so it must run before setTitle and setRightText; setRightText
        // dereferences the right-title view with no null check.
        setContentView(R.layout.balance_activity);

        contentLayout = (LinearLayout) findViewById(R.id.content);

        // The generic findViewById needs no cast here, unlike the lines below.
        balanceValue = findViewById(R.id.banlance_value);

        withdrawView = (TextView) findViewById(R.id.balance_withdraw);
        rechargeView = (TextView) findViewById(R.id.recharge);

        setTitle(true, "余额");
        setRightText("明细");

        setupListeners();
    }

    void queryBalance2() {
        // waitingDialog was built in BasePayActivity.onCreate, so it is non-null by the time
        // onResume reaches this.
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).queryBalance(UserManager.getInstance().getUserId(), new BalanceQueryCallback(this));
    }

    /**
     * Runs on every return to this page, so the balance shown is re-queried after leaving for the
     * recharge or withdraw screens.
     */
    protected void onResume() {
        super.onResume();
        queryBalance2();
    }

    void loadAccountInfo() {
        // Same pattern as the balance query: show the waiting dialog, then hand the account-info
        // result for the current user id to BalanceAccountListener.
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).getAccountInfo(UserManager.getInstance().getUserId(), new BalanceAccountListener(this));
    }

    private void setupListeners() {
        FixViewSizeUtil.fixViewSize(contentLayout, rechargeView, 10, 0, 10, 0);
        FixViewSizeUtil.fixViewSize(contentLayout, withdrawView, 10, 0, 10, 0);

        rechargeView.setOnClickListener(new OpenRechargeClick(this));
        withdrawView.setOnClickListener(new BalanceClickListener(this));

        // The base class only stores this in its callback field; whichever code reads that field
        // decides when it runs.
        setCallback(new BalanceListOpenListener(this));
    }

    void openWithdraw() {
        Intent intent = new Intent(this, BalanceWithDrawActivity.class);
        startActivity(intent);
    }

    final void showWithdrawDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own layout when first shown and would otherwise overwrite the custom one.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.withdraw_dialog_view);

        TextView content = (TextView) window.findViewById(R.id.content);
        TextView title = (TextView) window.findViewById(R.id.title);

        Button updateBtn = (Button) window.findViewById(R.id.updateBtn);
        Button cancelBtn = (Button) window.findViewById(R.id.cancelBtn);

        content.setText(R.string.balance_withdraw_tip);

        title.setText(R.string.withdraw_apply);

        updateBtn.setOnClickListener(new BalanceDialogConfirmListener(this, alertDialog));
        cancelBtn.setOnClickListener(new DialogDismissListener(this, alertDialog));

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        // Width is 90% of the display width, truncated to int; for example a 1080 px wide display
        // gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        alertDialog.getWindow().setAttributes(p);

        // With cancel disabled the back key does not close the dialog, so only the two buttons'
        // listeners can dismiss it.
        alertDialog.setCancelable(false);
    }
}
