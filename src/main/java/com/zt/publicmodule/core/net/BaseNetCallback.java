package com.zt.publicmodule.core.net;

import android.content.Context;
import android.widget.Toast;

/**
 * Callback of a bus API request (see the modules' BusApi). The request side calls onSuccess with
 * the parsed data or onError with the failure; onError hands the error and its message to onFailure.
 */
public abstract class BaseNetCallback {

    protected final Context context;
    /** Whether handleError shows the error to the user. */
    protected final boolean showError;

    public BaseNetCallback(Context context) {
        this(context, false);
    }

    public BaseNetCallback(Context context, boolean showError) {
        this.context = context;
        this.showError = showError;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(NetResponseResult result);

    public void onError(NetResponseError error) {
        onFailure(error, error == null ? "" : error.getMessage());
    }

    protected void onFailure(NetResponseError error, String message) {
    }

    /** Shows the error's message as a toast when this callback was made to show errors. */
    protected void handleError(NetResponseError error) {
        if (showError && context != null && error != null) {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** The user pressed back on the waiting dialog of this request. */
    public void onCancel() {
    }
}
