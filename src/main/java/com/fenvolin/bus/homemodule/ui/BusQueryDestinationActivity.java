/*
 * Provides a stop picker used to choose a destination. It wires a search field and a list backed
 * by DestinationAdapter to BusQueryDestination* listener objects built with this activity.
 * onStopSelected returns the chosen stop to the caller as an activity result. That result, a
 * Bundle under "bundle2" holding the stop under "bundleResult" with result code 2, is what
 * BusStopDetailActivity.onActivityResult reads back.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.DestinationAdapter;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.database.BusStopDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusEntity;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.ui.BaseActivity;

import java.util.List;

public class BusQueryDestinationActivity extends BaseActivity implements View.OnClickListener{

    private DatabaseHelper dbHelper;

    EditText searchEdit;
    InputMethodManager inputMethodManager;
    ListView resultList;
    private Drawable clearIcon;

    protected DestinationAdapter stopAdapter;

    private TextView cancelView;
    List<BusEntity> historyEntities = null;

    private RelativeLayout searchLayout;

    /**
     * Replaces the view's layout params with full width, wrapped height and a top margin equal to
     * the status bar height; it is applied only when Constant.ActivityStack.isMain() is true.
     */
    private void setTopMargin(View view) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtil.getStatusBarHeight(this);
        view.setLayoutParams(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_busstop_query_layout, false, false);

        dbHelper = DatabaseHelper.getInstance(BusQueryDestinationActivity.this);

        if (Constant.ActivityStack.isMain()) {
            searchLayout = findViewById(R.id.searchLayout);
            setTopMargin(searchLayout);
        }

        searchEdit = findViewById(R.id.bus_search);
        cancelView = (TextView) findViewById(R.id.bus_top_cannel);
        cancelView.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.bus_listview);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        stopAdapter = new DestinationAdapter(this, dbHelper);
        clearIcon = this.getResources().getDrawable(R.drawable.clean_imput);

        //set the adatper
        resultList.setAdapter(stopAdapter);

        //set the clear icon click event
        searchEdit.setOnTouchListener(new BusQueryDestinationClearTouchListener(this));

        //set the text watcher
        searchEdit.addTextChangedListener(new DestinationSearchTextWatcher(this));

        //set the hide keyboard event
        resultList.setOnTouchListener(new BusQueryDestinationHideKeyboardTouchListener(this));

        //set the list item click listener
        resultList.setOnItemClickListener(new BusQueryDestinationItemClickListener(this));

    }

    /**
     * Looks up the full stop by the entity's id in the "0792" stop table through BusStopDao and
     * closes the screen with it as the result.
     */
    protected void onStopSelected(BusEntity entity) {
        //logic to open the suggest item
        BusStopDao stopDao = new BusStopDao("0792");
        BusStop stop = stopDao.findStop(dbHelper, entity.getId());
        // The target class is never launched; setResult only uses this intent to carry the extras
        // back.
        Intent intent = new Intent(this, BusStopDetailActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("bundleResult", stop);
        intent.putExtra("bundle2", bundle2);
        // Result code 2, together with the caller's request code 1, is the pair
        // BusStopDetailActivity checks before reading the stop.
        setResult(2, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.bus_top_cannel){
            // Hides the keyboard before closing so it does not remain over the calling screen.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            finish();
        }
    }

    @Override
        protected void onStart() {
        super.onStart();
        // Requests that the keyboard be shown each time the screen starts.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void onBackPressed() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        // Overriding the transition after super.finish applies the slide animations to every
        // close, including the one in onStopSelected.
        super.finish();
        this.overridePendingTransition(
                R.anim.slide_alpha_in, 
                R.anim.slide_alpha_out);
    }
}
