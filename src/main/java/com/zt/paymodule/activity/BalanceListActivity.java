/*
 * Lists the user's recharge and withdraw records page by page. Each onResume clears the list,
 * resets to page 1 and requests that page; the pull listener set in onCreate drives further loads.
 * Results go to BalanceListAccountListener together with the add flag, and addRecords appends a
 * page and re-binds the whole accumulated list to a new adapter.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;

import com.belrifen.lib.model.info.BalanceDetailInfo;
import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.info.RechargeAndWithdrawDetailInfo;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.BalanceDetailAdapter;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class BalanceListActivity extends BasePayActivity {

    XListView listView;
    /**
     * 1-based page number sent to the server; onResume resets it to 1.
     */
    int pageNo = 1;
    /**
     * Sent twice to the query, in the two positions after the null argument; nothing in this class
     * changes it from null.
     */
    private String accountFilter = null;

    ArrayList<BalanceDetailInfo> records = new ArrayList<BalanceDetailInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_list_activity);
        setTitle(true, "余额明细");

        listView = (XListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new BalanceListPullListener(this));
    }

    int pageSize = 20;

    void loadRecords(boolean add) {
        // pageNo and pageSize are sent as strings, e.g. "1" and "20"; the add flag is not used
        // here but is handed to the listener.
        AccountCode.getInstance(getApplicationContext()).getRechargeAndWithdrawList(UserManager.getInstance().getUserId(), String.valueOf(pageNo), pageSize + "", null, accountFilter, accountFilter, new BalanceListAccountListener(this, add));
    }

    void addRecords(List<RechargeAndWithdrawDetailInfo> orders) {
        records.addAll(orders);
        // A fresh adapter over the full records list is set each time, so the view always shows
        // every page loaded so far.
        listView.setAdapter(new BalanceDetailAdapter(this, R.layout.item_golden_code_balance_list, records));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before reloading page 1 keeps records from being duplicated each time the
        // screen is resumed.
        records.clear();
        pageNo = 1;
        loadRecords(false);
    }

}
