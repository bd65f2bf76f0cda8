package com.zt.publicmodule.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.publicmodule.R;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;

/**
 * Base of the app's screens. The content layout is put under a title bar (back button, title,
 * one right-hand button that shows a text or an icon), optionally with a divider between them.
 * The screens use several names for the same few things: the title setters below all fill the
 * one title bar, and the click hooks hand on to each other (left: onBackButtonClick, onTitleBack,
 * onLeftTitleClick, onLeftClick, then finish; right: onRightClick ... initFilterPicker), so a
 * screen overrides whichever name it uses.
 */
public class BaseActivity extends FragmentActivity {
    public static final int LEFT_BUTTON = 1;

    protected Context mContext;
    public DatabaseHelper database;
    public DatabaseHelper dbHelper;
    /** User settings (refresh interval and the like). */
    protected BusDatabaseHelper appSettings;
    /** Ad page code of the screen ("2" line detail). */
    protected String pageType;

    protected View titleBar;
    protected ImageView backButton;
    protected TextView titleView;
    /** The right-hand title button; titleRightIcon and invalidCouponView name the same view. */
    protected Button rightButton;
    protected View titleRightIcon;
    protected View invalidCouponView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // must come before any content is set
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        database = getDatabaseHelper();
        dbHelper = database;
        appSettings = new BusDatabaseHelper(database);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (database != null) {
            database.close();
            database = null;
        }
        super.onDestroy();
    }

    public synchronized DatabaseHelper getDatabaseHelper() {
        if (database == null) {
            database = DatabaseHelper.getInstance(this);
        }
        return database;
    }

    public DatabaseHelper getDatabase() {
        return getDatabaseHelper();
    }

    public DatabaseHelper getDbHelper() {
        return getDatabaseHelper();
    }

    // ---- content ----

    /** The layout alone, without title bar (screens with their own header). */
    public void setContentLayout(int layoutId) {
        setContentLayout(layoutId, false, false);
    }

    /** The layout under the title bar; withDivider adds a divider line below the bar. */
    public void setContentLayout(int layoutId, boolean withDivider) {
        setContentLayout(layoutId, withDivider, true);
    }

    public void setContentLayout(int layoutId, boolean withDivider, boolean showTitleBar) {
        wrapContent(LayoutInflater.from(this).inflate(layoutId, null), withDivider, showTitleBar);
    }

    public void initContentView(int layoutId, boolean withDivider) {
        setContentLayout(layoutId, withDivider);
    }

    public void initContentView(int layoutId, boolean withDivider, boolean showTitleBar) {
        setContentLayout(layoutId, withDivider, showTitleBar);
    }

    @Override
    public void setContentView(int layoutId) {
        setContentLayout(layoutId, false);
    }

    public void setContentView(int layoutId, boolean withDivider) {
        setContentLayout(layoutId, withDivider);
    }

    public void setContentView(int layoutId, boolean withDivider, boolean showTitleBar) {
        setContentLayout(layoutId, withDivider, showTitleBar);
    }

    private void wrapContent(View content, boolean withDivider, boolean showTitleBar) {
        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        titleBar = null;
        if (showTitleBar) {
            titleBar = LayoutInflater.from(this).inflate(R.layout.fragment_titlebar, frame, false);
            frame.addView(titleBar);
            if (withDivider) {
                ImageView divider = new ImageView(this);
                divider.setBackgroundResource(R.drawable.title_bar_divider);
                frame.addView(divider, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        frame.addView(content, contentParams);
        super.setContentView(frame);
        initTitleViews();
    }

    private void initTitleViews() {
        backButton = null;
        titleView = null;
        rightButton = null;
        if (titleBar == null) {
            return;
        }
        backButton = (ImageView) titleBar.findViewById(R.id.titleBack);
        titleView = (TextView) titleBar.findViewById(R.id.titleText);
        rightButton = (Button) titleBar.findViewById(R.id.titleSave);
        titleRightIcon = rightButton;
        invalidCouponView = rightButton;
        // back and right button stay hidden until a title setter shows them
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick();
            }
        });
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    // ---- title ----

    private void showTitle(boolean showBack, CharSequence title, int iconRes, String rightText) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        backButton.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        if (iconRes != 0) {
            rightButton.setText("");
            rightButton.setBackgroundResource(iconRes);
            rightButton.setVisibility(View.VISIBLE);
        } else if (rightText != null) {
            rightButton.setText(rightText);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /** setTitle(int) and setTitle(String) fill the title bar too. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        showTitle(true, title, 0, null);
    }

    public void setTitleText(String title) {
        showTitle(true, title, 0, null);
    }

    public void initTitleBar(boolean showBack, String title) {
        showTitle(showBack, title, 0, null);
    }

    public void setTopBar(boolean showBack, String title) {
        showTitle(showBack, title, 0, null);
    }

    public void initTitleBar(boolean showBack, String title, int iconRes) {
        showTitle(showBack, title, iconRes, null);
    }

    public void setTitle(boolean showBack, String title, int iconRes) {
        showTitle(showBack, title, iconRes, null);
    }

    public void setTitleBar(boolean showBack, String title, int iconRes) {
        showTitle(showBack, title, iconRes, null);
    }

    public void setTitle(String title, int iconRes) {
        showTitle(true, title, iconRes, null);
    }

    public void setTitleWithIcon(String title, int iconRes) {
        showTitle(true, title, iconRes, null);
    }

    public void setTitleWithRightIcon(String title, int iconRes) {
        showTitle(true, title, iconRes, null);
    }

    public void setTitleWithRightButton(String title, int iconRes) {
        showTitle(true, title, iconRes, null);
    }

    public void setTitle(String title, String rightText) {
        showTitle(true, title, 0, rightText);
    }

    public void setTitleWithRight(String title, String rightText) {
        showTitle(true, title, 0, rightText);
    }

    public void setTitleAndRightText(String title, String rightText) {
        showTitle(true, title, 0, rightText);
    }

    public void setTitleWithRightText(String title, String rightText) {
        showTitle(true, title, 0, rightText);
    }

    // ---- title bar hooks: each default hands on to the next ----

    protected void onBackButtonClick() {
        onTitleBack();
    }

    protected void onTitleBack() {
        onLeftTitleClick(LEFT_BUTTON);
    }

    protected void onLeftTitleClick(int button) {
        onLeftClick(button);
    }

    protected void onLeftClick(int button) {
        finish();
    }

    protected void onRightClick() {
        onRightTitleClick();
    }

    protected void onRightTitleClick() {
        onRightTextClick();
    }

    protected void onRightTextClick() {
        onRightIconClick();
    }

    protected void onRightIconClick() {
        onRightButtonClick();
    }

    protected void onRightButtonClick() {
        onTitleRightClick();
    }

    protected void onTitleRightClick() {
        onRefresh();
    }

    protected void onRefresh() {
        initFilterPicker();
    }

    /** Screens with a date filter open their picker here. */
    protected void initFilterPicker() {
    }
}
