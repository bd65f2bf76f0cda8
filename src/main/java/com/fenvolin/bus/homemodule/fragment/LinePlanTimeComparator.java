/*
 * Orders line plans by ascending getTimeMinutes. Each value is cast to int first, so any
 * fractional part is dropped and 12.3 and 12.9 compare equal.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.fenvolin.bus.homemodule.entity.LinePlanBean;

import java.util.Comparator;

class LinePlanTimeComparator implements Comparator<LinePlanBean> {

    final JalrodexLinePlanFragment fragment;

    LinePlanTimeComparator(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(LinePlanBean o1, LinePlanBean o2) {
        return ((int) o1.getTimeMinutes()) - ((int) o2.getTimeMinutes());
    }
}
