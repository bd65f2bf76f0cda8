/*
 * A dialog that shows either a date picker or a 24-hour time picker, selected by the `type`
 * string, and reports the user's choice as formatted text through one callback. The constructor
 * points both buttons at the dialog itself. `initView` then inflates the layout, shows one picker
 * and seeds it. When the user confirms, `onClick` reads the picker that is shown and formats its
 * value. In "date" mode the earliest day the user can pick is set from the current time, not from
 * the `date` argument.
 */
package com.zt.publicmodule.core.widget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zt.publicmodule.R;
import com.zt.publicmodule.core.util.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class DatePickertDailog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * 回调接口
     */
    public interface OnDateTimeListener {
        void onDateSet(String dateTime);
    }

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private OnDateTimeListener mCallback;
    private Context context;
    private String type;

    /**
     * 格式化时间
     */
    private SimpleDateFormat formatDate;
    private SimpleDateFormat formatTime;
    private SimpleDateFormat formatDateTime;

    // `date` is epoch milliseconds and is used only to seed the time picker. A `type` of "date"
    // selects date mode, and any other non-null value selects time mode. Passing `this` for both
    // buttons routes every button press to `onClick`, where the `which` argument tells them apart.
    public DatePickertDailog(Context context, OnDateTimeListener callBack, int theme, long date, String type) {
        super(context, theme);
        this.context = context;
        mCallback = callBack;
        this.type = type;
        formatDate = new SimpleDateFormat("yyyy-MM-dd");
        formatTime = new SimpleDateFormat("HH:mm");
        formatDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);

        View view = initView(context, date);
        if (view == null) return;
        setView(view);
    }

    private View initView(Context context, long date) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(date);

        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.date_picker_layout, null);

        mDatePicker = (DatePicker) view.findViewById(R.id.datePicker1);
        mTimePicker = (TimePicker) view.findViewById(R.id.timePicker1);
        // `type` must not be null, because `equals` is called on it. This happens again in
        // `onClick`.
        if (type.equals("date")) {
            // `Calendar.MONTH` is 0-based, so 1 is added. The parts are not zero-padded: 5 March
            // gives year-3-5. The parse below still accepts this, because `SimpleDateFormat`
            // ignores letter counts when it parses fields that have separators between them.
            String mData = mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + mCalendar.get(Calendar.DAY_OF_MONTH);
            String mDate = mData + " 17:00:00"; //当天下午五点为截止时间
            try {
                Date mDate2 = formatDateTime.parse(mDate);
                long datetimeMillis = DateTimeUtils.compareTime(new Date(), mDate2);
                // If `DateTimeUtils.compareTime` returns a positive value, the earliest day is two
                // days from now. Otherwise it is tomorrow. Both minimums are counted from the
                // current instant.
                if (datetimeMillis > 0) {
                    Calendar newCalendar = Calendar.getInstance();
                    // add carries into the year. For example, day 365 of a 365-day year plus 2
                    // becomes day 2 of the next year.
                    newCalendar.add(Calendar.DAY_OF_YEAR, 2);
                    mDatePicker.setVisibility(View.VISIBLE);
                    mDatePicker.setMinDate(newCalendar.getTimeInMillis());
                } else {
                    Calendar newCalendar = Calendar.getInstance();
                    newCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    mDatePicker.setVisibility(View.VISIBLE);
                    mDatePicker.setMinDate(newCalendar.getTimeInMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mTimePicker.setVisibility(View.VISIBLE);
            mTimePicker.setIs24HourView(true);
            // `HOUR_OF_DAY` runs from 0 to 23, which matches the 24-hour view set just above.
            mTimePicker.setCurrentHour(mCalendar.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(mCalendar.get(Calendar.MINUTE));
        }
        return view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                if (type.equals("date")) {
                    // If the picker was not found in the layout, the confirm does nothing and the
                    // callback is not called.
                    if (mDatePicker == null) {
                        return;
                    }
                    // The calendar keeps the current time of day and only the year, month and day
                    // are replaced. `DatePicker.getMonth` is already 0-based, as `Calendar.set`
                    // expects, so no adjustment is made.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(),
                            mDatePicker.getDayOfMonth());

                    // The callback receives zero-padded "yyyy-MM-dd" text. For example, 5 March
                    // gives "-03-05" after the year.
                    mCallback.onDateSet(formatDate.format(calendar.getTimeInMillis()));
                } else {
                    if (mTimePicker == null) {
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    // The date parts are set here, but `formatTime` prints only "HH:mm". For
                    // example, 9:05 is reported as "09:05".
                    calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(),
                            mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(),
                            mTimePicker.getCurrentMinute());
                    mCallback.onDateSet(formatTime.format(calendar.getTimeInMillis()));
                }

            // After the positive case runs, control falls through to this `break`. A negative
            // press does nothing here beyond the dialog's usual dismissal after a button click.
            case BUTTON_NEGATIVE:
                break;
        }
    }
}
