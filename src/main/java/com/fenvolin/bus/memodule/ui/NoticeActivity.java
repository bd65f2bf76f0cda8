/*
 * Shows the message center list. onCreate binds a pull-to-refresh XListView to a NoticeAdapter and
 * to a NoticeActivityAdapter presenter for the notice message type. It then starts the first
 * refresh and records the current time as the notice read time in AdResultCache. Tapping a row
 * opens NoticeDetailActivity with the item's title and detail URL.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.adapter.NoticeAdapter;
import com.fenvolin.bus.memodule.helper.BaseMsgListPresenter;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.net.bean.MsgDetail;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.widget.XListView;

import java.util.Date;

public class NoticeActivity extends BaseActivity {
    private XListView listView;
    private NoticeAdapter adapter;
    private BaseMsgListPresenter presenter;
    private LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.xlistview, false);
        super.setTitleText("消息中心");
        listView = (XListView) findViewById(R.id.xListView);
        noDataLayout = (LinearLayout) findViewById(R.id.not_data);
        listView.setOnItemClickListener(new ItemClickListener());
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        // Both pull directions are enabled, so the list can be refreshed from the top and extended
        // from the bottom.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        presenter = new NoticeActivityAdapter(this, NoticeActivity.this, listView, adapter, ActivityStack.NOTICE_MSG_TYPE, "");
        // The presenter is also the list's listener, so pull gestures go to it directly.
        listView.setXListViewListener(presenter);
        presenter.refresh();
        // The read time is stamped on every open of this screen, right after refresh is started.
        AdResultCache.setNoticeReadTime(Long.valueOf(new Date().getTime()));
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id
        ) {
            // 处理跳转详情逻辑
            position -= listView.getHeaderViewsCount();
            // Header rows are subtracted first so the position indexes the adapter. For example,
            // with one header, a tap on list position 1 becomes item 0. A null item ends the
            // handler.
            if (adapter.getItemData(position) == null) return;
            String url = ((MsgDetail) adapter.getItemData(position)).getDetailUrl();
            // Rows with an empty detail URL, or one that does not start with "http", are ignored.
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) return;
            Intent intent = new Intent(NoticeActivity.this, NoticeDetailActivity.class);
            intent.putExtra("title", ((MsgDetail) adapter.getItemData(position)).getTitle());
            // getItemData is looked up again for each extra rather than being held in a local.
            intent.putExtra("url", ((MsgDetail) adapter.getItemData(position)).getDetailUrl());
            startActivity(intent);
        }
    }
}
