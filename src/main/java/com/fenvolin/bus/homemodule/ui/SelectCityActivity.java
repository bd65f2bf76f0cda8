/*
 * City-switch screen that sets the 选择城市 title and hands clicks on the current-city label to a
 * SelectCityClickListener built with this activity.
 */
package com.fenvolin.bus.homemodule.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;

/**
 * 切换城市页
 */
public class SelectCityActivity extends BaseActivity {

    private TextView currentCityView;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_select_city, false);
        setTitle("选择城市");
        currentCityView = findViewById(R.id.current_city);
        currentCityView.setOnClickListener(new SelectCityClickListener(this));
    }
}
