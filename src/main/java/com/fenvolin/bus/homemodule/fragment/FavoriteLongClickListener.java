/*
 * On a long press in the favourites AdapterView, shows a delete confirmation whose confirm
 * callback, FavoriteDeleteListener, removes the item.
 */
package com.fenvolin.bus.homemodule.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.widget.CustomDialog;

class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {

    final FavoriteFragment fragment;

    FavoriteLongClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw position still counts the header row; FavoriteDeleteListener subtracts one from
        // it.
        FavoriteDeleteListener handleDeleteFavoriteAnd = new FavoriteDeleteListener(this, position);

        CustomDialog customDialog2 = new CustomDialog(fragment.getActivity(), R.style.MyDialog, "确定要删除收藏吗？", handleDeleteFavoriteAnd);
        customDialog2.show();
        // Returning true consumes the long press, so AdapterView does not also fire an item click.
        return true;
    }
}
