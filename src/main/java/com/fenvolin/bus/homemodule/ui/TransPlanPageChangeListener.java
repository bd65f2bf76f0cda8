/*
 * Keeps the transit plan screen on the path of the selected page.
 */
package com.fenvolin.bus.homemodule.ui;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class TransPlanPageChangeListener implements ViewPager.OnPageChangeListener{

    final TransPlanActivity activity;
    TransPlanPageChangeListener(TransPlanActivity activity){
        this.activity=activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * position must index routeResult's path list. The map route is drawn and pathIndex stored
     * before the step list is rebound.
     */
    @Override
    public void onPageSelected(int position) {
        ///切换不同路径的时候
        activity.drawRoute(activity.routeResult.getPaths().get(position));
        activity.pathIndex = position;

        if (activity.routeResult != null && activity.routeResult.getPaths() != null && activity.routeResult.getPaths().get(activity.pathIndex) != null) {
            // The segment adapter gets the new path and the destination stop name. Each page label
            // reads "关闭" while details are shown and "详情" otherwise, so switching pages keeps the
            // detail state.
            activity.segmentAdapter.setPath(activity.routeResult.getPaths().get(activity.pathIndex),activity.destStopName);
            activity.segmentAdapter.notifyDataSetChanged();
            for (TextView tv : activity.pagerAdapter.getDetailViews()) {
                tv.setText(!activity.detailShown ? "详情" : "关闭");
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
