/*
 * Builds a home screen from a FloatIndicatorLayout that combines a header with an ad, a tab
 * indicator and a ViewPager body. onCreateView inflates the three parts separately and fills a
 * TitleFragmentPagerAdapter with three new pages and their titles. It loads a nearby ad for the
 * stored coordinates, then hands the header, indicator and body to the FloatIndicatorLayout, with
 * NewHomeTitleScrollListener as its scroll listener. Activity results go to the second page, the
 * route planning one.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.fragmentpageradapter.TitleFragmentPagerAdapter;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.HeadAdView;

import github.alex.floatindicatorlayout.FloatIndicatorLayout;
import github.hellojp.tabsindicator.TabsIndicator;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewHomeFragment extends BaseFragment {

    private FloatIndicatorLayout indicatorLayout;
    private HeadAdView headAdView;

    RelativeLayout titleLayout;

    private void bindClickListeners(View view) {
        view.findViewById(R.id.ll_title_search).setOnClickListener(new NewHomeBusQueryClickListener(this));
        view.findViewById(R.id.bus_nearby_loc).setOnClickListener(new NewHomeNearbyStopClickListener(this));
        view.findViewById(R.id.location_name).setOnClickListener(new NewHomeSelectCityClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fragments is set in onCreateView, where index 1 is LinePlanFragment, so this needs the
        // view to have been created.
        fragments.get(1).onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private List<Fragment> fragments;
    private View headerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = getViews(inflater, R.layout.new_fragment_bus_nearby, container, false);

        titleLayout = (RelativeLayout) contentView.findViewById(R.id.title_layout);
        indicatorLayout = (FloatIndicatorLayout) contentView.findViewById(R.id.ftl);
        indicatorLayout.setIndicatorMarginTop(45);

        // Header, indicator and body are inflated without a parent so they can be handed to the
        // FloatIndicatorLayout below; the root layout params in their XML are therefore not
        // applied.
        ViewGroup bodyView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_body,null);
        ViewPager viewPager = (ViewPager) bodyView.findViewById(R.id.vp);
        // The pages are owned by the activity's FragmentManager, not this fragment's child
        // manager.
        TitleFragmentPagerAdapter titleFragmentPagerAdapter = new TitleFragmentPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(titleFragmentPagerAdapter);
        fragments = new ArrayList<>();
        fragments.add(new NewBusNearbyFragment());
        fragments.add(new LinePlanFragment());
        fragments.add(new FavoriteFragment());
        // Pages, titles and tab icons are added in the same order, so index i refers to the same
        // tab in each.
        titleFragmentPagerAdapter.setFragments(fragments);

        List<String> titles = new ArrayList<>();
        titles.add("附近站点");
        titles.add("路线规划");
        titles.add("收藏路线");
        titleFragmentPagerAdapter.setTitles(titles);

        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator,null);
        TabsIndicator tabsIndicator = (TabsIndicator) indicatorView.findViewById(R.id.ti);
        tabsIndicator.setAnimationWithTabChange(true);
        tabsIndicator.a(R.drawable.home_nearby_stop_normal, R.drawable.home_nearby_stop_selected);
        tabsIndicator.a(R.drawable.home_tab_line_normal, R.drawable.home_tab_line_selected);
        tabsIndicator.a(R.drawable.home_tab_fav_normal, R.drawable.home_tab_fav_selected);
        tabsIndicator.setViewPager(0, viewPager);

        // header
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_top, null);

        headAdView =  ((HeadAdView)headerView.findViewById(R.id.adView));
        // The ad request uses the longitude and latitude held statically in
        // Constant.ActivityStack.
        headAdView.loadNearAd(databaseHelper, Constant.ActivityStack.longitude, Constant.ActivityStack.latitude, "BusNearbyFragment");


        bindClickListeners(contentView);
        // If setFloatIndicatorLayout throws, the exception is printed and ignored, and the scroll
        // listener is still attached.
        if (indicatorLayout != null && headerView != null && indicatorView != null && bodyView != null) {
            try {
                indicatorLayout.setFloatIndicatorLayout(R.layout.layout_top,headerView,indicatorView,R.layout.layout_indicator, bodyView);
            } catch (Exception e) {
                e.printStackTrace();

            }
            indicatorLayout.setOnFloatScrollListener(new NewHomeTitleScrollListener(this));
        }
        return contentView;
    }



}
