/*
 * Builds a bottom-anchored dialog with three linked wheels for year, month and day labels, and
 * reports the chosen date as one joined string. Construction inflates the layout, fills the year
 * and month wheels, builds the day wheel from the first year and month, and shows the dialog at
 * once. The three index fields are shared state: each wheel's listener updates its own index, and
 * the year and month listeners rebuild the day list from the current pair. Confirm closes the
 * dialog and hands the listener the three labels joined together; cancel closes it and calls
 * onCancel.
 */
package com.zt.publicmodule.core.widget.wheelpicker;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.publicmodule.R;
import com.zt.publicmodule.core.util.DateFormatUtil;
import com.zt.publicmodule.core.util.DensityUtils;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SlideUpCalendarWheelPicker {

    private Context context;
    private WheelPicker mWheelPicker, mWheelPicker2, mWheelPicker3;
    private TextView mTitle, mSure, mCacel;
    List<String> mList, mList2, mList3;
    PickerDialog dialog;
    ISlideUpWheelPickerListener iSlideUpWheelPickerListener;
    /**
     * Positions of the selected year, month and day; confirm reads them, so each must index into
     * mList, mList2 and mList3 respectively.
     */
    int indexYear = 0;
    int indexMonth = 0;
    int indexDay = 0;

    public SlideUpCalendarWheelPicker(Context context) {
        this.context = context;
        init();
        this.context = context;
    }

    public SlideUpCalendarWheelPicker(Context context, String title) {
        this.context = context;
        init();
        mTitle.setText(title);
    }

    /**
     * Locks only the year wheel; the month and day wheels stay scrollable.
     */
    public void fixWheelPicker() {
        mWheelPicker.setEnabled(false);
    }

    public void init() {
        dialog = new PickerDialog(context, R.style.slideDialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.slide_up_calendar_picker, null);
        view.setMinimumWidth(10000);
        mTitle = (TextView) view.findViewById(R.id.title);
        mSure = (TextView) view.findViewById(R.id.sure);
        mCacel = (TextView) view.findViewById(R.id.cacel);
        mWheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker);
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                indexYear = position;
                // February's length depends on the year, so the day list follows the year too
                setWheelPickerData3(generateDay(DateFormatUtil.getDaysOfMonth(mList.get(indexYear) + mList2.get(indexMonth))));
            }
        });
        mWheelPicker.setItemSpace(DensityUtils.dip2px(context, 15.0F));
        mWheelPicker2 = (WheelPicker) view.findViewById(R.id.wheel_picker2);
        mWheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                indexMonth = position;
                String year = mList.get(indexYear);
                String month = mList2.get(indexMonth);
                // rebuild the day list for the chosen year and month
                setWheelPickerData3(generateDay(DateFormatUtil.getDaysOfMonth(year + month)));
            }
        });
        mWheelPicker2.setItemSpace(DensityUtils.dip2px(context, 15.0F));

        mWheelPicker3 = (WheelPicker) view.findViewById(R.id.wheel_picker3);
        mWheelPicker3.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // A day change only records its position, since no other wheel depends on the day.
                indexDay = position;

            }
        });

        mWheelPicker3.setItemSpace(DensityUtils.dip2px(context, 15.0F));

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled before the callback runs, so the listener is called
                // after the dialog has closed.
                dialog.cancel();
                if (iSlideUpWheelPickerListener != null) {
                    TraceLogUtil.log("xwd", mList.get(indexYear));
                    TraceLogUtil.log("xwd", mList2.get(indexMonth));
                    TraceLogUtil.log("xwd", mList3.get(indexDay));
                    // The result is the three labels joined, e.g. "2020年", "2月" and "29日" give
                    // "2020年2月29日", with 0 as the second argument.
                    iSlideUpWheelPickerListener.onFinished(mList.get(indexYear)
                            + mList2.get(indexMonth) + mList3.get(indexDay),0);
                }
            }
        });
        mCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (iSlideUpWheelPickerListener != null) {
                    iSlideUpWheelPickerListener.onCancel();
                }
            }
        });
        // Years must be set before months, because setWheelPickerData2 reads mList.get(0) to build
        // the first day list.
        setWheelPickerData(generateYear());
        setWheelPickerData2(generateMonth());
        final Window win = dialog.getWindow();
        // 设置窗口的布局配置
        final WindowManager.LayoutParams params = win.getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        Rect visibleFrame = new Rect();
        win.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        // Pushes the bottom gravity and offsets to the window before the content is set and the
        // dialog shown.
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setContentView(view);
        // The dialog appears as soon as the picker is constructed; setShow is only needed to show
        // it again later.
        dialog.show();
    }

    /**
     * Lists each year from the fixed start through DateFormatUtil.getCurrentYear() inclusive, so a
     * current year three past the start gives four labels, and a current year before the start
     * gives an empty list.
     */
    public List<String> generateYear() {
        List<String> years = new ArrayList<>();
        int startYear = 2018;
        for (int i = startYear;i<=DateFormatUtil.getCurrentYear();i++){
            years.add(i+"年");
        }
        return years;
    }

    public List<String> generateMonth() {
        List<String> months = new ArrayList<>();
        for (int i = 1;i<13;i++){
            months.add(i+"月");
        }
        return months;
    }

    /**
     * Returns the labels "1日" through the given count, e.g. 30 gives 30 entries; zero or a
     * negative count yields an empty list.
     */
    public List<String> generateDay(int day) {
        List<String> days = new ArrayList<>();
        for (int i = 1;i<day+1;i++){
            days.add(i+"日");
        }
        return days;
    }

    public void setWheelPickerData(List<String> list) {
        mList = list;
        mWheelPicker.setData(mList);
    }

    public void setWheelPickerData2(List<String> list) {
        mList2 = list;
        mWheelPicker2.setData(mList2);
        // The initial day list is built from index 0 of the year and month lists, not from the
        // current indices.
        setWheelPickerData3(generateDay(DateFormatUtil.getDaysOfMonth(mList.get(0)+mList2.get(0))));
    }

    public void setWheelPickerData3(List<String> list) {
        mList3 = list;
        // a shorter month keeps the chosen day in range, e.g. 31日 becomes 29日 for "2020年2月"
        indexDay = Math.min(indexDay, mList3.size() - 1);
        mWheelPicker3.setData(mList3);
    }

    /**
     * Without a listener, confirm and cancel still close the dialog but report nothing.
     */
    public void setiSlideUpWheelPickerListener(ISlideUpWheelPickerListener iSlideUpWheelPickerListener) {
        this.iSlideUpWheelPickerListener = iSlideUpWheelPickerListener;
    }

    /**
     * Re-opens the dialog after confirm or cancel closed it; the wheels keep their last data and
     * indices.
     */
    public void setShow() {
        dialog.show();
    }

    public void setSelectCurrentYearAndMonth() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 matches the labels "1月" to "12月", e.g. MONTH 1
        // gives "2月" at index 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        indexYear = mList.indexOf(String.valueOf(year) + "年");
        indexMonth = mList2.indexOf(String.valueOf(month) + "月");
        // The day is looked up in the day list last built, not one rebuilt for the current month;
        // indexOf returns -1 for a label the list lacks.
        indexDay = mList3.indexOf(String.valueOf(day) + "日");
        mWheelPicker.setSelectedItemPosition(indexYear);
        mWheelPicker2.setSelectedItemPosition(indexMonth);
        mWheelPicker3.setSelectedItemPosition(indexDay);

    }
}
