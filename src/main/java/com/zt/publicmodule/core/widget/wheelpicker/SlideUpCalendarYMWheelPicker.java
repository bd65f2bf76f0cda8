/*
 * Shows a dialog anchored to the bottom of the screen with a year wheel and a month wheel, and
 * reports the chosen pair as a date string. The constructor runs init, which inflates the layout,
 * wires both wheels and both buttons, fills the wheels from generateYear and generateMonth, and
 * shows the dialog at once. The wheel listeners keep indexYear and indexMonth in step with
 * scrolling. The Sure handler maps those indices back into mList and mList2 to build the result.
 * Callers can replace either list, preselect today's year and month, lock the year wheel, or
 * reopen the dialog with setShow.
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

public class SlideUpCalendarYMWheelPicker {
    private TextView mTitle;
    private TextView mSure;
    private TextView mCacel;
    private WheelPicker mWheelPicker;
    private WheelPicker mWheelPicker2;
    private Context context;
    PickerDialog dialog;
    ISlideUpWheelPickerListener iSlideUpWheelPickerListener;
    List<String> mList;
    List<String> mList2;
    /**
     * These are positions in mList and mList2. They stay at 0, the first entry, until a wheel
     * reports a selection or setSelectCurrentYearAndMonth writes them.
     */
    int indexYear = 0;
    int indexMonth = 0;

    public SlideUpCalendarYMWheelPicker(Context context, String title) {
        this.context = context;
        init();
        // The title is set after init because mTitle only exists once init has inflated the
        // layout.
        mTitle.setText(title);
    }


    public SlideUpCalendarYMWheelPicker(Context context) {
        this.context = context;
        init();
        this.context = context;

    }

    /**
     * Only the year wheel is disabled; the month wheel stays scrollable.
     */
    public void fixWheelPicker() {
        mWheelPicker.setEnabled(false);
    }

    public void setWheelPickerData(List<String> list) {
        mList = list;
        mWheelPicker.setData(mList);
    }

    public void setWheelPickerData2(List<String> list) {
        mList2 = list;
        mWheelPicker2.setData(mList2);
    }

    /**
     * Builds labels from 2018 up to and including the current year, so in 2020 it gives 2018年,
     * 2019年, 2020年; if the current year were before 2018 the list would be empty.
     */
    public List<String> generateYear() {
        List list = new ArrayList();
        for (int i = 2018; i <= DateFormatUtil.getCurrentYear(); i++) {

            list.add(i + "年");
        }
        return list;
    }

    public List<String> generateMonth() {
        List month = new ArrayList();
        for (int i = 1; i < 13; i++) {

            month.add(i + "月");
        }
        return month;
    }

    /**
     * Returns the labels 1日 through day日, so 3 gives 1日, 2日, 3日, and zero or a negative count
     * gives an empty list. init does not call it.
     */
    public List<String> generateDay(int day) {
        List<String> datasDay = new ArrayList();
        for (int i = 1; i < day + 1; i++) {
            datasDay.add(i + "日");
        }
        return datasDay;
    }

    public void init() {
        dialog = new PickerDialog(context, R.style.slideDialog);
        View rootView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.slide_up_calendar_ym_picker, null);
        // A minimum width far larger than any screen makes the content take the full width the
        // window allows.
        rootView.setMinimumWidth(10000);
        mTitle = (TextView) rootView.findViewById(R.id.title);
        mSure = (TextView) rootView.findViewById(R.id.sure);
        mCacel = (TextView) rootView.findViewById(R.id.cacel);
        mWheelPicker = (WheelPicker) rootView.findViewById(R.id.wheel_picker);
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Only the position is stored; the Sure handler looks up the label text later.
                indexYear = position;
            }
        });
        mWheelPicker.setItemSpace(DensityUtils.dip2px(context, 15f));
        mWheelPicker2 = (WheelPicker) rootView.findViewById(R.id.wheel_picker2);
        mWheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                indexMonth = position;
                String year = mList.get(indexYear);
                String month = mList2.get(indexMonth);
            }
        });

        mWheelPicker2.setItemSpace(DensityUtils.dip2px(context, 15f));

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first. It then reports the year label, the month label and 1日
                // with position 0, so indices 1 and 2 over the default lists in 2020 give
                // 2019年3月1日. With no listener set, the choice is dropped.
                dialog.cancel();
                if (iSlideUpWheelPickerListener != null) {
                    TraceLogUtil.log("xwd", mList.get(indexYear));
                    TraceLogUtil.log("xwd", mList2.get(indexMonth));
                    iSlideUpWheelPickerListener.onFinished(mList.get(indexYear) + mList2.get(indexMonth) + "1日", 0);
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
        // Both lists must be in place before the dialog is shown, because the Sure handler reads
        // them by index.
        setWheelPickerData(generateYear());
        setWheelPickerData2(generateMonth());
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Rect r = new Rect();
        lp.x = 0;           //设置x坐标
        lp.y = -1000;          //设置y坐标
        // Bottom gravity anchors the window to the screen's lower edge, and
        // onWindowAttributesChanged applies these attributes.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(r);
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // The dialog appears as soon as the picker is built; setShow is only needed to reopen it
        // after Sure, Cancel or a touch outside closes it.
        dialog.show();
    }

    public void setSelectCurrentYearAndMonth() {
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March becomes 3 to match the 3月 label.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        // The lookup uses the exact label text that generateYear and generateMonth produce.
        indexYear = mList.indexOf(String.valueOf(nowYear) + "年");
        indexMonth = mList2.indexOf(String.valueOf(nowMonth) + "月");
        mWheelPicker.setSelectedItemPosition(indexYear);
        mWheelPicker2.setSelectedItemPosition(indexMonth);
    }

    public void setiSlideUpWheelPickerListener(ISlideUpWheelPickerListener iSlideUpWheelPickerListener) {
        this.iSlideUpWheelPickerListener = iSlideUpWheelPickerListener;
    }

    public void setShow() {
        dialog.show();
    }
}
