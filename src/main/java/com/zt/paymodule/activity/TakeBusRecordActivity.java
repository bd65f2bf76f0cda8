/*
 * Lists the user's bus ride payment records, loaded page by page through PayApi.getCardOrders and
 * shown grouped by order date in an XListView. Each loaded page is appended to the records field,
 * then the whole list is regrouped into date categories and handed to the adapter. On the main
 * thread it receives the "repay_take_bus_order_suc" event that TakeBusRecordDetailActivity posts
 * after a successful payment. The matching record is marked with status 100 and the categories are
 * rebuilt.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zt.paymodule.R;
import com.zt.paymodule.adapter.TakeBusRecordAdapter;
import com.zt.paymodule.model.TakeBusRecord;
import com.zt.paymodule.model.TakeBusRecordCategory;
import com.zt.paymodule.net.PayApi;
import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;
import com.zt.publicmodule.core.widget.XListView;
import com.zt.publicmodule.core.widget.wheelpicker.SlideUpCalendarYMWheelPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeBusRecordActivity extends BaseActivity {
    XListView listView;
    TextView emptyView;

    /**
     * Page number and key sent with each getCardOrders request; the first request uses page 1 and
     * a null key.
     */
    int pageNum = 1;
    int pageSize = 10;
    String pageKey = null;
    /**
     * Every record loaded so far; groupRecordsByDate appends to it before regrouping all of it.
     */
    ArrayList<TakeBusRecord> records = new ArrayList<>();
    DialogWaiting dialogWaiting;
    boolean hasMore = true;

    private TakeBusRecordAdapter adapter;
    private SlideUpCalendarYMWheelPicker calendarPicker;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TakeBusRecordActivity.class));
    }

    @Override
    protected void initFilterPicker() {
        calendarPicker = new SlideUpCalendarYMWheelPicker(this, "筛选");
        // The picker starts at the current year and month, and choices go to MonthFilterListener.
        calendarPicker.setSelectCurrentYearAndMonth();
        calendarPicker.setiSlideUpWheelPickerListener(new MonthFilterListener(this));
        super.initFilterPicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load, so repay events arrive while the list is open;
        // onDestroy unregisters only if still registered.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setContentView(R.layout.check_list_activity);
        dialogWaiting = DialogWaiting.build(this);
        initTitleBar(true, getString(R.string.take_bus_record), R.drawable.calender_icon);
        listView = (XListView) findViewById(R.id.listView);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new RecordListListener(this));

        adapter = new TakeBusRecordAdapter(this, new ArrayList<TakeBusRecordCategory>());
        listView.setAdapter(adapter);
        loadRecords(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Appends the records and groups all of them into categories by their formatted order time
    void groupRecordsByDate(List<TakeBusRecord> recordData) {
        ArrayList<TakeBusRecordCategory> categories = new ArrayList<>();
        records.addAll(recordData);
        // With nothing loaded, the adapter still gets an empty category list so stale rows are
        // cleared.
        if (records.isEmpty()) {
            adapter.updateCategories(categories);
            return;
        }
        TakeBusRecordCategory category = new TakeBusRecordCategory(DateFormatUtil.formatDate(records.get(0).getActualOrderTime()));
        // Groups runs of consecutive records that share a formatted date, so server order decides
        // the grouping: dates d1, d1, d2 give two categories, while d1, d2, d1 give three. A
        // category is added on each date change and again at the last index, so the final run is
        // never dropped.
        for (int i = 0; i < records.size(); i++) {
            TakeBusRecord record = records.get(i);
            if (category.getmCategoryName().equals(DateFormatUtil.formatDate(record.getActualOrderTime()))) {
                category.addItem(record);
                if (i == records.size() - 1) categories.add(category);
            } else {
                categories.add(category);
                category = new TakeBusRecordCategory(DateFormatUtil.formatDate(record.getActualOrderTime()));
                category.addItem(record);
                if (i == records.size() - 1) categories.add(category);
            }
        }
        adapter.updateCategories(categories);
    }

    void loadRecords(boolean refresh) {
        dialogWaiting.show();
        // The refresh flag is not used here; it is passed on to RecordCallback along with the
        // current page number and key.
        PayApi.getInstance().getCardOrders(pageNum, pageKey, new RecordCallback(this, refresh));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClientEvent(ClientEvent clientEvent) {
        if (TextUtils.equals(clientEvent.getMsg(), "repay_take_bus_order_suc")) {
            if (clientEvent.getObj() instanceof String) {
                String outTradeNo = (String) clientEvent.getObj();
                // Only the first record with the matching trade number gets status 100, which the
                // detail screen shows as paid.
                for(TakeBusRecord record : records) {
                    if (TextUtils.equals(record.getOutTradeNo(), outTradeNo)) {
                        record.setStatus(100);
                        break;
                    }
                }
                // Copy then clear, because groupRecordsByDate appends its argument to records;
                // passing records itself would duplicate every entry.
                ArrayList<TakeBusRecord> updated = new ArrayList<>(records);
                records.clear();
                groupRecordsByDate(updated);
            }
        }
    }
}
