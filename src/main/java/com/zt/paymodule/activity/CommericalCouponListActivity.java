/*
 * Shows the logged-in user's merchant vouchers as a paged list, with pull-to-refresh and load-more
 * handled through SmartRefreshLayout. loadCoupons requests the current page from the coupon API.
 * The query callback and the refresh listener both receive this activity and share the page
 * counter and the coupons list that the adapter is built over. finishLoading closes whichever
 * indicator matches page, and the title-bar right icon has its own click listener.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.CommericalCouponListAdapter;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家代金券列表页
 */
public class CommericalCouponListActivity extends BaseActivity{
    CommericalCouponListAdapter adapter;
    DialogWaiting waitingDialog;
    private SmartRefreshLayout refreshLayout;
    int page = 1;
    private int pageSize=10;
    List<CommercialTenantBody> coupons = new ArrayList<>();
    /**
     * Static entry point that starts this screen with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, CommericalCouponListActivity.class);
        context.startActivity(intent);
    }


    private void initViews() {
        titleRightIcon.setOnClickListener(new CommericalCouponInvalidClickListener(this));

        RecyclerView rvCoupon = (RecyclerView)findViewById(R.id.rv_coupon_list);
        rvCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommericalCouponListAdapter(this, coupons);
        rvCoupon.setAdapter(adapter);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new CommericalCouponRefreshListener(this));
    }

    final void finishLoading() {
        // Page 1 means a refresh has just run, so the pull-down indicator is closed; any later
        // page closes the load-more footer instead.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    final void loadCoupons() {
        // When no user is logged in, nothing is requested and the loading dialog is not shown.
        if (UserManager.getInstance().isLoggedIn()) {
            waitingDialog.show();
            // "1" is passed as a fixed second argument, and page and pageSize are sent as strings.
            CouponManager.getInstance().getCouponApi().praiseCouponByUserId(UserManager.getInstance().getUserId(),"1", String.valueOf(page),String.valueOf(pageSize), new CommericalCouponQueryCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commerical_coupon_list);
        // The waiting dialog must exist before loadCoupons runs, because that method shows it.
        waitingDialog = DialogWaiting.build(this);
        setTitle(getString(R.string.commercial_ticket), R.drawable.invaild_coupon);
        // initViews runs before loadCoupons, so refreshLayout and the adapter are set before any
        // reply can reach finishLoading.
        initViews();
        loadCoupons();
    }
}
