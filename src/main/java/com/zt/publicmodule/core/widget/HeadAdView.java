/*
 * A banner that cycles through one full-size `ImageView` per ad inside a `ViewFlipper`. Tapping it
 * opens the link of the ad currently shown. `initAd` builds the flipper once. `loadNearAd` picks a
 * set of ads from the cached `AdResult`, either by the user's distance to ad locations or, when
 * there are no locations, from the "nearby" normal group. It then resolves those ads by id against
 * the full ad list and hands them to `addAds`, which rebuilds the children and starts flipping.
 * Child i of the flipper corresponds to `adList.get(i)`, and the click lookup depends on that.
 */
package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.zt.publicmodule.R;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.Ad;
import com.zt.publicmodule.core.model.AdLocation;
import com.zt.publicmodule.core.model.AdNormal;
import com.zt.publicmodule.core.model.AdResult;

import java.util.ArrayList;
import java.util.List;

public class HeadAdView extends RelativeLayout {

    /**
     * If a bitmap is held here, the next non-empty `addAds` recycles it and clears the field.
     */
    public Bitmap img;

    ViewFlipper flipper;

    private Context mContext;

    List<Ad> adList = new ArrayList<Ad>();

    /**
     * 是否已初始化
     */
    private boolean isInited = false;

    /**
     * This constructor does not build the flipper. `initAd` must be called before any method that
     * uses `flipper`.
     */
    public HeadAdView(Context context) {
        super(context);
        this.mContext = context;
    }

    public HeadAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAd();
    }

    /**
     * 加载广告
     *
     * @param list
     */
    private void addAds(List<Ad> list) {
        // A null or empty list leaves the current ads and children unchanged.
        if (list == null || list.size() == 0)
            return;
        if (adList != null)
            adList.clear();

        flipper.removeAllViews();

        if (null != img && !img.isRecycled()) {
            img.recycle();
            img = null;
        }
        adList.addAll(list);
        // One `ImageView` is added per ad, in list order. That keeps flipper child indexes equal
        // to `adList` indexes.
        for (int i = 0; i < adList.size(); i++) {
            if (null != adList && adList.size() > 0) {
                ImageView iv = new ImageView(mContext);
                iv.setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                flipper.addView(iv);
            }
        }

        flipper.startFlipping();
    }

    private void initView() {
        flipper = new ViewFlipper(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        flipper.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != adList && adList.size() > 0) {
                    // The displayed child's index selects the ad. This works because `addAds`
                    // builds children and list entries in step.
                    Ad ad = adList.get(flipper.getDisplayedChild());
                    toBrowser(ad);
                }
            }
        });

        //设置默认边宽背景
        flipper.setBackgroundResource(R.drawable.banner_big);

        this.addView(flipper, params);
    }

    public ImageView createImageView(Bitmap img) {
        ImageView iv = new ImageView(mContext);
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(lp);
        iv.setImageBitmap(img);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density 1.5 is
     * 4.5, plus 0.5 gives 5.0, which becomes 5.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The view slides in from one parent width to the right over 1000 ms. The out animation below
     * slides the view one width to the left.
     */
    public Animation getDefaultInAnimation() {
        TranslateAnimation a = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setDuration(1000);
        return a;
    }

    public Animation getDefaultOutAnimation() {
        TranslateAnimation a = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setDuration(1000);
        return a;
    }

    public int getDisplayedChild() {
        return flipper.getDisplayedChild();
    }

    /**
     * 初始化广告
     */
    public void initAd() {
        // Only the first call does anything. Later calls, including calls to the overload, return
        // at once.
        if (isInited)
            return;

        isInited = true;

        initView();
    }

    /**
     * 初始化广告
     */
    public void initAd(DatabaseHelper db, String c, String type) {
        if (isInited)
            return;

        isInited = true;

        initView();
    }

    public boolean isShowing() {
        // `INVISIBLE` counts as showing. Only `GONE` returns false.
        return getVisibility() != View.GONE;
    }

    public void loadAd(DatabaseHelper db, String type) {
    }

    /**
     * 加载附近广告数据
     *
     * @param db
     * @param lon
     * @param lat
     * @param type
     */
    public void loadNearAd(DatabaseHelper db, double lon, double lat,
                           String type) {
        // `LatLng` takes latitude first, the reverse of this method's parameter order.
        LatLng nowLatLng = new LatLng(lat, lon);
        AdResult ret = AdResultCache.getAdResult();
        if (null == ret)
            return;
        List<AdLocation> locations = ret.getLocation();
        // When there are no locations, the first normal group whose code is "nearby" and that has
        // ads is used instead. `getCode` must not return null.
        if (null == locations || locations.size() <= 0) {
            List<AdNormal> normals = ret.getNormal();
            if (normals != null && normals.size() > 0) {
                for (AdNormal adNormal : normals) {
                    if (adNormal.getCode().equals("nearby")
                            && adNormal.getAd() != null
                            && adNormal.getAd().size() > 0) {
                        List<Ad> ads = adNormal.getAd();
                        if (ads == null || ads.size() <= 0) return;
                        List<Ad> list = new ArrayList<Ad>();
                        for (Ad ad1 : ads) {
                            // Each referenced ad is replaced by the entry in `ret.getAd()` that
                            // has the same id. Ids with no match are dropped, and duplicates in
                            // the full list are added twice. `ret.getAd()` must not be null.
                            for (Ad ad2 : ret.getAd()) {
                                if (ad1.getId().equals(ad2.getId()))
                                    list.add(ad2);
                            }
                        }
                        addAds(list);
                        break;
                    }
                }
            }
            return;
        }

        for (AdLocation adLocation : locations) {
            // The coordinates are parsed from strings with `Double.valueOf`, so a non-numeric
            // value throws `NumberFormatException`. The distance is truncated to an int before the
            // comparison.
            int dis = (int) AMapUtils.calculateLineDistance(nowLatLng,
                    new LatLng(Double.valueOf(adLocation.getWeidu()), Double
                            .valueOf(adLocation.getJingdu())));
            // The first location within its radius wins. For example, a distance of 850.7 becomes
            // 850, which matches a radius of "1000". `Integer.valueOf` also throws on a
            // non-numeric radius.
            if (dis <= Integer.valueOf(adLocation.getRadius()) && adLocation.getAd() != null
                    && adLocation.getAd().size() > 0) {
                List<Ad> ads = adLocation.getAd();
                if (ads == null || ads.size() <= 0) return;
                List<Ad> list = new ArrayList<>();
                for (Ad ad1 : ads) {
                    for (Ad ad2 : ret.getAd()) {
                        if (ad1.getId().equals(ad2.getId()))
                            list.add(ad2);
                    }
                }
                addAds(list);

                break;
            }
        }
    }


    public void setInAnimation(Animation animation) {
        flipper.setInAnimation(animation);
    }

    public void setOutAnimation(Animation animation) {
        flipper.setOutAnimation(animation);
    }

    public void show() {
        // The banner is made visible only if ads are loaded and the flipper has children.
        if (adList == null || adList.size() <= 0) {
            return;
        }

        // Nothing happens if the banner has no child views.
        if (flipper.getChildCount() <= 0) {
            return;
        }

        this.setVisibility(View.VISIBLE);

        flipper.startFlipping();
    }

    public void toBrowser(Ad ad) {
        try {
            // Any failure, such as a null or unparseable link or no activity that can handle the
            // intent, is caught and ignored, so nothing happens.
            Uri uri = Uri.parse(ad.getLink());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(it);
        } catch (Exception e) {
        }
    }

}
