/*
 * Purchase success page. It loads the bought coupon icon from the "iconUrlToPurchase" extra, using
 * a default drawable when the image is not loaded, and sets click listeners on the back and home
 * buttons.
 */
package com.zt.paymodule.coupon.activity;

import android.os.Bundle;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.app.ActivityStack;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.ui.BaseActivity;

//购买结果页
public class PurchaseCouponResultActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_coupon_result);

        setTitleText(getString(R.string.purchase_success));
        initViews();

    }

    /**
     * Both the title-bar left button and the system back button close every activity in the stack,
     * not just this page.
     */
    @Override
    protected void onLeftClick(int i) {
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finishAll();
    }

    private void initViews() {
        ImageLoader.load(this, getIntent().getStringExtra("iconUrlToPurchase"), (RoundedImageView) findViewById(R.id.iv_coupon), R.drawable.img_coupon_default);
        findViewById(R.id.rel_count_detail).setVisibility(View.GONE);
        findViewById(R.id.tv_yes).setOnClickListener(new CouponResultBackClickListener(this));
        findViewById(R.id.bt_yes).setOnClickListener(new CouponResultHomeClickListener(this));
    }
}
