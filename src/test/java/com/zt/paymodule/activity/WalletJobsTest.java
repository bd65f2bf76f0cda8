package com.zt.paymodule.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zt.paymodule.R;
import com.zt.paymodule.adapter.PayOrderAdapter;
import com.zt.paymodule.ridingcode.AccountStore;
import com.zt.publicmodule.core.widget.recycleview.BaseRecycleViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The e-card wallet screens' jobs, through the account SDK against the stand-in gateway. */
public class WalletJobsTest extends WalletTestBase {

    @Test
    public void payLaterOpensTheECardThenSwitchesMode() throws Exception {
        login("u1002");
        PayModeActivity activity = start(PayModeActivity.class, null);
        // both modes the server lists, each under its name
        View payLater = activity.findViewById(R.id.pay_mode);
        await(() -> payLater.getVisibility() == View.VISIBLE && activity.findViewById(R.id.chuzhi_mode).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.take_bus_mode_after_pay), ((TextView) ((ViewGroup) payLater).getChildAt(0)).getText().toString());
        // no password-free channel yet: the e-card opens and pay later is taken (the card then asks for a channel)
        payLater.performClick();
        clickInDialog(R.id.open);
        await(() -> "2".equals(backend.payConf("u1002")));
        assertFalse(backend.eCardId("u1002").isEmpty());
        assertEquals(backend.eCardId("u1002"), AccountStore.getInstance(activity).getSignData());
        await(() -> "2".equals(AccountStore.getInstance(activity).getPayMode()));
        assertEquals("使用中", ((TextView) activity.findViewById(R.id.pay_text)).getText().toString());
        assertEquals("已开通", ((TextView) activity.findViewById(R.id.charge_text)).getText().toString());
    }

    @Test
    public void droppedChannelOrderIsSentAndKept() throws Exception {
        login("u1001");
        backend.confirmSign("u1001", "5");
        ActivityController<PayOrderActivity> controller = Robolectric.buildActivity(PayOrderActivity.class).setup();
        PayOrderActivity activity = controller.get();
        await(() -> activity.orderPositions.size() == 2);
        // A second load replaces the list rather than adding to it.
        controller.pause().resume();
        await(() -> !activity.waitingDialog.isShowing());
        assertEquals(2, activity.orderPositions.size());

        // each row names its channel
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        PayOrderAdapter adapter = (PayOrderAdapter) list.getAdapter();
        BaseRecycleViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("支付宝", ((TextView) row.getView(R.id.tv_order_channel)).getText().toString());
        adapter.move(0, 1);
        adapter.drop();
        await(activity::isFinishing);
        assertEquals("5:1", backend.channelOrderOf("u1001"));
        assertEquals("5", activity.getSharedPreferences("ridingcode_account", 0).getString("channel_id", ""));
        // back on 扣款顺序: the channels in the order kept
        PayOrderActivity again = Robolectric.buildActivity(PayOrderActivity.class).setup().get();
        await(() -> again.orderPositions.size() == 2);
        assertEquals(java.util.Arrays.asList(5, 1), again.orderPositions);
    }
}
