package com.zt.paymodule.ridingcode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/** Formats a yuan amount given as text, two decimals by default, half up. */
public class AmountFormatter {

    public static String format(String amount) {
        return format(amount, "#0.00");
    }

    /** Text that is no number comes back as it is. */
    public static String format(String amount, String pattern) {
        try {
            DecimalFormat format = new DecimalFormat(pattern);
            format.setRoundingMode(RoundingMode.HALF_UP);
            return format.format(new BigDecimal(amount.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }
}
