/*
 * Shows the signed-in user's card pack as a vertical list. When cached ad results are available,
 * it also requests a first page of coupons and a first page of merchant entries. onCreate builds
 * the waiting dialog before loadCardPack runs, because loading shows that dialog. onNewIntent
 * loads again when the activity is reused with a new intent. The right title button opens the ride
 * records.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zt.paymodule.R;
import com.zt.paymodule.adapter.JalrodexCardPackAdapter;
import com.zt.paymodule.coupon.CouponManager;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.app.ActivityStack;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

public class JalrodexCardPackActivity extends BaseActivity {
    DialogWaiting waitingDialog;
    JalrodexCardPackAdapter cardPackAdapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, JalrodexCardPackActivity.class));
    }
    private void initRecyclerView(){
        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.rv_card_pack);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardPackAdapter=new JalrodexCardPackAdapter(this);
        recyclerView.setAdapter(cardPackAdapter);
    }

    /**
     * A signed-out user gets no request and no dialog, so the list keeps whatever the adapter
     * starts with. Both coupon queries pass the same fixed string arguments "1", "1", "10", and
     * each callback holds this activity.
     */
    private void loadCardPack(){
        if(UserManager.getInstance().isLoggedIn()){
            waitingDialog.show();
            BusCardManager.getInstance().loadCards(new CardPackListCallback(this));

            if(AdResultCache.isAvailable()){
                CouponManager.getInstance().getCouponApi().queryCouponList(UserManager.getInstance().getUserId(), "1", "1", "10", new CouponListCallback2(this));
                CouponManager.getInstance().getCouponApi().praiseCouponByUserId(UserManager.getInstance().getUserId(), "1", "1", "10", new CommercialTenantCallback(this));
            }
        }

    }
    @Override
    protected void onLeftClick(int rsModel) {
        // The left title button and back both close this screen through the shared activity stack
        // instead of the default back handling.
        ActivityStack.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        TakeBusRecordActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        ActivityStack.getInstance().finishCurrentActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalrodex_card_pack);
        // Must run before loadCardPack below, which calls show on this dialog.
        waitingDialog = DialogWaiting.build(this);
        setTitleWithRight(getString(R.string.card_pack),getString(R.string.take_bus_record) );
        initRecyclerView();
        loadCardPack();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        loadCardPack();
    }
}
