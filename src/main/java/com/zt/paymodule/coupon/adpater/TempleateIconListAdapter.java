/*
 * Shows template icons in a RecyclerView, with a check mark on the selected one. Selection lives
 * in the icon beans. IconClickListener rewrites it across the shared icons list and reports the
 * choice to the listener given to setListener. Unlike PayChannelAdapter, nothing is preselected.
 * getItemCount reads icons directly, so the list must not be null.
 */
package com.zt.paymodule.coupon.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrodex.TQR.couponlib.model.vo.TemplateInfoBody;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

public class TempleateIconListAdapter extends RecyclerView.Adapter {

    /**
     * Shared with IconClickListener, which clears every icon's flag before marking the tapped one.
     */
    List<TemplateInfoBody.IconListBean> icons;
    private Context context;

    public TempleateIconListAdapter(Context context, List<TemplateInfoBody.IconListBean> icons) {
        this.context = context;
        this.icons = icons;
    }


    public BaseRecycleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        //这里是将item_layout填充到recycler view的item中
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_gride, parent, false);
        return new BaseRecycleViewHolder(v);
    }

    OnIconSelectedListener listener;

    public void setListener(OnIconSelectedListener listener) {
        this.listener = listener;
    }

    public void bindIcon(final BaseRecycleViewHolder holder, int position) {
        ImageView tv_coupon_content = (ImageView) holder.getView(R.id.iv_coupon_bg);
        ImageView iv_ok = (ImageView) holder.getView(R.id.iv_ok);

        final TemplateInfoBody.IconListBean icon = icons.get(position);
        // Set on every bind, so a recycled cell does not keep an old check mark; GONE also removes
        // the mark's space.
        iv_ok.setVisibility(icon.isSelected() ? View.VISIBLE : View.GONE);
        ImageLoader.load(context, icon.getIconAddr(), tv_coupon_content, R.drawable.img_coupon_default);

        // The click goes on the image itself, not on a container, and each bind attaches a
        // listener for the current icon.
        tv_coupon_content.setOnClickListener(new IconClickListener(this,icon));

    }

    public int getItemCount() {
        return icons.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindIcon((BaseRecycleViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }


    public interface OnIconSelectedListener {

        void onIconSelected(String picId, String tempId);
    }
}
