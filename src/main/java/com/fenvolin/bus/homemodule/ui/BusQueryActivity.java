/*
 * Provides a search screen for bus lines and stops. It starts by listing the user's saved query
 * history for city code "0792" and can filter an in-memory list by the typed text. onCreate binds
 * the views, attaches a history footer and the adapter, hands each input and list event to a
 * BusQuery* listener object built with this activity, and ends by calling loadHistory. openItem
 * opens a chosen line or stop and writes it to the same history table, which loadHistory later
 * reads and rebuilds into BusLine and BusStop items. updateHistoryVisibility and hideHistory show
 * or hide the history header and footer depending on whether the search text is blank.
 */
package com.fenvolin.bus.homemodule.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.bus.homemodule.R;
import com.fenvolin.bus.homemodule.adapter.BusSearchAdapter;
import com.fenvolin.bus.homemodule.entity.BusLine;
import com.fenvolin.bus.homemodule.entity.BusSearchResult;
import com.fenvolin.bus.homemodule.entity.BusStop;
import com.fenvolin.bus.homemodule.navigation.StopUtils;
import com.zt.publicmodule.core.Constant;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusEntity;
import com.zt.publicmodule.core.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusQueryActivity extends BaseActivity implements View.OnClickListener {


    DatabaseHelper dbHelper;
    EditText searchEdit;
    InputMethodManager inputMethodManager;
    ListView resultList;
    Drawable clearIcon;

    protected BusSearchAdapter listAdapter;

    /**
     * Source list that showSearchResult filters; when it is null or empty, a search leaves the
     * displayed list as it is.
     */
    List<Object> allItems;
    List<Object> resultItems;


    private TextView cancelView;

    private TextView clearHistoryView;
    private List<BusEntity> historyEntities = null;

    BusSearchResult searchResult;

    boolean isSearching = false;
    String query = null;
    private View historyFooter;

    private RelativeLayout searchLayout;
    private RelativeLayout historyLayout;

    /**
     * Replaces the view's layout params with full width, wrapped height and a top margin equal to
     * the status bar height, so any other params previously set on the view are dropped.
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

        setContentLayout(R.layout.activity_busline_query_layout, false, false);

        dbHelper = DatabaseHelper.getInstance(BusQueryActivity.this);

        // The status-bar offset is applied only when Constant.ActivityStack.isMain() is true.
        if (Constant.ActivityStack.isMain()) {
            searchLayout = findViewById(R.id.searchLayout);
            setTopMargin(searchLayout);
        }

        historyLayout = findViewById(R.id.serach_history_tag);
        searchEdit = findViewById(R.id.bus_search);
        // The escaped backslash in the Java literal puts a single backslash between the two words
        // of the hint.
        searchEdit.setHint("站点\\线路");
        cancelView = (TextView) findViewById(R.id.bus_top_cannel);
        cancelView.setOnClickListener(this);
        resultList = (ListView) findViewById(R.id.bus_listview);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        listAdapter = new BusSearchAdapter(this, dbHelper);
        clearIcon = this.getResources().getDrawable(R.drawable.clean_imput);

        //set the adatper
        historyFooter = this.getLayoutInflater().inflate(R.layout.foot_trans_history, null);
        clearHistoryView = historyFooter.findViewById(R.id.clean_history);
        historyFooter.setOnClickListener(new BusQueryClearClickListener(this));
        // The footer is added before setAdapter, which older ListView versions require; it holds
        // the clear-history text that updateHistoryVisibility relabels.
        resultList.addFooterView(historyFooter);
        resultList.setAdapter(listAdapter);


        //set the clear icon click event
        searchEdit.setOnTouchListener(new BusQueryClearTouchListener(this));

        setSearchFilter(searchEdit);

        //set the text watcher
        searchEdit.addTextChangedListener(new BusQueryTextWatcher(this));

        //set the hide keyboard event
        resultList.setOnTouchListener(new BusQueryHideKeyboardTouchListener(this));

        //set the list item click listener
        resultList.setOnItemClickListener(new BusQueryItemClickListener(this));


        findViewById(R.id.titleBack).setOnClickListener(new BusQueryCloseClickListener(this));

        // Runs last so the adapter, footer and search field it touches are already bound.
        loadHistory();
    }

    public void setSearchFilter(EditText searchEdit) {
        searchEdit.setFilters(new InputFilter[]{new BusQuerySpaceInputFilter(this)});
    }

    /**
     * Opening and recording happen together: a line opens its detail page first and is then
     * stored, while a stop is stored first and then BusStopDetailActivity is started with the
     * converted stop under "busStop".
     */
    protected void openItem(Object item) {
        // Replaces the helper obtained in onCreate with the one BaseActivity provides, before any
        // database write.
        dbHelper = this.getDatabaseHelper();
        //logic to open the suggest item
        if (item instanceof BusLine) {
            BusLine line = (BusLine) item;
            StopUtils.showLineDetail(this, line.getId(), "", 0, 0, dbHelper);
            BusEntity entity = new BusEntity();
            entity.setCityCode("0792");
            entity.setEndName(line.getEs());
            entity.setId(line.getId());
            entity.setQueryTimes(0);
            // type true marks a line; loadHistory uses this flag to decide which item class to
            // rebuild.
            entity.setType(true);
            entity.setName(line.getLineName());
            entity.setLineName(line.getLineName());

            entity.setStartName(line.getSs());
            entity.setDirection(line.getDt());

            DatabaseDao.insert(dbHelper, "0792", entity);
        } else if (item instanceof BusStop) {
            BusStop stop = (BusStop) item;
            com.zt.publicmodule.core.model.BusStop busStop = new com.zt.publicmodule.core.model.BusStop();
            // Double.valueOf throws if the stop's coordinate strings are not numeric, before
            // anything is saved or started.
            busStop.setJingdu(Double.valueOf(stop.getLn()));
            busStop.setWeidu(Double.valueOf(stop.getLa()));
            busStop.setStopName(stop.getSn());
            busStop.setStopId(stop.getId());

            // 保存进历史
            BusEntity entity = new BusEntity();
            entity.setCityCode("0792");
            entity.setId(stop.getId());
            entity.setQueryTimes(0);
            entity.setType(false);
            entity.setName(stop.getSn());
            // The stop's longitude is kept in startName and its latitude in endName; loadHistory
            // reads them back from the same slots, so both sides must change together.
            entity.setStartName(stop.getLn());
            entity.setEndName(stop.getLa());
            // Saved under the same "0792" code that loadHistory queries, so entries stored under
            // another code would not show up.
            DatabaseDao.insert(dbHelper, "0792", entity);

            Intent intent = new Intent(this, BusStopDetailActivity.class);
            intent.putExtra("busStop", busStop);

            startActivity(intent);
        }
    }

    /**
     * 清空列表并隐藏历史记录区域
     */
    void hideHistory() {
        listAdapter.clearItems();
        historyLayout.setVisibility(View.GONE);
        clearHistoryView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bus_top_cannel) {
            // Hides the keyboard before closing so it does not stay up over the previous screen.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the keyboard to be shown whenever the screen starts, ready for typing.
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
        // The transition is overridden right after super.finish so the slide animations apply to
        // every close path, including cancel and back.
        super.finish();
        this.overridePendingTransition(
                R.anim.slide_alpha_in,
                R.anim.slide_alpha_out);
    }

    /**
     * Rebuilds the list from history, then sets the header, footer and clear icon from the current
     * search text. Example: blank text with three saved entries shows the header and "清除历史记录";
     * blank text with none leaves the list empty and shows "暂无历史记录" with the footer disabled; any
     * non-blank text shows the clear icon and hides the footer.
     */
    void loadHistory() {
        listAdapter.clearItems();
        List<BusEntity> entities = DatabaseDao.query(dbHelper, "0792");
        if (entities != null && entities.size() > 0) {
            List<Object> items = new ArrayList<Object>();
            for (BusEntity entity : entities) {
                Object busItem;
                // Each entity becomes a BusLine when type() is true and otherwise a BusStop,
                // reversing the field mapping used in openItem.
                if (entity.type()) {
                    BusLine line = new BusLine();
                    line.setId(entity.getId());
                    line.setEs(entity.getEndName());
                    line.setSs(entity.getStartName());
                    line.setNm(entity.getName());
                    line.setNo(entity.getName());

                    line.setLineName(entity.getName());
                    busItem = line;
                } else {
                    BusStop stop = new BusStop();
                    stop.setId(entity.getId());
                    stop.setSn(entity.getName());

                    stop.setLn(entity.getStartName());
                    stop.setLa(entity.getEndName());
                    busItem = stop;
                }
                items.add(busItem);
            }
            // setItems is reached only when history exists; with no entries the list stays empty
            // after clearItems.
            listAdapter.setItems(items);
        }

        if (searchEdit.getText().toString().trim().equals("")) {

            if (entities != null && entities.size() > 0) {
                updateHistoryVisibility(true);
            } else {
                updateHistoryVisibility(false);
            }
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            searchEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
            updateHistoryVisibility(true);
        }
    }

    /**
     * 更新历史记录的显示状态
     *
     * @param isVisible
     */
    void updateHistoryVisibility(boolean isVisible) {
        // Guards against the footer's text view not having been found.
        if (clearHistoryView != null) {
            // The text is trimmed first, so input made only of spaces counts as blank.
            if (searchEdit.getText().toString().trim().equals("")) {
                historyFooter.setVisibility(View.VISIBLE);
                if (isVisible) {
                    historyLayout.setVisibility(View.VISIBLE);
                    clearHistoryView.setVisibility(View.VISIBLE);
                    clearHistoryView.setText("清除历史记录");
                    historyFooter.setEnabled(true);
                } else {
                    historyLayout.setVisibility(View.GONE);
                    clearHistoryView.setVisibility(View.VISIBLE);
                    clearHistoryView.setText("暂无历史记录");
                    historyFooter.setEnabled(false);
                }
            } else {
                // INVISIBLE rather than GONE keeps the footer's space in the list while results
                // are shown.
                historyFooter.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 过滤线路和站点
     *
     * @param query
     */
    void showSearchResult(String query) {
        // Keeps the items from allItems whose line name or stop name contains the query, ignoring
        // case. Example: query "k1" matches lines "K1" and "K12" but not "21". Objects that are
        // neither lines nor stops are dropped, and the history header and clear text are hidden
        // before the adapter is refilled.
        List<Object> results = new ArrayList<Object>();
        if (allItems != null && allItems.size() > 0) {
            historyLayout.setVisibility(View.GONE);
            clearHistoryView.setVisibility(View.GONE);
            for (Object object : allItems) {
                Object o = null;
                if (object instanceof BusLine) {
                    BusLine line = (BusLine) object;
                    if (line.getLineName().toUpperCase().contains(query.toUpperCase())) {
                        o = line;
                    }
                } else if (object instanceof BusStop) {
                    BusStop stop = (BusStop) object;
                    if (stop.getSn().toUpperCase().contains(query.toUpperCase())) {
                        o = stop;
                    }
                }
                if (o != null) {
                    results.add(o);
                }
            }

            listAdapter.clearItems();
            listAdapter.setItems(results);
            listAdapter.notifyDataSetChanged();
        }

    }
}
