/*
 * A centred progress dialog with one message line that the user cannot cancel. The constructors
 * are private, so it is created only through the static factories. `build` returns the dialog
 * without showing it. The two `show` variants set the text and display it immediately. A back
 * press calls the optional `listener`'s `onCancel` and then defers to the default handling.
 */
package com.zt.publicmodule.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zt.publicmodule.R;
import com.zt.publicmodule.core.net.BaseNetCallback;

public class DialogWaiting extends Dialog {
    private static int default_width = 150, default_height = 80;

    private TextView title;

    private DialogWaiting(Context context) {
        this(context, default_width, default_height);
    }

    private DialogWaiting(Context context, int width, int height) {
        super(context, R.style.waitingDialog);

        View v = LayoutInflater.from(context).inflate(R.layout.progress_layout, null);
        ProgressBar progress = (ProgressBar) v.findViewById(R.id.progress_image);
        // On API 23 and above, the progress bar's indeterminate drawable is replaced with
        // `waiting_anim_list_up_level_22`.
        if (Build.VERSION.SDK_INT > 22) {
            progress.setIndeterminateDrawable(context.getApplicationContext().getResources()
                    .getDrawable(R.drawable.waiting_anim_list_up_level_22));
        }
        title = (TextView) v.findViewById(R.id.dialog_message);
        setContentView(v);
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow
                .getAttributes();
        params.gravity = Gravity.CENTER;
        // Because the dialog is not cancelable, the base `onBackPressed` leaves it open. The only
        // reaction to the back key is the `listener` hook.
        setCancelable(false);
        mWindow.setAttributes(params);
    }

    public static DialogWaiting build(Context context) {
        return new DialogWaiting(context);
    }

    public static DialogWaiting show(Context context) {
        DialogWaiting dialog = new DialogWaiting(context);
        dialog.title.setText("请 稍 候...");
        dialog.show();
        return dialog;
    }

    public static DialogWaiting show(Context context, CharSequence cs) {
        DialogWaiting dialog = new DialogWaiting(context);
        // This finds the same view that the constructor stored in `title`.
        TextView t = (TextView) dialog.findViewById(R.id.dialog_message);
        t.setText(cs);
        dialog.show();
        return dialog;
    }

    /**
     * `cancel` also triggers any cancel listener that is set, and then dismisses the dialog.
     */
    public void dimiss() {
        cancel();
    }

    public BaseNetCallback listener;


    @Override
    public void onBackPressed() {
        if (listener!=null)
            listener.onCancel();
        super.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }
}
