/*
 * A RelativeLayout banner that shows ads from a database catalog in a ViewFlipper, rotates them
 * every five seconds with a vertical slide, and opens the shown ad's link on tap. The two-argument
 * constructor builds a bare flipper through initAd(). initAd(DatabaseHelper, ...) builds the
 * flipper plus a right-aligned close button and loads a catalog. The isInited flag lets only the
 * first initAd call build views. loadAd and loadNearByItemAd refill adList, while show() and
 * hide() start and stop rotation and toggle visibility.
 */
package com.zt.publicmodule.core.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zt.publicmodule.R;
import com.zt.publicmodule.core.database.AdCatelogQuery;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.Ad;
import com.zt.publicmodule.core.model.AdCatelog;

import java.util.ArrayList;
import java.util.List;

public class AdView extends RelativeLayout {
    /**
     * Set from the catalog's closeable flag; false hides the close button.
     */
    private boolean                 closeable          = true;
    private Context                 mContext;
    private Button                  closeBtn;
    /**
     * Ad height in dp, which dip2px converts to pixels for each created image or text view.
     */
    private static int              AD_HEIGHT          = 60;
    ViewFlipper                     flipper;
    /**
     * Must stay in the same order as the flipper's children, because click handlers use
     * getDisplayedChild() as an index into it.
     */
    List<Ad>                        adList             = new ArrayList<Ad>();

    /**
     * Set by hide() and cleared by show().
     */
    private boolean                 hasColsed          = false;
    /**
     * Shared by both initAd overloads, so whichever runs first decides which layout is built, and
     * later calls return early.
     */
    private boolean                 isInited           = false;

    public int getDisplayedChild() {
        return flipper.getDisplayedChild();
    }

