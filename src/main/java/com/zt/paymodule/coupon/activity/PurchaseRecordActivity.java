/*
 * Paged list of coupon purchase records grouped by creation day. onCreate registers with EventBus,
 * sets up the pull-to-load list and requests the first page. showRecords appends each page to
 * records and rebuilds the whole category list from it. A client event marking an order paid
 * updates the matching record and redraws. The fields pageIndex, filterTime, records and hasMore
 * are package-visible so the refresh listener, date-picker listener and record callback of this
 * package can drive paging.
 */
package com.zt.paymodule.coupon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalrodex.TQR.couponlib.model.vo.PurchaseRecordBody;
import com.zt.paymodule.R;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.coupon.adpater.PurchaseRecordAdapter;
import com.zt.paymodule.model.PurchaseRecordCategory;
import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;
import com.zt.publicmodule.core.widget.XListView;
import com.zt.publicmodule.core.widget.wheelpicker.SlideUpCalendarWheelPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//优惠券购买记录
public class PurchaseRecordActivity extends BaseActivity {

    XListView listView;
    private SlideUpCalendarWheelPicker datePicker;
    private PurchaseRecordAdapter recordAdapter;
    DialogWaiting waitingDialog;
    TextView emptyText;

    /**
     * Pages start at 1; onNewIntent resets to 1.
     */
    int pageIndex = 1;
    int pageSize = 10;
    /**
     * Sent unchanged with every page request.
     */
    String filterTime = null;
    /**
     * Holds every page loaded so far; grouping always runs over all of it.
     */
    ArrayList<PurchaseRecordBody> records = new ArrayList<>();
    boolean hasMore = true;

    public static void start (Activity activity) {
        activity.startActivity(new Intent(activity, PurchaseRecordActivity.class));
    }

    @Override
    protected void onRightClick() {
        // A new picker is built on each right-button click, preset to the current year and month.
        datePicker = new SlideUpCalendarWheelPicker(this, "筛选");
        datePicker.setSelectCurrentYearAndMonth();
        datePicker.setiSlideUpWheelPickerListener(new PurchaseRecordDatePickerListener(this));
        super.onRightClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets handleClientEvent receive events and is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.check_list_activity);

        waitingDialog = DialogWaiting.build(this);

        setTitleBar(true, getString(R.string.purchase_record), R.drawable.calender_icon);

        listView = findViewById(R.id.listView);
        emptyText = findViewById(R.id.tv_empty);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new PurchaseRecordRefreshListener(this));
        // Starts empty; showRecords fills it through replaceCategories.
        recordAdapter = new PurchaseRecordAdapter(this, new ArrayList<PurchaseRecordCategory>());
        listView.setAdapter(recordAdapter);

        requestRecords(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * records must be non-empty after addAll, or records.get(0) throws. Groups are cut at each
     * change of formatted date, so records dated D1, D1, D2 give D1 with two items and D2 with
     * one; the same day appearing apart makes two groups.
     */
    void showRecords(List<PurchaseRecordBody> list) {
        ArrayList<PurchaseRecordCategory> categories = new ArrayList<>();
        records.addAll(list);
        PurchaseRecordCategory category = new PurchaseRecordCategory(DateFormatUtil.formatDate(records.get(0).getCreateTime()));
        for (int i=0; i<records.size(); i++) {
            PurchaseRecordBody body = records.get(i);
            if (category.getmCategoryName().equals(DateFormatUtil.formatDate(body.getCreateTime()))) {
                category.addItem(body);
                // The last record closes the open group, since no later date change would add it.
                if (i == records.size()-1) {
                    categories.add(category);
                }
            } else {
                categories.add(category);
                category = new PurchaseRecordCategory(DateFormatUtil.formatDate(body.getCreateTime()));
                category.addItem(body);
                if (i == records.size()-1) {
                    categories.add(category);
                }
            }
        }
        recordAdapter.replaceCategories(categories);
    }

    /**
     * isRefresh goes to the callback; page index and size are sent as strings.
     */
    void requestRecords(final boolean isRefresh) {
        waitingDialog.show();
        CouponManager.getInstance().getCouponApi().purchaseRecord(UserManager.getInstance().getUserId(), filterTime, String.valueOf(pageIndex), String.valueOf(pageSize), new PurchaseRecordCallback(this, isRefresh));
    }

    /**
     * Runs on the main thread and reacts only to "repay_take_bus_order_suc" with a String order
     * number; the first matching record is set to status "1", shown as paid on the detail page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClientEvent(ClientEvent event) {
        if (TextUtils.equals(event.getMsg(), "repay_take_bus_order_suc") && event.getObj() instanceof String && !records.isEmpty()) {
            String orderNo = (String)event.getObj();
            for (PurchaseRecordBody body : records) {
                if (TextUtils.equals(body.getOrderNo(), orderNo)) {
                    body.setPayStat("1");
                    break;
                }
            }
            // showRecords appends to records, so pass a copy and start from empty
            ArrayList<PurchaseRecordBody> current = new ArrayList<>(records);
            records.clear();
            showRecords(current);
        }
    }

    /**
     * A new intent re-enables pull loading, goes back to page 1 and refreshes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        listView.setPullLoadEnable(true);
        pageIndex = 1;
        requestRecords(true);
    }
}
