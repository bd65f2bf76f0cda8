/*
 * Runs a full-screen card pager. It raises brightness to full, sets FLAG_SECURE, and fills a
 * ViewPager with TakeBusPage fragments chosen from the cached card config, or reuses those the
 * fragment manager kept after recreation. The intent's cardType picks the starting page, EventBus
 * "select_take_bus_tab" events switch pages later, and activity results go to the fragment at
 * selectedIndex. A Timer runs a banner task every minute: onPause cancels the task, onResume
 * schedules a new one, and onDestroy restores brightness, stops the timer and unregisters from
 * EventBus.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zt.paymodule.R;
import com.zt.paymodule.fragment.AliInsideTakeBusNewFragment;
import com.zt.paymodule.fragment.BaseTakeBusNewFragment;
import com.zt.paymodule.fragment.BelriFenFragment;
import com.zt.paymodule.fragment.SelfGenCardTakeBusNewFragment;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.model.ClientEvent;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;
import com.zt.publicmodule.core.net.bean.JalrodexConfigResponse;
import com.zt.publicmodule.core.ui.BaseActivity;

import github.alex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeBusNewActivity extends BaseActivity {
    private LinearLayout bottomBar;
    ViewPager pager;
    RadioGroup indicatorGroup;

    /**
     * 1f means full brightness, and -1f hands control back to the system setting.
     */
    private void setWindowBrightness(Activity act, float brightness) {
        Window window = act.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = brightness;
        window.setAttributes(layoutParams);
    }

    /**
     * The card type travels as the "cardType" extra, and the custom open animation is applied
     * right after starting.
     */
    public static void start(Activity activity, String cardType) {
        Intent intent = new Intent(activity, TakeBusNewActivity.class);
        intent.putExtra("cardType", cardType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.open_take_bus_in, R.anim.open_take_bus_out);
    }

    private void initViews(String cardType) {
        bottomBar = (LinearLayout) findViewById(R.id.take_bus_linearlayout);
        findViewById(R.id.tv_collapse).setOnClickListener(new FinishClickListener(TakeBusNewActivity.this));
        findViewById(R.id.tv_take_bus_record).setOnClickListener(new RecordClickListener(TakeBusNewActivity.this));
        findViewById(R.id.iv_more).setOnClickListener(new MoreClickListener(TakeBusNewActivity.this));
        setupPages(cardType);
        ImageView imageView = (ImageView) findViewById(R.id.iv_ad_bottom);
        // With no cached ad response, the bottom ad area is left as laid out. A response without a
        // take-bus bottom ad hides the area with INVISIBLE, which keeps its space.
        if (AdResultCache.getAdResponse() != null) {
            JalrodexBaseAd ad = AdResultCache.getAdResponse().getTakeBusBottomAd();
            if (ad != null) {
                ImageLoader.load(TakeBusNewActivity.this, ad.getBannerImageUrl(), imageView);
                imageView.setOnClickListener(new AdClickListener(TakeBusNewActivity.this, ad));
            } else {
                findViewById(R.id.rl_bottom_ad).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each fragment added to pages implements this. getCardType is matched against the intent's
     * card type and against event payloads.
     */
    public interface TakeBusPage {
        void onSelected2();
        String getCardType();
    }

    /**
     * Positions in this list are the indices used for selectedIndex and for setCurrentItem in
     * handleClientEvent.
     */
    List<TakeBusPage> pages = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /**
     * The starting page: it comes from the "selected" extra and may be replaced in setupPages by a
     * card-type match.
     */
    int selectedIndex = 0;

    private void setupPages(String cardType) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // After recreation the fragment manager already holds the fragments, so new ones are built
        // only when it has none.
        if (null == fragments || fragments.isEmpty()) { // 内存没有保存碎片，需要重新生成
            SelfGenCardTakeBusNewFragment selfCardFragment = new SelfGenCardTakeBusNewFragment();
            AliInsideTakeBusNewFragment aliInsideTakeBusFragment = new AliInsideTakeBusNewFragment();
            BelriFenFragment belriFenFragment = new BelriFenFragment();

            List<JalrodexConfigResponse.CardListEntity> entityList = getCardList2();//cardList里面包含着index

            // Each config entry adds the fragment for its card number, in config order, and
            // unknown numbers are skipped. Only "aliCard" and "selfCard" receive the entry's index
            // as state code.
            if (entityList != null && entityList.size() > 0) { // 按配置的卡列表生成
                for (JalrodexConfigResponse.CardListEntity entity : entityList) {
                    if (entity.getCardNo().equals("aliCard")) {
                        aliInsideTakeBusFragment.setStateCode(entity.getCardIndex());

                        pages.add(aliInsideTakeBusFragment);
                    }
                    if (entity.getCardNo().equals("selfCard")) {
                        selfCardFragment.setStateCode(entity.getCardIndex());
                        pages.add(selfCardFragment);
                    }
                    if (entity.getCardNo().equals("goldCard")) {
                        pages.add(belriFenFragment);
                    }
                }

            } else {// 没有卡配置时使用默认卡类型
                // Splitting "aliCard&" on "&" drops the trailing empty string and leaves only
                // "aliCard", so the default is a single page.
                for (String type : Arrays.asList("aliCard&".split("&"))) {
                    if ("aliCard".equals(type)) {
                        pages.add(aliInsideTakeBusFragment);
                    }
                    if ("selfCard".equals(type)) {
                        pages.add(selfCardFragment);
                    }
                    if ("goldCard".equals(type)) {
                        pages.add(belriFenFragment);
                    }
                }
            }
        } else { // 内存有保存的碎片， 只需要取出相应的碎片即可
            // Only BaseTakeBusNewFragment instances are reused, in the fragment manager's order.
            for (Fragment fragment: fragments) {
                if (fragment instanceof BaseTakeBusNewFragment) {
                    pages.add((BaseTakeBusNewFragment) fragment);
                }
            }
        }
        pager = (ViewPager) findViewById(R.id.vp_take_bus);
        pagerAdapter = new BannerPagerAdapter(TakeBusNewActivity.this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new PageChangeListener(TakeBusNewActivity.this));
        indicatorGroup = (RadioGroup) findViewById(R.id.rg_vp_ind);
        // Indicator dots are added only for two or more pages; a single page gets none.
        if (pages.size() > 1) {
            indicatorGroup.setVisibility(View.VISIBLE);
            RadioGroup.LayoutParams params = null;
            RadioButton button = null;
            // Adds one 6dp dot with 4dp side margins per page. The loop also sets selectedIndex to
            // the last page whose card type equals cardType; with no match it keeps the intent
            // value.
            for (int i = 0; i < pages.size(); i++) {

                button = new RadioButton(this);
                button.setClickable(false);
                button.setButtonDrawable(null);
                button.setBackgroundResource(R.drawable.take_bus_vp_indicator);

                params = new RadioGroup.LayoutParams((int) DisplayUtil.dp2Px(this, 6),
                        (int) DisplayUtil.dp2Px(this, 6));
                params.setMargins((int) DisplayUtil.dp2Px(this, 4), 0,
                        (int) DisplayUtil.dp2Px(this, 4), 0);
                indicatorGroup.addView(button, params);
                if (TextUtils.equals(pages.get(i).getCardType(), cardType)) {
                    selectedIndex = i;
                }
            }
            // Checks the button at child 0, whatever selectedIndex is.
            int pLength = indicatorGroup.getChildAt(0).getId();
            indicatorGroup.check(pLength);
        }
        // Keeps every page alive off screen, so no fragment is destroyed while swiping.
        pager.setOffscreenPageLimit(pages.size());
        pager.setCurrentItem(selectedIndex);
    }

    private List<JalrodexConfigResponse.CardListEntity> getCardList2() { //String转成 开通支付方式的List
        // Returns null when no config JSON is cached, and otherwise the parsed card list, which
        // may itself be null. setupPages treats both cases like an empty list.
        if (!TextUtils.isEmpty(AdResultCache.getConfigJson())) {

            Gson gson = new GsonBuilder().create();
            JalrodexConfigResponse jalrodexConfigResponse = gson.fromJson(AdResultCache.getConfigJson(), JalrodexConfigResponse.class);
            List<JalrodexConfigResponse.CardListEntity> cardList = jalrodexConfigResponse.getCardList();

            return cardList;
        }
        return null;
    }


    private long autoScrollInterval = 60 * 1000; // 定时任务间隔，一分钟
    private Timer timer;
    private TimerTask timerTask;


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_take_bus_in, R.anim.close_take_bus_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClientEvent(ClientEvent event) {
        // Handled on the main thread. Only a String payload with this message counts, and the
        // first page whose card type matches becomes current. With no match the pager stays as it
        // is.
        if (TextUtils.equals(event.getMsg(), "select_take_bus_tab") && event.getObj() instanceof String) {
            String type = (String) event.getObj();
            for (int i = 0; i < pages.size(); i++) {
                TakeBusPage page = pages.get(i);
                if (TextUtils.equals(page.getCardType(), type)) {
                    pager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != pagerAdapter) {
            // getItem is called with selectedIndex, so only that page receives the result.
            Fragment page = pagerAdapter.getItem(selectedIndex); // 仅有当前碎片会处理该回调
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TakeBusNewActivity", "create");
        setWindowBrightness(this, 1f);
        setContentLayout(R.layout.activity_take_bus_new);
        EventBus.getDefault().register(this);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        String cardType = getIntent().getStringExtra("cardType");
        // Read before initViews, because setupPages may override it.
        selectedIndex = getIntent().getIntExtra("selected", 0);
        initViews(cardType);
        timer = new Timer();
        timerTask = new EmptyBannerTask(TakeBusNewActivity.this);
        // The first task is an EmptyBannerTask, first run after one minute. Because timerTask is
        // then non-null, the onResume that follows onCreate schedules nothing. Only after onPause
        // clears it does onResume start a BannerSwitchTask, which runs at once and then every
        // minute.
        timer.scheduleAtFixedRate(timerTask, autoScrollInterval,autoScrollInterval);
        DrawAbleManager.loadDrawAbleBackground(DrawAbleConstant.DrawType.MODE17.toString(), bottomBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Brightness goes back to the system after super.onDestroy.
        setWindowBrightness(this, -1f);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here and never reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the task is cancelled; the Timer stays alive so onResume can reuse it.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重启定时器
        if (timerTask == null) {
            timerTask = new BannerSwitchTask(TakeBusNewActivity.this);
            timer.scheduleAtFixedRate(timerTask, 0, autoScrollInterval);
        }
    }

}
