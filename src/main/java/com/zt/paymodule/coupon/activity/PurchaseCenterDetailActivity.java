/*
 * Coupon activity detail page shown before purchase. onCreate finds the views, hiding the
 * count-detail rows, then loadActivityDetail reads the ActivityDetailBody extra, shows its price
 * and asks the coupon API for template info for the logged-in account with PurchaseDetailCallback.
 * initContent fills validity, notes and ad text from a template, and setupIconList shows a
 * horizontal, selectable icon list. The non-private fields are package-visible, which lets the
 * buy, protocol, icon and callback classes of this package read and set them.
 */
package com.zt.paymodule.coupon.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.jalrodex.TQR.couponlib.model.vo.TemplateInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.coupon.adpater.TempleateIconListAdapter;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.List;

//购买优惠券页面
public class PurchaseCenterDetailActivity extends BaseActivity {
    private TextView validityText; //时间//有效期
    private TextView knowText; //说明
    private LinearLayout adLayout;
    private TextView topAdText; //广告
    private TextView moneyText; //金额
    private TextView itemMoneyText; //项目金额
    private TextView couponMoneyText; //金额
    List<TemplateInfoBody> templates;
    private RecyclerView iconList;

    CheckBox protocolCheckBox;

    ImageView couponImage;

    Button buyButton;

    ActivityDetailBody activityDetail;
    String templateId;
    String activityId;

    DialogWaiting waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before initViews, whose findViewById calls depend on it.
        setContentView(R.layout.activity_puchase_center_detail);
        waitingDialog = DialogWaiting.build(this);

        setTitleText(getString(R.string.shop_name));
        initViews();
        // Runs after initViews because it writes into the text views found there.
        loadActivityDetail();
    }

    private void initViews() {
        couponImage = findViewById(R.id.iv_coupon);
        validityText = findViewById(R.id.tv_coupon_time);
        knowText = findViewById(R.id.tv_coupon_know);
        moneyText = findViewById(R.id.fm_coupon_money_tv);
        protocolCheckBox = findViewById(R.id.fm_coupon_ck);
        iconList = findViewById(R.id.fm_coupn_rl);
        buyButton = findViewById(R.id.fm_coupon_bt);

        itemMoneyText = findViewById(R.id.tv_item_coupon_money);
        couponMoneyText = findViewById(R.id.tv_coupon_money);
        // Hidden from the start, though loadActivityDetail still writes their text.
        itemMoneyText.setVisibility(View.GONE);
        couponMoneyText.setVisibility(View.GONE);
        findViewById(R.id.rel_count_detail).setVisibility(View.GONE);

        adLayout = findViewById(R.id.ll_ad);
        topAdText = findViewById(R.id.tv_top_ad);

        buyButton.setOnClickListener(new PurchaseDetailBuyClickListener(this));
        findViewById(R.id.coupon_protocol).setOnClickListener(new PurchaseProtocolClickListener(this));
    }

    private void loadActivityDetail() {
        // No null check: without the "activityDetailBody" extra, the next line throws
        // NullPointerException.
        activityDetail = (ActivityDetailBody) getIntent().getSerializableExtra("activityDetailBody");
        // Replaces the shop_name title set in onCreate with the template name.
        setTitleText(activityDetail.getTemplateName());
        moneyText.setText(getString(R.string.symbol_yuan) + com.zt.paymodule.ridingcode.AmountFormatter.format(String.valueOf(activityDetail.getSalePriceFloat())));
        itemMoneyText.setText(getString(R.string.car_ride_count) + activityDetail.getCouponQuantity());
        couponMoneyText.setText(com.zt.paymodule.ridingcode.AmountFormatter.format(String.valueOf(activityDetail.getSalePriceFloat())));
        // Template id is passed before activity id, the order queryTemplateInfo2 takes them.
        queryTemplateInfo2(activityDetail.getTemplateId(), activityDetail.getActivityId());
    }

    /**
     * The waiting dialog is shown before the asynchronous query; the account id comes from the
     * current login account.
     */
    private void queryTemplateInfo2(String templateId, String activityId) {
        waitingDialog.show();
        CouponManager.getInstance().getCouponApi().queryTemplateInfo(UserManager.getInstance().getLoginAccount().getLoginAccountId(), templateId, activityId, new PurchaseDetailCallback(this));
    }

    /**
     * Icons scroll horizontally, and IconSelectListener is attached after the adapter is created.
     */
    void setupIconList(List<TemplateInfoBody.IconListBean> list) {
        TempleateIconListAdapter templeateIconListAdapter = new TempleateIconListAdapter(this, list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        iconList.setLayoutManager(linearLayoutManager);
        iconList.setAdapter(templeateIconListAdapter);
        templeateIconListAdapter.setListener(new IconSelectListener(this));
    }

    /**
     * Each text falls back to a placeholder when its value is null or empty, since
     * TextUtils.isEmpty covers both; a null template sets all three placeholders.
     */
    void initContent(TemplateInfoBody templateInfo) {
        if (templateInfo != null) {

            if (TextUtils.isEmpty(templateInfo.getValidity())) {
                validityText.setText(getString(R.string.no_text));
            } else {
                // Every em dash becomes a line break, so a range written "A—B" shows A and B on
                // two lines.
                validityText.setText(templateInfo.getValidity().replace("—","\n"));
            }
            if (TextUtils.isEmpty(templateInfo.getGroupDesc())) {
                knowText.setText(getString(R.string.no_text));
            } else {
                knowText.setText(templateInfo.getGroupDesc());
            }
            // The ad text falls back to no_activity rather than no_text, unlike the two fields
            // above.
            if (!TextUtils.isEmpty((templateInfo.getActivityAiring()))) {
                topAdText.setText(templateInfo.getActivityAiring());
            } else {
                topAdText.setText(getString(R.string.no_activity));
            }
        } else {
            topAdText.setText(getString(R.string.no_activity));
            validityText.setText(getString(R.string.no_text));
            knowText.setText(getString(R.string.no_text));
        }
    }
}
