/*
 * Plans bus routes between a start and a destination and keeps a history of searched pairs.
 * startPoint and endPoint hold the coordinates, while startText and endText in the list header
 * show their names. A result in onActivityResult, swapPoints or choosing a history entry in
 * openTransfer updates them and calls searchRoute. searchRoute shows a waiting dialog and starts
 * an asynchronous RouteSearch bus query whose results go to LinePlanRouteSearchListener2.
 * saveTransfer stores the current pair with its names through TransferHistoryDao. onCreateView
 * seeds startPoint from the last known location or posts an event asking for one, and EventBus
 * delivers location failures between onStart and onStop.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.LinePlanAdapter;
import com.fenvolin.bus.homemodule.ui.TransPlanActivity;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 线路搜索 */
@Deprecated
public class LinePlanFragment extends BaseFragment implements LinePlanAdapter.TransPlanListener {

	public Context context;
	ListView listView;
	/**
	 * Footer for the history list; it is added only when stored history exists at creation, and
	 * tapping it goes to LinePlanClearClickListener.
	 */
	View footerView;
	LinePlanAdapter adapter;
	private RouteSearch routeSearch;
	private LatLng startPoint;// 起点
	private LatLng endPoint;// 目的地
	DialogWaiting waitingDialog;
	private BusDatabaseHelper dbHelper;

	private TextView startText, endText;

	private boolean visible = true;

