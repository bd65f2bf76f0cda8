/*
 * Base class for paged message lists shown in an XListView. Both refresh and pull-to-load-more
 * call loadData, which asks ApiClient for the current page and passes the reply to
 * MsgListCallback. The callback writes items, hasMore and page on this presenter and then calls
 * finishLoading, so page always names the next page to fetch. The adapter gets the items list
 * once, in the constructor, and reads it in place.
 */
package com.fenvolin.bus.memodule.helper;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.zt.publicmodule.core.util.TraceLogUtil;
import com.zt.publicmodule.core.net.bean.MsgDetail;
import com.zt.publicmodule.core.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMsgListPresenter implements
        AdapterView.OnItemClickListener, XListView.IXListViewListener
{
    protected final int firstPage = 1;
    protected XListView listView;
    /**
     * Next page to request. For example, a refresh sets it to 1, a reply of 10 items makes it 2
     * with hasMore true, and a later reply of 4 makes it 3 with hasMore false.
     */
    protected int page = 1;
    protected String category;
    protected String query;
    protected boolean hasMore;
    /**
     * The adapter holds this list by reference, so it must be cleared and refilled, never
     * replaced.
     */
    protected List<MsgDetail> items = new ArrayList<>();
    protected Context context;
    protected com.zt.publicmodule.core.ui.adapter.BaseListAdapter<MsgDetail> adapter;

    protected BaseMsgListPresenter(Context context, XListView listView, com.zt.publicmodule.core.ui.adapter.BaseListAdapter<MsgDetail> adapter,
                                   String category, String query)
    {

        this.context = context;
        this.category = category;
        this.query = query;
        this.listView = listView;

        this.adapter = adapter;
        this.adapter.setData(items);

        // hasMore is still false here, so load-more stays off until a full page arrives.
        this.listView.setPullLoadEnable(hasMore);
    }

    public void refresh()
    {
        onRefresh();
    }

    // loadType: 1 刷新, 2 加载更多
    public void loadData(int loadType)
    {
        // The request carries only page. A failed call leaves page unchanged, so the next try asks
        // for the same page again.
        ApiClient.getInstance().getMsgList(page, new MsgListCallback(this, loadType));
    }

    public void onItemSelected(MsgDetail item)
    {
    }

    protected void finishLoading()
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setPullLoadEnable(hasMore, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        onItemSelected(adapter.getDataItem(position));
    }

    @Override
    public void onLoadMore()
    {
        loadData(2);
    }

    @Override
    public void onRefresh()
    {
        page = 1;
        loadData(1);

        TraceLogUtil.log("xwd", "onRefresh");
    }
}
