/*
 * Collects a recharge amount and a pay way, hands the payment to a presenter, and acts as the
 * RechargeView that the presenter calls back. onCreate selects the first amount, prepares the
 * pay-way list and asks the presenter for pay ways; showPayWays then installs a fresh adapter. The
 * web-pay callbacks open JalrodexWebActivity with a URL. On success the screen opens
 * RechargeResultActivity for a result, and a RESULT_OK from it closes this screen with RESULT_OK
 * as well. Any new intent delivered to this existing instance also opens the result screen.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.belrifen.lib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.paymodule.common.PayRequestCodes;
import com.zt.paymodule.adapter.BelriFenPayWayAdapter;
import com.zt.paymodule.adapter.RechargeAmountAdapter;
import com.zt.paymodule.contract.RechargeContract;
import com.zt.paymodule.paychannel.PayWayView;
import com.zt.publicmodule.core.widget.LineGridView;

import java.util.List;

public class BelriFenRechargeActivity extends BasePayActivity implements RechargeContract.RechargeView {
    static final String TAG = BelriFenRechargeActivity.class.getSimpleName();
    RechargeAmountAdapter chargeAdapter;
    BelriFenPayWayAdapter payWayAdapter;
    /**
     * Holds the amount sent to the result screen. In onCreate it becomes the first grid item with
     * the 元 suffix replaced by ".00", so a hypothetical "50元" becomes "50.00".
     */
    String chargeValue;
    private LineGridView gridView;
    private RecyclerView payWayList;
    List<PayWayBody> payWays;
    private Button startButton;

    RechargeContract.RechargePresenter presenter;

    private void openRechargeResult() {
        Intent intent = new Intent(this, RechargeResultActivity.class);
        intent.putExtra("rechargeValue", chargeValue);
        // The result screen is started for a result under REQUEST_RECHARGE, so that
        // onActivityResult can close this screen when it reports success.
        startActivityForResult(intent, PayRequestCodes.REQUEST_RECHARGE);
    }

    @Override
    public void showWeixinH5(String url) {
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("wechat_pay_h5_url", url);
        intent.putExtra("title", "微信支付");
        startActivity(intent);
    }

    @Override
    public void showCmbRecharge(String url, String data) {
        // The loading dialog is dismissed first. The data is prefixed with "jsonRequestData=" and
        // passed as a byte array under the postdata key.
        waitingDialog.dismiss();
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("zhaohang_payurl", url);
        intent.putExtra("zhaohang_postdata", ("jsonRequestData=" + data).getBytes());
        intent.putExtra("title", "招商银行");
        startActivity(intent);
    }

    @Override
    public void showPayWays(List<PayWayBody> payWays) {
        // Each call replaces both the list and the adapter, so no earlier adapter is left attached
        // to the new list.
        this.payWays = payWays;
        payWayAdapter = new BelriFenPayWayAdapter(this.payWays);
        payWayList.setAdapter(payWayAdapter);
    }

    @Override
    public void onPaySuccess() {
        waitingDialog.dismiss();
        openRechargeResult();
    }

    @Override
    public void showLoading() {
        waitingDialog.show();
    }

    @Override
    public void hideLoading() {
        waitingDialog.dimiss();
    }

    /**
     * Only a successful recharge result is handled. This screen then reports RESULT_OK and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PayRequestCodes.REQUEST_RECHARGE && resultCode == RESULT_OK) {
            // RESULT_OK is passed on so this screen's own caller also learns the recharge
            // succeeded.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        setTitle(true, "充值");
        // PayWayView serves as the presenter and receives this activity as its view. It must exist
        // before queryPayWay is called at the end of onCreate.
        presenter = new PayWayView(this);
        gridView = (LineGridView) findViewById(R.id.custombus_gridlist);
        chargeAdapter = new RechargeAmountAdapter(this, 1001);
        // select first item by default
        chargeAdapter.setSelectedPosition(0);
        // getItem(0) must return a String, or the cast throws.
        chargeValue = (String)chargeAdapter.getItem(0);
        chargeValue = chargeValue.replace("元", ".00");
        gridView.setAdapter(chargeAdapter);
        gridView.setOnItemClickListener(new RechargeItemClickListener(this));
        payWayList = (RecyclerView) findViewById(R.id.rv_pay_way);
        payWayList.setHasFixedSize(true);
        payWayList.setLayoutManager(new LinearLayoutManager(this));
        startButton = (Button) findViewById(R.id.start);
        startButton.setOnClickListener(new RechargeSubmitClick(this));
        // The query is made last, after payWayList has its layout manager, because showPayWays
        // sets its adapter on that list.
        presenter.queryPayWay();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The incoming intent is not read; its arrival alone leads to the result screen.
        openRechargeResult();
    }
}
