/*
 * Applies one message-list reply to its presenter. A refresh (loadType 1) replaces the list and a
 * load-more appends to it, and in both cases the page counter advances and the loading indicators
 * stop. A failure shows the error text and stops the indicators without touching items or page.
 */
package com.fenvolin.bus.memodule.helper;

import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.bean.MsgDetail;
import com.zt.publicmodule.core.util.ToastUtil;

import java.util.List;

class MsgListCallback extends ResponseCallback<List<MsgDetail>>
{
    final int loadType;
    final BaseMsgListPresenter owner;


    MsgListCallback(BaseMsgListPresenter owner, int loadType){
        this.owner = owner;
        this.loadType = loadType;
    }

    @Override
    public void onFailure(Throwable throwable, String errMsg)
    {
        ToastUtil.show(errMsg);
        owner.finishLoading();
    }

    @Override
    public void onSuccess(List<MsgDetail> items)
    {
        if (loadType == 1)
        {
            owner.items.clear();
        }
        owner.items.addAll(items);
        // A full page is 10 items, so any shorter reply, including an empty one, turns load-more
        // off.
        owner.hasMore = (items.size() == 10);

        owner.page++;

        owner.adapter.notifyDataSetChanged();
        owner.finishLoading();
    }
}
