/*
 * Hosts the main tabbed screen. onCreate registers with ActivityStack and listens locally for an
 * invalid-login-token broadcast. It then builds matching lists of tab fragments and radio buttons,
 * hands the fragments to FragmentTabController, selects the saved or first tab and checks for an
 * app update. AdResultCache.isTakeBusEnabled() decides whether a take-bus tab exists, so there are
 * three or two tabs and the indexes shift to match. Back needs two presses within two seconds to
 * exit; the static exitPending flag also decides whether onDestroy stops LocationService.
 */
package com.fenvolin.jalrodexBus.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.fragment.JalrodexHomeFragment;
import com.fenvolin.bus.homemodule.service.LocationService;
import com.fenvolin.bus.memodule.MeFragment;
import com.fenvolin.bus.memodule.update.AppUpdater;
import com.fenvolin.jalrodexBus.R;
import com.zt.paymodule.activity.PayLoginActivity;
import com.zt.paymodule.activity.TakeBusNewActivity;
import com.zt.paymodule.activity.JalrodexCouponFragment;
import com.zt.paymodule.fragment.AliInsideTakeBusNewFragment;
import com.zt.paymodule.ridingcode.BusCardManager;
import com.zt.publicmodule.core.Constant.ConstantInitializer;
import com.zt.publicmodule.core.app.ActivityStack;
import com.zt.publicmodule.core.ui.tab.FragmentTabController;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.TraceLogUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private FragmentTabController tabController;

    /**
     * Filled in onCreate in tab order. Index 0 is the home fragment and the last entry is the Me
     * fragment, which is why the Me button selects fragments.size() - 1.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private RadioButton homeButton;
    private RadioButton takeBusButton;
    private RadioButton mineButton;
    /**
     * Same order as fragments, so selectTab checks the button at position i for tab i.
     */
    private List<RadioButton> tabButtons;
    private AliInsideTakeBusNewFragment.AuthTokenInvalidReceiver authTokenInvalidReceiver;
    /**
     * Static so ExitResetTask can clear it; true from a first back press until the reset two
     * seconds later.
     */
    static boolean exitPending = false;

    private void printResourceName() {
        getResources().getResourceName(R.drawable.yw_1222_0c33);
    }

    /**
     * Builds an updater that shows a prompt, then starts an update check; the registered callback
     * does nothing when an update starts.
     */
    private void showLoadingDialog() {
        AppUpdater appUpdater = new AppUpdater.UpdaterBuilder(this)
                .setShowPrompt(true)
                .build();

        appUpdater.setCallback(new MainActivityCallback(this));
        appUpdater.checkForUpdate();
    }

    /**
     * Used only when take-bus is not a tab: logged-in users go to the take-bus screen in selfCard
     * mode, others to the payment login screen.
     */
    private void openTakeBus() {
        if (UserManager.getInstance().isLoggedIn()) {
            TakeBusNewActivity.start(this, "selfCard");
        } else {
            PayLoginActivity.start(MainActivity.this);
        }
    }


    @Override
    public void finish() {
        super.finish();
        ActivityStack.getInstance().onActivityFinish(this);
    }

    @Override
    protected void onDestroy() {
        TraceLogUtil.log("", "-------MainActivity-----onDestroy-------");
        ActivityStack.getInstance().removeActivity(MainActivity.this);
        if (authTokenInvalidReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(authTokenInvalidReceiver);
        }
        // After the double back press exitPending is still true, and onBackPressed has already
        // stopped LocationService; any other destruction stops it here.
        if (!exitPending) {
            TraceLogUtil.log("", "---isExit----MainActivity-----onDestroy-------");
            stopService(new Intent(getApplicationContext(), LocationService.class));
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the home fragment at index 0 first, then to the default handling.
        fragments.get(0).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int index = 0;
        // Requested before super.onCreate and setContentView, because window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        authTokenInvalidReceiver = new AliInsideTakeBusNewFragment.AuthTokenInvalidReceiver();
        // Registered here and unregistered in onDestroy when non-null.
        LocalBroadcastManager.getInstance(this).registerReceiver(authTokenInvalidReceiver, new IntentFilter("com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID"));
        ConstantInitializer.init(this);
        this.setContentView(R.layout.fragment_main);
        if (UserManager.getInstance().isLoggedIn())
            BusCardManager.getInstance().loadCards(null);
        tabButtons = new ArrayList<>();
        homeButton = (RadioButton) findViewById(R.id.btn_home_page);
        homeButton.setOnClickListener(this);
        takeBusButton = (RadioButton) findViewById(R.id.btn_take_bus);
        takeBusButton.setOnClickListener(this);
        mineButton = (RadioButton) findViewById(R.id.btn_mine);
        mineButton.setOnClickListener(this);

        // Restores the tab saved by onSaveInstanceState; on a fresh start index stays 0, the home
        // tab.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
        }
        BaseFragment fragment;
        if (AdResultCache.isTakeBusEnabled()) {
            tabButtons.add(homeButton);
            tabButtons.add(takeBusButton);
            tabButtons.add(mineButton);

            // Reuses a fragment the fragment manager already holds under the class's simple name
            // and creates one only when none is found, so a recreated activity gets no second
            // copy.
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(JalrodexHomeFragment.class.getSimpleName());
            fragments.add(fragment == null ? new JalrodexHomeFragment() : fragment);
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(JalrodexCouponFragment.class.getSimpleName());
            fragments.add(fragment == null ? new JalrodexCouponFragment() : fragment);
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName());
            fragments.add(fragment == null ? new MeFragment() : fragment);

        } else {
            // Without take-bus the take-bus button is left out of tabButtons, so selectTab never
            // checks it, and index 1 means the Me fragment.
            tabButtons.add(homeButton);
            tabButtons.add(mineButton);
            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(JalrodexHomeFragment.class.getSimpleName());
            fragments.add(fragment == null ? new JalrodexHomeFragment() : fragment);

            fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName());
            fragments.add(fragment == null ? new MeFragment() : fragment);

        }
        // Built only after fragments is complete; selectTab depends on fragments and tabButtons
        // sharing one order.
        tabController = new FragmentTabController(this, fragments, R.id.tab_content);
        selectTab(index);

        printResourceName();
        showLoadingDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is a position in this activity's fragments list, which has three or two
        // entries depending on isTakeBusEnabled when the activity was created.
        outState.putInt("index", tabController.getCurrentTab());
    }

    /**
     * Checks only the button at index and unchecks the rest, then asks the controller to show
     * fragment index; an index beyond tabButtons checks no button.
     */
    public void selectTab(int index) {
        for (int i = 0; i < tabButtons.size(); i++) {
            RadioButton rb = tabButtons.get(i);
            if (i == index) {
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
        }
        tabController.showTab(index);
    }

    @Override
    public void onAttachedToWindow() {
        // Lets the window draw the system bar backgrounds itself; the flag is added before the
        // base class handles attachment.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onAttachedToWindow();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_home_page:
                selectTab(0);
                break;
            case R.id.btn_take_bus:
                // When take-bus is not a tab, the button only opens another screen, so it is
                // unchecked again after the tap checked it.
                if (AdResultCache.isTakeBusEnabled()) {
                    selectTakeBusTab();
                } else {
                    openTakeBus();
                    takeBusButton.setChecked(false);
                }

                break;

            case R.id.btn_mine:
                // The Me fragment is last: index 2 with three tabs, 1 with two.
                selectTab(fragments.size() - 1);
                break;
        }
    }

    private void selectTakeBusTab() {
        // Index 1 is the take-bus fragment only when isTakeBusEnabled was true at creation.
        selectTab(1);
    }

    @Override
    public void onBackPressed() {
        // First press sets exitPending, shows a short toast ("press again to exit"; duration 0 is
        // Toast.LENGTH_SHORT) and schedules ExitResetTask for 2000 ms. A second press before then
        // exits.
        if (!exitPending) {
            exitPending = true;
            Toast.makeText(this, "再按一次退出程序", 0).show();
            new Timer().schedule(new ExitResetTask(this), 2000L);
            return;
        }
        TraceLogUtil.log("", "-------onBackPressed-----onDestroy-------");
        stopService(new Intent(getApplicationContext(), LocationService.class));
        // Second press: stops the location service started by WelcomeActivity and asks
        // ActivityStack to exit the app.
        ActivityStack.getInstance().exitApp(MainActivity.this);
    }

}
