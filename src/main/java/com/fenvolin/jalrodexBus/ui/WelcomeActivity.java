/*
 * Runs the launch screen. onCreate fires the config and ad requests, starts LocationService and
 * shows the welcome drawable, then shows swipeable guide pages on a first launch or goes straight
 * to the splash. The splash in showAdsPage resets the static flags, attaches an ad click listener
 * from the cached ad response and starts a 3.5-second countdown. The countdown's end, the skip
 * text and the ad tap can each open MainActivity; the shared mainLaunched flag lets only the first
 * of them do so. OnViewChange moves the page indicator and replays entry animations.
 */
package com.fenvolin.jalrodexBus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.service.LocationService;
import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.fenvolin.jalrodexBus.R;
import com.zt.paymodule.ridingcode.RidingCodeHelper;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.app.ActivityStack;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.net.bean.GetAdResponse;
import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.AppCleaner;
import com.zt.publicmodule.core.util.TraceLogUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.OnViewChangeListener;
import com.zt.publicmodule.core.widget.WelcomeScrollLayout;

public class WelcomeActivity extends Activity implements OnViewChangeListener {

    ImageView welcomeImage;
    LinearLayout imageLayout;
    ImageView bottomImage;
    TextView countDownText;
    private int screenHeight;
    private int screenWidth;
    /**
     * Static so the listener and timer classes can set them; mainLaunched stops MainActivity from
     * being opened twice, and both are reset in showAdsPage.
     */
    static boolean splashSkipped = false;
    static boolean mainLaunched = false;
    /**
     * 3500 ms total with a tick every 500 ms. This one timer is started each time showAdsPage
     * runs, and it is cancelled and cleared in onDestroy.
     */
    CountDownTimer splashTimer = new SkipCountDownTimer(this, 3500, 500);
    WelcomeScrollLayout scrollLayout;
    private LinearLayout indicatorLayout;
    private ImageView[] pageIndicators;
    private ImageView thirdPageTopImage;
    private ImageView firstPageBottomImage;
    private ImageView thirdPageBottomImage;
    private ImageView firstPageTopImage;
    private int currentPage;
    private int pageCount;

    /**
     * Package-private so StartButtonClickListener can start the splash after the guide pages.
     */
    final void showAdsPage() {
        imageLayout.setVisibility(View.VISIBLE);
        mainLaunched = false;
        splashSkipped = false;
        showAdAndStartTimer();
    }

    /**
     * Pairs guide page i with child i of the indicator layout, so that layout needs at least as
     * many children as scrollLayout has pages. A disabled indicator marks the current page, and
     * page 0 starts disabled.
     */
    private void initGuidePages() {
        TraceLogUtil.log("WelcomeActivity", "first to loading the intelligent bus. ");

        scrollLayout = (WelcomeScrollLayout) findViewById(R.id.scrollLayout);
        scrollLayout.setVisibility(View.VISIBLE);
        indicatorLayout = (LinearLayout) findViewById(R.id.llayout);
        firstPageTopImage = (ImageView) findViewById(R.id.start1_01);
        firstPageBottomImage = (ImageView) findViewById(R.id.start1_02);
        thirdPageTopImage = (ImageView) findViewById(R.id.start3_01);
        thirdPageBottomImage = (ImageView) findViewById(R.id.start3_02);
        View start3_03 = findViewById(R.id.start3_03);
        start3_03.setOnClickListener(new StartButtonClickListener(this));

        // setAnimation only attaches the animation, which runs when the first page is drawn;
        // OnViewChange uses startAnimation to replay it on later visits.
        firstPageTopImage.setAnimation(slideFromRight());
        firstPageBottomImage.setAnimation(slideFromLeft());

        pageCount = scrollLayout.getChildCount();
        pageIndicators = new ImageView[pageCount];

        for (int i = 0; i < pageCount; i++) {
            pageIndicators[i] = (ImageView) indicatorLayout.getChildAt(i);
            pageIndicators[i].setEnabled(true);
            pageIndicators[i].setTag(i);
        }
        currentPage = 0;
        pageIndicators[currentPage].setEnabled(false);

        scrollLayout.SetOnViewChangeListener(this);
    }

