/*
 * Base activity for the payment screens. Every setContentView variant goes through wrapContent,
 * which builds a vertical frame of an optional title bar, an optional divider, the content
 * stretched by weight, and a bottom AdView, then binds the title-bar views. onCreate must run
 * first because it creates the inflater, database helper, dao and waiting dialog that later steps
 * use. The title setters only update views once the title bar exists. Resume and pause report page
 * timing to the analytics agent, finish and onDestroy close the database helper, and gaining
 * window focus starts the ad.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.paymodule.R;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.app.ActivityStack;
import com.zt.publicmodule.core.util.AppCleaner;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.widget.AdView;
import com.zt.publicmodule.core.widget.DialogWaiting;

public class BasePayActivity extends Activity {
    /**
     * Public so listener classes outside this hierarchy can show or dismiss it; it is built in
     * onCreate.
     */
    public DialogWaiting waitingDialog;
    protected LayoutInflater inflater;
    //广告
    protected AdView adView = null;
    protected String adFlag = null;
    protected DatabaseHelper databaseHelper = null;
    protected BusDatabaseHelper dao = null;
    protected ImageView backButton;
    protected TextView saveButton;
    protected TextView titleView, rightTitleView;
    //标题
    protected String title;
    //是否显示右边按钮
    private boolean rightTextVisible = false;
    //当前有标题的页面,标题栏
    protected RelativeLayout titleBar;
    /**
     * Set through setCallback; this class only stores it.
     */
    PayCallback callback;

    public void inflateContent(int layoutId, boolean bottomNav) {
        // The divider is always off and the title bar always on, whatever bottomNav says.
        wrapContent(inflater.inflate(layoutId, null), false, true);
    }

    public void setContentWithTitleBar(int layoutId, boolean bottomNav, boolean showTitlebar) {
        // The title bar follows showTitlebar, and the divider is always off.
        wrapContent(inflater.inflate(layoutId, null), false, showTitlebar);
    }

    /**
     * 父布局的样式
     */
    public void wrapContent(View view, boolean bottomNav, boolean showTitlebar) {
        // Set before adView is created below, so whenever adView is non-null adFlag is "1";
        // onWindowFocusChanged depends on that.
        adFlag = "1";
        LinearLayout mainFrame = new LinearLayout(this);
        mainFrame.setOrientation(LinearLayout.VERTICAL);
        //添加标题
        if (showTitlebar) {
            titleBar = (RelativeLayout) inflater.inflate(R.layout.titlebar_pay, null);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // With a translucent status bar, the top margin equal to the status-bar height keeps
            // the title bar from drawing underneath it.
            if (Constant.ActivityStack.isTranslucentStatus()) {
                frameParams.topMargin = ScreenUtil.getStatusBarHeight(this);
            }
            mainFrame.addView(titleBar, frameParams);
        }
        //添加分割线
        if (bottomNav) {
            ImageView px = new ImageView(this);
            px.setBackgroundResource(R.drawable.title_bar_divider);
            mainFrame.addView(px, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        //添加内容
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 makes the content take whatever height the title bar and ad leave over.
        contentParams.weight = 1.0f;
        view.setLayoutParams(contentParams);
        mainFrame.addView(view);

        //添加底部广告
        if(adView == null) {
            // Created only on the first wrap; a later wrapContent call builds a frame with no ad
            // view.
            adView = new AdView(BasePayActivity.this);
            mainFrame.addView(adView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Calls the superclass directly because this class's own setContentView(View) would loop
        // back into wrapContent.
        super.setContentView(mainFrame);
        // Must come after the frame is installed, or findViewById cannot find the title-bar views.
        initTitleBar();
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public interface PayCallback {
        void onAction();
    }

    protected void setTitle(boolean backFlag, String title) {
        // A null subtitle leaves the save button as it is.
        setTitleWithSubtitle(backFlag, title, null);
    }

    protected void setTitleOnly(String title) {
        // Always shows the back button.
        setTitleWithSubtitle(true, title, null);
    }


    public void setTitleWithSubtitle(boolean backFlag, String title, String subTitle) {
        this.title = title;
        // titleView is null before any content is set or when there is no title bar; then only the
        // title field is kept. Otherwise saveButton and backButton are used without null checks.
        if (titleView != null) {
            titleView.setText(title);

            if (subTitle != null) {
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setText(subTitle);
            }
            if (backFlag)
                backButton.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleWithSubtitleColor(boolean backFlag, String title, String subTitle, int colorId) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);

            if (subTitle != null) {
                saveButton.setVisibility(View.VISIBLE);
                saveButton.setText(subTitle);
                saveButton.setTextColor(getResources().getColor(colorId));
            }
            if (backFlag)
                backButton.setVisibility(View.VISIBLE);
        }
    }

    public void setSaveIcon(int drawableId) {
        // The text is cleared so only the background icon shows.
        saveButton.setText("");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setBackgroundResource(drawableId);
    }

    protected void setRightText(String text) {
        // rightTitleView is dereferenced directly, so the title bar must already be set up.
        rightTitleView.setVisibility(View.VISIBLE);
        rightTextVisible = true;
        rightTitleView.setText(text);
    }

    protected void initTitleBar() {
        if (titleBar != null) {
            backButton = (ImageView) findViewById(R.id.titleBack);
            saveButton = (TextView) findViewById(R.id.titleSave);
            titleView = (TextView) findViewById(R.id.titleText);
            rightTitleView = (TextView) findViewById(R.id.titleRightText);

            // Clears any background on the title text.
            if (titleView != null)
                titleView.setBackgroundDrawable(null);

            if (backButton != null) {
                // The back and save buttons start invisible; the title setters reveal them.
                backButton.setVisibility(View.INVISIBLE);
                backButton.setOnClickListener(new BasePayCancelListener(this));
            }

            if (saveButton != null) {
                saveButton.setVisibility(View.INVISIBLE);
                saveButton.setOnClickListener(new BasePayOptionListener(this));
            }

            // No null check here, so any layout using this title bar needs a titleRightText view.
            rightTitleView.setOnClickListener(new BasePayCloseListener(this));
            if (rightTextVisible) {
                rightTitleView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setContentView(int layoutId) {
        // Resource layouts always get the title bar and no divider. inflater must already be set,
        // so this only works after super.onCreate.
        inflateContent(layoutId, false);
    }

    @Override
    public void setContentView(View view) {
        wrapContent(view, false, true);
    }

    protected void onSelectResult(int result) {
        // Only 1 counts as success; finishWithOk sets RESULT_OK but does not close the activity.
        if (result == 1) {
            finishWithOk();
        }
    }

    @Override
    public void finish() {
        // The activity stack is told before the platform finish runs.
        ActivityStack.getInstance().onActivityFinish(this);

        super.finish();

        // Nulling the field lets onDestroy's check skip closing the helper a second time.
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }
    }

    protected void finishWithOk() {
        setResult(RESULT_OK);
    }

    /**
     * Gets the shared instance lazily; synchronized so concurrent callers see a single assignment.
     */
    public synchronized DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = DatabaseHelper.getInstance(this);
        }
        return databaseHelper;
    }

    public TextView getSaveButton() {
        return saveButton;
    }

    protected void onSecondaryResult(int secondResult) {
        // Only 2 triggers onPostInit, which is empty here; CheckListActivity overrides it.
        if (secondResult == 2) {
            onPostInit();
        }
    }

    protected void onPostInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers in Constant.ActivityStack here and in ActivityStack below, which are two
        // separate registries; requestWindowFeature must come before any content is set.
        Constant.ActivityStack.add(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);

        databaseHelper = getDatabaseHelper();
        dao = new BusDatabaseHelper(databaseHelper);

        // Created before subclasses call setContentView, which inflates through this.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        waitingDialog = DialogWaiting.build(this);
    }

    @Override
    protected void onDestroy() {
        if (databaseHelper != null) {
            databaseHelper.close();
            databaseHelper = null;
        }

        AppCleaner.clean(getApplication());

        ActivityStack.getInstance().removeActivity(this);

        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
        // The page name is the runtime subclass's simple name, so each payment screen is tracked
        // separately.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        super.onResume();
    }

    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && adView != null) {
            // finish may have nulled the helper, so it is fetched again before handing it to the
            // ad.
            if (databaseHelper == null) {
                databaseHelper = DatabaseHelper.getInstance(this);
            }
            // adFlag cannot be null here because adView is only non-null after wrapContent has set
            // it to "1".
            if (adFlag.equals("1")) {
                adView.initAd(databaseHelper, "1", getClass().getSimpleName());
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
