/*
 * Orders LinePlanBean objects by ascending travel time in minutes. compare casts both arguments to
 * LinePlanBean, so other types throw ClassCastException.
 */
package com.fenvolin.bus.homemodule.adapter;

import com.fenvolin.bus.homemodule.entity.LinePlanBean;

import java.util.Comparator;

/**
 * 按时间排序的比较器
 */
class LinePlanTimeComparatorC implements Comparator {
    final LinePlanAdapter adapter;

    LinePlanTimeComparatorC(LinePlanAdapter lscPlanAdapter) {
        adapter = lscPlanAdapter;
    }

    public int compareTimeMinutes(LinePlanBean pl1, LinePlanBean pl2) {
        // Both times are cast to int before subtracting, so 25 and 40 give -15 and the shorter
        // plan sorts first.
        return (int) pl1.getTimeMinutes() - (int) pl2.getTimeMinutes();
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return compareTimeMinutes((LinePlanBean) o1, (LinePlanBean) o2);
    }
}
