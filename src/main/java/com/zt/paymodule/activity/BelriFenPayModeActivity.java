/*
 * Reads and changes the current user's payment mode. Each resume shows the loading dialog and
 * queries the channel info, and the reply goes to a listener that holds this activity. payMode
 * starts as "0", while selectedMode and pendingMode start null and are not set anywhere in this
 * class. The two rows have their own click classes, and the mode action sheet and the tips dialog
 * are both built in onCreate so those classes can show them.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrifen.lib.AccountCode;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.ActionSheetDialog;
import com.zt.publicmodule.core.widget.RoundCornerDialog;

public class BelriFenPayModeActivity extends BasePayActivity {
    static final String TAG = BelriFenPayModeActivity.class.getSimpleName();
    TextView tripPayText;
    TextView bankPayText;
    ActionSheetDialog modeDialog;
    RoundCornerDialog tipsDialog;
    String payMode = "0";
    String selectedMode;
    String pendingMode;
    /**
     * Both fields are set when the activity object is constructed, before onCreate, using the
     * context holder and whichever user is logged in at that moment. queryPayMode uses these
     * fields, while setPaymentMode2 looks up the instance and the user ID again.
     */
    private AccountCode accountCode = AccountCode.getInstance(Constant.AppContextHolder.getContext());
    private String userId = UserManager.getInstance().getUserId();

    /**
     * 设置扣款模式
     */
    void setPaymentMode2(String mode) {
        // Sends the mode string unchanged, with the fixed org code; the reply goes to
        // SetPaymentModeListener.
        String userId = UserManager.getInstance().getUserId();
        AccountCode.getInstance(getApplicationContext()).setPaymentMode(
                userId,
                "orgCode",
                mode,
                new SetPaymentModeListener(this)
        );
    }

    /**
     * The message is posted to the UI thread, so reply listeners can call this from any thread.
     */
    void showToast(String msg) {
        runOnUiThread(new ShowPayModeErrorTask(this, msg));
    }

    private void initModeDialog() {
        modeDialog = new ActionSheetDialog(this, R.layout.pay_mode_choose_dialog);
        modeDialog.getContentView().findViewById(R.id.open).setOnClickListener(new TogglePaymentModeClick(this));
        modeDialog.getContentView().findViewById(R.id.cacel).setOnClickListener(new DismissFirstDialogClick(this));
    }

    private void initTipsDialog() {
        tipsDialog = new RoundCornerDialog(this, R.layout.dialog_no_pay_agent_tips);
        tipsDialog.getContentView().findViewById(R.id.tv_cancel).setOnClickListener(new DismissSecondDialogClick(this));
        tipsDialog.getContentView().findViewById(R.id.tv_ok).setOnClickListener(new OpenAgentActivityClick(this));
    }

    private void queryPayMode() {
        accountCode.getChannelInfo(
                userId,
                "orgCode",
                new PayModeChannelInfoListener(this)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_code_pay_mode);
        setTitle(true, "扣款模式");
        tripPayText = (TextView) findViewById(R.id.tv_trip_pay);
        bankPayText = (TextView) findViewById(R.id.tv_bank_pay);
        findViewById(R.id.ll_trip_pay).setOnClickListener(new ShowWithholdDialogClick(this));
        findViewById(R.id.ll_bank_pay).setOnClickListener(new ShowPaymentDialogClick(this));
        initModeDialog();
        initTipsDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the query runs on every resume, a mode changed on another screen shows up when
        // the user returns.
        waitingDialog.show();
        queryPayMode();
    }
}
