package com.zt.paymodule.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fenvolin.stubserver.StubServer;
import com.google.gson.Gson;
import com.jalrodex.TQR.couponlib.model.vo.ActivityDetailBody;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.coupon.CouponManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The coupon screens' setting: the stand-in servers, the app's start and the seeded number 13800000001 (u1001) logged in through the app. */
public abstract class CouponTestBase {

    protected StubServer server;
    protected Application app;

    @Before
    public void setUp() throws Exception {
        server = TakeBusTestSupport.start();
        app = RuntimeEnvironment.getApplication();
        // What the app's start would do beyond that: the image loader and the coupon SDK.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        CouponManager.getInstance().init(app);
        TakeBusTestSupport.loginNewUser(server, "13800000001");
    }

    @After
    public void tearDown() throws InterruptedException {
        // Coupon code tasks still queued end here, not in the next test's login
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        server.stop();
    }

    /** Idles the main looper until the condition holds (answers come on other threads). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("no answer");
    }

    /** Created only: a SmartRefreshLayout can't attach to a window without the design library. */
    protected <T extends Activity> T create(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).create().get();
    }

    protected Intent intent(Class<?> type) {
        return new Intent(app, type);
    }

    protected static int rows(Activity a, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Opens the bus coupon list and waits for the number of valid coupon groups it shows. */
    protected void awaitValidGroups(int n) throws InterruptedException {
        TakeBusCouponListActivity list = create(TakeBusCouponListActivity.class, intent(TakeBusCouponListActivity.class));
        await(() -> !list.waitingDialog.isShowing());
        org.junit.Assert.assertEquals(n, rows(list, com.zt.paymodule.R.id.rv_coupon_list));
    }

    /** Clicks a view of row position of the list. */
    protected static void clickRow(RecyclerView list, int position, int viewId) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Package A01 of the seed as the purchase centre lists it. */
    protected static ActivityDetailBody a01() {
        return new Gson().fromJson("{\"activityId\":\"A01\",\"activityName\":\"月度乘车券包\",\"templateId\":\"T01\","
                + "\"templateName\":\"乘车2元抵扣券\",\"couponQuantity\":\"10\",\"originalPrice\":20.0,\"salePrice\":15.0,"
                + "\"soldOut\":\"0\"}", ActivityDetailBody.class);
    }
}
