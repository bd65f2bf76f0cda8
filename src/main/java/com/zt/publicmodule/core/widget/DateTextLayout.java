/*
 * A row widget made of a tappable date field and a minus icon. Tapping the field opens
 * `DatePickertDailog` in date mode. The picked date is written into the row's text, and a
 * `Message` carrying this row's index and the date is posted to the `Handler` the owner supplied.
 * Tapping the minus icon passes the row to the registered `OnDeleteLister`. The owner sets the
 * index with `setIndex` so that messages from several rows can be told apart.
 */
package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.publicmodule.R;

public class DateTextLayout extends LinearLayout {
    private Context mContext;

    private RelativeLayout useCarDateTwoLinear;

    TextView useCarDateTwoText;

    private ImageView useCarDateMinus;

    Handler handler;
    ContextThemeWrapper contextTheme;

    int index = 0;

    OnDeleteLister onDeleteLister;

    public interface OnDeleteLister{
        void onDelete(DateTextLayout layout);
    }

    public void setOnDeleteLister(OnDeleteLister onDeleteLister) {
        this.onDeleteLister = onDeleteLister;
    }

    /**
     * This constructor inflates no layout and stores no handler or theme, so the row stays empty.
     * Only the two-argument form builds a working row.
     */
    public DateTextLayout(Context context) {
        super(context);
    }

    public DateTextLayout(Context context,Handler handler) {
        super(context);
        // It is fine to call `initView` before `mContext` and `contextTheme` are assigned. The
        // listeners it installs read those fields only when a click happens later.
        initView(context);
        mContext = context;
        this.handler=handler;
        // The picker dialog is styled through this wrapper. It is created with theme 0, so its
        // look comes from the wrapped context.
        contextTheme = new ContextThemeWrapper(mContext, R.style.pickerdialog);
    }

    private void initView(Context context) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.date_text_layout, null);
        useCarDateTwoLinear = (RelativeLayout) view.findViewById(R.id.use_car_date_two_linear);
        useCarDateTwoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickertDailog.OnDateTimeListener callBack = new DatePickertDailog.OnDateTimeListener() {
                    @Override
                    public void onDateSet(String date) {
                        useCarDateTwoText.setText(date);
                        // The receiving `Handler` gets `what` 0 and must read the Bundle keys
                        // "index" and "date".
                        Message message=new Message();
                        Bundle b =new Bundle();
                        // `index` is read when the date is picked, not when the dialog opens. A
                        // `setIndex` call made while the dialog is open is therefore reflected in
                        // the message.
                        b.putInt("index",index);
                        b.putString("date",date);
                        message.setData(b);
                        handler.sendMessage(message);
                    }
                };
                DatePickertDailog picker = new DatePickertDailog(contextTheme, callBack, 0, System.currentTimeMillis(), "date");
                picker.show();
            }
        });
        useCarDateTwoText = (TextView) view.findViewById(R.id.use_car_date_two);
        useCarDateMinus = (ImageView) view.findViewById(R.id.use_car_date_minus);
        useCarDateMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `setOnDeleteLister` must be called before the minus icon is tapped, because the
                // listener is called without a null check.
                onDeleteLister.onDelete(DateTextLayout.this);
            }
        });
        // The layout was inflated with a null root, so its root layout attributes are not applied.
        // The inflated view becomes this row's only child.
        addView(view);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
