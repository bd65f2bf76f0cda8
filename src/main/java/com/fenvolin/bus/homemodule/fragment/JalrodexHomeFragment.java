/*
 * Hosts the home screen: a scrolling page with a banner ad, a title bar whose background starts
 * fully transparent, and a three-tab ViewPager for nearby stops, route planning and collected
 * lines. onCreateView finds the views, loads the banner, binds the search and nearby click
 * listeners, builds the tabs and loads a skin image, in that order. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy; it receives ClientEvents on the main thread
 * to show or hide the loading image. Activity results are forwarded to the second tab page.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.widget.HomePageScrollView;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.JalrodexHeadAdView;

import github.hellojp.tabsindicator.TabsIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalrodexHomeFragment extends BaseFragment {

    private ViewPager viewPager;

    List<String> tabTitles;

    /**
     * The pages in tab order, filled by setupTabs. onActivityResult relies on index 1 being the
     * route planning page.
     */
    List<HasDataCheck> lineFragments;

    RelativeLayout titleLayout;

    ImageView loadImage;

    int scrollState = 0;

    int pageState = 0;

    int tabState = 0;

    JalrodexHeadAdView headAdView;

    private void setupSkin() {
        DrawAbleManager.loadDrawAbleBitmap(DrawAbleConstant.DrawType.MODE3.toString(), new HomeFliperImageListener(this));
    }

    private void bindClickListeners(View contentView) {
        contentView.findViewById(R.id.ll_title_search).setOnClickListener(new HomeSearchClickListener(this));
        contentView.findViewById(R.id.bus_nearby_loc).setOnClickListener(new HomeNearbyClickListener(this));
    }


    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    }


    private void setupTabs(View contentView) {
        lineFragments = new ArrayList<>();
        // After recreation the child FragmentManager already holds the restored pages. Creating
        // new ones would add duplicates, so the existing HasDataCheck fragments are collected
        // instead, in the order getFragments returns them.
        List<Fragment> mFragments = getChildFragmentManager().getFragments();
        if (mFragments == null || mFragments.isEmpty()) {
            lineFragments.add(new JalrodexNearByNewFragment());
            lineFragments.add(new JalrodexLinePlanFragment());
            lineFragments.add(new JalrodexFavoriteNewFragment());
        } else {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof HasDataCheck)
                    lineFragments.add((HasDataCheck) fragment);
            }
        }
        // Titles, pages and the three tab icons below are added in the same order so that index i
        // means the same tab everywhere. With three pages, the offscreen limit of 3 keeps every
        // page alive.
        tabTitles = new ArrayList<>();
        tabTitles.add("附近站点");
        tabTitles.add("路线规划");
        tabTitles.add("收藏路线");
        viewPager.setAdapter(new HomePagerAdapter(this, getChildFragmentManager()));
        // retain up to three offscreen pages on each side
        viewPager.setOffscreenPageLimit(3);

        setupPageListener();
        TabsIndicator tabsIndicator = (TabsIndicator) contentView.findViewById(R.id.ti);
        tabsIndicator.setAnimationWithTabChange(true);
        tabsIndicator.a(R.drawable.home_nearby_stop_normal, R.drawable.home_nearby_stop_selected);
        tabsIndicator.a(R.drawable.home_tab_line_normal, R.drawable.home_tab_line_selected);
        tabsIndicator.a(R.drawable.home_tab_fav_normal, R.drawable.home_tab_fav_selected);
        // Binds the indicator to the pager and starts on the first tab.
        tabsIndicator.setViewPager(0, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClientEvent(ClientEvent clientEvent) {
        // Only "refresh_home_fragment_complete" events with a Boolean payload count. true hides
        // the loading image, keeping its space with INVISIBLE; false resets its horizontal offset
        // to 0 and shows it again.
        if (TextUtils.equals(clientEvent.getMsg(), "refresh_home_fragment_complete")
                && clientEvent.getObj() instanceof Boolean) {
            boolean stopDraw = (Boolean) clientEvent.getObj();
            if (stopDraw) {
                loadImage.setVisibility(View.INVISIBLE);
            } else {
                loadImage.setTranslationX(0);
                loadImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((Fragment) lineFragments.get(1)).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = getViews(inflater, R.layout.fragment_home_newest, container, false);
        final HomePageScrollView pageScrollView = (HomePageScrollView) contentView.findViewById(R.id.hpsv_main);
        pageScrollView.setListener(new HomeScrollAlphaListener(this, pageScrollView));
        titleLayout = (RelativeLayout) contentView.findViewById(R.id.title_layout);
        // mutate() keeps the alpha change from reaching other views that share the same background
        // drawable. The title starts fully transparent and HomeScrollAlphaListener receives the
        // scroll view.
        titleLayout.getBackground().mutate().setAlpha(0);
        loadImage = (ImageView) contentView.findViewById(R.id.load_image);
        viewPager=(ViewPager)contentView.findViewById(R.id.vp_content);
        headAdView = (JalrodexHeadAdView) contentView.findViewById(R.id.adView);
        headAdView.loadHomeBannerAd();
        bindClickListeners(contentView);
        setupTabs(contentView);
        setupSkin();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 检查页面中是否有数据的接口
     */
    public interface HasDataCheck {
        /**
         * Implemented by each tab page. setupTabs uses it to pick the restored pages out of the
         * child fragments.
         */
        boolean hasData();
    }

}
