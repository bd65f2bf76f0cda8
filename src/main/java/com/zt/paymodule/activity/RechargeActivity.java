/*
 * Runs the recharge screen. It shows an amount grid with its first item preselected and a list of
 * pay channels loaded through AccountCode.queryPayWay, then pays through the ccbnetpay SDK.
 * rechargeAccount2 submits the amount, the selected channel and callbackUrl. handleSignedData
 * checks the MD5 sign of the returned data, stores the result in signedPayData and opens a bottom
 * dialog of CCB ways. onPayTypeSelected passes signedPayData to the matching SDK entry and sets
 * isCcbParamResult, which a(Map) reads to judge the outcome. Success, or a new intent whose URI
 * equals callbackUrl, opens RechargeResultActivity, and an OK from that page finishes this screen
 * with RESULT_OK.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ccb.ccbnetpay.platform.Platform;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.AccountInfoBody;
import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.paymodule.common.PayRequestCodes;
import com.zt.paymodule.adapter.PayWayAdapter;
import com.zt.paymodule.adapter.RechargeAmountAdapter;
import com.zt.paymodule.pay.PayReporter;
import com.zt.paymodule.pay.PayRequester;
import com.zt.paymodule.model.CcbWay;
import com.zt.publicmodule.core.util.JsonConverter;
import com.zt.publicmodule.core.util.Md5Utils;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.LineGridView;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BasePayActivity implements com.ccb.ccbnetpay.b.a_2 {
    /**
     * Sent with every recharge request, and compared as a whole string with the data URI of any
     * new intent delivered in onNewIntent.
     */
    private String callbackUrl = "http://recharge:8888/cmbpay";
    private LineGridView amountGridView;
    RechargeAmountAdapter amountAdapter;// 充值金额适配器
    private RecyclerView payWayList;
    AccountInfoBody accountInfo;
    PayWayAdapter payWayAdapter;
    /**
     * PayWayAdapter holds this same list. The selected flags on its entries are read by
     * hasSelectedWay, selectedChannelId and selectedChannelName, and the last two take the first
     * selected entry.
     */
    List<PayWayBody> payWays = new ArrayList<>();
    Button startButton;
    /**
     * After a passing check in handleSignedData this holds "data&MAC=sign", and after a failing
     * one it holds "". Every branch of onPayTypeSelected hands it to the SDK.
     */
    private String signedPayData; // 待支付的数据
    // 为true时按微信支付返回的参数判断支付结果
    private boolean isCcbParamResult = false;
    /**
     * Replaced with a new dialog on each showPayAgainDialog call.
     */
    PickerDialog payDialog;

    /**
     * 显示支付方式选择对话框
     */
    private void showPayAgainDialog(String ccbSupportFlags, String yinlianFlags) {
        payDialog = new PickerDialog(this, R.style.slideDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_pay_again, null);
        RecyclerView wayList = (RecyclerView) contentView.findViewById(R.id.rv_pay_again_way);
        // The list order is id 3 first, then ids 1 and 2 from the two positions of
        // ccbSupportFlags, then id 4 when yinlianFlags is exactly "1". For example, flags "10" and
        // "" give ids 3 and 1.
        List<CcbWay> ways = new ArrayList<>();
        ways.add(new CcbWay(3, "建行龙支付"));    // 建行龙支付总是加入
        if (!TextUtils.isEmpty(ccbSupportFlags)) {
            if ('1' == ccbSupportFlags.charAt(0)) {
                ways.add(new CcbWay(1, "支付宝支付"));
            }
            // The length check guards charAt(1) when ccbSupportFlags has one character, so "1"
            // adds only id 1.
            if (1 < ccbSupportFlags.length() && '1' == ccbSupportFlags.charAt(1)) {
                ways.add(new CcbWay(2, "微信支付"));
            }
        }

        if ("1".equals(yinlianFlags)) { // 银联标志为1时加入银联支付
            ways.add(new CcbWay(4, "银联支付"));
        }

        // Each way's id matches a case in onPayTypeSelected, and each row's click goes to a
        // CcbWayClickListener built with that way.
        CcbWayAdapter adapter = new CcbWayAdapter(this, ways);
        wayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wayList.setAdapter(adapter);
        contentView.setMinimumWidth(10000);   // 确保弹出对话框的宽度

        TextView cancelButton = (TextView) contentView.findViewById(R.id.cacel);
        cancelButton.setOnClickListener(new RechargeCancelListener(this));
        Window window = payDialog.getWindow();
        // The window's own attributes object is edited here (bottom gravity, x 0) and then passed
        // to onWindowAttributesChanged, before the content is set and the dialog shown.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect); // 获取Window显示区域
        payDialog.onWindowAttributesChanged(lp);
        payDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        payDialog.setContentView(contentView);
        payDialog.show();
    }

    // 判断是否有选中的支付渠道
    boolean hasSelectedWay(List<PayWayBody> ways) {
        // Returns true on the first selected entry; an empty list gives false.
        for (PayWayBody way : ways) {
            if (way.isSelected()) {
                return true;
            }
        }
        return false;
    }

    private void requestPay(Object data) {
        // data must be a String, or the cast throws ClassCastException. PayRequestCallback
        // receives the outcome.
        new PayRequester(this).pay((String) data, new PayRequestCallback(this));
    }

    void handleOrderResult(Object data) {
        // Hands data to the PayReporter singleton, then dismisses the waitingDialog inherited from
        // BasePayActivity, which refreshAccountInfo shows.
        PayReporter.getInstance().sendPayRequest(data);
        waitingDialog.dimiss();
    }

    /*支付宝*/
    private void payByCcbSdk(String payData) {
        // Every payBy method uses the same builder chain with this activity as both context and
        // result receiver, so outcomes return through a(String) and a(Map). Only payByCcbAppOrH5
        // sets a pay style.
        new com.ccb.ccbnetpay.platform.a_2.a_3()
                .a((Activity) this) // 设置activity环境
                .a((com.ccb.ccbnetpay.b.a_2) this) // 设置回调接收者
                .a(payData) // 设置支付数据
                .a()  // 构建
                .a(); // 立刻支付
    }

    /*龙支付*/
    private void payByCcbAppOrH5(String payData) {
        new com.ccb.ccbnetpay.platform.b.a_2()
                .a((Activity) this) // 设置activity环境
                .a((com.ccb.ccbnetpay.b.a_2) this) // 设置回调接收者
                .a(payData)// 设置支付数据
                .a(Platform.PayStyle.APP_OR_H5_PAY)
                .a() // 构建
                .a();  // 立刻支付
    }

    /*银联*/
    private void payByCcbSdkD(String payData) {
        new com.ccb.ccbnetpay.platform.d.a_2()
                .a((Activity) this) // 设置activity环境
                .a((com.ccb.ccbnetpay.b.a_2) this) // 设置回调接收者
                .a(payData)// 设置支付数据
                .a()  // 构建
                .a(); // 立刻支付
    }

    /*微信*/
    private void payByCcbH5ByWeb(String payData) {
        new com.ccb.ccbnetpay.platform.e.a_2().a((Activity) this)
                .a((com.ccb.ccbnetpay.b.a_2) this)
                .a(payData)
                .a()
                .a();
    }

    void openWebPay(Object paramObject) {
        try {
            // paramObject's JSON goes out as a single form field, and getBytes uses the platform
            // default charset. On JSONException only the stack trace is printed and no page opens.
            String postData = "jsonRequestData=" + JsonConverter.toJson(paramObject).toString();
            Intent intent = new Intent(this, JalrodexWebActivity.class);
            intent.putExtra("zhaohang_payurl", "https://netpay.cmbchina.com/NetPayment/BaseHttp.dll?MB_EUserPay");
            intent.putExtra("zhaohang_postdata", postData.getBytes());
            // The title is the first selected channel's name, or "" when none is selected.
            intent.putExtra("title", selectedChannelName());
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A formatted amount such as "100.00", set in onCreate and sent with the recharge request and
     * to the result page.
     */
    String rechargeAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity);
        setTitle(true, "充值");
        amountGridView = (LineGridView) findViewById(R.id.custombus_gridlist);
        payWayList = (RecyclerView) findViewById(R.id.rv_pay_way);
        payWayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        payWayAdapter = new PayWayAdapter(this, payWays);
        payWayList.setAdapter(payWayAdapter);
        /*设置充值金额*/
        amountAdapter = new RechargeAmountAdapter(this, 1001);
        // Preselects position 0 and seeds rechargeAmount from that same item, so the grid and the
        // amount start out matching.
        amountAdapter.setSelectedPosition(0);
        rechargeAmount = (String) amountAdapter.getItem(0);
        // Drops the last character and appends ".00", so an item such as "100元" becomes "100.00".
        // An empty item would make substring throw.
        rechargeAmount = rechargeAmount.substring(0, rechargeAmount.length() - 1) + ".00";

        amountGridView.setAdapter(amountAdapter);
        amountGridView.setOnItemClickListener(new RechargeItemClickListener2(this));
        startButton = (Button) findViewById(R.id.start);
        startButton.setOnClickListener(new RechargeClickListener(this));
        // Pay ways load asynchronously, and PayWayCallback receives them for this activity.
        queryPayWays();
    }

    private void queryPayWays() {
        AccountCode accInst = AccountCode.getInstance(this.getApplicationContext());
        accInst.queryPayWay(UserManager.getInstance().getUserId(), new PayWayCallback(this));
    }

    /*校验签名后弹出支付方式选择框*/
    void handleSignedData(Object data) {
        // The result is stored even when empty, so a failed check also clears earlier signed data.
        signedPayData = verifySignedData(data);
        if (!TextUtils.isEmpty(signedPayData)) {
            // Flags "10" make the dialog offer only ids 3 and 1. Id 4 is left out because "" is
            // not "1".
            showPayAgainDialog("10", "");
            return;
        }
        ToastUtil.show("错误，无法支付");
    }

    /*传入拿到的data的数据*/
    String verifySignedData(Object signedStr) {
//    字符串需要变成JSONObject，取出他所需要的字段。
        try {
            // Only JSONException is caught; a converted value that is not a JSONObject throws
            // ClassCastException from this cast.
            JSONObject object = (JSONObject) JsonConverter.toJson(signedStr);
            String payData = "";
            String mac = "";
            if (object.has("data"))
                payData = object.getString("data");
            if (object.has("sign"))
                mac = object.getString("sign").toLowerCase();
            // The sign was lower-cased before this exact comparison with the digest of the data
            // field. A match returns, for example, "a=1&MAC=<sign>"; a mismatch or a JSON error
            // returns "".
            String calcMac = Md5Utils.md5(payData); // 计算md5
            if (calcMac.equals(mac)) {
                return payData + "&MAC=" + mac;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    final void rechargeAccount2() {

        AccountCode accInst = AccountCode.getInstance(this.getApplicationContext());
        // Sends the user id, the "x.00" amount, the first selected channel id ("" if none) and
        // callbackUrl. RechargePayCallback receives the reply.
        accInst.rechargeAccount(UserManager.getInstance().getUserId(), rechargeAmount, selectedChannelId(), callbackUrl, new RechargePayCallback(this));
    }

    final String selectedChannelId() {
        // The first selected entry wins; with none selected the result is "".
        for (PayWayBody body : payWays) {
            if (body.isSelected()) {
                return body.getChannelId();
            }
        }
        return "";
    }

    private String selectedChannelName() {
        for (PayWayBody payWayBody : payWays) {
            if (payWayBody.isSelected()) {
                return payWayBody.getChannelName();
            }
        }
        return "";
    }

    @Override
    public void a(String s) {
        // Messages from the SDK are shown unchanged as a toast.
        ToastUtil.show(s);
    }

    @Override
    public void a(Map<String, String> result) {
        // With isCcbParamResult set, a STATUS key equal to "Y" wins when present; otherwise
        // CCBPARAM must contain "SUCCESS=Y". Without the flag, only SUCCESS equal to "Y" counts. A
        // null map or missing keys mean failure. For example, {CCBPARAM: "...SUCCESS=Y..."}
        // succeeds after way 2 but fails after way 1.
        boolean success = false;
        if (null != result) {
            success = false;
            if (isCcbParamResult) {
                if (result.containsKey("STATUS")) {

                    success = result.get("STATUS").toString().equals("Y");
                } else if (result.containsKey("CCBPARAM")) {

                    success = result.get("CCBPARAM").toString().contains("SUCCESS=Y");
                }
            } else if (result.containsKey("SUCCESS")) {

                success = result.get("SUCCESS").toString().equals("Y");
            }
        }

        if (success) {
            ToastUtil.show("支付成功");
            openResultPage();
        } else {
            ToastUtil.show("支付失败");
        }
    }

    void onPaySuccess() {
        // Same as the success path of a(Map), minus the toast.
        openResultPage();
    }

    void openResultPage() {
        Intent intent = new Intent(this, RechargeResultActivity.class);
        intent.putExtra("rechargeValue", rechargeAmount);
        // onActivityResult matches on this request code.
        startActivityForResult(intent, PayRequestCodes.REQUEST_RECHARGE_RESULT);
    }

    void refreshAccountInfo() {
        // Runs on every resume, including the first one after onCreate, so the waiting dialog
        // appears each time. AccountInfoCallback receives the answer.
        waitingDialog.show();
        AccountCode accInst = AccountCode.getInstance(this.getApplicationContext());
        accInst.getAccountInfo(UserManager.getInstance().getUserId(), new AccountInfoCallback(RechargeActivity.this));
    }

    //充值金额+建行
    public void onPayTypeSelected(int payWay) {
        // Reset first so an earlier choice of way 2 cannot change how a later result is read. An
        // id outside 1 to 4 starts nothing.
        isCcbParamResult = false;
        switch (payWay) {
            case 1:
                payByCcbSdk(signedPayData);
                break;
            case 2:
                isCcbParamResult = true;
                payByCcbH5ByWeb(signedPayData);
                break;
            case 3:
                payByCcbAppOrH5(signedPayData);
                break;
            case 4:
                payByCcbSdkD(signedPayData);
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the recharge result page closes this screen, and it passes
        // RESULT_OK on to its own caller.
        if (resultCode == Activity.RESULT_OK && PayRequestCodes.REQUEST_RECHARGE_RESULT == requestCode) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // refreshAccountInfo runs before super.onResume.
        refreshAccountInfo();
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (null != uri) {
            String url = uri.toString();
            // Only an exact match counts: callbackUrl with an added query such as "?a=1" does not
            // open the result page.
            if (callbackUrl.equals(url)) { // 回调地址匹配时打开充值结果页
                openResultPage();
            }
        }
    }

    /**
     * An inner class, so the activity field reaches the enclosing RechargeActivity.
     */
    public class CcbWayAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<CcbWay> ways;

        final RechargeActivity activity = RechargeActivity.this;

        public CcbWayAdapter(Context context, List<CcbWay> ways) {
            this.context = context;
            this.ways = ways;
        }

        @Override
        @NonNull
        public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ccb_pay_way, null);
            BaseRecycleViewHolder holder = new BaseRecycleViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseRecycleViewHolder viewHolder = (BaseRecycleViewHolder) holder;
            TextView txt = (TextView) viewHolder.getView(R.id.tv_pay_way);
            final CcbWay way = ways.get(position);
            txt.setText(way.getName());

            View layout = viewHolder.getView(R.id.ll_item);
            // The click listener gets this adapter and the way bound to the row.
            layout.setOnClickListener(new CcbWayClickListener(this, way));
        }

        @Override
        public int getItemCount() {
            return ways.size();
        }
    }


}
