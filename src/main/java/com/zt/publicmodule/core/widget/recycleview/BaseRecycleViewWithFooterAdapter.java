package com.zt.publicmodule.core.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Like BaseRecycleViewAdapter, plus an optional footer view after the rows. Data rows have view
 * type 12 and inflate getItemLayoutRes(); the footer has its own type.
 */
public abstract class BaseRecycleViewWithFooterAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    public static final int TYPE_ITEM = 12;
    public static final int TYPE_FOOTER = 13;

    protected List mData = new ArrayList();
    private View footerView;

    public abstract void convert(BaseRecycleViewHolder holder, Object data, int position);

    protected abstract int getItemLayoutRes();

    /** Replaces the rows; callers notify the change themselves. */
    public void setmData(List data) {
        mData = data;
    }

    public List getmData() {
        return mData;
    }

    /** Adds (or replaces) the footer as the last position. */
    public void setFooterView(View view) {
        boolean had = footerView != null;
        footerView = view;
        if (had) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public void removeFooterView() {
        if (footerView != null) {
            // taken while the footer still counts
            int position = getItemCount() - 1;
            footerView = null;
            notifyItemRemoved(position);
        }
    }

    private int dataCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return footerView != null && position == dataCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // the footer view itself is put in the container when it is bound
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseRecycleViewHolder(container);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        return new BaseRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            convert(holder, mData.get(position), position);
        } else {
            ViewGroup container = (ViewGroup) holder.itemView;
            if (container.getChildAt(0) != footerView) {
                // a footer may be shown again after removal, so it leaves its old parent first
                if (footerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }
                container.removeAllViews();
                container.addView(footerView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataCount() + (footerView != null ? 1 : 0);
    }
}
