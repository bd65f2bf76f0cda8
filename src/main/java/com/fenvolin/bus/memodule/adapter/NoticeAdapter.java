/*
 * Binds the base adapter's message items to the platform's one-line list rows. Each row reads its
 * item by position through getDataItem.
 */
package com.fenvolin.bus.memodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.publicmodule.core.net.bean.MsgDetail;
import com.zt.publicmodule.core.ui.adapter.BaseListAdapter;

/**
 * Rows of the message centre: one title per notice.
 */
public class NoticeAdapter extends BaseListAdapter<MsgDetail> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the text view, so the layout is inflated only when the list
        // has no row to reuse. The title is set on every call either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getDataItem(position).getTitle());
        return convertView;
    }
}
