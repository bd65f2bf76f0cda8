/*
 * Shows the detail of one coupon group, chosen by the groupId and status passed through start.
 * onCreate picks a layout by screen length, reads both extras, creates the presenter and requests
 * the group template. The reply goes to a callback that holds this activity. submitCoupon runs
 * again when a request with code 8001 returns. It starts a background task for the coupon's QR
 * code, using a key read from manifest metadata, and has the presenter show the coupon value.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.jalrodex.TQR.couponlib.model.vo.CouponCommonDetailBody;
import com.zt.paymodule.R;
import com.zt.paymodule.net.PayConstants;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.paymodule.takebus.CouponDetailPresenter;
import com.zt.publicmodule.core.util.DensityUtils;
import com.zt.publicmodule.core.util.MetaDataReader;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.ui.BaseActivity;

public class JalrodexCouponDetaiActivity extends BaseActivity {

    private String groupId;
    /**
     * Starts at 11, but onCreate always overwrites it with the intent extra, which falls back to 0
     * when absent.
     */
    private int status = 11;
    CouponDetailPresenter couponHelper;
    CouponCommonDetailBody couponDetail = null;

    public static void start(Activity activity, String groupId, int status) {

        Intent intent = new Intent(activity, JalrodexCouponDetaiActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    private String getToken() {
        return MetaDataReader.getMetaData(this, PayConstants.publicKeyExtraName);
    }

    /**
     * Lets code outside the activity run the refresh runnable on the UI thread.
     */
    final void postRefresh() {
        runOnUiThread(new CouponDetailRefreshRunnable(this));
    }


    public void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    public void loadGroupTemplate() {
        // Skipped when signed out or when no groupId was passed; in that case the waiting dialog
        // is not shown either.
        if (UserManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(groupId)) {
            couponHelper.showWaitingDialog();
            CouponManager.getInstance().getCouponApi().queryGroupTemplateInfo(UserManager.getInstance().getUserId(),
                    groupId, new CouponDetailCallback(this));
        }

    }

    public int getStatus() {
        return status;
    }

    public void submitCoupon() {
        if (couponDetail != null) {
            // Nothing happens while the detail has not loaded. A loaded detail with an empty
            // coupon id also returns here, before the presenter is paused.
            if (TextUtils.isEmpty(couponDetail.getCouponId())) return;

            // The presenter is paused before the QR task starts, and the task receives this
            // activity, the presenter and the metadata key.
            couponHelper.onPause();
            new RidingCodeHelper.CouponQrTask(this, couponHelper, getToken()).execute(couponDetail.getCouponId());
            couponHelper.showQrCouponValue(couponDetail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8001)
            submitCoupon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DensityUtils.isLongScreen() ? R.layout.activity_jalrodex_coupon_detail_long : R.layout.activity_jalrodex_coupon_detail);
        setTitle(R.string.detail);
        status = getIntent().getIntExtra("status", 0);
        groupId = getIntent().getStringExtra("groupId");
        couponHelper = new CouponDetailPresenter(this);
        loadGroupTemplate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detach runs before the field is cleared. After this, loadGroupTemplate and submitCoupon
        // would dereference a null presenter.
        couponHelper.detach();
        couponHelper = null;
    }
}
