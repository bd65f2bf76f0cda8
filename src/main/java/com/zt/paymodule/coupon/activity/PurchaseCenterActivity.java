/*
 * Paged list screen for the purchase center. initViews attaches a PurchaseCenterAdapter to a
 * RecyclerView and gives the SmartRefreshLayout a PurchaseCenterRefreshListener for
 * pull-to-refresh and load-more. loadData asks the coupon API for page pageIndex of size pageSize,
 * and ActivityDetailCallback handles the reply. finishLoading ends whichever indicator matches the
 * current page. Back and the left title button both close the screen through ActivityStack; the
 * right title opens PurchaseRecordActivity.
 */
package com.zt.paymodule.coupon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zt.paymodule.R;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.coupon.adpater.PurchaseCenterAdapter;
import com.zt.publicmodule.core.app.ActivityStack;
import com.zt.publicmodule.core.ui.BaseActivity;

public class PurchaseCenterActivity extends BaseActivity {

    PurchaseCenterAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page numbers start at 1. finishLoading treats page 1 as a refresh and any other page as a
     * load-more.
     */
    int pageIndex = 1;
    private int pageSize = 10;


    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity , PurchaseCenterActivity.class));
    }

    final void loadData() {
        // Page and size are sent as strings. With the defaults, the first request asks for page
        // "1" with size "10".
        CouponManager.getInstance().getCouponApi().getActivityDetailById(String.valueOf(pageIndex) , String.valueOf(pageSize) , new ActivityDetailCallback(this));
    }

    final void finishLoading() {
        // The first page ends with finishRefresh, later pages with finishLoadMore. pageIndex must still hold the
        // requested page when this runs.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
            return;
        } else {
            refreshLayout.finishLoadMore();
            return;
        }
    }

    private void initViews() {
        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.fg_rc_pc);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearlayoutmanager);
        // The adapter is created before the refresh listener is attached, so callbacks triggered
        // by the listener already find it set.
        adapter = new PurchaseCenterAdapter(this);
        recyclerview.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new PurchaseCenterRefreshListener(this));
    }

    @Override
    protected void onLeftTitleClick(int i) {
        ActivityStack.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onRightTitleClick() {
        super.onRightTitleClick();
        PurchaseRecordActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_puchase_center);
        setTitleWithRightText(getString(R.string.purchase_center), getString(R.string.purchase_record));
        initViews();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadData();
    }

}
