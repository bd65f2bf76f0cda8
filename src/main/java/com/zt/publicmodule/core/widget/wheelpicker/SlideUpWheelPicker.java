/*
 * Shows a dialog anchored to the bottom of the screen with one wheel the caller fills, and reports
 * the chosen label and its position. The constructor runs init, which inflates the layout and
 * wires the wheel and buttons. Unlike the two-wheel pickers, init does not show the dialog, so
 * callers set data, optionally a starting position, and then call setShow. Each scroll selection
 * updates index and is passed to the listener at once, and Sure reports mList at that index.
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
import com.zt.publicmodule.core.util.DensityUtils;

import java.util.List;

public class SlideUpWheelPicker {
    private TextView mTitle;
    private TextView mSure;
    private TextView mCacel;
    private WheelPicker mWheelPicker;
    private Context context;
    PickerDialog dialog;
    ISlideUpWheelPickerListener iSlideUpWheelPickerListener;
    List<String> mList;
    /**
     * This is the position in mList that Sure reports. It is 0 until the wheel or
     * setSelectedItemPosition changes it.
     */
    int index = 0;

    public SlideUpWheelPicker(Context context, String title) {
        this.context = context;
        init();
        mTitle.setText(title);
    }

    public SlideUpWheelPicker(Context context) {
        this.context = context;
        init();
    }

    /**
     * Disables scrolling so the current choice cannot be changed.
     */
    public void fixWheelPicker() {
        mWheelPicker.setEnabled(false);
    }

    public void setWheelPickerData(List<String> list) {
        mList = list;
        mWheelPicker.setData(mList);
    }

    /**
     * Sets index as well as the wheel, so Sure reports this position even if the user never
     * scrolls. The position must lie within mList for Sure to read it.
     */
    public void setSelectedItemPosition(int position) {
        if (mWheelPicker == null) {
            return;
        }
        index = position;
        mWheelPicker.setSelectedItemPosition(index);
    }

    public void init() {
        dialog = new PickerDialog(context, R.style.slideDialog);
        View rootView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.slide_up_wheel_picker, null);
        rootView.setMinimumWidth(10000);
        mTitle = (TextView) rootView.findViewById(R.id.title);
        mSure = (TextView) rootView.findViewById(R.id.sure);
        mCacel = (TextView) rootView.findViewById(R.id.cacel);
        mWheelPicker = (WheelPicker) rootView.findViewById(R.id.wheel_picker);
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                index = position;
                // Selections reach the listener live through onItemSelected, before any Sure tap.
                if (iSlideUpWheelPickerListener != null) {
                    iSlideUpWheelPickerListener.onItemSelected(position);
                }

            }
        });

        mWheelPicker.setItemSpace(DensityUtils.dip2px(context, 15f));

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the label and its position, so index 2 over A, B, C gives C and 2.
                dialog.cancel();
                if (iSlideUpWheelPickerListener != null) {
                    iSlideUpWheelPickerListener.onFinished(mList.get(index), index);
                }
            }
        });
        mCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; onCancel is not called.
                dialog.cancel();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Rect r = new Rect();
        lp.x = 0;           //设置x坐标
        lp.y = -1000;          //设置y坐标
        // Bottom gravity pins the window to the lower edge once onWindowAttributesChanged applies
        // it.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(r);
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // Nothing here shows the dialog; setShow is required to display it.
        dialog.setContentView(rootView);
    }

    public void setiSlideUpWheelPickerListener(ISlideUpWheelPickerListener iSlideUpWheelPickerListener) {
        this.iSlideUpWheelPickerListener = iSlideUpWheelPickerListener;
    }

    public void setShow() {
        dialog.show();
    }


}
