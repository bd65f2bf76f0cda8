/*
 * Caches findViewById results by id in a SparseArray on the first lookup, so repeated binds of the
 * same holder reuse the views already found.
 */
package com.zt.publicmodule.core.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder that finds views of its row by id once and keeps them.
 */
public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        // An id missing from the row stores null, and because null can't be told apart from a
        // miss, it is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
