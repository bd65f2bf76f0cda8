/*
 * Orders line plans by ascending getTimeMinutes, the same way as LinePlanTimeComparator. The int
 * cast drops any fraction, so 12.3 and 12.9 tie.
 */
package com.fenvolin.bus.homemodule.fragment;

import com.fenvolin.bus.homemodule.entity.LinePlanBean;

import java.util.Comparator;

class LinePlanTimeOrderComparator implements Comparator<LinePlanBean> {

    final JalrodexLinePlanFragment fragment;

    LinePlanTimeOrderComparator(JalrodexLinePlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(LinePlanBean o1, LinePlanBean o2) {
        return ((int) o1.getTimeMinutes()) - ((int) o2.getTimeMinutes());
    }
}
