/*
 * Shows balance detail entries for the current user one page at a time through AccountCode. The
 * rows are kept in balanceList, which the adapter is built over. The page and canLoadMore fields
 * are package-visible, so the callback and refresh listener classes, which both receive this
 * activity, can read and advance them. onResume resets both fields before each new load.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;

import com.belrifen.lib.AccountCode;
import com.belrifen.lib.model.info.BalanceDetailInfo;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.BalanceDetailAdapter;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class BelriFenBalanceListActivity extends BasePayActivity {
    XListView listView;
    BalanceDetailAdapter adapter;
    List<BalanceDetailInfo> balanceList = new ArrayList<>();
    /**
     * One-based page number that is sent with each request.
     */
    int page = 1;
    boolean canLoadMore = true;
    static final String TAG = BalanceDetailAdapter.class.getSimpleName();

    /**
     * Requests the current page with a fixed page size of 10 and empty strings for the remaining
     * filters. The reply goes to BelriFenBalanceListCallback, which holds this activity.
     */
    final void loadBalanceDetails() {
        AccountCode.getInstance(getApplicationContext()).getBalanceDetailList(
                UserManager.getInstance().getUserId(),
                "",
                String.valueOf(page),
                String.valueOf(10),
                "",
                "",
                "",
                new BelriFenBalanceListCallback(this)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_code_balance_list);
        setTitle(true, "余额明细");
        listView = (XListView) findViewById(R.id.lv_balance_detail);
        adapter = new BalanceDetailAdapter(this, R.layout.item_golden_code_balance_list, balanceList);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Pull-to-refresh is enabled, and its events go to a listener that holds this activity.
        listView.setXListViewListener(new BelriFenBalanceListRefreshListener(this));
    }

    /**
     * Loading happens on every resume rather than in onCreate, so coming back to this screen
     * requests the first page again. The loading dialog is shown before the request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        // canLoadMore is also reset, so reaching the last page on an earlier visit does not block
        // paging after the user comes back.
        canLoadMore = true;
        waitingDialog.show();
        loadBalanceDetails();
    }
}
