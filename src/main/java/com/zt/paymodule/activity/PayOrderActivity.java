/*
 * Shows the user's payment channels in a reorderable list and saves the new deduction order after
 * each drag. The adapter shares orderPositions and channelInfos with this activity and reports
 * drops through onDrop. The channel list is fetched again on every resume, and the callbacks fill
 * the shared lists and call refreshAdapter.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.PayOrderAdapter;
import com.zt.paymodule.model.OnOrderDropInterface;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class PayOrderActivity extends BasePayActivity implements OnOrderDropInterface {

    private RecyclerView channelRecycler;
    private PayOrderAdapter orderAdapter;
    /**
     * Shared with the adapter and filled by the channel-info callback; it must be changed in place
     * so the adapter sees the changes.
     */
    List<ChannelInfoBody> channelInfos = new ArrayList<>();
    /**
     * Channel positions in their current order, kept up to date by the adapter during drags.
     */
    List<Integer> orderPositions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        setContentView(R.layout.pay_order_activity);
        setTitle(true, "扣款顺序");
        orderPositions = new ArrayList<>();
        channelRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        orderAdapter = new PayOrderAdapter(channelRecycler, orderPositions, channelInfos);
        channelRecycler.setAdapter(orderAdapter);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this));
        channelRecycler.setItemAnimator(new DefaultItemAnimator());
        orderAdapter.setOnOrderDropListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so returning to the screen shows the order the server has now.
        loadChannelInfo();
    }

    Handler refreshHandler = new PayOrderHandler(this);

    @Override
    public void onDrop() {
        // With fewer than two positions there is no order to send, so no request is made and no
        // dialog is shown.
        if (orderPositions.size() <= 1) {
            return;
        }
        waitingDialog.show();
        // Sends only the first two positions, joined as "first:second"; for example, [2, 1] is
        // sent as "2:1". The waiting dialog is left for the callback to handle.
        AccountCode.getInstance(getApplicationContext()).setChannelOrder(UserManager.getInstance().getUserId(), orderPositions.get(0) + ":" + orderPositions.get(1), new ChannelOrderCallback(this));
    }

    void loadChannelInfo() {
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).getChannelInfo(UserManager.getInstance().getUserId(), new PayOrderChannelInfoCallback(this));
    }

    void refreshAdapter() {
        orderAdapter.notifyDataSetChanged();
    }

}
