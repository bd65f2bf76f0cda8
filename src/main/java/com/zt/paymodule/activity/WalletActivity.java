/*
 * Deprecated wallet screen that shows the user's pay account according to its mode. onResume
 * requests account info each time the screen returns, with the waiting dialog shown, through a
 * listener that holds this activity. refreshAccountInfo reads the pay mode and card number from
 * the shared AccountStore and fills the rows from the account body. Mode "1" shows balance rows,
 * or a prompt when the account has no ecard number. Mode "2" shows the deduction channel, and any
 * other mode hides the balance and recharge rows.
 */
package com.zt.paymodule.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.ridingcodelib.RidingCode;
import com.zt.paymodule.R;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.publicmodule.core.util.UserManager;

@Deprecated
public class WalletActivity extends BasePayActivity {


    AccountInfoBody accountInfo;
    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;
    private TextView payModeView;
    private TextView cardNoView;
    LinearLayout walletBody;

    /**
     * Starts by making the card number visible; it is hidden again only in mode "1" without an
     * ecard number. The mode comes from AccountStore, while the balance, ecard number and channel
     * come from the body passed in.
     */
    void refreshAccountInfo(AccountInfoBody accountInfo){
        cardNoView.setVisibility(View.VISIBLE);
        if(AccountStore.getInstance(this).getPayMode().equals("1")){
            // The mode label is shown only when a card number is stored; otherwise it keeps
            // whatever visibility it already had.
            if(!TextUtils.isEmpty(AccountStore.getInstance(this).getCardNo())){
                ((TextView)findViewById(R.id.mode_textView)).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.mode_textView)).setText("储值");
            }
            findViewById(R.id.line_02).setVisibility(View.VISIBLE); findViewById(R.id.line_03).setVisibility(View.VISIBLE);
            findViewById(R.id.banlance_account).setVisibility(View.VISIBLE); findViewById(R.id.banlance_recharge).setVisibility(View.VISIBLE);
            titleOne.setText("账户余额");
            titleTwo.setText("余额充值");
            titleThree.setText("支付账单");
            ((TextView)findViewById(R.id.balance_value)).setText(accountInfo.getBalance());
            // A non-empty ecard number gives the mode row grey text, a white background and a
            // right arrow. Without one, the row becomes an orange prompt, and the card number,
            // balance and recharge rows and both divider lines are hidden.
            if(!TextUtils.isEmpty(accountInfo.getEcardNo())){
                payModeView.setText("储值模式");
                payModeView.setTextColor(Color.parseColor("#666666"));
                payModeView.setBackgroundColor(getResources().getColor(R.color.white));
                Drawable drawable= getResources().getDrawable(R.drawable.right_arrow);
                // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is
                // set first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                payModeView.setCompoundDrawables(null, null, drawable, null);
            }else{
                payModeView.setText("立即开通");
                payModeView.setTextColor(getResources().getColor(R.color.orange));
                payModeView.setBackgroundResource(R.drawable.bg_start_recharge);
                cardNoView.setVisibility(View.GONE);
                findViewById(R.id.banlance_recharge).setVisibility(View.GONE);
                findViewById(R.id.banlance_account).setVisibility(View.GONE);
                findViewById(R.id.line_03).setVisibility(View.GONE);findViewById(R.id.line_02).setVisibility(View.GONE);
            }
        }else if(AccountStore.getInstance(this).getPayMode().equals("2")){
            if(!TextUtils.isEmpty(AccountStore.getInstance(this).getCardNo())){
                ((TextView)findViewById(R.id.mode_textView)).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.mode_textView)).setText("后付");
            }
            findViewById(R.id.line_02).setVisibility(View.VISIBLE); findViewById(R.id.line_03).setVisibility(View.VISIBLE);
            findViewById(R.id.banlance_account).setVisibility(View.VISIBLE); findViewById(R.id.banlance_recharge).setVisibility(View.VISIBLE);
            titleOne.setText("扣款渠道");
            titleTwo.setText("扣款顺序");
            titleThree.setText("支付账单");
            // Channels "0", "1" and "2" each map to a fixed label. Any other value leaves the
            // previous balance_value text, such as a balance shown by an earlier mode "1" refresh.
            if(accountInfo.getAgentChannel().equals("0"))
                ((TextView)findViewById(R.id.balance_value)).setText("未开通");
            else  if(accountInfo.getAgentChannel().equals("1"))
                ((TextView)findViewById(R.id.balance_value)).setText("支付宝");
            else  if(accountInfo.getAgentChannel().equals("2"))
                ((TextView)findViewById(R.id.balance_value)).setText("微信");
            payModeView.setText("后付模式");
            payModeView.setTextColor(Color.parseColor("#666666"));
            Drawable drawable= getResources().getDrawable(R.drawable.right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            payModeView.setCompoundDrawables(null, null, drawable, null);
            payModeView.setBackgroundColor(getResources().getColor(R.color.white));
        }else{
            findViewById(R.id.banlance_account).setVisibility(View.GONE);
            findViewById(R.id.banlance_recharge).setVisibility(View.GONE);
            findViewById(R.id.line_02).setVisibility(View.GONE);findViewById(R.id.line_03).setVisibility(View.GONE);
        }
        // The number is written only when present, so an empty ecard number leaves the earlier
        // text in place.
        if(accountInfo!=null && !TextUtils.isEmpty(accountInfo.getEcardNo())){
            cardNoView.setText("No."+accountInfo.getEcardNo());
        }
    }

    /**
     * Caches the views used by refreshAccountInfo and attaches the click listeners, each of which
     * holds this activity. Must run after setContentWithTitleBar has inflated the layout.
     */
    private void initViews(){
        titleOne = (TextView)findViewById(R.id.wallet_one);
        titleTwo =  (TextView)findViewById(R.id.wallet_two);
        titleThree =  (TextView)findViewById(R.id.wallet_three);
        payModeView= (TextView)findViewById(R.id.pay_mode);
        cardNoView= (TextView)findViewById(R.id.cardNo);
        walletBody=(LinearLayout)findViewById(R.id.wallet_body);
        findViewById(R.id.banlance_account).setOnClickListener(new WalletBalanceClickListener(this));
        findViewById(R.id.banlance_recharge).setOnClickListener(new WalletRechargeClickListener(this));
        findViewById(R.id.check_list).setOnClickListener(new CheckListClickListener(this));
        findViewById(R.id.pay_mode).setOnClickListener(new EcardNoClickListener(this));
        findViewById(R.id.pay_mode_relative).setOnClickListener(new PayModeClickListener(this));
        findViewById(R.id.titleBack).setOnClickListener(new WalletBackClickListener(this));

    }

    void loadAccountInfo() {
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).getAccountInfo(UserManager.getInstance().getUserId(),new AccountInfoListener(this));

    }
    /**
     * Asks whether the user has opened an ecard; the reply goes to a listener that holds this
     * activity.
     */
    void checkECard() {
        RidingCode.getInstance(getApplicationContext()).judgeOpenECard(UserManager.getInstance().getUserId(),new RidingCodeListener2(this));

    }
    @Override
    protected void finishWithOk(){
        // Finishes this activity first, then runs the base class's own finishing step.
        finish();
        super.finishWithOk();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitleBar(R.layout.pay_wallet_activity,false,false);
        initViews();

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate, so account info is
        // requested again each time the screen comes to the front.
        loadAccountInfo();
        super.onResume();
    }
}
