/*
 * Forwards a tap to the adapter's NearbyClickListener as onNearbySecondaryClick, with the Nearby
 * bound when this listener was made. It does nothing when no listener is set. bindClickListeners
 * attaches it to offLayout.
 */
package com.fenvolin.bus.homemodule.adapter;

import android.view.View;

import com.zt.publicmodule.core.model.Nearby;

// Click listener for the second direction layout
class NearbyCollectClickListener implements View.OnClickListener {
    final NearbyAdapter.NearbyViewHolder holder;
    final Nearby nearby;

    NearbyCollectClickListener(NearbyAdapter.NearbyViewHolder holder, Nearby nearby) {
        this.holder = holder;
        this.nearby = nearby;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onNearbySecondaryClick(nearby);
        }
    }
}
