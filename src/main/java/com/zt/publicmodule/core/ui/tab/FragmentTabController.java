package com.zt.publicmodule.core.ui.tab;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zt.publicmodule.core.widget.BaseFragment;

import java.util.List;

/**
 * Keeps the tab fragments of a screen in one container: showTab adds the fragment the first time
 * (tagged with its class's simple name, so a recreated activity finds it again), shows it and
 * hides the others.
 */
public class FragmentTabController {
    private final FragmentActivity activity;
    private final List<BaseFragment> fragments;
    private final int containerId;
    private int currentTab = -1;

    public FragmentTabController(FragmentActivity activity, List<BaseFragment> fragments, int containerId) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
    }

    public void showTab(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(containerId, fragment, fragment.getClass().getSimpleName());
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
