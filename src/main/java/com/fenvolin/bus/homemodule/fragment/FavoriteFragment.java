/*
 * Lists the user's collected bus lines and turns their wait reminders on or off, allowing at most
 * three open when enabling one. onCreateView wires the list, a BusFavoriteAdapter and a
 * FavoriteListPresenter. The presenter loads the data and posts messages 5 and 6 to the handler to
 * hide or show the empty hint, and it reloads on creation and on each resume. openLine opens line
 * detail for an entry by position. toggleReminder either asks through a dialog before cancelling a
 * reminder, or enables it, stores it and starts ArrivalService.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.BusFavoriteAdapter;
import com.fenvolin.bus.homemodule.nearby.FavoriteListPresenter;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.fenvolin.bus.homemodule.service.ArrivalService;
import com.zt.publicmodule.core.util.MessageHandler;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.widget.BaseFragment;
import com.zt.publicmodule.core.widget.CustomDialog;
import com.zt.publicmodule.core.widget.XListView;

import java.util.List;

/**
 * 收藏线路列表
 */
@Deprecated
public class FavoriteFragment extends BaseFragment implements MessageHandler.HandlerCallback {

	public Context context;
	private XListView listView;
	BusFavoriteAdapter adapter;
	private TextView loadText;
	private ImageView loadImage;
	FavoriteListPresenter presenter;
	private BusDatabaseHelper dbHelper;
	/**
	 * MessageHandler forwards messages to this fragment's handleMessage, which is how the
	 * presenter, given this handler, drives the hint views.
	 */
	private Handler handler = new MessageHandler(this);

	private int pendingStatus = 0;

	/**
	 * pos must be a valid index into adapter.getBusLines(); only a null or empty list is guarded,
	 * and an index past the end throws.
	 */
	void openLine(int pos) {
		databaseHelper = getDatabaseHelper();
		List<BusLineCollected> list = adapter.getBusLines();
		if (list != null && list.size() > 0) {
			BusLineCollected item = (BusLineCollected) adapter.getBusLines().get(pos);
			StopUtils.showLineDetail(getActivity(), item.getLineId(), item.getCurrentStopName(), item.getJingdu(),
					item.getWeidu(), databaseHelper);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:// 隐藏提示
			loadText.setVisibility(View.INVISIBLE);
			loadImage.setVisibility(View.INVISIBLE);
			break;
		case 6:// 显示提示
			loadImage.setVisibility(View.VISIBLE);
			loadText.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void toggleReminder(BusLineCollected item, ImageView imageView) {
		databaseHelper = getDatabaseHelper();
		// The count is read from the database before branching, so the limit applies to stored
		// state: with three reminders open, enabling a fourth shows the toast and returns with
		// nothing changed.
		int number = DatabaseDao.countOpenReminds(databaseHelper);// 开启了候车提醒的数量
		if (item != null && item.isOpenService()) {
			// 取消候车提醒
			FavoriteFragmentRemindCancelDialog dialogClickListener = new FavoriteFragmentRemindCancelDialog(FavoriteFragment.this, item);
			CustomDialog cancelOrKeepDialog = new CustomDialog(getActivity(), R.style.MyDialog, "确定要取消提醒吗？",
					dialogClickListener);
			cancelOrKeepDialog.show();
		} else if (item != null && !item.isOpenService()) {
			// 开启候车提醒
			if (number >= 3) {
				Toast.makeText(getActivity(), "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
				return;
			}
			// The flag is set and saved before the service starts, so the next count includes this
			// item and the Intent carries it already marked open.
			item.setOpenService(true);
			DatabaseDao.updateCollected(databaseHelper, item);
			// 开启service
			Intent it = new Intent(getActivity(), ArrivalService.class);
			it.putExtra("remind", item);
			getActivity().startService(it);
			Toast.makeText(getActivity(), "候车提醒开启", Toast.LENGTH_SHORT).show();
			// Reloads the list so the new reminder state shows.
			presenter.refresh();
		} else if (item == null && number >= 3) {
			Toast.makeText(getActivity(), "最多允许开启三个提醒！", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = getViews(inflater, R.layout.fragment_favorite, container, false);
		context = getActivity();
		dbHelper = new BusDatabaseHelper(databaseHelper);
		listView = (XListView) view.findViewById(R.id.xListView);
		loadText = (TextView) view.findViewById(R.id.load_text);
		loadImage = (ImageView) view.findViewById(R.id.load_image);
		listView.setOnItemClickListener(new FavoriteItemClickListener(this));
		listView.setOnItemLongClickListener(new FavoriteLongClickListener(this));
		// Pull to refresh is on and pull to load more is off; refreshes go through
		// FavoriteFragmentRefreshListener.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		adapter = new BusFavoriteAdapter(getActivity(),new FavoriteFragmentIconListener(this));
		presenter = new FavoriteListPresenter(context, listView, adapter, handler, databaseHelper);
		presenter.refresh();
		listView.setAdapter(adapter);
		listView.setXListViewListener(new FavoriteFragmentRefreshListener(this));
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		// Reloads on every resume, so reminders or favorites changed on other screens appear on
		// return.
		presenter.refresh();
		super.onResume();
	}

}
