/*
 * Orders LinePlanBean objects by ascending step count. compare casts both arguments to
 * LinePlanBean, so any other type throws ClassCastException.
 */
package com.fenvolin.bus.homemodule.adapter;

import com.fenvolin.bus.homemodule.entity.LinePlanBean;

import java.util.Comparator;

/**
 * 按步骤数排序的比较器
 */
class LinePlanStepsComparator implements Comparator {
    final LinePlanAdapter adapter;

    LinePlanStepsComparator(LinePlanAdapter lscPlanAdapter) {
        adapter = lscPlanAdapter;
    }

    public int compareSteps(LinePlanBean pl1, LinePlanBean pl2) {
        // Negative when pl1 has fewer steps: 2 and 5 give -3, so the plan with fewer steps sorts
        // first.
        return pl1.getSteps() - pl2.getSteps();
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        return compareSteps((LinePlanBean) o1, (LinePlanBean) o2);
    }
}
