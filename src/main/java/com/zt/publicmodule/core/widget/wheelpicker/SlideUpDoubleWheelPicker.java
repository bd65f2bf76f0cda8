/*
 * Shows a dialog anchored to the bottom of the screen with two wheels the caller fills, and
 * reports the two chosen labels joined by a colon. The constructor runs init, which inflates the
 * layout, wires the wheels and buttons, and shows the dialog immediately while both wheels are
 * still empty. Callers then fill the left and right wheels through setWheelPickerData and
 * setWheelPickerData2. The wheel listeners keep indexleft and indexRgiht current, and the Sure
 * handler maps them back into those lists.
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

public class SlideUpDoubleWheelPicker {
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
     * These are positions in mList and mList2. Each starts at the first entry until its wheel
     * reports a selection.
     */
    int indexleft = 0;
    int indexRgiht = 0;

    public SlideUpDoubleWheelPicker(Context context, String title) {
        this.context = context;
        init();
        // The title is set after init because mTitle is only found once the layout is inflated.
        mTitle.setText(title);
    }

    public SlideUpDoubleWheelPicker(Context context) {
        this.context = context;
        init();
        this.context = context;
    }

    /**
     * Only the left wheel is disabled.
     */
    public void fixWheelPicker() {
        mWheelPicker.setEnabled(false);
    }

    /**
     * This list must be set before Sure is tapped, because the click reads mList at indexleft.
     */
    public void setWheelPickerData(List<String> list) {
        mList = list;
        mWheelPicker.setData(mList);

    }

    public void setWheelPickerData2(List<String> list) {
        mList2 = list;
        mWheelPicker2.setData(mList2);
    }

    public void init() {
        dialog = new PickerDialog(context, R.style.slideDialog);
        View rootView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.slide_up_double_wheel_picker, null);
        rootView.setMinimumWidth(10000);
        mTitle = (TextView) rootView.findViewById(R.id.title);
        mSure = (TextView) rootView.findViewById(R.id.sure);
        mCacel = (TextView) rootView.findViewById(R.id.cacel);
        mWheelPicker = (WheelPicker) rootView.findViewById(R.id.wheel_picker);
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                indexleft = position;
            }
        });
        mWheelPicker.setItemSpace(DensityUtils.dip2px(context, 15f));
        mWheelPicker2 = (WheelPicker) rootView.findViewById(R.id.wheel_picker2);
        mWheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                indexRgiht = position;

            }
        });

        mWheelPicker2.setItemSpace(DensityUtils.dip2px(context, 15f));

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first. It then reports the left and right labels joined by a
                // colon with position 0, so 08 and 30 give 08:30; with no listener set, the
                // selection is dropped.
                dialog.cancel();
                if (iSlideUpWheelPickerListener != null) {
                    iSlideUpWheelPickerListener.onFinished(mList.get(indexleft) + ":" + mList2.get(indexRgiht), 0);
                }
            }
        });
        mCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog here; the listener's onCancel is not called.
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
        dialog.setContentView(rootView);
        // The dialog is shown from the constructor, before any data is set; setShow reopens it
        // after it is closed.
        dialog.show();
    }

    public void setiSlideUpWheelPickerListener(ISlideUpWheelPickerListener iSlideUpWheelPickerListener) {
        this.iSlideUpWheelPickerListener = iSlideUpWheelPickerListener;
    }

    public void setShow() {
        dialog.show();
    }


}
