/*
 * Detail page of one purchase record taken from the "PurchaseRecordBody" extra. showDetail copies
 * the record's fields, writes them into the layout and maps the pay-status code to a label and
 * colour. The right title button opens the after-sale help page with the same record.
 */
package com.zt.paymodule.coupon.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.ui.BaseActivity;

//优惠券购买记录详情
public class PurchaseRecordDetailActivity extends BaseActivity {
    private String  payChannel;          //支付方式
    private String  transMoney; //交易金额
    private String  payStat;              //退款状态状态(1.支付成功, 2.退款成功,3.退款中)
    private String  createTime;                 //创建时间
    private String  orderNo;                 //订单号
    /**
     * Shown with the 张 unit appended.
     */
    private int couponCount;

    private TextView payStatusText;
    private PurchaseRecordBody purchaseRecord;
    private String templateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is added to ActivityStack when created.
        ActivityStack.add(this);

        // The layout must be set before showDetail looks up its views.
        setContentLayout(R.layout.activity_purchase_record_detail, false, true);
        setTitleAndRightText(getString(R.string.check_detail), getString(R.string.aftersale_help));
        showDetail();

    }

    private void showDetail() {
        // Without the extra, getPayChannel throws NullPointerException.
        purchaseRecord = (PurchaseRecordBody) getIntent().getSerializableExtra("PurchaseRecordBody");
        payChannel = purchaseRecord.getPayChannel();
        templateName = purchaseRecord.getTemplateName();
        // Shown as "-" + transMoney + "元", in whatever text String.valueOf gives for the stored
        // amount.
        transMoney = String.valueOf(purchaseRecord.getTransMoney());
        payStat = purchaseRecord.getPayStat();
        createTime = purchaseRecord.getCreateTime();
        orderNo = purchaseRecord.getOrderNo();
        couponCount = purchaseRecord.getCouponCount();

        ((TextView)findViewById(R.id.value)).setText("-" + transMoney + "元");


        // Channel "1" shows 微信 and "2" shows 支付宝, as the purchase numbers them. Any other value leaves this blank.
        String payMode = "";
        if ("1".equals(payChannel)) {
            payMode = "微信";
        } else if ("2".equals(payChannel)) {
            payMode = "支付宝";
        }

        ((TextView)findViewById(R.id.pay_mode)).setText(payMode);
        ((TextView)findViewById(R.id.crate_date)).setText(createTime);
        ((TextView)findViewById(R.id.trans_no)).setText(orderNo);
        ((TextView)findViewById(R.id.coupon_num)).setText(couponCount + "张");
        ((TextView)findViewById(R.id.tv_proprietor_name)).setText(templateName);
        payStatusText = findViewById(R.id.pay_stat_tx);
        // Code 1 and code 2 are drawn in black and code 3 in red; any other code leaves the
        // layout's own text and colour.
        if ("1".equals(payStat)) {
            //支付成功
            payStatusText.setText("支付成功");
            payStatusText.setTextColor(Color.parseColor("#000000"));
        } else if ("2".equals(payStat)) {
            //退款成功
            payStatusText.setText("已退款");
            payStatusText.setTextColor(Color.parseColor("#000000"));
        } else if ("3".equals(payStat)) {
            //退款中
            payStatusText.setText("退款中");
            payStatusText.setTextColor(Color.parseColor("#FF3B30"));
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, AftersaleHelpActivity.class);
        intent.putExtra("PurchaseRecordBody", purchaseRecord);
        startActivity(intent);
    }
}
