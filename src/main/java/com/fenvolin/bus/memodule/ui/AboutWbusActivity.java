/*
 * Shows the About screen and wires each row to a listener object constructed with this activity.
 * onCreate sets the layout and title, and parses the cached config JSON into configResponse. It
 * then shows either the feedback row or the online help row and fills the version text from the
 * app name and DeviceUtil's version name. The public methods are the actions behind the rows. Most
 * open JalrodexWebActivity with a fixed title and link, one sends a plain-text share through a
 * chooser, and one runs an AppUpdater check.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.update.AppUpdater;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.publicmodule.core.net.bean.JalrodexConfigResponse;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.DeviceUtil;

/**
 * 关于界面
 */
public class AboutWbusActivity extends BaseActivity {

    /**
     * Assigned only in onCreate, and only when AdResultCache holds non-empty config JSON;
     * otherwise it stays null.
     */
    private JalrodexConfigResponse configResponse;

    /**
     * All web entries on this screen open JalrodexWebActivity with the same two extras, "title" and
     * "url".
     */
    public void openOnlineService(String servicelink) {
        // Unlike the other entries, the link here comes from the caller rather than from a fixed
        // string in this class.
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("title", "在线客服");
        intent.putExtra("url", servicelink);
        startActivity(intent);
    }

    /**
     * 打开意见反馈
     */
    public void openFeedback() {
        // The feedback link is a fixed string, not read from the parsed configResponse.
        String clientUrl = "https://cschat-ccs.aliyun.com/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID";
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("title", "意见反馈");
        intent.putExtra("url", clientUrl);
        startActivity(intent);
    }


    public void share() {
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        // The share link is concatenated straight onto the localized description, so any separator
        // between them has to be part of the string resource.
        textIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_description) + "https://h.busapp.example/12463B38042F7D57/share.html");
        textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser wraps the send intent so the user picks a target app each time instead of
        // a saved default.
        startActivity(Intent.createChooser(textIntent, "分享到"));
    }


    public void openVersionInfo() {
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("title", "版权信息");
        // The version passed to the page is fixed in this query string and is separate from the
        // DeviceUtil version name shown in version_text.
        intent.putExtra("url", "https://h.busapp.example/12463B38042F7D57/version.html?version=2.0.1");
        startActivity(intent);
    }


    public void openContact() {
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("title", "联系我们");
        intent.putExtra("url", "https://h.busapp.example/12463B38042F7D57/contact.html");
        startActivity(intent);
    }

    public void openUserProtocol() {
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", "https://h.busapp.example/12463B38042F7D57/protocol.html");
        startActivity(intent);
    }

    public void checkUpdate() {
        // Both builder flags are switched on for this manual check, and the callback is attached
        // before checkForUpdate so it is in place when the check starts.
        AppUpdater appUpdater = new AppUpdater.UpdaterBuilder(this).setShowPrompt(true).setNotifyWhenLatest(true).build();
        appUpdater.setCallback(new AboutWbusNoArgCallback(this));
        appUpdater.checkForUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.activity_about_wbus_layout, false);
        super.initTitleBar(true, "关于");

        // getConfigJson is read twice, once for the emptiness test and again for parsing, so both
        // reads must see the same cached value.
        if (!TextUtils.isEmpty(AdResultCache.getConfigJson())) {
            configResponse = new GsonBuilder().create().fromJson(AdResultCache.getConfigJson(), JalrodexConfigResponse.class);
        }

        if (!TextUtils.isEmpty("")) {
            findViewById(R.id.toFeedback).setVisibility(View.GONE);
            findViewById(R.id.toOnlineHelp).setVisibility(View.VISIBLE);
            findViewById(R.id.toOnlineHelp).setOnClickListener(new AboutWbusClickListener(this));
        } else {
            findViewById(R.id.toFeedback).setVisibility(View.VISIBLE);
            findViewById(R.id.toOnlineHelp).setVisibility(View.GONE);
            findViewById(R.id.toFeedback).setOnClickListener(new AboutWbusActionBClickListener(this));
        }

        // Each remaining row gets its own listener class built with this activity, so the
        // listeners can call the public action methods above.
        findViewById(R.id.toShare).setOnClickListener(new AboutWbusActionCClickListener(this));
        findViewById(R.id.toContact).setOnClickListener(new AboutWbusActionEClickListener(this));
        findViewById(R.id.toAppliaction).setOnClickListener(new AboutWbusActionDClickListener(this));
        findViewById(R.id.user_protocol).setOnClickListener(new AboutWbusActionFClickListener(this));

        ((TextView) findViewById(R.id.version_text)).setText(getString(R.string.jalrodex_app_name)
                + " " + DeviceUtil.getVersionName(this) + " 版");
        // The update row is wired after the version text is filled in, so a tap can only start a
        // check once the screen is set up.
        findViewById(R.id.toUpdate).setOnClickListener(new AboutWbusActionGClickListener(this));
    }
}
