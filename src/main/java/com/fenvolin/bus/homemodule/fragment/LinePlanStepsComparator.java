/*
 * Orders line plans by ascending step count by returning the difference of the two counts. For
 * example, 2 and 5 steps give -3, so the 2-step plan sorts first.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.fenvolin.bus.homemodule.entity.LinePlanBean;

import java.util.Comparator;

class LinePlanStepsComparator implements Comparator<LinePlanBean> {

    final JalrodexLinePlanFragment fragment;

    LinePlanStepsComparator(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(LinePlanBean o1, LinePlanBean o2) {
        return o1.getSteps() - o2.getSteps();
    }
}
