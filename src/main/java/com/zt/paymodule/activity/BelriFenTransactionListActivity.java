/*
 * Lists the user's transactions one page at a time, optionally limited to a date picked from the
 * title-bar calendar, and groups them under date headers. items mixes String date headers with
 * PaymentOrderInfo rows in display order; appendOrders adds to it, and lastDate remembers the last
 * header written. page, hasMore, selectedDate, emptyView and the dialog are package-visible, so
 * the callback, refresh and date listener classes that receive this activity can use them.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrifen.lib.AccountCode;
import com.belrifen.lib.model.info.PaymentOrderInfo;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.TransactionRecordAdapter;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;
import com.zt.publicmodule.core.widget.XListView;
import com.zt.publicmodule.core.widget.wheelpicker.SlideUpCalendarWheelPicker;

import java.util.ArrayList;
import java.util.List;

public class BelriFenTransactionListActivity extends BaseActivity {
    TransactionRecordAdapter adapter;
    XListView listView;
    /**
     * The list holds both String headers and order objects, which is why its element type is
     * Object.
     */
    List<Object> items = new ArrayList<>();
    int page = 1;
    boolean hasMore = true;
    static final String TAG = BelriFenTransactionListActivity.class.getSimpleName();
    private SlideUpCalendarWheelPicker datePicker;
    /**
     * This must be reset to an empty string whenever items is cleared. Otherwise a fresh list that
     * starts on the same day as the old one gets no leading header.
     */
    String lastDate = "";
    String selectedDate = "";
    TextView emptyView;
    DialogWaiting waitingDialog;

    /**
     * With lastDate empty and orders dated on days A, A and B, items gains A, order, order, B,
     * order. A header is added only when the first ten characters of getTranDate change, so orders
     * must arrive grouped by day. A null or empty list adds nothing.
     */
    void appendOrders(List<PaymentOrderInfo> orders) {
        if (orders == null) {
            return;
        }
        if (orders.size() == 0) {
            return;
        }
        if (lastDate.equals("")) {
            // getTranDate must have at least ten characters, or substring throws.
            lastDate = orders.get(0).getTranDate().substring(0, 10);
            items.add(lastDate);
        }
        for (PaymentOrderInfo order: orders) {
            String date = order.getTranDate().substring(0, 10);
            if (!date.equals(lastDate)) {
                lastDate = date;
                items.add(lastDate);
            }
            items.add(order);
        }
    }

    final void loadTransactions() {
        // Requests the current page with a page size of 10 and passes selectedDate twice, as the
        // sixth and seventh arguments.
        AccountCode.getInstance(getApplicationContext()).getTransactionList(UserManager.getInstance().getUserId(), "", String.valueOf(page), String.valueOf(10), "", selectedDate, selectedDate,
                new BelriFenTransactionListCallback(this)
        );
    }

    @Override
    protected void onRightIconClick() {
        // A new picker is built on every tap and preset to the current year and month; the chosen
        // value goes to TransactionDateSelectListener.
        datePicker = new SlideUpCalendarWheelPicker(this, "筛选");
        datePicker.setSelectCurrentYearAndMonth();
        datePicker.setiSlideUpWheelPickerListener(new TransactionDateSelectListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_list_activity);
        setTitle(true, getString(R.string.take_bus_record), R.drawable.calender_icon);
        waitingDialog = DialogWaiting.build(this);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        listView = (XListView) findViewById(R.id.listView);
        adapter = new TransactionRecordAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new TransactionListRefreshListener(this));
        // Unlike the balance list, this screen loads only once here; the class has no reload in
        // onResume.
        waitingDialog.show();
        loadTransactions();
    }
}
