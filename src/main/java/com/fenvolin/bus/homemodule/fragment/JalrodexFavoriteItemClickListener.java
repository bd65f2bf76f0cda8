/*
 * Forwards a tap on a row of the favorites RecyclerView to
 * JalrodexFavoriteFragment.openArrivalDetail with the row's adapter position. The clicked View is
 * not used.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;

class JalrodexFavoriteItemClickListener implements BaseRecycleViewAdapter.RecyclerViewOnItemClickListener{

    final JalrodexFavoriteFragment jalrodexFavoriteFragment;

    JalrodexFavoriteItemClickListener(JalrodexFavoriteFragment jalrodexFavoriteFragment){
        this.jalrodexFavoriteFragment=jalrodexFavoriteFragment;
    }

    @Override
    public void onItemClickListener(View v, int position) {
        jalrodexFavoriteFragment.openArrivalDetail(position);
    }

}