	/*
	 * 设置ListView 的 HeaderView
	 */
	private void initHeader() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View header = inflater.inflate(R.layout.view_line_plan_head, null);
		startText = (TextView) header.findViewById(R.id.upline_stopName_tv);
		endText = (TextView) header.findViewById(R.id.downline_stopName_tv);
		ImageView transChangeImageView = (ImageView) header.findViewById(R.id.line_change);
		endText.setOnClickListener(new LinePlanStartSearchClickListener(this));
		startText.setOnClickListener(new LinePlanEndSearchClickListener(this));
		transChangeImageView.setOnClickListener(new LinePlanQueryClickListener(this));
		listView.addHeaderView(header);
	}

	/** 交换起终点 */
	public void swapPoints() {
		// Points and label texts are swapped together so each name stays with its coordinates. The
		// search and the history save run only when both points are set; with only a start chosen,
		// the swap just moves it to the destination.
		LatLng tmp = startPoint;
		startPoint = endPoint;
		endPoint = tmp;
		adapter.notifyDataSetChanged();
		String text = endText.getText().toString();
		endText.setText(startText.getText());
		startText.setText(text);
		if (startPoint != null && endPoint != null) {
			searchRoute(startPoint, endPoint);
			saveTransfer();
		}
	}

	void openTransfer(int pos) {
		// While the adapter shows search results, pos is the plan index handed to
		// TransPlanActivity with empty stop names. While it shows history, pos indexes the stored
		// transfers: both points and labels are restored and the route searched again, without
		// calling saveTransfer.
		if (!adapter.isShowingHistory()) {
			Intent intent = new Intent(getActivity(), TransPlanActivity.class);
			intent.putExtra("position", pos);
			 intent.putExtra("startStopName",
			 "");
			 intent.putExtra("destStopName",
			 "");
			startActivity(intent);
		} else {
			Transfer t = adapter.getTransfers().get(pos);
			LatLng start = new LatLng(t.getStartLat(), t.getStartLng());
			LatLng dest = new LatLng(t.getEndLat(), t.getEndLng());
			startPoint = start;
			endPoint = dest;
			searchRoute(start, dest);
			 startText.setText(t.getStartPosition());
			 endText.setText(t.getEndPosition());
		}
	}

	/**
	 * 开始搜索路径规划方案
	 */
	public void searchRoute(LatLng start, LatLng dest) {
		// Either point missing returns before any dialog is shown.
		if (start == null)
			return;
		if (dest == null)
			return;
		// Each search replaces waitingDialog with a newly shown dialog.
		waitingDialog = DialogWaiting.show(getActivity());
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(
				start.latitude, start.longitude), new LatLonPoint(dest.latitude,
				dest.longitude));
		RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo,
				RouteSearch.BusDefault,"0792", 0);
				// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，
				// 第三个参数表示城市，第四个参数表示公交查询是否计算夜班车，0表示不计算
		routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
	}

	public void saveTransfer() {
		if (startPoint == null)
			return;
		if (endPoint == null)
			return;
		// Each save builds a fresh record with queryTimes 1 and the current date and time joined
		// by a space.
		Transfer t = new Transfer();
		String originText = startText.getText().toString();
		String destinationText = endText.getText().toString();
		// A blank label is stored as 我的位置 (my location), so history entries have a name to show.
		if (originText.equals("") || originText == null) {
			originText = "我的位置";
		}
		if (destinationText.equals("") || destinationText == null) {
			destinationText = "我的位置";
		}
		t.setStartPosition(originText);
		t.setEndPosition(destinationText);
		t.setStartLat(startPoint.latitude);
		t.setStartLng(startPoint.longitude);
		t.setEndLat(endPoint.latitude);
		t.setEndLng(endPoint.longitude);
		t.setLastQueryTime(DateTimeUtils.getCurrentDate() + " " + DateTimeUtils.getCurrentTime());
		t.setQueryTimes(1);
		TransferHistoryDao.saveTransfer(databaseHelper, t);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without data or a latlng extra, the method returns before calling super.
		if (data == null) {
			return;
		}
		LatLng latlng = data.getParcelableExtra("latlng");
		if (latlng == null) {
			return;
		}
		// resultCode 1003 sets the start and 1004 the destination, each with its label; any other
		// code with a latlng changes neither point but still searches and saves below.
		if (resultCode == 1003) {
			startPoint = latlng;
			String start = data.getStringExtra("start");
			 startText.setText(start);
		}
		if (resultCode == 1004) {
			endPoint = latlng;
			String end = data.getStringExtra("end");
			 endText.setText(end);
		}
		// Runs after either side changes; if the other point is still null, both calls return
		// early. E.g. picking only a destination while startPoint is unknown shows no dialog and
		// saves nothing.
		searchRoute(startPoint, endPoint);
		saveTransfer();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = getViews(inflater, R.layout.fragment_line_plan, container, false);
		// Only strictly positive coordinates count as a known position, so a stored 0 for either
		// one leads to the location request.
		if (Constant.ActivityStack.latitude > 0 && Constant.ActivityStack.longitude > 0) {
			// 使用已有的经纬度
			startPoint = new LatLng(Constant.ActivityStack.latitude, Constant.ActivityStack.longitude);
		} else {
			// 获取不到就请求定位
			waitingDialog = DialogWaiting.build(getActivity());
			// Posts MessageEvent type 0 to request a location; a failure comes back as type 2 to
			// onMessageEvent, which dismisses the dialog built here.
			EventBus.getDefault().post(new MessageEvent(0));
		}
		 context = getActivity();
		 dbHelper = new BusDatabaseHelper(databaseHelper);
		 listView = (ListView) view.findViewById(R.id.xListView);
		 footerView = getActivity().getLayoutInflater().inflate(R.layout.foot_trans_lineplan_history, null);
		 footerView.setOnClickListener(new LinePlanClearClickListener(this));
		 listView.setOnItemClickListener(new LinePlanItemClickListener(this));
		 initHeader();
		 adapter = new LinePlanAdapter(getActivity());
		 adapter.setListener(this);
		 listView.setAdapter(adapter);
		 routeSearch = new RouteSearch(getActivity());
		 // Results of calculateBusRouteAsyn in searchRoute are delivered to this listener.
		 routeSearch.setRouteSearchListener(new LinePlanRouteSearchListener2(this));
			// History is read once here; the footer is added only when at least one transfer
			// exists.
			List<Transfer> list = TransferHistoryDao.queryAllTransfers(databaseHelper);
			if (list != null && list.size() > 0) {
				adapter.setTransfers(list);
				listView.addFooterView(footerView);
	        }
		return view;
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
			ToastUtil.show("定位失败，请检查您的网络或者系统定位权限设置");
			// Dismisses whichever waiting dialog is current, from onCreateView or the last
			// searchRoute.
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
