/*
 * Generic base for the newer ride-card pages, each paired with a presenter of type T. The view is
 * inflated and the presenter is created together in onCreateView. onDestroyView releases and drops
 * both, so each new view gets fresh ones. lazyLoad runs once per view on the first visibility.
 * Each time the page becomes visible, reloadCard runs if the presenter's mode is unset, no detail
 * is shown and the user is logged in.
 */
package com.zt.paymodule.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zt.paymodule.R;
import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.paymodule.takebus.TakeBusCardHolder;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.BaseFragment;

/**
 * 卡片的基类，所有的卡类型都应该继承自此类
 */
public abstract class BaseTakeBusNewFragment<T extends TakeBusCardHolder> extends BaseFragment implements TakeBusNewActivity.TakeBusPage {
    protected View rootView;
    protected T presenter;
    protected boolean viewCreated = false;
    protected boolean lazyLoaded = false;
    private String cardType;
    /**
     * Created in onCreateView on the thread that inflates the view, so getHandler returns null
     * before the first view exists.
     */
    private Handler handler;

    @Override
    public String getCardType() {
        return cardType;
    }

    public abstract void lazyLoad();

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    private void dispatchVisibility() {
        if (!viewCreated)
            return;
        if (getUserVisibleHint()) {
            if (!lazyLoaded) {
                lazyLoad();
            }
            lazyLoaded = true;
        } else {
            if (lazyLoaded)
                onHiddenLoad();
        }
    }

    protected void onHiddenLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onDestroyView nulls rootView, so every new view takes this branch. viewCreated and the
        // first dispatchVisibility happen only here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_take_bus, null);
            // A Handler built with no arguments binds to the Looper of the current thread.
            handler = new Handler();
            presenter = createPresenter();
            viewCreated = true;
            dispatchVisibility();
        }
        return rootView;
    }

    protected abstract T createPresenter();

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyLoaded = false;
        // After this, presenter is null. viewCreated is already false, so setUserVisibleHint no
        // longer reaches onSelected2; a new view gets a new presenter.
        presenter.release();
        presenter = null;
        rootView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
        // Only a transition to visible triggers onSelected2; hiding the page just goes through
        // dispatchVisibility.
        if (viewCreated && isVisibleToUser) {
            onSelected2();
        }
    }

    @Override
    public void onSelected2() {
        // -1: no mode has been set on the presenter yet
        if (presenter.getMode() == -1 && !presenter.isDetailShown() && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The login is checked when the posted runnable executes, not when it is
                    // posted.
                    if (UserManager.getInstance().isLoggedIn())
                        reloadCard();
                }
            });
        }
    }

    public void onReset() {

    }

    public abstract void reloadCard();

    private int stateCode;

    public void setStateCode(int code) {
        stateCode = code;
    }
}
