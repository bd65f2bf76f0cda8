package com.zt.paymodule.ridingcode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Amounts shown on ride and purchase records: two decimals, half up; non-numbers as given. */
public class AmountFormatterTest {

    @Test
    public void formatsYuanWithTwoDecimalsHalfUp() {
        assertEquals("3.50", AmountFormatter.format(String.valueOf(350 / 100.0), "#0.00"));
        assertEquals("0.13", AmountFormatter.format("0.125"));
        assertEquals("12", AmountFormatter.format("11.5", "#0"));
        assertEquals("--", AmountFormatter.format("--"));
    }
}
