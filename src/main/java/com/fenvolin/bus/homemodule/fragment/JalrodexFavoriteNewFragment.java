/*
 * Lists the user's collected bus lines with pull-to-refresh and per-line arrival reminders.
 * onCreateView wires the adapter's remind, click and long-click listeners back to this fragment
 * and hands the adapter and handler to FavoriteNewRefresher. refresh() is called on create, on
 * each resume and whenever the pager reports the page visible. handleMessage only ends a running
 * pull-to-refresh. toggleRemind re-reads the line from the database before deciding, confirms
 * before turning a reminder off, and turns one on only while fewer than three are open, saving it,
 * starting ArrivalService and switching the tapped icon.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.JalrodexFavoriteNewAdapter;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.nearby.FavoriteNewRefresher;
import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zt.publicmodule.core.util.MessageHandler;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.CustomDialog;

import java.util.List;

/**
 * 说明:收藏界面
 */
public class JalrodexFavoriteNewFragment extends BaseFragment implements JalrodexHomeFragment.HasDataCheck,
        MessageHandler.HandlerCallback {
    private RecyclerView recyclerView;

    /**
     * Null until onCreateView, so onResume and setUserVisibleHint check it before refreshing.
     */
    FavoriteNewRefresher presenter;

    public Context context;

    /**
     * Supplies the collect key for toggleRemind's database lookup, so it must be set in
     * onCreateView before any toggle.
     */
    private BusDatabaseHelper lineDao;

    JalrodexFavoriteNewAdapter adapter;

    private Handler handler = new MessageHandler(this);

    /**
     * 界面刷新
     */
    com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;


    /**
     * Opens line detail for the clicked row using its saved stop and coordinates. position must be
     * a valid index, because only null and empty lists are rejected.
     */
    void openArrivalDetail(int position) {
        databaseHelper = getDatabaseHelper();
        List<BusLineCollected> busLineCollecteds = adapter
                .getmData();
        if (busLineCollecteds != null && busLineCollecteds.size() > 0) {
            BusLineCollected busLineCollected = (BusLineCollected) adapter
                    .getmData().get(position);
            StopUtils.showLineDetail(getActivity(), busLineCollected.getLineId(), busLineCollected.getCurrentStopName(),
                    busLineCollected.getJingdu(), busLineCollected.getWeidu(), databaseHelper);
        }
    }


    /**
     * Both branches only finish the pull-to-refresh, so the message's what value does not change
     * the outcome.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }


    /**
     * 切换提醒状态方法
     */
    public void toggleRemind(BusLineCollected busLineCollected, ImageView iv) {
        // The state tested is the stored row found by line id, stop id and collect key, not the
        // list item's own copy. If no stored row exists, nothing happens.
        databaseHelper = getDatabaseHelper();
        BusLineCollected current = DatabaseDao.queryCollected(databaseHelper, busLineCollected.getLineId(),
                busLineCollected.getStopId(), lineDao.getCollectKey());
        if (current == null) {
            return;
        }
        if (current.isOpenService()) {
            RemindOffConfirmListener listener = new RemindOffConfirmListener(this, current, busLineCollected, iv);
            CustomDialog confirmDialog = new CustomDialog(getActivity(), R.style.MyDialog, "确定要取消提醒吗？", listener);
            confirmDialog.show();
            return;
        }
        // The limit is only checked on the opening path: with 3 reminders open, the toast shows
        // and nothing is saved.
        int numOfOpen = DatabaseDao.countOpenReminds(databaseHelper);
        if (numOfOpen >= 3) {
            Toast.makeText(getActivity(), "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The tapped object, not current, is flagged, saved and sent to the service. The icon is
        // switched directly rather than by reloading the list.
        busLineCollected.setOpenService(true);
        /**
         * 刷新数据库
         */
        DatabaseDao.updateCollected(databaseHelper, busLineCollected);
        /**
         * 开启提醒
         */
        Intent intent = new Intent(getActivity(), ArrivalService.class);
        intent.putExtra("remind", busLineCollected);
        getActivity().startService(intent);
        iv.setImageResource(R.drawable.remind_on);

        Toast.makeText(getActivity(), "候车提醒开启", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean hasData() {
        // Must only be called after onCreateView has created the adapter.
        return adapter.getmData() != null && adapter.getmData().size() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = getViews(inflater, R.layout.fragment_favorite_newest, container, false);
        context = getActivity();
        lineDao = new BusDatabaseHelper(databaseHelper);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_favorite);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.rfl_favorite);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new FavoriteRefreshListener(this));
        adapter = new JalrodexFavoriteNewAdapter(new FavoriteRemindListener(this), new FavoriteItemClickListener2(this), new FavoriteItemLongClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter = new FavoriteNewRefresher(context, adapter, handler, databaseHelper);
        presenter.refresh();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume makes changes made on other screens show up on return.
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.refresh();
            }
        }

    }
}
