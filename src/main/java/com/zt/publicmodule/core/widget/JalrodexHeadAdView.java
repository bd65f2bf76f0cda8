/*
 * Builds a ViewFlipper in code and fills it when DrawAbleManager delivers the MODE3 list. adList
 * is kept in step with the flipper's children, so the displayed child's index picks the link to
 * open. Each delivered list replaces all earlier content. Flipping and the slide animations start
 * only when at least two ads have images.
 */
package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;
import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Home-page banner: flips through the cached home banner drawables (type MODE3), one every 5 s,
 * sliding in from the right. Tapping opens the link of the one shown. The flipper background
 * (setFliperBack) shows while the images load.
 */
public class JalrodexHeadAdView extends RelativeLayout {
    /**
     * Created in the constructor; only addAds changes its children.
     */
    private final ViewFlipper flipper;
    /**
     * An entry is added only when its image view is added to the flipper, so list position i
     * always matches flipper child i.
     */
    private final List<DrawAbleResponse> adList = new ArrayList<>();

    public JalrodexHeadAdView(Context context) {
        this(context, null);
    }

    public JalrodexHeadAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        // The interval is in milliseconds and only takes effect once addAds calls startFlipping.
        flipper.setFlipInterval(5000);
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means nothing has loaded yet, so the tap does nothing instead of
                // failing on the index.
                if (!adList.isEmpty()) {
                    toBrowser(adList.get(flipper.getDisplayedChild()).getLinkUrl());
                }
            }
        });
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the home banner drawables kept by DrawAbleManager; none kept leaves the background. */
    public void loadHomeBannerAd() {
        // The bitmap callback is unused; the list callback rebuilds the flipper.
        DrawAbleManager.loadDrawAbleList(DrawAbleConstant.DrawType.MODE3.toString(),
                new DrawAbleManager.DrawAbleLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                    }

                    @Override
                    public void onListLoaded(List<DrawAbleResponse> list) {
                        addAds(list);
                    }
                });
    }

    public void setFliperBack(Drawable drawable) {
        flipper.setBackgroundDrawable(drawable);
    }

    private void addAds(List<DrawAbleResponse> list) {
        // Stops and clears everything before rebuilding, so a repeated load neither appends
        // duplicates nor keeps flipping old views.
        flipper.stopFlipping();
        flipper.removeAllViews();
        adList.clear();
        for (DrawAbleResponse ad : list) {
            // An ad without an image URL gets neither a child nor a list entry. For example, three
            // ads where the second has an empty URL give two children, mapped to the first and
            // third ads.
            if (TextUtils.isEmpty(ad.getImageUrl())) {
                continue;
            }
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(ad.getImageUrl(), iv);
            // child i of the flipper is adList entry i
            flipper.addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adList.add(ad);
        }
        // With one image there is nothing to flip, so no animation or timer is started.
        if (adList.size() > 1) {
            // The incoming view slides in from one full width to the right, while the outgoing
            // view slides a full width off to the left.
            flipper.setInAnimation(slide(1.0f, 0.0f));
            flipper.setOutAnimation(slide(0.0f, -1.0f));
            flipper.startFlipping();
        }
    }

    /**
     * RELATIVE_TO_PARENT makes the X values fractions of the parent's width, so 1.0 is one full
     * width; Y stays at 0 and each slide lasts 1000 ms.
     */
    private Animation slide(float fromX, float toX) {
        TranslateAnimation a = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        a.setDuration(1000);
        return a;
    }

    private void toBrowser(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            // Any failure here, such as no app for the link, is printed and dropped.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
