package com.zt.paymodule.paychannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.belrifen.lib.model.body.AccountInfoBody;
import com.fenvolin.stubserver.BelriFenBackend;
import com.fenvolin.stubserver.StubServer;
import com.zt.paymodule.TakeBusTestSupport;
import com.zt.paymodule.contract.BelriFenContract;
import com.zt.paymodule.ridingcode.BusCardManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Gold code: account, registration, key and issuer sign, the code, then receiving the gold card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BelriFenPresenterImplTest {

    private StubServer server;

    /** The page as the presenter sees it. */
    public static class Page extends Fragment implements BelriFenContract.BelriFenView {
        AccountInfoBody account;
        String code;
        String failure;
        int cardViews;

        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void updateCardView() { cardViews++; }
        @Override public void refreshQrCode() { }
        @Override public void onAccountInfoLoaded(AccountInfoBody body) { account = body; }
        @Override public void onQrCodeLoaded(String qrCode) { code = qrCode; }
        @Override public void onRealNameRequired() { failure = "realName"; }
        @Override public void onReceiveCardRequired() { failure = "receiveCard"; }
        @Override public void onUnpaidOrder() { failure = "unpaid"; }
        @Override public void onQrCodeFailed() { failure = "failed"; }
        @Override public void onBalanceInsufficient() { failure = "balance"; }
        @Override public void onCachedQrCodeLoaded() { }
    }

    @Before
    public void setUp() throws Exception {
        server = TakeBusTestSupport.start();
        TakeBusTestSupport.login("u1002", "13800000002", "13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registersUpdatesKeysShowsTheCodeAndReceivesTheCard() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(page, "gold").commitNow();
        BelriFenPresenterImpl presenter = new BelriFenPresenterImpl(page);

        // Real-named on the account already, the user is only asked to receive the gold card.
        presenter.loadAccountInfo(true);
        TakeBusTestSupport.await(() -> page.code != null || page.failure != null);
        assertEquals("0", page.account.getPayConf());
        assertEquals("0.00", page.account.getBalance());
        assertEquals("receiveCard", page.failure);

        presenter.openTcard();
        TakeBusTestSupport.await(() -> page.cardViews > 0 && page.code != null);
        assertEquals(1, BusCardManager.getInstance().getChannel4Cards().size());
        assertNotNull(server.backend(BelriFenBackend.class).verifyOfflineCode(page.code));
    }
}