    /**
     * Builds the full banner: a full-width flipper and a 30 dp close button pinned to the right
     * edge and centred vertically. The button is added after the flipper so it draws on top.
     */
    private void initView() {
        flipper = new ViewFlipper(mContext);
        LayoutParams flipperLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // ad close button
        closeBtn = new Button(mContext);
        LayoutParams lp = new LayoutParams(dip2px(30), dip2px(30));
        // -1 is the value of RelativeLayout.TRUE, which enables the rule.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        closeBtn.setBackgroundResource(R.drawable.delete);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hide();
            }
        });

        flipper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Ad ad = adList.get(flipper.getDisplayedChild());
                toBrowser(ad);
            }
        });
        // Five seconds between ads once startFlipping() runs in show().
        flipper.setFlipInterval(5000);
        addView(flipper, flipperLp);
        addView(closeBtn, lp);

    }

    /**
     * Minimal layout with only the flipper, and no close button or click handler; the XML
     * constructor uses it.
     */
    private void initView1() {
        flipper = new ViewFlipper(mContext);
        LayoutParams flipperLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        addView(flipper, flipperLp);

    }

    private void addAds(AdCatelog adCatelog) {
        // Replaces adList with the catalog's own list rather than copying it.
        adList = adCatelog.getAdlist();
        // Only the exact string "Y" counts as closeable; null or any other value hides the button.
        closeable = "Y".equals(adCatelog.getCloseable());

        if (!closeable) {
            hideCloseBtn();
        }
        // Slide animations are set only when there is more than one ad to rotate between.
        if (adList.size() > 1) {
            setInAnimation(getDefaultInAnimation());
            setOutAnimation(getDefaultOutAnimation());
        }

    }

    /**
     * Sets a fixed background and a click handler that checks adList is non-empty before indexing,
     * then refills the list from the catalog.
     */
    public void loadNearByItemAd(AdCatelog catelog) {
        
        flipper.setBackgroundResource(R.drawable.banner_small);
        flipper.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != adList && adList.size() > 0) {
                    Ad ad = adList.get(flipper.getDisplayedChild());
                    toBrowser(ad);
            }
        }
        });
        addAds1(catelog);
    }

    private void addAds1(AdCatelog adCatelog) {
        // Clears the list in place and removes every flipper child before copying in the catalog's
        // ads; a null catalog leaves both empty.
        if (adList != null)
            adList.clear();
        flipper.removeAllViews();

        if (adCatelog != null) {
            adList.addAll(adCatelog.getAdlist());
        }

    }

    /**
     * Starts hidden and builds no flipper, so initAd must be called before any method that touches
     * flipper.
     */
    public AdView(final Context context) {
        super(context);
        mContext = context;
        setVisibility(View.GONE);
    }

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAd();
    }

    public ImageView createImageView(Bitmap bmp) {
        ImageView iv = new ImageView(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                dip2px(AdView.AD_HEIGHT));
        iv.setLayoutParams(lp);
        iv.setImageBitmap(bmp);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return iv;
    }

    public TextView createTextView(String desc) {

        TextView tv = new TextView(mContext);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                dip2px(AdView.AD_HEIGHT));

        tv.setLayoutParams(lp);
        tv.setTextSize(20);
        tv.setText(desc);
        return tv;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. At density 2.0, 30 dp gives
     * 60.5 and so 60 px, and the 60 dp ad height gives 120 px.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Moves the incoming view over 1000 ms from one parent height below (Y factor 1.0) up to its
     * place.
     */
    public Animation getDefaultInAnimation() {
        TranslateAnimation inAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        inAnim.setDuration(1000);
        return inAnim;
    }

    /**
     * Moves the outgoing view over 1000 ms from its place up by one parent height (Y factor -1.0),
     * matching the in animation so ads scroll upward.
     */
    public Animation getDefaultOutAnimation() {
        TranslateAnimation outAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f);
        outAnim.setDuration(1000);
        return outAnim;
    }

    // //////////////////////////
    // EXPOSED METHODS
    // //////////////////////////

    public void hide() {
        hasColsed = true;
        this.setVisibility(GONE);
        // Guards against hide() being called before any initAd has built the flipper.
        if (flipper != null) {
            flipper.stopFlipping();
        }

    }

    public void hideCloseBtn() {
        if (closeBtn != null) {
            closeBtn.setVisibility(View.GONE);
        }
    }

    public void initAd() {
        if (isInited) {
            return;
        }
        isInited = true;
        initView1();
    }

    /**
     * Expects queryCatelog to return a non-null catalog; ads are applied only when its list is
     * non-empty.
     */
    public void initAd(DatabaseHelper databaseHelper, String screen,
            String androidVertion) {
        if (isInited) {
            return;
        }
        isInited = true;
        initView();
        AdCatelog adCatelog = AdCatelogQuery
                .queryCatelog(databaseHelper, screen, androidVertion);
        if (adCatelog.getAdlist().size() > 0)
            addAds(adCatelog);
    }

    public boolean isShowing() {

        return this.getVisibility() != GONE;
    }

    /**
     * Tries the given screen and version first. If that catalog is empty it falls back to screen
     * "1" with defaultVertion, and if that is empty too nothing changes.
     */
    public void loadAd(DatabaseHelper databaseHelper, String screen,
            String androidVertion, String defaultVertion) {
        AdCatelog adCatelog = AdCatelogQuery
                .queryCatelog(databaseHelper, screen, androidVertion);
        if (adCatelog.getAdlist().size() > 0) {
            addAds(adCatelog);
            return;
        } else {
            adCatelog = AdCatelogQuery.queryCatelog(databaseHelper, "1",
                    defaultVertion);
            if (adCatelog.getAdlist().size() > 0) {
                addAds(adCatelog);
            }
        }
    }

    public void setInAnimation(Animation inAnim) {
        flipper.setInAnimation(inAnim);
    }

    public void setOutAnimation(Animation outAnim) {
        flipper.setOutAnimation(outAnim);
    }

    public void show() {

        // Starts rotation only when there are ads, the flipper is not already flipping, and it
        // holds at least one child view; otherwise visibility stays as it is.
        if (null != adList && adList.size() > 0 && !flipper.isFlipping()
                && flipper.getChildCount() > 0) {
            hasColsed = false;
            this.setVisibility(VISIBLE);
            flipper.startFlipping();
        }

    }

    public void toBrowser(Ad ad) {
        // A null link ends the tap with no action.
        if (ad.getLink() == null) {
            return;
        }
        Uri uri = Uri.parse(ad.getLink());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(it);
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link.
        }
    }

}
