/*
 * Shows one transaction from intent extras and, when its status is the failed-payment text, offers
 * to pay it again. The re-pay button, the dialog buttons and every AccountCode reply are handled
 * by listener classes that receive this activity. Those classes share state through payWays and
 * the static payMode and transNo, which showDetail fills from the extras. The query, dialog, repay
 * and result methods are package-visible so those classes can call them. A RESULT_OK from
 * RepayResultActivity closes the screen, and any new intent delivered to this instance opens that
 * result screen.
 */
package com.zt.paymodule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrifen.lib.AccountCode;
import com.belrifen.lib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.BelriFenPayAgainWayAdapter;
import com.zt.paymodule.ridingcode.AmountFormatter;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class BelriFenTransactionDetailActivity extends BasePayActivity {
    static final String TAG = BelriFenTransactionDetailActivity.class.getSimpleName();
    /**
     * Keeps the raw amount extra so that openRepayResult can format it again for the result
     * screen.
     */
    private String tranAmount;
    PickerDialog payAgainDialog;
    List<PayWayBody> payWays = new ArrayList<>();
    /**
     * These fields are static, so the pay mode and number of the last transaction shown can be
     * read without this instance. Opening another detail screen overwrites them.
     */
    public static String payMode;
    public static String transNo;
    /**
     * onActivityResult compares against this same field, so the request and the check stay matched
     * even if the value is changed.
     */
    public static int repayRequestCode = 10;

    /**
     * Asks AccountCode to pay the given transaction again through the H5 route, sending only the
     * user ID and the transaction number.
     */
    void repayWeixinH5(String tranNo) {
        String userId = UserManager.getInstance().getUserId();
        AccountCode.getInstance(getApplicationContext()).againPaymentWeiXinH5(
                userId,
                tranNo,
                new AgainWechatPayListener(this)
        );
    }

    /**
     * 再次支付招商客户端支付
     */
    void repayCmb(String tranNo) {
        String userId = UserManager.getInstance().getUserId();
        String pageNotifyUrl = "http://golden:8888/repay";
        // Like repayWeixinH5, but it also passes a page-notify address.
        AccountCode.getInstance(getApplicationContext()).againPaymentCmb(
                userId,
                tranNo,
                pageNotifyUrl,
                new AgainCmbPayListener(this)
        );
    }

    private void showDetail() {
        // The tran_amount extra is formatted twice: once as a negative total with the 元 suffix,
        // and once as the plain price. If AmountFormatter turned "12" into "12.00", the total
        // would read "-12.00元" and the price "12.00元".
        Intent intent = getIntent();
        TextView tvValue = (TextView)findViewById(R.id.value);
        TextView tvPayMode = (TextView)findViewById(R.id.pay_mode);
        TextView tvCompany = (TextView)findViewById(R.id.tv_proprietor_name);
        TextView tvStatus = (TextView)findViewById(R.id.pay_stat_tx);
        TextView tvPrice = (TextView)findViewById(R.id.tv_price);
        TextView tvTransNo = (TextView)findViewById(R.id.trans_no);
        TextView tvDate = (TextView)findViewById(R.id.crate_date);
        Button btnPay = (Button)findViewById(R.id.re_pay);

        RelativeLayout discountLayout = (RelativeLayout)findViewById(R.id.rl_discount);
        // The discount row is always hidden on this screen.
        discountLayout.setVisibility(View.GONE);

        // 乘车详情暂无，商户写死
        tvCompany.setText(getString(R.string.company));
        tranAmount = intent.getStringExtra("tran_amount");
        String value = tranAmount;
        value = AmountFormatter.format(value);
        value = "-" + value + "元";
        tvValue.setText(value);
        tvStatus.setText(intent.getStringExtra("tran_status"));
        String tmp = intent.getStringExtra("tran_amount");
        tmp = AmountFormatter.format(tmp);
        tvPrice.setText(tmp + "元");
        payMode = intent.getStringExtra("pay_mode");
        String paymode = payModeName(payMode);
        tvPayMode.setText(paymode);
        tvDate.setText(intent.getStringExtra("tran_time"));
        transNo = intent.getStringExtra("tran_no");
        tvTransNo.setText(transNo);
        // Only the exact failed-status text shows the re-pay button and turns the status red. Any
        // other status leaves the button as the layout defines it.
        if (intent.getStringExtra("tran_status").equals("支付失败")){// 匹配支付失败 再次启动支付
            btnPay.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(Color.parseColor("#FF3B30"));
        }
        // The listener is attached whatever the status is; whether the button can be tapped
        // depends only on its visibility.
        btnPay.setOnClickListener(new RefreshTransactionClick(this));
    }

    /**
     * Only the exact string "0" selects the stored-value card name. Any other mode, including an
     * empty one, gets the bank card name.
     */
    private String payModeName(String mode) {
        String paymodeValue = "银行卡免密支付卡";
        if (mode.equals("0")){
            paymodeValue = "出行宝储值卡";
        }
        return paymodeValue;
    }

    /**
     * 交易中，再次支付
     */
    final void showPayAgainDialog() {
        payAgainDialog = new PickerDialog(this, R.style.slideDialog);
        payAgainDialog.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_pay_again, null);
        RecyclerView payWayRecyclerView = (RecyclerView) view.findViewById(R.id.rv_pay_again_way);
        // The adapter is built over payWays as it stands when the dialog opens, and AgainPayClick
        // receives this same adapter instance.
        BelriFenPayAgainWayAdapter adapter = new BelriFenPayAgainWayAdapter(payWays);
        payWayRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        payWayRecyclerView.setAdapter(adapter);
        //这句就是设置dialog横向满屏了.
        view.setMinimumWidth(10000);
        ((TextView)view.findViewById(R.id.cacel)).setOnClickListener(new CancelDialogClick(this));
        ((TextView)view.findViewById(R.id.confirm)).setOnClickListener(new AgainPayClick(this, adapter));
        //获取对话框所在的窗体
        Window dialogWindow = payAgainDialog.getWindow();
        //设置Dialog从窗体底部弹出
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; //设置x坐标
        lp.y = -1000; //设置y坐标
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(new Rect());

        //将属性设置给窗体
        payAgainDialog.onWindowAttributesChanged(lp);
        payAgainDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        payAgainDialog.setContentView(view);
        payAgainDialog.show();//显示对话框
    }

    /**
     * Sends only the user ID and the chosen pay product ID, with no transaction number; the reply
     * goes to AgainPaymentListener.
     */
    final void repayByWay(String payProductId) {
        String userId = UserManager.getInstance().getUserId();
        AccountCode.getInstance(getApplicationContext()).againPayment(
                userId,
                payProductId,
                new AgainPaymentListener(this)
        );
    }

    /**
     * Shows the loading dialog first and queries with the fixed org code.
     */
    final void queryPayWay2() {
        waitingDialog.show();
        String userId = UserManager.getInstance().getUserId();
        String orgCode = "orgCode";
        AccountCode.getInstance(getApplicationContext()).queryPayWay(
                userId,
                orgCode,
                new PayWayQueryListener(this)
        );

    }

    void openRepayResult() {
        Intent intent = new Intent(this, RepayResultActivity.class);
        // Started for a result under repayRequestCode, so a RESULT_OK reply also closes this
        // screen.
        intent.putExtra("repayValue", AmountFormatter.format(tranAmount));
        startActivityForResult(intent, repayRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == repayRequestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitleBar(R.layout.check_detail_activity, false, true);
        setTitleOnly("乘车详情");
        // showDetail looks up views by ID, so it must run after the layout is set.
        showDetail();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The incoming intent is not read; its arrival alone opens the repay result screen.
        openRepayResult();
    }
}
