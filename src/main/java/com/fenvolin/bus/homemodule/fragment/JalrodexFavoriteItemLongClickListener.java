/*
 * On a long press of a favorite row, shows a CustomDialog asking whether to delete the favorite.
 * Its confirm action is a JalrodexFavoriteDeleteDialog bound to this listener and the pressed
 * position.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.widget.CustomDialog;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;

class JalrodexFavoriteItemLongClickListener implements BaseRecycleViewAdapter.RecyclerViewOnItemLongClickListener{

    final JalrodexFavoriteFragment jalrodexFavoriteFragment;

    JalrodexFavoriteItemLongClickListener(JalrodexFavoriteFragment jalrodexFavoriteFragment){
        this.jalrodexFavoriteFragment=jalrodexFavoriteFragment;
    }

    @Override
    public boolean onItemLongClickListener(View v, int position) {
        JalrodexFavoriteDeleteDialog jalrodexFavoriteDeleteDialog = new JalrodexFavoriteDeleteDialog( this,position);
        new CustomDialog(jalrodexFavoriteFragment.getActivity(), R.style.MyDialog, "确定要删除收藏吗？", jalrodexFavoriteDeleteDialog).show();
        // Returning true consumes the long press.
        return true;
    }

}
