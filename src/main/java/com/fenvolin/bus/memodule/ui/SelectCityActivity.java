/*
 * Shows the city picker screen with a fixed title and sends taps on the current-city view to
 * SelectCityClickListener, which is given this activity.
 */
package com.fenvolin.bus.memodule.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;

public class SelectCityActivity extends BaseActivity {

    private TextView currentCityView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_select_city, false);
        setTitleText("选择城市");
        currentCityView = (TextView) findViewById(R.id.current_city);
        currentCityView.setOnClickListener(new SelectCityClickListener(this));
    }
}
