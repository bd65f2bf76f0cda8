/*
 * Shows one bus ride payment record, passed in as the "TakeBusRecord" serializable extra, and lets
 * the user pay it again. bindOrderDetail renders amounts, pay mode, coupons and status.
 * prepareRepay checks an MD5 sign, stores the signed string and opens a pay-way dialog.
 * onPayWaySelected hands that string to one of three builder chains, and the overridden a(Map)
 * reads the result. On success it posts a ClientEvent with the trade number so the record list
 * marks it paid. A second path asks AccountCode for pay ways, lists them in showRepayWayDialog and
 * calls againPayWay.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ccb.ccbnetpay.platform.Platform;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.PayWayBody;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.PayAgainWayAdapter;
import com.zt.paymodule.model.CcbWay;
import com.zt.paymodule.model.TakeBusRecord;
import com.zt.paymodule.pay.PayReporter;
import com.zt.paymodule.pay.PayRequester;
import com.zt.paymodule.ridingcode.AmountFormatter;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.JsonConverter;
import com.zt.publicmodule.core.util.Md5Utils;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two overridden a methods come from the a_2 interface; each payVia method passes this
 * activity to its builder as that a_2.
 */
public class TakeBusRecordDetailActivity extends BasePayActivity implements com.ccb.ccbnetpay.b.a_2 {
    PickerDialog pickerDialog;
    /**
     * Passed unchanged as the URL argument of AccountCode.againPayWay in againPay.
     */
    private String againPayUrl = "http://againpay:8888/againpay";
    /**
     * Set by prepareRepay to "data&MAC=sign" or an empty string, and read by onPayWaySelected; it
     * stays null until prepareRepay runs.
     */
    private String signedData;
    /**
     * The list handed to PayAgainWayAdapter when showRepayWayDialog builds the dialog.
     */
    List<PayWayBody> payWays = new ArrayList<>();
    private TextView statusText;
    /**
     * Chooses which result keys a(Map) checks; only pay way 2 sets it, and each selection resets
     * it first.
     */
    private boolean useSecondPlatform = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.ActivityStack.add(this);
        setContentWithTitleBar(R.layout.check_detail_activity, false, true);
        setTitleOnly("乘车详情");
        // Runs after the layout is set, because it looks up views by id.
        bindOrderDetail();
    }

    void prepareRepay(Object object) {
        signedData = buildMacData(object);
        if (!TextUtils.isEmpty(signedData)) {
            // Limit "10" enables the first optional entry (id 1) but not the second, and an empty
            // yinlian adds no id 4 row. The dialog therefore shows ids 3 and 1.
            showPayWayDialog("10", "");
        } else {
            ToastUtil.show("错误，无法支付");
        }
    }

    // limit: first char enables Alipay, second char enables WeChat; yinlian "1" enables UnionPay
    private void showPayWayDialog(String limit, String yinlian) {
        pickerDialog = new PickerDialog(this, R.style.slideDialog);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_pay_again, null);
        RecyclerView weekRecycler = (RecyclerView) view.findViewById(R.id.rv_pay_again_way);
        List<CcbWay> list = new ArrayList();
        // Entry id 3 is always listed first, whatever limit and yinlian hold.
        list.add(new CcbWay(3, "建行龙支付"));
        if (!TextUtils.isEmpty(limit)) {
            if ('1' == limit.charAt(0)) {
                list.add(new CcbWay(1, "支付宝支付"));
            }
            // The length check guards charAt(1), so a one-character limit such as "1" adds only
            // entry id 1.
            if (1 < limit.length() && '1' == limit.charAt(1)) {
                list.add(new CcbWay(2, "微信支付"));
            }
        }
        if ("1".equals(yinlian)) {
            list.add(new CcbWay(4, "银联支付"));
        }
        CcbWayAdapter adapter = new CcbWayAdapter(this, list);
        weekRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        weekRecycler.setAdapter(adapter);
        // An oversized minimum width makes the content stretch to the widest size the dialog
        // window allows.
        view.setMinimumWidth(10000);
        TextView btCancel = (TextView) view.findViewById(R.id.cacel);
        btCancel.setOnClickListener(new CancelPayDialogClickListener(this));
        Window window = pickerDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = -1000;
        attributes.gravity = Gravity.BOTTOM;
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // Applies the bottom gravity and offsets set above to the dialog window before showing it.
        pickerDialog.onWindowAttributesChanged(attributes);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.setContentView(view);
        pickerDialog.show();
    }

    /**
     * Binds each CcbWay name into a row. A row click is handled by CcbWayClickListener2, built
     * from this adapter and that row's way.
     */
    public class CcbWayAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<CcbWay> carWays;
        final TakeBusRecordDetailActivity activity = TakeBusRecordDetailActivity.this;

        public CcbWayAdapter(Context context, List<CcbWay> carWays) {
            this.context = context;
            this.carWays = carWays;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createItemHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because createItemHolder always returns a BaseRecycleViewHolder.
            bindItem((BaseRecycleViewHolder) viewHolder, i);
        }

        @Override
        public int getItemCount() {
            int count = carWays.size();
            return count;
        }

        @NonNull
        public BaseRecycleViewHolder createItemHolder(@NonNull ViewGroup parent, int itemType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ccb_pay_way, null);
            return new BaseRecycleViewHolder(view);
        }

        public void bindItem(@NonNull BaseRecycleViewHolder holder, int position) {
            TextView carDesc = (TextView) holder.getView(R.id.tv_pay_way);
            CcbWay carWay = carWays.get(position);
            carDesc.setText(carWay.getName());
            holder.getView(R.id.ll_item).setOnClickListener(new CcbWayClickListener2(this, carWay));
        }
    }

    void onRepayEmpty(Object object) {

    }

    private void bindOrderDetail() {
        // Must be assigned before updatePayStatus runs at the end of this method, which writes to
        // statusText.
        statusText = (TextView) findViewById(R.id.pay_stat_tx);
        // The extra is cast to TakeBusRecord everywhere below; if it were absent, the first getter
        // call would throw NullPointerException.
        Serializable serializable = this.getIntent().getSerializableExtra("TakeBusRecord");
        ((TextView) findViewById(R.id.value)).setText("- " + AmountFormatter.format(String.valueOf(((TakeBusRecord) serializable).getPayPrice() / 100.0), "#0.00") + "元");
        // Pay types 1, 70, 7 and 8 map to labels; any other type leaves the pay mode text empty.
        String payMode = "";
        if (((TakeBusRecord) serializable).getPayType() == 1) {
            payMode = getString(R.string.card_name) + "-" + getString(R.string.inside_card_delay_pay);
        } else if (((TakeBusRecord) serializable).getPayType() == 70) {
            payMode = getString(R.string.take_bus_card_name, getString(R.string.app_city_name)) + " - " + getString(R.string.self_card_delay_pay);
        } else if (((TakeBusRecord) serializable).getPayType() == 7) {
            payMode = getString(R.string.take_bus_card_name, getString(R.string.app_city_name)) + " - " + getString(R.string.self_card_storage);
        } else if (((TakeBusRecord) serializable).getPayType() == 8) {
            payMode = getString(R.string.take_bus_card_name, getString(R.string.app_city_name)) + " - " + getString(R.string.golden_card_storage);
        }
        ((TextView) findViewById(R.id.pay_mode)).setText(payMode);
        ((TextView) findViewById(R.id.crate_date)).setText(((TakeBusRecord) serializable).getActualOrderTime());
        ((TextView) findViewById(R.id.trans_no)).setText(((TakeBusRecord) serializable).getOutTradeNo());
        ((TextView) findViewById(R.id.tv_proprietor_name)).setText(TextUtils.isEmpty(((TakeBusRecord) serializable).getProprietorName()) ?
                getString(R.string.company) : ((TakeBusRecord) serializable).getProprietorName());
        ((TextView) findViewById(R.id.tv_price)).setText(AmountFormatter.format(String.valueOf(((TakeBusRecord) serializable).getOrderPrice() / 100.0), "#0.00") + "元");

        // Prices are in cents: a verification amount of 150 becomes 1.5, formats to "1.50" and
        // shows as "name -1.50元", one coupon per line.
        RelativeLayout rl_discount = (RelativeLayout) findViewById(R.id.rl_discount);
        if (((TakeBusRecord) serializable).getCoupList() != null && ((TakeBusRecord) serializable).getCoupList().size() > 0) {
            rl_discount.setVisibility(View.VISIBLE);
            TextView tv_discount = (TextView) findViewById(R.id.tv_discount);
            StringBuffer sb = new StringBuffer();
            for (TakeBusRecord.CoupListEntity coupListEntity : ((TakeBusRecord) serializable).getCoupList()) {
                sb.append(coupListEntity.getMarketingName() + " -" + AmountFormatter.format(String.valueOf(coupListEntity.getVerificationAmt() / 100.0), "#0.00") + "元");
                sb.append("\n");
            }
            // Drops the trailing newline; this is safe because the list is non-empty, so at least
            // one newline was appended.
            tv_discount.setText(sb.subSequence(0, sb.length() - 1));
        } else {
            rl_discount.setVisibility(View.GONE);
        }

        findViewById(R.id.re_pay).setOnClickListener(new DetailBackClickListener(this));
        // Status comes from the passed record, so the re-pay button and colours match it on open.
        updatePayStatus(((TakeBusRecord) serializable).getStatus());
    }

    void queryOrderStatus(Object object) {
        PayRequester payRequester = new PayRequester(this);
        // The object must be a String, or the cast throws ClassCastException.
        payRequester.pay((String) object, new com.zt.paymodule.activity.PayCallback(this));
    }

    final void queryPayWays() {
        AccountCode instance = AccountCode.getInstance(this.getApplicationContext());
        // Asks for the pay ways of the current user; the results go to PayCodeListener.
        instance.queryPayWay(UserManager.getInstance().getUserId(), new PayCodeListener(this));
    }

    void reportOrder(Object object) {
        PayReporter payReporter = PayReporter.getInstance();
        payReporter.sendPayRequest(object);
    }

    // Returns "data&MAC=sign" when the sign matches the data, otherwise an empty string
    private String buildMacData(Object object) {
        try {
            JSONObject object1 = (JSONObject) JsonConverter.toJson(object);
            String data = "";
            String sign = "";
            if (object1.has("data")) {
                data = object1.getString("data");
            }
            if (object1.has("sign")) {
                sign = object1.getString("sign").toLowerCase();
            }
            if (Md5Utils.md5(data).equals(sign)) {
                return data + "&MAC=" + sign;
            } else {
                return "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    // 100: paid, 13: payment failed
    void updatePayStatus(int status) {
        if (100 == status) {
            findViewById(R.id.re_pay).setVisibility(View.GONE);
            statusText.setText("支付成功");
            statusText.setTextColor(Color.parseColor("#000000"));
            ((TextView) findViewById(R.id.value)).setTextColor(Color.parseColor("#000000"));
        } else if (13 == status) {
            findViewById(R.id.re_pay).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.value)).setTextColor(Color.parseColor("#FF3B30"));
            ((TextView) findViewById(R.id.pay_stat_tx)).setTextColor(Color.parseColor("#FF3B30"));
            statusText.setText("支付失败");
        }
    }

    private void payViaNativePlatform(String str) {
        // The three payVia methods differ only in builder class; each passes this activity, this
        // listener and the signed string. The H5 variant also sets PayStyle.APP_OR_H5_PAY.
        com.ccb.ccbnetpay.platform.a_2.a_3 param = new com.ccb.ccbnetpay.platform.a_2.a_3();
        param.a((Activity) this)
                .a((com.ccb.ccbnetpay.b.a_2) this)
                .a(str).a().a();
    }

    private void payViaSecondPlatform(String str) {
        com.ccb.ccbnetpay.platform.e.a_2 param = new com.ccb.ccbnetpay.platform.e.a_2();
        param.a((Activity) this)
                .a((com.ccb.ccbnetpay.b.a_2) this)
                .a(str).a().a();
    }

    private void payViaH5Platform(String str) {
        com.ccb.ccbnetpay.platform.b.a_2 param = new com.ccb.ccbnetpay.platform.b.a_2();
        param.a((Activity) this)
                .a((com.ccb.ccbnetpay.b.a_2) this)
                .a(str)
                .a(Platform.PayStyle.APP_OR_H5_PAY)
                .a().a();
    }

    @Override
    public void a(String s) {
        // Messages from the pay chain are shown as a toast.
        ToastUtil.show(s);
    }

    @Override
    public void a(Map<String, String> map) {
        // With useSecondPlatform set, success means STATUS equals "Y". Without a STATUS key, it
        // means CCBPARAM contains "SUCCESS=Y". Otherwise SUCCESS must equal "Y". For example,
        // {STATUS:"N"} on the second platform gives the failure toast.
        boolean succeed = false;
        String info = "支付成功";
        if (map != null) {
            if (useSecondPlatform) {
                if (map.containsKey("STATUS")) {
                    String result = map.get("STATUS").toString();
                    if (result.equals("Y")) {
                        succeed = true;
                    } else {
                        info = "支付失败";
                    }
                } else if (map.containsKey("CCBPARAM") && map.get("CCBPARAM").toString().contains("SUCCESS=Y")) {
                    succeed = true;
                } else {
                    info = "支付失败";
                }
            } else if (map.containsKey("SUCCESS") && map.get("SUCCESS").toString().equals("Y")) {
                succeed = true;
            } else {
                info = "支付失败";
            }
            if (succeed) {
                TakeBusRecord record = (TakeBusRecord) getIntent().getSerializableExtra("TakeBusRecord");
                // Tells TakeBusRecordActivity to mark the record with this trade number as paid.
                // The status is also stored on the intent, the screen updates, and no toast is
                // shown.
                EventBus.getDefault().post(new ClientEvent("repay_take_bus_order_suc", record.getOutTradeNo()));
                getIntent().putExtra("status", 100);
                updatePayStatus(100);
                return;
            }
        }
        ToastUtil.show(info);
    }

    void showRepayWayDialog() {
        // Same window setup as showPayWayDialog, but the rows come from payWays. The adapter also
        // receives pickerDialog.
        pickerDialog = new PickerDialog(this, R.style.slideDialog);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_pay_again, null);
        RecyclerView weekRecycler = (RecyclerView) view.findViewById(R.id.rv_pay_again_way);
        PayAgainWayAdapter adapter = new PayAgainWayAdapter(this, payWays, pickerDialog);
        weekRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        weekRecycler.setAdapter(adapter);
        view.setMinimumWidth(10000);
        TextView btCancel = (TextView) view.findViewById(R.id.cacel);
        btCancel.setOnClickListener(new CancelPayClickListener(this));
        Window window = pickerDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = -1000;
        attributes.gravity = Gravity.BOTTOM;
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        pickerDialog.onWindowAttributesChanged(attributes);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.setContentView(view);
        pickerDialog.show();
    }

    public void againPay(String payCode) {
        TakeBusRecord record = (TakeBusRecord) getIntent().getSerializableExtra("TakeBusRecord");
        AccountCode instance = AccountCode.getInstance(this.getApplicationContext());
        // Re-pays the record's trade number for the current user with the chosen pay code;
        // PayResultListener also receives that code.
        instance.againPayWay(UserManager.getInstance().getUserId(), record.getOutTradeNo(), payCode, againPayUrl, new PayResultListener(this, payCode));
    }

    public void onPayWaySelected(int payWay) {
        // Reset on every selection, so an earlier choice of way 2 does not change how the next
        // result map is read.
        useSecondPlatform = false;
        // Way 1 goes to payViaNativePlatform, 2 to payViaSecondPlatform, 3 to payViaH5Platform,
        // and any other value does nothing.
        switch (payWay) {
            case 1:
                payViaNativePlatform(signedData);
                break;
            case 2:
                useSecondPlatform = true;
                payViaSecondPlatform(signedData);
                break;
            case 3:
                payViaH5Platform(signedData);
                break;
            default:
                break;
        }
    }
}
