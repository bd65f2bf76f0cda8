/*
 * Search screen for picking a start or end point. The titleFlag extra decides where the chosen
 * place goes: "0" returns it under "start" with result code 1003, and any other value returns it
 * under "end" with 1004. On resume the list shows the stored POI history, sorted by the adapter,
 * with a clear-history footer; non-empty AMap POI search results replace those items. A point can
 * also come from the device location through returnLocation, or from a map-picker result in
 * onActivityResult. In both of these cases the activity sets the result and finishes.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.PoiSearchAdapter;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.PoiInfo;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiActivity extends BaseActivity implements
		PoiSearch.OnPoiSearchListener {

	private LinearLayout searchLayout;
	private EditText searchInput;
	private ProgressBar searchProgress;
	private ListView poiListView;
	/**
	 * poi搜索
	 */
	PoiSearch.Query query;// Poi查询条件类
	PoiSearch poiSearch;
	protected PoiSearchAdapter poiAdapter;
	private View historyFooter;
	private DialogWaiting waitingDialog;
	private List<PoiInfo> historyList = null;
	TextView clearHistoryView;
	String titleFlag;

	InputMethodManager imm;
	/**
	 * Only request 1008 returning 1009 is handled. The name and the coordinates, which default to
	 * 0 when absent, are repackaged as lat, lng and a LatLng. They go back to the caller under the
	 * same start/end rule as returnLocation, and super still runs for every code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1008 && resultCode == 1009) {
			// 地图选点成功的回调

			String name = data.getStringExtra("name");
			double lat = data.getDoubleExtra("lat", 0);
			double lng = data.getDoubleExtra("lng", 0);

			// 返回上一个页面
			Intent intent = new Intent();
			intent.putExtra("lat", lat);
			intent.putExtra("lng", lng);
			LatLng latLng = new LatLng(lat, lng);
			intent.putExtra("latlng", latLng);

			if (titleFlag.equals("0")){
				// 起点
				intent.putExtra("start", name);
				setResult(1003, intent);
			}else {
				// 终点
				intent.putExtra("end", name);
				setResult(1004, intent);
			}

			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Replaces the view's layout params with full width, wrapped height and a top margin equal to
	 * the status bar height. With a translucent status bar, this makes the search layout start
	 * below the bar.
	 */
	private void applyTopMargin(View layout) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = (int) (ScreenUtil.getStatusBarHeight(this));
		layout.setLayoutParams(params);
	}

	public void initViews() {
		if (Constant.ActivityStack.isTranslucentStatus()) {
			searchLayout = findViewById(R.id.searchLayout);
			applyTopMargin(searchLayout);
		}

		searchInput = findViewById(R.id.search_key);
		searchProgress = findViewById(R.id.search_bar);

		findViewById(R.id.my_location_layout).setOnClickListener(
				new SearchPoiSubmitListener(this));

		findViewById(R.id.map_location_layout).setOnClickListener(new SearchPoiSelectMapClickListener(this));

		poiListView = findViewById(R.id.search_poi_listview);
		poiAdapter = new PoiSearchAdapter(this, searchProgress, null, getDatabaseHelper());
		historyFooter = getLayoutInflater().inflate(
				R.layout.foot_trans_history, null);
		clearHistoryView = historyFooter
				.findViewById(R.id.clean_history);
		historyFooter.setOnClickListener(new SearchHistoryClearClickListener(
				this));
		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		poiListView.addFooterView(historyFooter);
		poiListView.setAdapter(poiAdapter);

		searchInput.addTextChangedListener(new SearchPoiTextWatcher(this));

		searchInput.setOnFocusChangeListener(new SearchPoiFocusListener(this));

		poiListView.setOnItemClickListener(new SearchPoiItemClickListener(this));

		// Moves the cursor to the end of any text already in the input.
		CharSequence text = searchInput.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * Returns the last known position held in Constant.ActivityStack, labelled 我的位置. It uses the
	 * same start/end keys and result codes as a map-picked point.
	 */
	public void returnLocation(){
		Intent intent = new Intent();
		intent.putExtra("lat", Constant.ActivityStack.latitude);
		intent.putExtra("lng", Constant.ActivityStack.longitude);
		LatLng latLng = new LatLng(
				Constant.ActivityStack.latitude,
				Constant.ActivityStack.longitude);
		intent.putExtra("latlng", latLng);
		if (titleFlag.equals("0")){
			// 起点
			intent.putExtra("start", "我的位置");
			setResult(1003, intent);
		}else {
			// 终点
			intent.putExtra("end", "我的位置");
			setResult(1004, intent);
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trans_search, false,false);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Keeps the soft keyboard shown when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		Intent intent = getIntent();
		// Read before initViews; returnLocation and onActivityResult both compare it with "0".
		titleFlag = intent.getStringExtra("titleFlag");

		initViews();

		waitingDialog = DialogWaiting.build(this);
		findViewById(R.id.titleBack).setOnClickListener(
				new SearchPoiCloseListener(this));
	}

	@Override
	public void onPoiItemSearched(PoiItem arg0, int arg1) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		if (result != null) {
			result.getPois();

			// Null or empty results leave the current items, such as the history list, in place.
			if (null != result.getPois() && result.getPois().size() > 0) {
				poiAdapter.setItems(result.getPois());
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, so the list reflects the latest stored history.
		List<PoiInfo> historyList = DatabaseDao.getPoiHistory(mContext);
		if (null == historyList || historyList.size() <= 0) {
			clearHistoryView.setText("暂无历史记录");
		} else {
			// Each history entry becomes a PoiItem with an empty id, its lat/lng as the point, its
			// name as title and its address as snippet. The items keep the order that
			// sortByQueryTimes returns.
			List<PoiInfo> infoList = poiAdapter.sortByQueryTimes(historyList);
			ArrayList<PoiItem> poiItems = new ArrayList<PoiItem>();
			for (PoiInfo info : infoList) {
				PoiItem poiItem = new PoiItem("", new LatLonPoint(info
						.getLat(), info.getLng()), info.getName(),
						info.getAddress());
				poiItems.add(poiItem);
			}
			poiAdapter.setItems(poiItems);
			historyFooter.setVisibility(View.VISIBLE);
		}
	}
}
