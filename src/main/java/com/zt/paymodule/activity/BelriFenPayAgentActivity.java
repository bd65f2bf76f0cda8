/*
 * Lets the current user open or close a withholding channel through AccountCode. Each resume shows
 * the loading dialog and queries the channel info again, so the screen is refreshed after
 * returning from other screens. The bank-pay row, the action sheet's two buttons and every
 * AccountCode reply are handled by separate listener classes that receive this activity. The
 * dialog, the text view and the request methods are package-visible, so those classes can reach
 * them.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrifen.lib.AccountCode;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.ActionSheetDialog;

public class BelriFenPayAgentActivity extends BasePayActivity {
    static final String TAG = BelriFenPayAgentActivity.class.getSimpleName();
    TextView bankPayText;
    private LinearLayout bankPayLayout;
    ActionSheetDialog payAgentDialog;

    /**
     * The message is posted to the UI thread, so this method can be called from any thread, such
     * as a reply callback.
     */
    void showToast(String msg) {
        runOnUiThread(new ShowPayAgentErrorTask(this, msg));
    }

    /**
     * The dialog is built once in onCreate, before the row's click listener is attached, so
     * payAgentDialog is already set whenever the bank row is tapped.
     */
    private void initDialog() {
        payAgentDialog = new ActionSheetDialog(this, R.layout.pay_withhold_choose_dialog);
        payAgentDialog.getContentView().findViewById(R.id.open).setOnClickListener(new BelriFenPayAgentConfirmListener(this));
        payAgentDialog.getContentView().findViewById(R.id.cacel).setOnClickListener(new BelriFenPayAgentDismissListener(this));
    }

    /**
     * Queries with the same fixed org code as openWithhold and closeWithhold.
     */
    private void queryChannelInfo() {
        String userId = UserManager.getInstance().getUserId();
        AccountCode.getInstance(getApplicationContext()).getChannelInfo(
                userId,
                "orgCode",
                new AgentChannelInfoListener(this)
        );
    }

    /**
     * Unlike closeWithhold2, opening also passes a page-notify address to openWithholdCmb. Both
     * use the same user ID lookup and org code.
     */
    final void openWithhold() {
        String userId = UserManager.getInstance().getUserId();
        String orgCode = "orgCode";
        String pageNotifyUrl = "http://golden:8888/pay_agent";
        AccountCode.getInstance(getApplicationContext()).openWithholdCmb(
                userId,
                orgCode,
                pageNotifyUrl,
                new WithholdOpenListener(this)
        );
    }

    final void closeWithhold2() {
        String userId = UserManager.getInstance().getUserId();
        String orgCode = "orgCode";
        AccountCode.getInstance(getApplicationContext()).closeWithhold(
                userId,
                orgCode,
                new WithholdCloseListener(this)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_code_pay_agent);
        setTitle(true, "扣款渠道");
        bankPayLayout = (LinearLayout) findViewById(R.id.ll_bank_pay);
        bankPayText = (TextView) findViewById(R.id.tv_bank_pay);
        initDialog();
        bankPayLayout.setOnClickListener(new BelriFenPayAgentOpenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown before the query starts; nothing in this class dismisses it.
        waitingDialog.show();
        queryChannelInfo();
    }
}
