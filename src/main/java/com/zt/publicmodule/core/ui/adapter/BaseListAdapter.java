package com.zt.publicmodule.core.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one list of items. Subclasses draw the rows (getView) and may derive
 * extra state from the data in onDataSet, which runs whenever the data is set or reported changed.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /** Shows this list (the adapter keeps the list itself, not a copy). */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        onDataSet();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /** The list shown; changing it in place needs onDataChanged and notifyDataSetChanged. */
    public List<T> getItems() {
        return data;
    }

    /** Call after changing the list in place, before notifyDataSetChanged. */
    public void onDataChanged() {
        onDataSet();
    }

    /** Hook run after the data is set or changed. */
    public void onDataSet() {
    }

    public T getItemAt(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public T getDataItem(int position) {
        return getItemAt(position);
    }

    public T getItemData(int position) {
        return getItemAt(position);
    }

    public T getNearby(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
