/*
 * Shows the ride prompt layout with its title; the close button is wired to a RideFinishListener
 * that holds this activity.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zt.paymodule.R;

/**
 * 乘车：线路详情的"乘车"按钮打开（按类名启动），提示去乘车码页面出示二维码；关闭按钮只关本页。
 */
public class RideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The platform requires the super call first, or it throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ride_activity);
        setTitle(R.string.ride_title);
        findViewById(R.id.btn_ride_close).setOnClickListener(new RideFinishListener(this));
    }
}
