/*
 * Handles the reply to a bus line request. On success it parses the stops and the line from the
 * reply. If any stops came back, it opens BusLineDetailNewActivity with them and closes the
 * loading dialog. On error, on failure or on an empty result it closes the dialog and shows a
 * toast. The dialog is shared with the caller, which shows it before the request is sent. The kept
 * context is cast to Activity before the dialog is touched, so it must be an Activity.
 */
package com.fenvolin.bus.homemodule.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import com.fenvolin.bus.homemodule.ui.BusLineDetailNewActivity;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.net.BaseNetCallback;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseParser;
import com.zt.publicmodule.core.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

final class LineDetailCallback extends BaseNetCallback {
    /**
     * Passed to ResponseParser.handleLineResult; StopUtils.showLineDetail fills it with a
     * timestamp string.
     */
    final String lineId;
    final Context context;
    final DatabaseHelper databaseHelper;
    /**
     * Passed to ResponseParser.parseStops; StopUtils.showLineDetail puts its line id in this slot.
     */
    final String stopId;
    final LoadingDialog loadingDialog;
    final String stopName;

    /**
     * The first context goes only to the base callback; context1 is the one kept and used for
     * toasts, dialog checks and starting the activity.
     */
    LineDetailCallback(Context context, boolean showDialog, String lineId, Context context1, DatabaseHelper databaseHelper, String stopId, LoadingDialog loadingDialog, String stopName) {
        super(context, showDialog);
        this.lineId = lineId;
        this.context = context1;
        this.databaseHelper = databaseHelper;
        this.stopId = stopId;
        this.loadingDialog = loadingDialog;
        this.stopName = stopName;

    }

    @Override
    public void onError(NetResponseError error) {
        super.onError(error);
        // The null check runs before the cast, and the isFinishing test keeps the dialog from
        // being dismissed for an Activity that is closing; the toast below is shown even when the
        // dialog was left alone.
        if (context != null && !((Activity)context).isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(context, "网络超时", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onFailure(NetResponseError error, String message) {
        super.onFailure(error, message);
        if (context != null && !((Activity)context).isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null or empty message gives no toast, so only the dialog is handled.
        if (message != null && !message.equals("")) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onSuccess(NetResponseResult response) {
        try {
            new ArrayList<>();
            new ArrayList<>();
            // Its return value is not kept, so only its effects matter, and it runs before the
            // stops are parsed.
            ResponseParser.handleLineResult(response, lineId);
            // The size of this list picks the branch: with at least one stop the detail screen
            // opens, and with none an error toast is shown.
            List<BusStop> result = ResponseParser.parseStops(response, context, databaseHelper, stopId);
            if (result.size() > 0) {
                BusLine busLine = ResponseParser.parseLine(response);

                Intent intent = new Intent(context, BusLineDetailNewActivity.class);
                // The cast requires parseStops to return an ArrayList whose elements are
                // Parcelable, or a ClassCastException is thrown. That exception would be caught
                // below, where the dialog is dismissed and a message is shown.
                intent.putParcelableArrayListExtra("busStopList", (ArrayList<? extends
                        Parcelable>) result);
                // Extras are keyed by fixed strings; renaming a key here needs a matching change
                // wherever these extras are read.
                intent.putExtra("line", busLine);
                intent.putExtra("stopName", stopName);
                // The detail screen is opened only while the loading dialog is still shown
                if (context != null && !((Activity)context).isFinishing() && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    context.startActivity(intent);
                }
            } else {
                // Unlike the other paths, this dismiss has no null, finishing or isShowing check.
                loadingDialog.dismiss();
                Toast.makeText(context, "网络异常！", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception from parsing, the cast or building the intent ends here, so the user
            // still gets the dialog closed and a toast.
            e.printStackTrace();
            if (context != null && !((Activity)context).isFinishing() && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Only null is checked here, so the toast also shows for a finishing Activity.
            if (context != null) {
                Toast.makeText(context, "网络异常！", Toast.LENGTH_LONG).show();
            }
        }

    }
}
