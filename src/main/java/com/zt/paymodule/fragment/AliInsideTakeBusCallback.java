/*
 * Handles the response of the take-bus request made from AliInsideTakeBusNewFragment. Success and
 * failure both end with checkCardState so the fragment re-reads card state. onFinish tells the
 * fragment's presenter, cast to TakeBusAlipayPresenter, that the request is over.
 */
package com.zt.paymodule.fragment;

import com.zt.paymodule.activity.AliInsideReturnCardResultActivity;
import com.zt.paymodule.net.response.BusCard;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.paymodule.takebus.TakeBusAlipayPresenter;
import com.zt.publicmodule.core.net.ResponseCallback;

import android.widget.Toast;

import java.util.List;

class AliInsideTakeBusCallback extends ResponseCallback {
    final AliInsideTakeBusNewFragment fragment;

    AliInsideTakeBusCallback(AliInsideTakeBusNewFragment takeBusFragment) {
        super();
        fragment = takeBusFragment;
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        // The fragment may already be detached when the response arrives. The toast is skipped
        // then, but the state check still runs.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), s, Toast.LENGTH_SHORT).show();
        }
        fragment.checkCardState();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ((TakeBusAlipayPresenter) fragment.presenter).onRequestFinished();
    }

    @Override
    public void onSuccess(Object obj) {
        AliInsideReturnCardResultActivity.launch(fragment.getActivity());
        // Changes the shared BusCardManager list in place: only the first channel-1 card gets
        // status 2, and a null or empty list is left alone.
        List<BusCard> list = BusCardManager.getInstance().getChannel1Cards();
        if (list != null && list.size() > 0) {
            list.get(0).setCardStatus(2);
        }
        fragment.checkCardState();
    }
}
