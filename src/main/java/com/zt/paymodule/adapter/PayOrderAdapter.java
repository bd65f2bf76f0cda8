/*
 * The constructor attaches an ItemTouchHelper to the given RecyclerView. Each step of a vertical
 * drag calls move, which reorders channelIds in place and animates the swap. Releasing the row
 * calls drop, which rebinds every row so the 1-based numbers match the new order and then tells
 * the listener. channels serves only for name lookup.
 */
package com.zt.paymodule.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.model.OnOrderDropInterface;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import java.util.List;

/**
 * Deduction order of the open withholding channels (channel ids, first deducted first), each row
 * named from the channel data. A row is dragged up or down; on release the listener is told,
 * which sends the new order.
 */
public class PayOrderAdapter extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    /**
     * The caller's list itself is reordered, so it must support add and remove, and the caller
     * sees the new order.
     */
    private final List<Integer> channelIds;
    private final List<ChannelInfoBody> channels;
    /**
     * Optional; while null, drop only redraws.
     */
    private OnOrderDropInterface dropListener;

    public PayOrderAdapter(RecyclerView recyclerView, List<Integer> channelIds, List<ChannelInfoBody> channels) {
        this.channelIds = channelIds;
        this.channels = channels;
        // Must run here so dragging works as soon as the adapter exists.
        new ItemTouchHelper(new DragCallback()).attachToRecyclerView(recyclerView);
    }

    public void setOnOrderDropListener(OnOrderDropInterface listener) {
        this.dropListener = listener;
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecycleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_order, parent, false));
    }

    /**
     * The number is position + 1, so after a move some rows show stale numbers until drop rebinds
     * all of them.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.tv_order_index)).setText(String.valueOf(position + 1));
        ((TextView) holder.getView(R.id.tv_order_channel)).setText(channelName(channelIds.get(position)));
    }

    /**
     * Linear scan comparing as strings, since ChannelInfoBody holds its id as a string; an id with
     * no match shows an empty name.
     */
    private String channelName(int channelId) {
        for (ChannelInfoBody channel : channels) {
            if (String.valueOf(channelId).equals(channel.getChannelId())) {
                return channel.getChannelName();
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return channelIds.size();
    }

    /** Moves the channel at from to to, as a drag does. */
    public void move(int from, int to) {
        // Remove then insert: [A,B,C] with move(0,2) becomes [B,C] and then [B,C,A]; a one-step
        // drag, move(0,1), gives [B,A,C].
        channelIds.add(to, channelIds.remove(from));
        // Only the move is signalled, so the dragged view stays in place and the other rows'
        // numbers are left for drop.
        notifyItemMoved(from, to);
    }

    /** The drag is over: the listener sends the order. */
    public void drop() {
        // A full rebind renumbers every row after the drag.
        notifyDataSetChanged();
        if (dropListener != null) {
            dropListener.onDrop();
        }
    }

    private class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Up and down drags only; 0 swipe flags mean onSwiped is never triggered.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            move(from.getAdapterPosition(), to.getAdapterPosition());
            // Returning true tells the helper the move was applied, so the drag continues from the
            // new position.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // clearView also runs when a row was picked up and released without moving, so the
            // listener then fires with the order unchanged.
            drop();
        }
    }
}
