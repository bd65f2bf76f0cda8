/*
 * Asks DrawAbleManager for the MODE5 list and, when it arrives, builds the banner in code: an
 * image plus a close button laid over the bottom of the activity's content frame. The handler, the
 * ads list and index are shared by the flip task, the image's click listener and terminate. index
 * always names the ad on screen, so a tap opens that ad's link. A list that arrives while a banner
 * is up is ignored, and because terminate resets banner to null, a later startAd can show it
 * again.
 */
package com.zt.publicmodule.core.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;
import com.zt.publicmodule.core.util.TraceLogUtil;

import java.util.List;

/**
 * Banner along the bottom of a detail screen (pageCode "2" line detail, "3" stop detail; key is
 * the line number or stop name). startAd shows the cached banner drawables (type MODE5) one after
 * another every 5 s; tapping opens the shown one's link, the × closes the banner. terminate stops
 * the rotation and removes the banner.
 */
public class AdBannerManager {
    /**
     * This interval in milliseconds is used both for the first post and for each repost by
     * flipTask.
     */
    private static final long FLIP_INTERVAL = 5000;

    private final Activity activity;
    private final String pageCode;
    private final String key;
    /**
     * The handler is bound to the main looper so that flipTask runs on the UI thread, where
     * imageView may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout banner;
    private ImageView imageView;
    private List<DrawAbleResponse> ads;
    private int index;

    /**
     * Advances through the ads in a cycle and reposts itself. With 3 ads and index 2, (2 + 1) % 3
     * gives 0, so it wraps back to the first ad. show posts it only when there are at least two
     * ads.
     */
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            showAd((index + 1) % ads.size());
            handler.postDelayed(this, FLIP_INTERVAL);
        }
    };

    public AdBannerManager(Activity activity, String pageCode, String key) {
        this.activity = activity;
        this.pageCode = pageCode;
        this.key = key;
    }

    public void startAd() {
        // Only the list callback is used here; the bitmap callback is left empty.
        DrawAbleManager.loadDrawAbleList(DrawAbleConstant.DrawType.MODE5.toString(),
                new DrawAbleManager.DrawAbleLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                    }

                    @Override
                    public void onListLoaded(List<DrawAbleResponse> list) {
                        show(list);
                    }
                });
    }

    private void show(List<DrawAbleResponse> list) {
        // Returns early when there are no ads, when a banner already exists (so repeated calls
        // don't stack banners) or when the activity is finishing.
        if (list == null || list.isEmpty() || banner != null || activity.isFinishing()) {
            return;
        }
        TraceLogUtil.log("AdBannerManager", "page " + pageCode + " " + key + ": " + list.size() + " ads");
        ads = list;
        // Converts dp to pixels. At density 2.0 the close button is 48 px square and the banner is
        // 120 px tall.
        float density = activity.getResources().getDisplayMetrics().density;
        banner = new FrameLayout(activity);
        imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is read at tap time, so the link always matches the ad that showAd last
                // displayed.
                openLink(ads.get(index).getLinkUrl());
            }
        });
        banner.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x66000000);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terminate();
            }
        });
        int closeSize = (int) (24 * density);
        banner.addView(close, new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.RIGHT));
        // android.R.id.content is the activity's content FrameLayout, so the BOTTOM gravity in the
        // params places the banner over the bottom of the screen.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) (60 * density), Gravity.BOTTOM));
        showAd(0);
        // A single ad needs no rotation, so no flip is posted.
        if (ads.size() > 1) {
            handler.postDelayed(flipTask, FLIP_INTERVAL);
        }
    }

    private void showAd(int i) {
        // index is set before the image starts loading, so a tap during the load already opens
        // this ad's link.
        index = i;
        ImageLoader.getInstance().displayImage(ads.get(i).getImageUrl(), imageView);
    }

    private void openLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            // ACTION_VIEW with the parsed URI lets the system choose a handler. A failure, such as
            // no app that can open the link, is printed and dropped so the tap does not crash the
            // screen.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void terminate() {
        // The pending flip is removed first so it cannot touch the image after the banner is gone.
        // The method can run before show or more than once, because the view is removed only while
        // it still has a parent.
        handler.removeCallbacks(flipTask);
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
