/*
 * Shows the soft keyboard, forced, when the search field gains focus, and hides it using the
 * field's window token when focus leaves.
 */
package com.fenvolin.bus.homemodule.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchPoiFocusListener implements View.OnFocusChangeListener{

    final SearchPoiActivity activity;
    SearchPoiFocusListener(SearchPoiActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } else {
            activity.imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
