package com.zt.publicmodule.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates picked on the wheel pickers ("2020年2月29日", "2020年2月") and their query forms.
 */
public class DateFormatUtil {

    /**
     * "2020年2月29日" (or "2020年2月") to "2020-02-29" ("2020-02"), a server time "2020-02-29 08:30:00"
     * to its day "2020-02-29"; the text as it is if it is none of these.
     */
    public static String formatDate(String picked) {
        String[] patterns = {"yyyy年M月d日", "yyyy年M月", "yyyy-MM-dd"};
        String[] outs = {"yyyy-MM-dd", "yyyy-MM", "yyyy-MM-dd"};
        for (int i = 0; i < patterns.length; i++) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(patterns[i], Locale.CHINA);
                in.setLenient(false);
                return new SimpleDateFormat(outs[i], Locale.CHINA).format(in.parse(picked));
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return picked;
    }

    /** A server time "2024-01-05 09:30:00" as "2024-01-05 09:30"; the text as it is otherwise. */
    public static String formatDateTime(String time) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(in.parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /** The time in one pattern rewritten in another ("2099-12-31 23:59:59" to "2099.12.31"); the text as it is if it doesn't parse. */
    public static String formatDate(String time, String inPattern, String outPattern) {
        try {
            return new SimpleDateFormat(outPattern, Locale.CHINA).format(new SimpleDateFormat(inPattern, Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            return time;
        }
    }

    /** Number of days of a month given as "2020年2月". */
    public static int getDaysOfMonth(String yearMonth) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy年M月", Locale.CHINA).parse(yearMonth));
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            return 31;
        }
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
