package com.jalrodex.TQR.couponlib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /** The transaction time sent in sign bodies, e.g. 20240131235959. */
    public static String getFormatDate() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
