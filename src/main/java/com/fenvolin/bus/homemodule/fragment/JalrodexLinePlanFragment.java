/*
 * Plans bus trips between a start and an end point and lists the alternatives, showing saved trip
 * history until a plan is displayed and again after the page is hidden. The header's stop views
 * and swap button, onActivityResult and onTransferClick set startLatLng and endLatLng, which every
 * step shares. searchRoute sends them to the route service, whose answer goes to the
 * LinePlanRouteSearchListener set in onCreateView. showRouteResult turns each returned path into a
 * LinePlanBean, tags the best plan per criterion and hands the list to the adapter. Picks made
 * through onActivityResult and swaps also record the trip through saveTransfer.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.LinePlanAdapter;
import com.fenvolin.bus.homemodule.adapter.JalrodexLinePlanAdapter;
import com.fenvolin.bus.homemodule.entity.LinePlanBean;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.DateTimeUtils;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.TransferHistoryDao;
import com.zt.publicmodule.core.model.MessageEvent;
import com.zt.publicmodule.core.model.Transfer;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's history-click listener and answers the home fragment's data check through
 * hasData.
 */
public class JalrodexLinePlanFragment extends BaseFragment
        implements JalrodexLinePlanAdapter.OnTransferClickListener, LinePlanAdapter.TransPlanListener, JalrodexHomeFragment.HasDataCheck {

    public Context activity;

    /**
     * Created in onCreateView together with the header views and footer, so a non-null adapter
     * also means those views exist; setUserVisibleHint relies on this.
     */
    JalrodexLinePlanAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * 换乘历史记录底部 view
     */

    private View footView;

    /**
     * 上下车
     */
    private TextView upStopNameView;
    private TextView downStopNameView;


    /**
     * 用于路线计算
     */
    private RouteSearch routeSearch;

    /**
     * 起点、终点经纬度
     */

    private LatLng startLatLng;
    /**
     * startLatLng and endLatLng stay null until a point is known; searchRoute and saveTransfer do
     * nothing while either is null.
     */
    private LatLng endLatLng;
    /**
     * 换乘记录下来的 本地存储器
     */

    private BusDatabaseHelper historyStore;

    /**
     * 显示上下车 点击选择起点，终点view
     */
    private void addHeadView() {
        // Inflated without a parent, then handed to the adapter as its header row.
        View headView = getActivity().getLayoutInflater().inflate(R.layout.view_line_plan_head, null);
        upStopNameView = headView.findViewById(R.id.upline_stopName_tv);
        downStopNameView = headView.findViewById(R.id.downline_stopName_tv);
        ImageView lineChangeView = headView.findViewById(R.id.line_change);

        //点击下车站
        downStopNameView.setOnClickListener(new StartPoiClickListener(this));
        //点击上车站
        upStopNameView.setOnClickListener(new EndPoiClickListener(this));
        //点击交换按钮
        lineChangeView.setOnClickListener(new LinePlanSearchClickListener(this));
        // Needs the adapter to exist already, which is why onCreateView creates the adapter before
        // calling this method.
        adapter.setHeaderView(headView);
    }
    /**
     * 等待loading
     */
    DialogWaiting waitingDialog;
    /**
     * 调用高德api 进行路线计算
     *
     * @param fromLatLng 起点经纬度
     * @param toLatLng   终点经纬度
     */
    public void searchRoute(LatLng fromLatLng, LatLng toLatLng) {
        // Returns before the waiting dialog is created, so an incomplete pair never opens it.
        if (fromLatLng == null || toLatLng == null) {
            return;
        }
        waitingDialog = DialogWaiting.show(getActivity());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude), new LatLonPoint(toLatLng.latitude,
                toLatLng.longitude));
        int searchCode = RouteSearch.BusDefault;
        RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(
                fromAndTo, searchCode, "0792", 0);
        // The call is asynchronous: the result goes to the listener registered in onCreateView, so
        // routeSearch must be built before any search runs.
        routeSearch.calculateBusRouteAsyn(busRouteQuery);
    }

    /**
     * 显示路线规划数据
     *
     * @param result 高德路线对象result
     */
    public void showRouteResult(BusRouteResult result) {
        // Each path becomes one bean whose title lists the bus lines per segment and whose
        // subtitle sums up time, distance, walking and fare.
        List<LinePlanBean> newLineDataList = new ArrayList<>();
        List<BusPath> paths = result.getPaths();
        // A null or empty path list leaves the new list empty; the adapter is still switched to
        // plan mode, with no rows.
        if (paths != null && paths.size() > 0) {
            for (BusPath path : paths) {
                // steps counts the segments that have at least one named bus line. Alternatives in
                // the same segment count once.
                int size = path.getSteps().size();
                String subTitle = "";
                int steps = 0;
                for (int i = 0; i < size; i++) {
                    // Segments without bus lines add nothing to the title or to steps.
                    List<RouteBusLineItem> busLines = path.getSteps().get(i).getBusLines();
                    if (busLines != null && busLines.size() > 0) {
                        String lineName = "";
                        for (RouteBusLineItem item : busLines) {
                            if (item == null) {
                                continue;
                            }
                            String busLineName = item.getBusLineName();
                            if (TextUtils.isEmpty(busLineName)) {
                                continue;
                            }
                            if (busLineName.contains("(")) {
                                // Keeps only the text before the first bracket, so a name like
                                // K1(North--South) becomes K1.
                                busLineName = busLineName.substring(0, busLineName.indexOf("("));
                            }
                            // Alternatives in one segment are joined with slashes, giving for
                            // example /K1/K2 before the leading slash is handled.
                            lineName += "/" + busLineName;
                        }
                        if (lineName.length() > 0) {
                            steps++;
                        }
                        // The first shown segment keeps its "/", which the prefix strip below takes off
                        if (subTitle.length() > 0 && lineName.indexOf("/") == 0) {
                            lineName = lineName.substring(1, lineName.length());
                        }
                        // Every segment is preceded by the same marker string, so the title
                        // alternates between the marker and line names.
                        subTitle += " <img src=''></img> " + lineName;
                    }

                }

                // The strip length is 21 characters: the 19-character marker, its trailing space
                // and the first segment's leading slash. For example " <img src=''></img> /K1 <img
                // src=''></img> 12" becomes "K1 <img src=''></img> 12".
                if (subTitle.indexOf(" <img src=''></img>") == 0) {
                    subTitle = subTitle.substring("\" <img src=''></img>\"".length(), subTitle.length());
                }

                LinePlanBean bean = new LinePlanBean();

                bean.setTitle(subTitle);

                // Long division truncates, so 1790 becomes 29 minutes; setTimeMinutes stores the
                // same truncated value for the ranking.
                String totalInfo = "约" + path.getDuration() / 60L + "分钟" + " • ";
                DecimalFormat fnum = new DecimalFormat("0.00");
                // Shown in kilometres with two decimals; for example 12340 gives 12.34.
                String dd = fnum.format(path.getDistance() / 1000.0);
                totalInfo += dd + "公里" + " • ";
                // Walking distance is cut to whole metres only for display; setWalkDistance keeps
                // the float.
                totalInfo += "步行" + (int) path.getWalkDistance() + "米 • ";
                totalInfo += "票价  " + path.getCost() + "  元";

                bean.setSubTitle(totalInfo);
                // These stored measures are what the ranking below compares.
                bean.setTimeMinutes(path.getDuration() / 60L);
                bean.setSteps(steps);
                bean.setWalkDistance(path.getWalkDistance());
                bean.setCost(path.getCost());
                newLineDataList.add(bean);
            }
        }

        // Ranking runs only when at least one plan exists.
        if (newLineDataList != null && newLineDataList.size() > 0) {
            LinePlanBean bean = newLineDataList.get(0);
            long minBestTimes = bean.getTimeMinutes(); //耗时
            int minBestChangeCount = bean.getSteps();  //换乘次数
            float minBestWalks = bean.getWalkDistance(); //步行距离
            float minBestFees = (float) bean.getCost();  //花费

            // Finds the minimum of each of the four measures on its own, so different plans can
            // hold different minima.
            for (int i = 0; i < newLineDataList.size(); i++) {
                minBestTimes = newLineDataList.get(i).getTimeMinutes() <= minBestTimes ? newLineDataList.get(i).getTimeMinutes() : minBestTimes;
                minBestChangeCount = newLineDataList.get(i).getSteps() <= minBestChangeCount ? newLineDataList.get(i).getSteps() : minBestChangeCount;
                minBestWalks = newLineDataList.get(i).getWalkDistance() <= minBestWalks ? newLineDataList.get(i).getWalkDistance() : minBestWalks;
                minBestFees = (float) newLineDataList.get(i).getCost() <= minBestFees ? (float) newLineDataList.get(i).getCost() : minBestFees;
            }

            List<LinePlanBean> timeSortLinePlan = new ArrayList<LinePlanBean>();    //按时间排序
            List<LinePlanBean> walkDisLinePlan = new ArrayList<LinePlanBean>();    //按 步行距离 排序
            List<LinePlanBean> changeSortLinePlan = new ArrayList<LinePlanBean>();     //按 换乘次数 排序
            List<LinePlanBean> feesOrderLinePlan = new ArrayList<LinePlanBean>();    //按花费 排序
            //最佳换乘方式集合
            for (int i = 0; i < newLineDataList.size(); i++) {
                LinePlanBean linePlanBean = newLineDataList.get(i);

                if (minBestTimes >= linePlanBean.getTimeMinutes()) {
                    timeSortLinePlan.add(linePlanBean);
                }
                if (minBestWalks >= linePlanBean.getWalkDistance()) {
                    walkDisLinePlan.add(linePlanBean);
                }

                if (minBestChangeCount >= linePlanBean.getSteps()) {
                    changeSortLinePlan.add(linePlanBean);
                }
                if (minBestFees >= linePlanBean.getCost()) {
                    feesOrderLinePlan.add(linePlanBean);
                }
            }

            //按时间排序
            Collections.sort(timeSortLinePlan, new LinePlanStepsComparator(this));
            //按步行距离排序
            Collections.sort(walkDisLinePlan, new LinePlanTimeComparator(this));
            //按换乘次数排序
            Collections.sort(changeSortLinePlan, new LinePlanTimeSortComparator(this));
            //按费用排序
            Collections.sort(feesOrderLinePlan, new LinePlanTimeOrderComparator(this));

            // 最短时间(0标识)
            if (timeSortLinePlan.size() > 0) {
                // The winner is matched by title, so every plan that shares its title is tagged as
                // well.
                LinePlanBean minTimeLine = timeSortLinePlan.get(0);
                for (LinePlanBean linePlanBean : newLineDataList) {

                    if (linePlanBean.getTitle().equals(minTimeLine.getTitle())) {
                        // Tags build up with a dash, so a plan that is both fastest and has the
                        // fewest transfers ends as 0-2; an empty or null tag takes the bare digit.
                        linePlanBean.setRightTag(TextUtils.isEmpty(linePlanBean.getRightTag()) ? "0" : linePlanBean.getRightTag() + "-0");
                    }
                }
            }
            //最短步行(1标识)
            if (walkDisLinePlan.size() > 0) {
                LinePlanBean minWalkLine = walkDisLinePlan.get(0);
                for (LinePlanBean linePlanBean : newLineDataList) {

                    if (linePlanBean.getTitle().equals(minWalkLine.getTitle())) {
                        linePlanBean.setRightTag(TextUtils.isEmpty(linePlanBean.getRightTag()) ? "1" : linePlanBean.getRightTag() + "-1");
                    }
                }
            }
            //最少换乘(2标识)
            if (changeSortLinePlan.size() > 0) {
                LinePlanBean minChangeLine = changeSortLinePlan.get(0);
                for (LinePlanBean linePlanBean : newLineDataList) {

                    if (linePlanBean.getTitle().equals(minChangeLine.getTitle())) {
                        linePlanBean.setRightTag(TextUtils.isEmpty(linePlanBean.getRightTag()) ? "2" : linePlanBean.getRightTag() + "-2");
                    }
                }
            }
            //最少花费(3标识)
            if (feesOrderLinePlan.size() > 0) {
                LinePlanBean minFeesLine = feesOrderLinePlan.get(0);
                for (LinePlanBean linePlanBean : newLineDataList) {

                    if (linePlanBean.getTitle().equals(minFeesLine.getTitle())) {
                        linePlanBean.setRightTag(TextUtils.isEmpty(linePlanBean.getRightTag()) ? "3" : linePlanBean.getRightTag() + "-3");
                    }
                }
            }
        }

        // Turning history mode off is what setUserVisibleHint later checks when it decides whether
        // to restore the history list.
        adapter.setLineData(newLineDataList);
        adapter.setShowHistory(false);
        adapter.notifyDataSetChanged();

    }

    /**
     * 本地存储的 换乘记录被点击时重新查询
     *
     * @param transfer
     */

    @Override
    public void onTransferClick(Transfer transfer) {
        // Reruns a saved trip from the stored coordinates without saving it again.
        startLatLng = new LatLng(transfer.getStartLat(), transfer.getStartLng());
        endLatLng = new LatLng(transfer.getEndLat(), transfer.getEndLng());
        searchRoute(startLatLng, endLatLng);
        upStopNameView.setText(transfer.getStartPosition());
        downStopNameView.setText(transfer.getEndPosition());
    }

    @Override
    public boolean hasData() {
        // Reports data no matter what the list holds.
        return true;
    }

    /**
     * 上下车位置交换
     */
    public void swapPoints() {
        // Coordinates and stop texts are swapped even when one side is missing; only the search
        // and the save need both.
        LatLng transLatLng = startLatLng;
        startLatLng = endLatLng;
        endLatLng = transLatLng;

        String transStr = downStopNameView.getText().toString();
        downStopNameView.setText(upStopNameView.getText());
        upStopNameView.setText(transStr);
        if (startLatLng == null || endLatLng == null) {
            return;
        }
        searchRoute(startLatLng, endLatLng);
        saveTransfer();
    }

    /**
     * 把换乘的地点保存起来
     */
    public void saveTransfer() {
        // Both points are required; if either is missing, nothing is written.
        if (startLatLng == null) {
            return;
        }

        if (endLatLng == null) {
            return;
        }

        Transfer transfer = new Transfer();
        String startPosition = upStopNameView.getText().toString();
        String endPosition = downStopNameView.getText().toString();

        // Empty stop texts are saved as 我的位置 ("my location").
        if (startPosition.equals("") || startPosition == null) {
            startPosition = "我的位置";
        }
        if (endPosition.equals("") || endPosition == null) {
            endPosition = "我的位置";
        }

        transfer.setStartPosition(startPosition);
        transfer.setEndPosition(endPosition);

        transfer.setStartLat(startLatLng.latitude);
        transfer.setStartLng(startLatLng.longitude);

        transfer.setEndLat(endLatLng.latitude);
        transfer.setEndLng(endLatLng.longitude);

        // The record carries the current date and time and a query count of 1.
        String dateStr = DateTimeUtils.getCurrentDate() + " " + DateTimeUtils.getCurrentTime();
        transfer.setLastQueryTime(dateStr);
        transfer.setQueryTimes(1);
        TransferHistoryDao.saveTransfer(databaseHelper, transfer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d("JalrodexLinePlanFragment", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data or no latlng extra changes nothing and skips the super call.
        if (data == null) {
            return;
        }
        // The branch is chosen by resultCode, not requestCode: 1003 updates the start and 1004 the
        // end.
        int latlongIntExtra = resultCode;
        LatLng latLng = data.getParcelableExtra("latlng");
        if (latLng == null) {
            return;
        }
        if (latlongIntExtra == 1003) {
            //上车点修改
            upStopNameView.setText(data.getStringExtra("start"));
            startLatLng = latLng;
        }
        if (latlongIntExtra == 1004) {
            //下车点修改
            downStopNameView.setText(data.getStringExtra("end"));
            endLatLng = latLng;
        }
        // Any other resultCode that carries a latlng still reruns the search and the save with the
        // points unchanged.
        searchRoute(startLatLng, endLatLng);
        saveTransfer();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("JalrodexLinePlanFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("JalrodexLinePlanFragment", "onCreateView");
        View view = getViews(inflater, R.layout.fragment_line_plan_new, container, false);
        // The cached location becomes the start only when both coordinates are positive; otherwise
        // a waiting dialog is built but not shown, and an event of type 0 is posted.
        if (Constant.ActivityStack.latitude > 0 && Constant.ActivityStack.longitude > 0) {
            startLatLng = new LatLng(Constant.ActivityStack.latitude, Constant.ActivityStack.longitude);
        } else {
            //尚无定位信息
            waitingDialog = DialogWaiting.build(getActivity());
            EventBus.getDefault().post(new MessageEvent(0));
        }
        activity = getActivity();
        //用于查询历史换乘记录
        historyStore = new BusDatabaseHelper(databaseHelper);

        recyclerView = view.findViewById(R.id.rv_line_plan);
        //换乘点击历史记录 展示收起 (footView)
        this.footView = getActivity().getLayoutInflater().inflate(R.layout.foot_trans_lineplan_history, null);
        this.footView.setOnClickListener(new LinePlanSaveClickListener(this));
        // The adapter must exist before addHeadView, which attaches the header to it.
        adapter = new JalrodexLinePlanAdapter(getActivity());
        adapter.setShowHistory(true);
        adapter.setOnTransferClickListener(this);
        addHeadView();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        routeSearch = new RouteSearch(getActivity());
        // Route answers for searchRoute come back through this listener.
        routeSearch.setRouteSearchListener(new LinePlanRouteSearchListener(this));
        List<Transfer> transfers = TransferHistoryDao.queryAllTransfers(databaseHelper);
        // The footer and history rows appear only when at least one saved trip exists.
        if (transfers != null && transfers.size() > 0) {
            adapter.setFooterView(footView);
            adapter.setHistoryData(transfers);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 2 reports a location failure; the waiting dialog from onCreateView or searchRoute
        // is dismissed if one was created.
        if (2 == event.getMsgType()) {
            ToastUtil.show("定位失败，请检查您的网络或者系统定位权限设置");
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onMessageEvent receives events only between onStart and onStop.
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
        //清空数据 显示历史记录
        if (adapter != null && !isVisibleToUser && !adapter.isShowHistory()) {
            adapter.clearLines();
            // History is read again so that trips saved during this visit appear.
            List<Transfer> transfers = TransferHistoryDao.queryAllTransfers(databaseHelper);
            if (transfers != null && transfers.size() > 0) {
                adapter.setFooterView(footView);
                adapter.setHistoryData(transfers);
                adapter.notifyDataSetChanged();
            }
            upStopNameView.setText(R.string.trans_current_hint);
            // The start is reset from the cached location only when both coordinates are positive.
            startLatLng = Constant.ActivityStack.latitude > 0 && Constant.ActivityStack.longitude > 0
                    ? new LatLng(Constant.ActivityStack.latitude, Constant.ActivityStack.longitude) : null;
            // The destination is cleared, so a new search needs a new end point.
            downStopNameView.setHint(R.string.trans_destination_hint);
            downStopNameView.setText("");
            endLatLng = null;
        }
    }
}
