/*
 * Builds refresh and load-more from a header and a footer TextView inside the list itself. The
 * header's height holds the pull state: moves in onTouchEvent grow it, and a release past
 * triggerHeight starts a refresh and holds it at that height until stopRefresh. Upward pulls at
 * the bottom add up in bottomPull, and a release past the same height, or a footer tap, goes
 * through startLoadMore, which refuses while loading or refreshing. Each event is still passed to
 * ListView afterwards, so normal scrolling keeps working.
 */
package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. Pulling down at the top past the header's height
 * and releasing calls onRefresh; pulling up at the end, or tapping the footer, calls onLoadMore.
 * The owner ends either state with stopRefresh / stopLoadMore. With load-more switched off the
 * footer can still say that everything is loaded (setPullLoadEnable(false, true)).
 */
public class XListView extends ListView {

    /**
     * Each callback fires once per start: another refresh can't begin until stopRefresh, and
     * another load can't begin until stopLoadMore.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // the finger moves this much farther than the header grows
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListViewListener;
    private TextView headerView;
    private TextView footerView;
    private boolean footerAdded;
    /**
     * 60 dp in pixels, used both as the pull threshold and as the height the header is held at
     * during a refresh; at density 3.0 it is 180 px.
     */
    private final int triggerHeight;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;

    /**
     * -1 means there is no previous y. It is reset on release, so the next gesture starts fresh
     * even if its down event never arrives here.
     */
    private float lastY = -1;
    /**
     * Upward finger travel at the end of the list during the current gesture.
     */
    private float bottomPull;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        LinearLayout headerContainer = new LinearLayout(context);
        headerView = createHintView(context);
        headerView.setText("下拉刷新");
        // The header starts at height 0 inside its container, so it stays hidden until pulled;
        // setHeaderHeight changes only this height.
        headerContainer.addView(headerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so it doesn't act as a list item.
        addHeaderView(headerContainer, null, false);

        footerView = createHintView(context);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Stays hidden until setPullLoadEnable shows it.
        footerView.setVisibility(View.GONE);
    }

    private TextView createHintView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setMinHeight(0);
        // A quarter of triggerHeight, so each hint gets 15 dp of padding above and below.
        int pad = triggerHeight / 4;
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // the footer goes in once, after the adapter's rows
        if (!footerAdded) {
            footerAdded = true;
            // Older platform versions accept footers only before setAdapter, so the footer is
            // added first.
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Collapses any header that is showing at the moment refresh is turned off.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        setPullLoadEnable(enable, false);
    }

    /**
     * @param showNoMore with load-more off, keep the footer up saying that all is loaded
     */
    public void setPullLoadEnable(boolean enable, boolean showNoMore) {
        mEnablePullLoad = enable;
        // Any change here also clears a load in progress, so a later stopLoadMore does nothing.
        mPullLoading = false;
        if (enable) {
            footerView.setText("查看更多");
            footerView.setClickable(true);
            footerView.setVisibility(View.VISIBLE);
        } else if (showNoMore) {
            footerView.setText("没有更多了");
            // The "no more" footer is made non-clickable; startLoadMore also rejects loads while
            // load-more is off.
            footerView.setClickable(false);
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    public void stopRefresh() {
        // Does nothing when no refresh is running.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            headerView.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // If load-more was switched off meanwhile, the footer keeps the text that
            // setPullLoadEnable gave it.
            if (mEnablePullLoad) {
                footerView.setText("查看更多");
            }
        }
    }

    private int headerHeight() {
        // Relies on the LinearLayout params set in the constructor; the height is in pixels.
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        // Negative heights are clamped to 0, so pushing up while the header shows closes it
        // without going below zero.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private void startLoadMore() {
        // Blocks a second load, a load during a refresh and taps while load-more is off.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        footerView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An event that arrives while lastY is -1 seeds it, so the first delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                bottomPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used so the delta isn't thrown off by the list moving
                // under the finger.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows only at the top of the list, and only on a downward pull or
                // while it is already open, so an upward move shrinks an open header before the
                // list scrolls.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || deltaY > 0)) {
                    // A 36 px downward move grows the header by 20 px, and an upward move shrinks
                    // it.
                    setHeaderHeight(headerHeight() + (int) (deltaY / OFFSET_RADIO));
                    headerView.setText(headerHeight() > triggerHeight ? "松开刷新数据" : "下拉刷新");
                    // keep the header in sight while it is pulled
                    setSelection(0);
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // Upward moves have negative deltaY, so subtracting adds travel: moves of -50
                    // and -40 make 90.
                    bottomPull -= deltaY;
                    if (mEnablePullLoad && !mPullLoading) {
                        // Only the hint text changes here; the load itself waits for release.
                        footerView.setText(bottomPull > triggerHeight ? "松开载入更多" : "查看更多");
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends the gesture.
                lastY = -1;
                // On release past the threshold a refresh starts, and the header is held at
                // triggerHeight while it runs.
                if (mEnablePullRefresh && !mPullRefreshing && headerHeight() > triggerHeight) {
                    mPullRefreshing = true;
                    headerView.setText("正在刷新...");
                    setHeaderHeight(triggerHeight);
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    // Without a running refresh, an under-pulled header collapses; during a
                    // refresh it is left as it is.
                    setHeaderHeight(0);
                }
                // This is checked separately from refresh; startLoadMore itself refuses while a
                // refresh runs.
                if (bottomPull > triggerHeight) {
                    startLoadMore();
                }
                // Reset here so the next gesture's upward travel starts from zero.
                bottomPull = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
