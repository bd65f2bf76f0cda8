/*
 * Shows the user's collected bus lines in a pull-to-refresh list and lets each line's arrival
 * reminder be switched on or off. onCreateView builds the views and gives the adapter icon, click
 * and long-click listeners that call back into this fragment. It then hands the adapter and a
 * message handler to FavoriteRefresher, whose refresh() loads the data. Messages sent through that
 * handler reach handleMessage, which picks the list or the empty view and ends any running
 * pull-to-refresh. toggleRemind either asks for confirmation before turning a reminder off or,
 * while fewer than three are open, turns one on, saves it and starts ArrivalService.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.JalrodexBusFavoriteAdapter;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.nearby.FavoriteRefresher;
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
@Deprecated
public class JalrodexFavoriteFragment extends BaseFragment implements JalrodexHomeFragment.HasDataCheck, MessageHandler.HandlerCallback {
    private RecyclerView recyclerView;

    /**
     * Created in onCreateView and null before it, which is why setUserVisibleHint checks it: the
     * pager can send the visibility hint before the view exists.
     */
    FavoriteRefresher presenter;

    public Context context;

    private BusDatabaseHelper lineDao;
    private TextView loadText;
    private ImageView loadImage;
    private NestedScrollView emptyView;
    /**
     * Its getmData list is the single source for openArrivalDetail, hasData and the empty check in
     * handleMessage.
     */
    JalrodexBusFavoriteAdapter adapter;

    /**
     * Given to the refresher so load results are delivered to handleMessage through the
     * HandlerCallback this fragment implements.
     */
    private Handler handler = new MessageHandler(this);

    /**
     * 界面刷新
     */
    com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;


    /**
     * Picks the collected line at the clicked position and opens its line detail at the saved
     * current stop and coordinates. Only null and empty lists are rejected, so position must
     * already be a valid index.
     */
    void openArrivalDetail(int position) {
        // Refreshes the inherited databaseHelper before StopUtils receives it.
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


    @Override
    public void handleMessage(Message msg) {
        // what == 5: favorites were loaded
        if (msg.what == 5) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            // A refresh that ends without what == 5 shows the empty view only if the adapter has
            // no rows, so a list that was already filled stays visible after a failed reload.
            if (adapter == null || adapter.getmData().size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                loadText.setText("亲，去收藏常坐线路吧");
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }


    /**
     * 切换提醒状态方法
     */
    public void toggleRemind(BusLineCollected busLineCollected, ImageView iv) {
        // Three cases. An open reminder is only turned off after the user confirms in the dialog.
        // A closed one opens only if the database counts fewer than three open reminders: with 2
        // open it becomes the third, with 3 the limit toast shows and nothing changes. A null line
        // just shows that toast when the limit is reached.
        databaseHelper = getDatabaseHelper();
        int numOfOpen = DatabaseDao.countOpenReminds(databaseHelper);
        if (busLineCollected != null && busLineCollected.isOpenService()) {
            JalrodexFavoriteCancelRemindDialog listener = new JalrodexFavoriteCancelRemindDialog(this, busLineCollected);
            CustomDialog confirmDialog = new CustomDialog(getActivity(), R.style.MyDialog, "确定要取消提醒吗？", listener);
            confirmDialog.show();
            return;
        }
        if (busLineCollected != null && !busLineCollected.isOpenService()) {
            if (numOfOpen >= 3) {
                Toast.makeText(getActivity(), "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The flag is set before updateCollected so that the saved row and the copy sent to
            // ArrivalService both carry the open state. presenter.refresh() then reloads the list
            // so its icon shows the new state.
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
            Toast.makeText(getActivity(), "候车提醒开启", Toast.LENGTH_SHORT).show();
            presenter.refresh();
            return;
        }
        if (busLineCollected == null && numOfOpen >= 3) {
            Toast.makeText(getActivity(), "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean hasData() {
        // The null checks make this false before onCreateView has created the adapter.
        return adapter != null && adapter.getmData() != null && adapter.getmData().size() > 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = getViews(inflater, R.layout.fragment_favorite_new, container, false);
        context = getActivity();
        lineDao = new BusDatabaseHelper(databaseHelper);
        emptyView = (NestedScrollView) contentView.findViewById(R.id.sv_no_data);
        loadText = (TextView) contentView.findViewById(R.id.load_text);
        loadText.setText("数据加载中");
        loadImage = (ImageView) contentView.findViewById(R.id.load_image);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_favorite);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.rfl_favorite);
        // Load-more is off, so the refresh listener only handles pull-down refresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new JalrodexFavoriteRefreshListener(this));
        adapter=new JalrodexBusFavoriteAdapter(new JalrodexFavoriteIconListener(this),new JalrodexFavoriteItemClickListener(this),new JalrodexFavoriteItemLongClickListener(this));
        // The refresher takes the adapter, so it is created after the adapter, and refresh()
        // starts the first load.
        presenter=new FavoriteRefresher(context,adapter,handler,databaseHelper);
        presenter.refresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Data reloads each time the pager shows this page. onResume only calls super.
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.refresh();
            }
        }

    }
}
