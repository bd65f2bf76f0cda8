/*
 * Shows nearby stations and lines in a pull-to-refresh list and opens their detail screens.
 * onCreateView builds the list, a NearbyAdapter and a NearbyLoader. The loader fills the list and
 * posts messages 2, 5 and 6 to the handler to show loading, hide the hint or show the empty state.
 * onActivityCreated registers a broadcast receiver and starts the first load with loadNearby(1),
 * and the receiver is unregistered in onDestroy. openNearby picks the target screen from the
 * item's type string, and EventBus delivers location failures between onStart and onStop.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.NearbyAdapter;
import com.fenvolin.bus.homemodule.nearby.NearbyLoader;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.ui.BusStopDetailActivity;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.util.MessageHandler;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.model.MessageEvent;
import com.zt.publicmodule.core.model.Nearby;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.XListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的附近页
 */
@Deprecated
public class NewBusNearbyFragment extends BaseFragment implements MessageHandler.HandlerCallback {

    public Context context;
    private NearbyAdapter adapter;
    private XListView listView;
    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * MessageHandler routes messages from NearbyLoader, which gets this handler, to handleMessage.
     */
    Handler handler = new MessageHandler(this);
    private boolean visible = true;
    /**
     * Created with the fragment, registered on context in onActivityCreated and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new NewBusNearbyArrivalReceiver(this);
    NearbyLoader loader;

    /**
     * 根据 item 给出相应的详情
     */
    void openNearby(int pos) {
        // Type "1" is a station and opens BusStopDetailActivity with a BusStop copied from the
        // item. Type "2" opens line detail from the line's next stop, and "3" opens line detail
        // for whichever direction has an id. Any other type, or a null item at pos, does nothing.
        databaseHelper = getDatabaseHelper();
        Nearby nearby = adapter.getNearby(pos);
        if (nearby == null) return;
        if (nearby.getType().equals("1")) {
            Intent it = new Intent(getActivity(), BusStopDetailActivity.class);
            BusStop busStop = new BusStop();
            busStop.setStopId(nearby.getStopId());
            busStop.setStopName(nearby.getStopName());
            busStop.setJingdu(nearby.getJingdu());
            busStop.setWeidu(nearby.getWeidu());
            it.putExtra("busStop", busStop);
            startActivity(it);
        } else if (nearby.getType().equals("2")) {
            StopUtils.showLineDetail(getActivity(), nearby.getLineId(),
                    nearby.getNextStopName(), nearby.getJingdu(), nearby.getWeidu(), databaseHelper);
        } else if (nearby.getType().equals("3")) {
            // Exactly one direction id must be present: only lineId1 set picks direction 1, only
            // lineId0 set picks direction 0, and both set or both empty return without opening
            // anything.
            BusLine busLine = null;
            if (LineIdUtils.isEmpty(nearby.getLineId0())
                    && LineIdUtils.isNotEmpty(nearby.getLineId1())) {
                busLine = new BusLine();
                busLine.setDirection(1);
                busLine.setLineId(nearby.getLineId1());
                busLine.setLineName(nearby.getLineName());
            } else if (LineIdUtils.isNotEmpty(nearby.getLineId0())
                    && LineIdUtils.isEmpty(nearby.getLineId1())) {
                busLine = new BusLine();
                busLine.setDirection(0);
                busLine.setLineId(nearby.getLineId0());
                busLine.setLineName(nearby.getLineName());
            } else {
                return;
            }
            if (busLine == null) return;
            // Only the chosen line id, the item's stop name and its coordinates go to
            // showLineDetail.
            StopUtils.showLineDetail(getActivity(), busLine.getLineId(),
                    nearby.getStopName(), nearby.getJingdu(), nearby.getWeidu(), databaseHelper);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:// 隐藏提示
                emptyText.setVisibility(View.INVISIBLE);
                emptyImage.setVisibility(View.INVISIBLE);
                break;
            case 6:// 无数据
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("暂无周边数据");
                emptyImage.setVisibility(View.VISIBLE);
                break;
            // Shows the loading text but leaves the image's visibility as it was.
            case 2:// 加载中
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText("正在获取数据...");
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.edcsc.wbus.nearby");
        // context and loader are set in onCreateView, which Android runs before onActivityCreated,
        // so both exist here.
        context.registerReceiver(receiver, filter);
        loader.loadNearby(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getViews(inflater, R.layout.fragment_bus_nearby,
                container, false);
        context = getActivity();
        listView = (XListView) view.findViewById(R.id.xListView);
        emptyText = (TextView) view.findViewById(R.id.load_text);
        emptyImage = (ImageView) view.findViewById(R.id.load_image);
        listView.setOnItemClickListener(new NewBusNearbyItemClickListener(this));
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        adapter = new NearbyAdapter(context,new NewBusNearbyLineListener(this));
        loader = new NearbyLoader(context, listView, adapter, handler, databaseHelper);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new NewBusNearbyRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated on the same context.
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 2：定位失败
        if (2 == event.getMsgType()) {
            // Only a toast here; this fragment keeps no waiting dialog to dismiss.
            ToastUtil.show("定位失败，请检查您的网络或者系统定位权限设置");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so location failures posted while stopped are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
