/*
 * Shows the logged-in user's coupons page by page from the CouponManager API, in the coupons list
 * that CouponListAdapter also holds. A SmartRefreshLayout provides pull-to-refresh and load-more.
 * pageIndex is the value shared between the two steps: loadCoupons requests that page, and
 * onLoadFinished uses it to stop the matching indicator.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.CouponListAdapter;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交券列表
 */
public class TakeBusCouponListActivity extends BaseActivity {
    CouponListAdapter couponAdapter;
    DialogWaiting waitingDialog;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TakeBusCouponListActivity.class));
    }

    private void initViews() {
        invalidCouponView.setOnClickListener(new InvalidCouponClickListener(TakeBusCouponListActivity.this));
        findViewById(R.id.common_coupon_usge_rule).setOnClickListener(new RuleClickListener(TakeBusCouponListActivity.this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_coupon_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponAdapter = new CouponListAdapter(TakeBusCouponListActivity.this, coupons);
        recyclerView.setAdapter(couponAdapter);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new CouponRefreshListener(TakeBusCouponListActivity.this));
        findViewById(R.id.btn_purchase).setOnClickListener(new PurchaseCenterClickListener(this));
    }

    /**
     * Starts at 1. Page 1 is treated as a refresh and any other page as a load-more.
     */
    int pageIndex = 1;
    private int pageSize = 10;
    List<CouponCommonBody> coupons = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    // 请求数据结束
    final void onLoadFinished() {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(); // 下拉刷新结束
        }else{
            refreshLayout.finishLoadMore(); // 加载更多结束
        }
    }

    final void loadCoupons() {
        // When the user is logged out nothing is requested and the waiting dialog stays hidden.
        if (UserManager.getInstance().isLoggedIn()) {
            waitingDialog.show();
            // Requests page pageIndex with the fixed arguments "1" and "10". CouponCallback
            // receives the result.
            CouponManager.getInstance().getCouponApi().queryCouponList(UserManager.getInstance().getUserId(), "1",
                    String.valueOf(pageIndex), "10", new CouponCallback(this));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        // Built before loadCoupons runs, because loadCoupons shows it.
        waitingDialog = DialogWaiting.build(this);
        setTitleWithIcon(getString(R.string.take_bus_ticket), R.drawable.invaild_coupon);
        initViews();
        loadCoupons();
    }

}
