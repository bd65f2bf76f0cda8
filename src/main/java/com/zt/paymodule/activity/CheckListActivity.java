/*
 * Lists payment bills page by page, grouped under date headers. onCreate requests page 1, and the
 * pull listener requests further pages; CheckListQueryCallback handles the result, and addOrders
 * appends each page, regroups all accumulated orders by formatted date into Category sections and
 * re-binds the adapter. onPostInit, reached through the base onSecondaryResult(2), builds a
 * calendar picker whose listener works with filterDate.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.info.PaymentOrderInfo;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.PaymentRecordCategoryAdapter;
import com.zt.paymodule.model.Category;
import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.XListView;
import com.zt.publicmodule.core.widget.wheelpicker.SlideUpCalendarWheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付账单，可以选择前一年和月查看支付账单
 */
@Deprecated
public class CheckListActivity extends BasePayActivity {

    XListView listView;
    int pageNo = 1;
    int pageSize = 20;
    /**
     * null means no date filter; the value is sent in both date positions of the query.
     */
    String filterDate = null;

    ArrayList<PaymentOrderInfo> orders = new ArrayList<PaymentOrderInfo>();

    boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_list_activity);
        // Must follow setContentView, because saveButton is only bound once the title bar is set
        // up.
        setSaveIcon(R.drawable.calender_icon);
        setTitle(true, "支付账单");

        listView = (XListView) findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new CheckListPullListener(this));
        // Only onCreate loads the first page; onResume does not reload, so the list keeps its
        // pages when returning.
        loadOrders(false);
    }

    private SlideUpCalendarWheelPicker calendarPicker;

    @Override
    protected void onPostInit() {
        calendarPicker = new SlideUpCalendarWheelPicker(this, "筛选");
        calendarPicker.setSelectCurrentYearAndMonth();
        calendarPicker.setiSlideUpWheelPickerListener(new CheckListWheelPickerListener(this));
        super.onPostInit();
    }

    void addOrders(List<PaymentOrderInfo> payOrders) {
        ArrayList<Category> cData = new ArrayList<Category>();
        orders.addAll(payOrders);

        // orders must be non-empty after addAll, or get(0) throws; the first order's date names
        // the first section.
        Category<PaymentOrderInfo> category = new Category<>(DateFormatUtil.formatDate(orders.get(0).getTranDate()));
        // Only consecutive orders with the same date share a section. For dates A, A, B: both A
        // orders join section A; at index 2 B differs, so A is added and B starts, and as B is the
        // last order it is added too, giving two sections.
        for (int i = 0; i < orders.size(); i++) {
            PaymentOrderInfo info = orders.get(i);
            if (category.getmCategoryName().equals(DateFormatUtil.formatDate(info.getTranDate()))) {
                category.addItem(info);
                if (i == orders.size() - 1) {
                    cData.add(category);
                }
            } else {
                cData.add(category);
                category = new Category<>(DateFormatUtil.formatDate(info.getTranDate()));
                category.addItem(info);
                if (i == orders.size() - 1) {
                    cData.add(category);
                }
            }
        }

        // The sections are rebuilt from every order loaded so far, so each page replaces the whole
        // adapter.
        PaymentRecordCategoryAdapter adapter = new PaymentRecordCategoryAdapter(this, cData);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CheckListItemClickListener(this));
    }

    void loadOrders(boolean add) {
        // Page values go as strings; the add flag is passed to the callback rather than used here.
        AccountCode.getInstance(getApplicationContext()).getTransactionList(UserManager.getInstance().getUserId(), String.valueOf(pageNo), String.valueOf(pageSize), null,
                filterDate, filterDate, new CheckListQueryCallback(this, add));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
