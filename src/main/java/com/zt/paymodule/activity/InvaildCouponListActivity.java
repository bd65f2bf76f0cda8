/*
 * Shows the signed-in user's invalid coupons in a vertical list with pull-to-refresh and
 * load-more. onCreate reads the coupon type from the intent, builds the list, and loads the first
 * page. The refresh listener, the request callbacks and the adapter all share this activity's
 * pageNo and its two result lists. couponType decides which backend query fills them: 1 queries
 * coupons, 2 queries praise coupons, and any other value sends no request.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalrodex.TQR.couponlib.model.vo.CommercialTenantBody;
import com.jalrodex.TQR.couponlib.model.vo.CouponCommonBody;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.InvaildCouponListAdapter;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 失效券包列表
 */
public class InvaildCouponListActivity extends BaseActivity {

    /**
     * Built over the same couponList and tenantList instances that the callbacks fill, so the
     * lists must be changed in place rather than replaced.
     */
    InvaildCouponListAdapter adapter;

    DialogWaiting loadingDialog;

    private SmartRefreshLayout refreshLayout;

    private int couponType;
    /**
     * Page counter sent with each request and read by finishRefresh; 1 means the first page.
     */
    int pageNo = 1;
    private int pageSize = 10;

    List<CouponCommonBody> couponList = new ArrayList<>();
    List<CommercialTenantBody> tenantList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invaild_coupon_list);
        loadingDialog = DialogWaiting.build(this);
        setTitleText(getString(R.string.invaild_ticket));
        // Defaults to 0 when the extra is missing, and loadData then sends no request.
        couponType = getIntent().getIntExtra("couponType",0);
        initViews();
        // Runs after initViews so that the adapter and refresh layout exist before any callback
        // uses them.
        loadData();
    }

    private void initViews(){
        RecyclerView rvCouponList = (RecyclerView)findViewById(R.id.rv_coupon_list);
        rvCouponList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new InvaildCouponListAdapter(this, couponType, couponList, tenantList);
        rvCouponList.setAdapter(adapter);
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayout);

        refreshLayout.setOnRefreshLoadMoreListener(new InvaildCouponRefreshListener(this));
    }

    /**
     * Closes the indicator that matches the request that just ended: the pull-to-refresh header on
     * page 1, the load-more footer on any later page.
     */
    final void finishRefresh(){
        if(pageNo == 1){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
    }


    final void loadData(){
        // Does nothing when logged out, so no dialog is shown and no request is sent.
        if(UserManager.getInstance().isLoggedIn()){
            loadingDialog.show();
            if(couponType==1){
                // The "2" argument is the same for both query types; the page number comes from
                // pageNo.
                CouponManager.getInstance().getCouponApi().queryCouponList(UserManager.getInstance().getUserId(),"2",String.valueOf(pageNo),"10",new CouponListCallback(this));
            }else if(couponType==2){
                CouponManager.getInstance().getCouponApi().praiseCouponByUserId(UserManager.getInstance().getUserId(),"2",String.valueOf(pageNo),"10",new PraiseCouponCallback(this));
            }

        }
    }

}
