/*
 * Supplies one ViewPager page per BusPath. Each page shows the route's line names joined by inline
 * images from TransPagerStopImageGetter, plus a summary of minutes, kilometres, transfers and
 * walking metres. destroyItem parks the removed page in recycledViews after emptying it, so at
 * most one page is kept. instantiateItem reuses that page and its ViewHolder tag before inflating
 * a new one. Every page's detail view is appended to detailViews, exposed by getDetailViews, and
 * gets a TransPagerStopClickListener carrying the page position.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.widget.viewpagerindicator.IconPagerAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TransPagerAdapter extends PagerAdapter implements IconPagerAdapter  {
	Context context;
	private List<BusPath> paths;
	private List<TextView> detailViews;
	OnPageClickListener pageClickListener;
	LinkedList<View> recycledViews = new LinkedList<>();

	private Html.ImageGetter imageGetter = new TransPagerStopImageGetter(this);

	public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public TransPagerAdapter(Context context, List<BusPath> paths) {
        this.paths = paths;
        this.context = context;
		detailViews = new ArrayList<>();
    }

	public List<TextView> getDetailViews() {
		return detailViews;
	}

	public void setPageClickListener(OnPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (recycledViews.size() > 0)
			recycledViews.clear();
		final View itemView = (View) object;
		container.removeView(itemView);
		recycledViews.add(itemView);
	}

	@Override
	public int getCount() {
		// The page count follows the paths list directly, so the list must not be null.
		return paths.size();
	}

	@Override
	public int getIconResId(int index) {
		return R.drawable.perm_group_calendar;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view;
		ViewHolder holder;
		if (recycledViews.size() == 0) {
			view = LayoutInflater.from(context).inflate(R.layout.trans_pager_adapter, null);
			holder = new ViewHolder();
			holder.detailClickView = (TextView) view.findViewById(R.id.detail_click);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.subTitleView = (TextView) view.findViewById(R.id.subTitle);
			view.setTag(holder);
		} else {
			view = recycledViews.removeFirst();
			holder = (ViewHolder)view.getTag();
		}
		detailViews.add(holder.detailClickView);
		holder.detailClickView.setOnClickListener(new TransPagerStopClickListener(this, position));

		BusPath busPath = paths.get(position);

		List<BusStep> busSteps = busPath.getSteps();
		int size = busSteps.size();
		String text = "";
		int switchTime = 0;
		for (int i=0; i<size; i++) {
			BusStep busStep = busSteps.get(i);
			RouteBusLineItem busLineItem = busStep.getBusLine();
			if (busLineItem == null)
				continue;

			String busLineName = busLineItem.getBusLineName();
			if (TextUtils.isEmpty(busLineName))
				continue;

			String lineName = "";
			// Only the part up to and including the first "路" is kept, or failing that the first
			// "线", e.g. "12路(A-B)" gives "12路". A name with neither is skipped and not counted.
			if (busLineName.contains("路")) {
				lineName = busLineName.substring(0, busLineName.indexOf("路") + 1);
				switchTime++;
			}
			else if (busLineName.contains("线")) {
				lineName = busLineName.substring(0, busLineName.indexOf("线") + 1);
				switchTime++;
			}
			// The separator depends on whether text was already added, not on the step index.
			if (lineName.isEmpty())
				continue;
			// Every line after the first is preceded by an img tag with an empty src, which
			// imageGetter draws as the separator.
			if (!text.isEmpty())
				text += " <img src=''></img> " + lineName;
			else
				text += lineName;
		}
		holder.titleView.setText(Html.fromHtml(text, imageGetter, null));
		String busInfo = "";
		// switchTime counts the lines used, so one less is the number of transfers. For example, 3
		// lines give "换乘2次", while 1 line, or none (giving -1), show "直达".
		switchTime--;
		if (switchTime > 0)
		{
			busInfo += "换乘" + switchTime + "次";
		}
		else
		{
			busInfo += "直达";
		}

		String timeString = "分钟";
		// Seconds become whole minutes by integer division, e.g. 1850 gives 30. The distance
		// divided by 1000 is formatted to two decimals, e.g. 12345 gives "12.35".
		long time = busPath.getDuration() / 60;
		holder.subTitleView.setText(time + timeString + " | 共" + new DecimalFormat("0.00").format(busPath.getDistance() / 1000.0) + "公里 | " + busInfo + " | " + busPath.getWalkDistance() + "米");
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return arg0 == (arg1);
	}

	private class ViewHolder {
		TextView titleView;
		TextView subTitleView;
		TextView detailClickView;
	}
}
