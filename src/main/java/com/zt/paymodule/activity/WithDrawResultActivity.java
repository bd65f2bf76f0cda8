/*
 * Shows the result of a withdrawal and loads account info when opened. onPostInit either just
 * finishes, when the screen was opened from the ride flow, or opens the balance screen with
 * FLAG_ACTIVITY_CLEAR_TOP. That flag removes the activities above an existing balance screen.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.UserManager;

public class WithDrawResultActivity extends BasePayActivity {

    TextView withdrawValue;
    Button withdrawButton;
    boolean fromRide;

    @Override
    protected void onPostInit() {
        if(fromRide) {
            finish();
        }
        else{
            Intent intent =  new Intent(this,BalanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onPostInit();

    }

    /**
     * Queries the user's refund back-out; the result goes to a listener that holds this activity.
     */
    void checkRefundBackOut() {
        AccountCode.getInstance(getApplicationContext()).getRefundAllBackOut(UserManager.getInstance().getUserId(),new WithDrawResultCodeListener(this));

    }

    void loadAccountInfo() {
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).getAccountInfo(UserManager.getInstance().getUserId(),new WithDrawBalanceListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in the shared stack list held by Constant.
        Constant.ActivityStack.add(this);
        setContentView(R.layout.withdraw_result_activity);
        setTitleWithSubtitleColor(false,"提现审核", "完成", R.color.orange);
        withdrawValue = (TextView)findViewById(R.id.withdraw_value);
        withdrawButton = (Button)findViewById(R.id.withdrawApp);
        withdrawButton.setOnClickListener(new WithDrawResultClickListener(this));
        // Stored for onPostInit. When the extra is absent it is false, which sends the user to the
        // balance screen.
        fromRide = getIntent().getBooleanExtra("isFromRide", false);
        if(getIntent().getBooleanExtra("isApplied", false))
            withdrawButton.setVisibility(View.VISIBLE);
        else                                                                        //为申请过提现按钮不显示
            withdrawButton.setVisibility(View.GONE);
        loadAccountInfo();                                                          //进入activity时获取账户信息

    }
}
