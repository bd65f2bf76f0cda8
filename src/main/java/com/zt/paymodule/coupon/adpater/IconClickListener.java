/*
 * Handles a tap on one template icon. It clears the selected flag on every icon in the adapter's
 * shared list and marks the tapped one. It then passes the icon's address and id to the adapter's
 * listener, if one is set, and redraws all items.
 */
package com.zt.paymodule.coupon.adpater;

import android.view.View;

import com.jalrodex.TQR.couponlib.model.vo.TemplateInfoBody;

class  IconClickListener implements View.OnClickListener{
     final TempleateIconListAdapter adapter;
     final TemplateInfoBody.IconListBean icon;

     IconClickListener(TempleateIconListAdapter adapter, TemplateInfoBody.IconListBean icon) {
         this.adapter = adapter;
         this.icon = icon;
     }

     @Override
    public void onClick(View v) {
        for (TemplateInfoBody.IconListBean bean : adapter.icons){
            bean.setSelected(false);
        }

        icon.setSelected(true);

        if (adapter.listener!=null){
            adapter.listener.onIconSelected(icon.getIconAddr(), icon.getId());
        }
        adapter.notifyDataSetChanged();
    }
}