    private void showAdAndStartTimer() {
        GetAdResponse adResponse = AdResultCache.getAdResponse();
        // Uses the last ad in the welcome list. With no cached response or an empty list the image
        // gets no click listener, but the countdown still starts.
        if (adResponse != null && adResponse.getWelcomeAds() != null && adResponse.getWelcomeAds().size() > 0) {
            final JalrodexBaseAd ad = (JalrodexBaseAd) adResponse.getWelcomeAds().get(adResponse.getWelcomeAds().size() - 1);
            welcomeImage.setOnClickListener(new AdClickListener(this, ad));
        }
        splashTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ActivityStack.getInstance().addActivity(this);
        // The riding code key and signature are refreshed only for a logged-in user.
        if (UserManager.getInstance().isLoggedIn()) {
            RidingCodeHelper.updateKeyAndSign();
        }
        ApiClient.getInstance().getConfig(new ConfigResponseCallback(this));
        ApiClient.getInstance().getAds(new AdResponseCallback(this));
        // The translucent status bar flag exists only from KitKat (API 19) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Pixel size kept for the slide animations, which start a full screen width or height
        // away.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        welcomeImage = (ImageView) findViewById(R.id.welcome_image_id);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        bottomImage = (ImageView) findViewById(R.id.welcome_image_bottom);
        // Hidden until showAdsPage or the start button shows the splash image.
        imageLayout.setVisibility(View.GONE);

        countDownText = (TextView) findViewById(R.id.countDown);
        countDownText.setOnClickListener(new SkipClickListener(this));
        startService(new Intent(WelcomeActivity.this, LocationService.class));
        DrawAbleManager.showDrawAble(WelcomeActivity.this, DrawAbleConstant.DrawType.MODE10.toString(), welcomeImage, bottomImage);
        // A first launch shows the guide; its start button clears the first-launch flag and then
        // shows the splash.
        if (UserManager.getInstance().isFirstLaunch()) {
            initGuidePages();
        } else {
            showAdsPage();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching this destroyed activity or opening
        // MainActivity later.
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        AppCleaner.clean(getApplication());
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-entry makes the same choice as onCreate, so on a first launch initGuidePages runs
        // again on the views already bound.
        super.onNewIntent(intent);
        if (UserManager.getInstance().isFirstLaunch()) {
            initGuidePages();
        } else {
            showAdsPage();
        }
    }

    private void updateIndicator(int position) {
        // Ignores positions outside 0..pageCount-1 and repeats of the current page. Otherwise it
        // swaps which indicator is disabled: moving from 0 to 2 re-enables indicator 0 and
        // disables indicator 2.
        if (position < 0 || position > pageCount - 1 || currentPage == position) {
            return;
        }
        pageIndicators[currentPage].setEnabled(true);
        pageIndicators[position].setEnabled(false);
        currentPage = position;
    }

    @Override
    public void OnViewChange(int view) {
        updateIndicator(view);
        // Only pages 0 and 2 animate; any other index only moves the indicator.
        switch (view) {
            case 0:
                firstPageTopImage.startAnimation(slideFromRight());
                firstPageBottomImage.startAnimation(slideFromLeft());
                break;
            case 1:
                break;
            case 2:
                thirdPageTopImage.startAnimation(slideFromTop());
                thirdPageBottomImage.startAnimation(createScaleAnimation());
                break;
        }
    }

    public Animation slideFromLeft() {
        // Starts one screen width to the left and slides into place over 1000 ms; each call
        // returns a new instance, so views never share one animation.
        Animation trans1 = new TranslateAnimation(-screenWidth, 0, 0, 0);
        trans1.setDuration(1000);
        return trans1;
    }

    public Animation slideFromRight() {
        Animation trans2 = new TranslateAnimation(screenWidth, 0, 0, 0);
        trans2.setDuration(1000);
        return trans2;
    }

    public Animation slideFromTop() {
        Animation trans3 = new TranslateAnimation(0, 0, -screenHeight, 0);
        trans3.setDuration(1000);
        return trans3;
    }

    public Animation createScaleAnimation() {
        // Grows from half to full size around the view's top-left corner, the default pivot for
        // this constructor.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f);
        scaleAnimation.setDuration(1000);

        return scaleAnimation;
    }

    @Override
    public void finish() {
        ActivityStack.getInstance().onActivityFinish(this);
        super.finish();
    }
}
