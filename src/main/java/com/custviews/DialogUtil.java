/*
 * Inflates one update layout into an AlertDialog, fills in the title, message and button labels,
 * then shows and returns it. Both public factories go through create. The forced one passes a null
 * cancel text so the cancel button is hidden; the optional one always passes a non-null label. The
 * confirm listener is attached as given and never wrapped, so closing the dialog on confirm is up
 * to that listener.
 */
package com.custviews;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zt.publicmodule.R;

/**
 * Update dialogs: a title, the release notes and a confirm button (id btn_confirm) that runs the
 * given listener. Empty texts fall back to the default title and button labels.
 */
public class DialogUtil {

    /** A forced update: no cancel button, and the dialog can't be dismissed. */
    public static AlertDialog createForceUpdateDialog(Activity activity, String title, String confirmText,
                                                      String message, View.OnClickListener confirmListener) {
        AlertDialog dialog = create(activity, title, confirmText, null, message, confirmListener);
        // Set after create has already shown the dialog; from then on the back key and outside
        // touches cannot close it.
        dialog.setCancelable(false);
        return dialog;
    }

    /** An optional update: the cancel button closes the dialog. */
    public static AlertDialog createUpdateDialog(Activity activity, String title, String confirmText, String cancelText,
                                                 String message, View.OnClickListener confirmListener) {
        // An empty or null cancel text becomes the default label, so this path never hands create
        // a null and the cancel button always shows.
        return create(activity, title, confirmText, TextUtils.isEmpty(cancelText)
                ? activity.getString(R.string.update_cancel) : cancelText, message, confirmListener);
    }

    private static AlertDialog create(Activity activity, String title, String confirmText, String cancelText,
                                      String message, View.OnClickListener confirmListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        // Final so the cancel click handler can dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        ((TextView) view.findViewById(R.id.update_title)).setText(TextUtils.isEmpty(title)
                ? activity.getString(R.string.update_title) : title);
        ((TextView) view.findViewById(R.id.update_message)).setText(message);
        Button confirm = (Button) view.findViewById(R.id.btn_confirm);
        confirm.setText(TextUtils.isEmpty(confirmText) ? activity.getString(R.string.update_confirm) : confirmText);
        // With a null listener the click does nothing.
        confirm.setOnClickListener(confirmListener);
        Button cancel = (Button) view.findViewById(R.id.btn_cancel);
        // Only null hides the button; the forced-update path is the one that passes null.
        if (cancelText == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(cancelText);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Shown here, so callers get an already visible dialog.
        dialog.show();
        return dialog;
    }
}
