/*
 * Forwards a tap on a favourites recycler item to the fragment, which opens the arrival detail for
 * that adapter position with no header offset applied.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;

class FavoriteItemClickListener2 implements BaseRecycleViewAdapter.RecyclerViewOnItemClickListener {

    final JalrodexFavoriteNewFragment fragment;

    FavoriteItemClickListener2(JalrodexFavoriteNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickListener(View view, int i) {
        fragment.openArrivalDetail(i);
    }
}
