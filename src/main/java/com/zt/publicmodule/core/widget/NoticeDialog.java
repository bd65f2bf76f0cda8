/*
 * Static helpers for prompts and toasts. `alert` and `confirm` build `AlertDialog`s titled with
 * the prompt string and with OK and Cancel buttons, but `alert(Context, String)` shows a toast
 * instead. `show` builds a new custom-view toast on each call and skips null contexts and
 * activities that are finishing. `systemShow` reuses one shared toast with a success or failure
 * image. A handler message hides it 800 ms later, and any earlier pending hide is dropped first.
 */
package com.zt.publicmodule.core.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zt.publicmodule.R;

public class NoticeDialog {
    private static final int MESSAGE_HIDE_TOAST = 1;

    /**
     * This toast is shared by all `systemShow` calls. It is created once with the application
     * context and reused.
     */
    static Toast mToast;

    /**
     * The no-argument `Handler` binds to the `Looper` of the thread that first initializes this
     * class, so that thread must have one.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_HIDE_TOAST:
                    if (mToast != null)
                        mToast.cancel();
                    break;
                case 0:
                    break;
                default:
                    break;
            }
        }
    };

    public static void alert(Context context, int resId) {
        // The resource-id form shows a dialog with a null listener, so OK only dismisses it. The
        // string-only form below shows a toast.
        alert(context, context.getResources().getString(resId), null);
    }

    public static void alert(Context context, String message) {
        show(context, message);
    }

    public static void alert(Context context, String message,
                             DialogInterface.OnClickListener onClickListener) {
        Resources resources = context.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(resources.getString(R.string.prompt))
                .setMessage(message)
                .setPositiveButton(resources.getString(R.string.ok), onClickListener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * `close` decides whether the back key can cancel the dialog. A touch outside never dismisses
     * it.
     */
    public static void alert(Context context, String message, boolean close,
                             DialogInterface.OnClickListener onClickListener) {
        Resources resources = context.getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(close)
                .setTitle(resources.getString(R.string.prompt))
                .setMessage(message)
                .setPositiveButton(resources.getString(R.string.ok), onClickListener);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void confirm(Context context, String message,
                               DialogInterface.OnClickListener onConfirmListener, DialogInterface.OnClickListener onCancleListener) {
        Resources resources = context.getResources();
        new AlertDialog.Builder(context).setTitle(resources.getString(R.string.prompt))
                .setMessage(message).setPositiveButton(resources.getString(R.string.ok), onConfirmListener)
                .setNegativeButton(resources.getString(R.string.cancel), onCancleListener).show();
    }

    public static void show(Context context, String tips) {
        show(context, tips, false);
    }

    public static void show(Context context, String tips, boolean duration_long) {
        if (context == null)
            return;

        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            if(activity.isFinishing()) return;
        }

        Toast t = new Toast(context);

        if (duration_long)
            t.setDuration(Toast.LENGTH_LONG);
        else
            t.setDuration(Toast.LENGTH_SHORT);

        // The toast is centred and shifted 100 pixels down.
        t.setGravity(Gravity.CENTER, 0, 100);
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView view = new TextView(context);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16.0f);
        view.setText(tips);
        view.setBackgroundResource(R.drawable.toast_bg);
        view.setGravity(Gravity.CENTER);
        // The text sits inside a wrapper with 40 pixels of horizontal padding.
        layout.setPadding(40, 0, 40, 0);
        layout.addView(view);
        t.setView(layout);

        t.show();
    }

    public static void systemShow(Context context, String tips, int num) {
        if (context == null)
            return;

        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            if(activity.isFinishing()) return;
        }

        // The toast is created only once and is never set back to null.
        if (null == mToast)
            mToast = new Toast(context.getApplicationContext());

        mToast.setDuration(Toast.LENGTH_SHORT);

        mToast.setGravity(Gravity.CENTER, 0, 0);

        RelativeLayout layout = new RelativeLayout(context.getApplicationContext());

        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // `num` 0 selects the success image. Any other value selects the failure image.
        layout.setBackgroundResource(num == 0 ? R.drawable.refresh_success : R.drawable.refresh_fail);

        mToast.setView(layout);

        mToast.show();

        Message msg = new Message();
        msg.what = MESSAGE_HIDE_TOAST;
        msg = mHandler.obtainMessage(MESSAGE_HIDE_TOAST);
        // Any pending hide is removed before the new one is sent, so only the latest call's timer
        // counts. For example, calls at 0 ms and 500 ms hide the toast at 1300 ms.
        mHandler.removeMessages(MESSAGE_HIDE_TOAST);
        mHandler.sendMessageDelayed(msg, 800);

    }

}
