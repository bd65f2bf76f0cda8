/*
 * Shows nearby bus data in a pull-to-refresh list, where a NearbyLoader2 fills the adapter and
 * reports progress through a Handler. handleMessage turns those messages into list, empty-state or
 * toast updates. Everything, the loader included, is built in onCreateView, which also starts the
 * first load. Later loads come from visibility changes and location events of type 1, and a
 * refresh listener is attached to the list.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.JalrodexBusNearbyAdapter;
import com.fenvolin.bus.homemodule.nearby.NearbyLoader2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.MessageHandler;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.model.MessageEvent;
import com.zt.publicmodule.core.widget.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class JalrodexNearbyFragment extends BaseFragment implements JalrodexHomeFragment.HasDataCheck, MessageHandler.HandlerCallback {



    /** 附近数据加载器 */
    NearbyLoader2 presenter;

    private RecyclerView recyclerView;

    /**
     * Created with this fragment as its HandlerCallback and passed to the loader in onCreateView.
     */
    private Handler handler = new MessageHandler(this);

    /** 无数据提示view */

    private NestedScrollView noDataView;
    com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;
    private TextView loadTextView;
    private JalrodexBusNearbyAdapter adapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public Context activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 2 is ignored.
            case 2:
                break;
            // Message 5 shows the list, hides the empty view and ends any running refresh.
            case 5:
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                break;
            // Any other message counts as a failure. With no items, the empty view shows 正在定位
            // ("locating") when both cached coordinates are exactly 0, and 加载失败 ("loading failed")
            // otherwise; latitude 0 with a nonzero longitude gives the failure text. With items, a
            // toast appears instead.
            default:
                if (adapter == null || adapter.getmData().size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    if (Constant.ActivityStack.longitude == 0d && Constant.ActivityStack.latitude == 0d) {
                        loadTextView.setText("正在定位");
                    } else {
                        loadTextView.setText("加载失败");
                    }
                } else {
                    ToastUtil.show("加载失败");
                }
                // The refresh is finished in both outcomes, so a pull-to-refresh ends either way.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                break;
        }
    }

    @Override
    public boolean hasData() {
        // True only for a non-null adapter whose data list is non-null and non-empty.
        return adapter != null && adapter.getmData() != null && adapter.getmData().size() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getViews(inflater, R.layout.fragment_nearby_new, container, false);
        activity = getActivity();
        recyclerView = view.findViewById(R.id.rv_nearby);
        noDataView = view.findViewById(R.id.sv_no_data);
        loadTextView = view.findViewById(R.id.load_text);
        // Placeholder text shown until the first result message arrives.
        loadTextView.setText("数据加载中");
        // Fetched before the adapter and loader are built, since both receive it.
        databaseHelper = getDatabaseHelper();
        adapter = new JalrodexBusNearbyAdapter(getActivity(), databaseHelper);
        presenter = new NearbyLoader2(activity, adapter, handler, databaseHelper);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.rfl_nearby);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new NearbyListRefreshListener(this));
        // The first load starts only after the views exist, because handleMessage updates them.
        presenter.refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Same mapping as in the newer nearby page: 2 shows a failure toast, 1 reloads, and 3
        // shows an other-city notice.
        if (2 == event.getMsgType()) {
            ToastUtil.show("定位失败，请检查您的网络或者系统定位权限设置");
        } else if (1 == event.getMsgType()) {
            if (presenter != null) {
                presenter.refresh();
            }
        } else if (3 == event.getMsgType()) {
            ToastUtil.show(R.string.location_other_city);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until onCreateView runs, so earlier visibility calls do nothing.
        if (isVisibleToUser&&presenter!=null) {
            presenter.refresh();
        }
    }
}
