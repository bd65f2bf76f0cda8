/*
 * On a long press in the favourites recycler list, shows a delete confirmation dialog whose
 * confirm callback, FavoriteDeleteConfirmListener, removes the pressed item.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.widget.CustomDialog;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewAdapter;

class FavoriteItemLongClickListener implements BaseRecycleViewAdapter.RecyclerViewOnItemLongClickListener {

    final JalrodexFavoriteNewFragment fragment;

    FavoriteItemLongClickListener(JalrodexFavoriteNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClickListener(View view, int i) {
        FavoriteDeleteConfirmListener favoriteDeleteConfirmListenerAnd = new FavoriteDeleteConfirmListener(this, i);

        CustomDialog customDialog3 = new CustomDialog(fragment.getActivity(), R.style.MyDialog, "确定要删除收藏吗？", favoriteDeleteConfirmListenerAnd);
        customDialog3.show();
        // Returns true to report the long press as handled; the position is held by the confirm
        // listener and read only when the user confirms.
        return true;
    }
}
