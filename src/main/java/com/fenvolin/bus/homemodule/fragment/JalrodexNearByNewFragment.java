/*
 * Shows nearby bus data in a pull-to-refresh list; a NearbyFooterLoader fills the adapter and
 * reports back through onFinished. The adapter and loader are built in onCreate, so they exist
 * before onActivityCreated starts the first load. Later loads come from the page becoming visible
 * and from location events of type 1, and a refresh listener is attached to the list.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.JalrodexNearByNewAdapter;
import com.fenvolin.bus.homemodule.nearby.NearbyFooterLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.model.MessageEvent;
import com.zt.publicmodule.core.widget.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalrodexNearByNewFragment extends BaseFragment implements NearbyFooterLoader.OnLoadFinishedListener, JalrodexHomeFragment.HasDataCheck {

    private JalrodexNearByNewAdapter adapter;
    /**
     * 附近数据加载器
     */
    NearbyFooterLoader presenter;

    private RecyclerView recyclerView;
    private NestedScrollView noDataView;
    com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.refresh();

    }

    @Override
    public boolean hasData() {
        // True only for a non-null adapter holding at least one item.
        return adapter != null && adapter.getmData() != null && adapter.getmData().size() > 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new JalrodexNearByNewAdapter(getActivity(), databaseHelper);
        // The loader gets this fragment as its finish listener, which ties onFinished to its
        // loads.
        presenter = new NearbyFooterLoader(mContext, adapter, databaseHelper, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getViews(inflater, R.layout.fragment_nearby_newest, container, false);
        recyclerView = view.findViewById(R.id.rv_nearby);
        noDataView = view.findViewById(R.id.sv_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        //可下拉刷新列表
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.rfl_nearby);
        // Only pull-down refresh is enabled; pulling up to load more is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new NearByRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 2 shows a location-failure toast, 1 reloads, and 3 shows an other-city notice;
        // other types are ignored.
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
        // Paired with unregister in onStop, so events arrive only while the fragment is started.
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
        // setUserVisibleHint can arrive before onCreate, while presenter is still null; the check
        // skips the reload then.
        if (isVisibleToUser&&presenter!=null) {
            presenter.refresh();
        }
    }

    @Override
    public void onFinished() {
        // Nothing in this class assigns refreshLayout; while it is null, the finish call is
        // skipped.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
