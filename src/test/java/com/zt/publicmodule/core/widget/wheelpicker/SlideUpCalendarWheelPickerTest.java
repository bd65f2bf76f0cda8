/*
 * Builds a SlideUpCalendarWheelPicker on a live activity and drives its year, month and day
 * wheels, found in the picker's dialog. It checks that the day wheel's list is rebuilt from the
 * chosen year and month. It also checks that the sure button reports the joined 年, 月 and 日 labels
 * through onFinished, which the test stores in result.
 */
package com.zt.publicmodule.core.widget.wheelpicker;

import android.app.Activity;

import com.zt.publicmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlideUpCalendarWheelPickerTest {
    private String result;

    @Test
    public void dayListFollowsMonthAndYearAndSureJoinsTheLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideUpCalendarWheelPicker picker = new SlideUpCalendarWheelPicker(activity, "筛选");
        picker.setiSlideUpWheelPickerListener(new ISlideUpWheelPickerListener() {
            @Override
            public void onItemSelected(int position) {
            }

            @Override
            public void onFinished(String text, int position) {
                result = text;
            }

            @Override
            public void onCancel() {
            }
        });
        WheelPicker year = (WheelPicker) picker.dialog.findViewById(R.id.wheel_picker);
        WheelPicker month = (WheelPicker) picker.dialog.findViewById(R.id.wheel_picker2);
        WheelPicker day = (WheelPicker) picker.dialog.findViewById(R.id.wheel_picker3);

        // 2020年1月31日, then February of that leap year: the day becomes the 29th
        year.setSelectedItemPosition(2);
        day.setSelectedItemPosition(30);
        month.setSelectedItemPosition(1);
        assertEquals(29, day.getData().size());
        // The sure click is what delivers the text to onFinished.
        picker.dialog.findViewById(R.id.sure).performClick();
        assertEquals("2020年2月29日", result);

        // changing only the year rebuilds February's days
        year.setSelectedItemPosition(3);
        assertEquals(28, day.getData().size());
        picker.dialog.findViewById(R.id.sure).performClick();
        assertEquals("2021年2月28日", result);
    }
}
