package com.zt.paymodule.activity;

import android.support.v7.widget.RecyclerView;

import com.zt.paymodule.R;
import com.zt.paymodule.adapter.PayOrderAdapter;
import com.zt.paymodule.ridingcode.AccountStore;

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
        backend.confirmSign("u1002", "4");
        PayModeActivity activity = start(PayModeActivity.class, null);
        activity.findViewById(R.id.pay_mode).performClick();
        clickInDialog(R.id.open);
        await(() -> "2".equals(backend.payConf("u1002")));
        assertFalse(backend.eCardId("u1002").isEmpty());
        assertEquals(backend.eCardId("u1002"), AccountStore.getInstance(activity).getSignData());
        await(() -> "2".equals(AccountStore.getInstance(activity).getPayMode()));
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

        PayOrderAdapter adapter = (PayOrderAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        adapter.move(0, 1);
        adapter.drop();
        await(activity::isFinishing);
        assertEquals("5:4", backend.channelOrderOf("u1001"));
        assertEquals("5", activity.getSharedPreferences("ridingcode_account", 0).getString("channel_id", ""));
    }
}
