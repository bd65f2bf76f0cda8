/*
 * Shows a notice page in a WebView with JavaScript enabled, loading the "url" extra in onCreate
 * and again on each onNewIntent. Back handling checks whether this activity is on top of a task
 * whose base is the app's main activity. If it is not, back first starts the main activity by its
 * class name and then finishes. The title bar back button is routed through the same path.
 */
package com.fenvolin.bus.memodule.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class NoticeDetailActivity extends BaseActivity {

    /**
     * 获取当前Activity栈中最顶端的activity名字
     */
    public String getTopActivityName(Context cxt) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Only one task is requested, and its top and base class names are joined with a comma.
        // For example, a detail screen started from the main screen gives "<detail class>,<main
        // class>".
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        if (rti != null) {
            ComponentName topActivity = rti.get(0).topActivity;
            ComponentName topActivity1 = rti.get(0).baseActivity;
            return topActivity.getClassName() + "," + topActivity1.getClassName();
        }
        return null;
    }

    public boolean isTopActivityOwn() {
        String mPackageName = getPackageName();
        String process = getTopActivityName(this);
        String[] split = null;
        if (process != null) {
            split = process.split(",");
        }
        boolean processName = false;
        if (split != null) {

            String mainActivityName = AppContextHolder.getMainActivityName();
            // True only when the top is this exact class and the base matches AppContextHolder's
            // main activity name; a null result or any other stack counts as not own.
            if (mPackageName != null && process != null && split[0].equals(getClass().getName()) && split[1].equals(mainActivityName)) {
                processName = true;
            }
        }
        return processName;
    }


    @Override
    protected void onBackButtonClick() {
        // When the stack is not own, the title back goes through onBackPressed so the main
        // activity is launched first; otherwise the base class handles it.
        if (!isTopActivityOwn()) {
            onBackPressed();
            return;
        }
        super.onBackButtonClick();
    }

    @Override
    public void onBackPressed() {
        if (!isTopActivityOwn()) {
            Intent intent = new Intent();
            // The main activity is started before super.onBackPressed finishes this screen, so the
            // user lands in the app rather than leaving it.
            intent.setClassName(this, AppContextHolder.getMainActivityName());
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private WebView webView;
    DialogWaiting waitingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_notice_detail, false);
        initTitleBar(true, "公告详情");
        webView = (WebView) findViewById(R.id.webview);
        waitingDialog = DialogWaiting.show(this);
        // The dialog can be cancelled by the user, so the page can be used before it has finished
        // loading.
        waitingDialog.setCancelable(true);

        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        // NoticeDetailWebChromeClient is given this activity so it can reach the screen, for
        // example its waiting dialog.
        webView.setWebChromeClient(new NoticeDetailWebChromeClient(this));

        //load web url
        Intent intent = getIntent();
        webView.loadUrl(intent.getStringExtra("url"));
    }


    @Override
    protected void onDestroy() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance loads the new intent's url into the existing WebView; getIntent still
        // returns the first intent, and the new one is used only through this parameter.
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
