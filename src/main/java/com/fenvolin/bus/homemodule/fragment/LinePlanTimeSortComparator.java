/*
 * Sorts line plans by ascending getTimeMinutes, matching LinePlanTimeComparator. Values are cast
 * to int before subtracting, so 12.3 and 12.9 count as equal.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.fenvolin.bus.homemodule.entity.LinePlanBean;

import java.util.Comparator;

class LinePlanTimeSortComparator implements Comparator<LinePlanBean> {

    final JalrodexLinePlanFragment fragment;

    LinePlanTimeSortComparator(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(LinePlanBean o1, LinePlanBean o2) {
        return ((int) o1.getTimeMinutes()) - ((int) o2.getTimeMinutes());
    }
}
