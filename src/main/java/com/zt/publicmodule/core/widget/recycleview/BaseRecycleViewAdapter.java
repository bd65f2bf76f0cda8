/*
 * Subclasses supply one layout id and a convert method; the adapter inflates that layout for every
 * holder and passes each bound position's list entry to convert. mData is a raw list, so convert
 * receives Object and casts it itself.
 */
package com.zt.publicmodule.core.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a plain list: every row inflates getItemLayoutId() and is filled by
 * convert(holder, item, position).
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public interface RecyclerViewOnItemLongClickListener {
        boolean onItemLongClickListener(View view, int position);
    }

    /**
     * Starts empty; setmData may set it to null, which getItemCount treats as zero rows.
     */
    protected List mData = new ArrayList();

    public abstract void convert(BaseRecycleViewHolder holder, Object data, int position);

    protected abstract int getItemLayoutId();

    /** Replaces the rows; callers notify the change themselves. */
    public void setmData(List data) {
        // Keeps the same list instance, so later changes to that list show up in the adapter.
        mData = data;
    }

    public List getmData() {
        return mData;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false sizes the row's params for the
        // RecyclerView without adding the view yet.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new BaseRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        // Only positions below getItemCount reach this point, so mData is non-null here.
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
