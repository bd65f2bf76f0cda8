/*
 * Message list presenter for the notice activity; all list behaviour comes from
 * BaseMsgListPresenter, and this subclass only adds a reference to the owning NoticeActivity.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Context;

import com.fenvolin.bus.memodule.helper.BaseMsgListPresenter;
import com.zt.publicmodule.core.ui.adapter.BaseListAdapter;
import com.zt.publicmodule.core.widget.XListView;

class NoticeActivityAdapter extends BaseMsgListPresenter {

    final NoticeActivity activity;

    NoticeActivityAdapter(NoticeActivity activity, Context context, XListView bodyList, BaseListAdapter dataAdapter, String url, String flag) {
        super(context, bodyList, dataAdapter, url, flag);
        this.activity = activity;
    }


}
