/*
 * Builds the whole dialog layout in code inside the constructor and reports outcomes through one
 * optional PasswordListener. Confirm accepts only exactly six characters, then dismisses and hands
 * over the password. Cancel and back both go through the cancel path, so onClose(true) fires; the
 * link only calls onLinkClick. The listener can be set after construction because every handler
 * reads the field at click time.
 */
package com.belrifen.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pay-password dialog built in code: a title, a 6-digit password field, an optional
 * "forgot password" link, and cancel/confirm buttons.
 */
public class PasswordDialog extends Dialog {

    /**
     * Callbacks for the three user outcomes; onClose is called only from the cancel listener here,
     * always with true.
     */
    public interface PasswordListener {
        void onLinkClick();

        void onPasswordEntered(String password);

        void onClose(boolean isClose);
    }

    /**
     * Used both as the input length cap and as the exact length confirm requires.
     */
    private static final int PASSWORD_LENGTH = 6;

    /**
     * May stay null; each handler checks it before calling.
     */
    private PasswordListener listener;
    final EditText passwordEdit;

    public PasswordDialog(Activity activity, String title) {
        this(activity, false, title);
    }

    public PasswordDialog(Activity activity, boolean showLink, String title) {
        super(activity);
        // 16 dp converted to pixels, for example 32 at density 2.0.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        passwordEdit = new EditText(activity);
        // Number-class input with the password variation, so the digits are masked as they are
        // typed.
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps input at six characters, so the confirm check can only fail on shorter entries.
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        passwordEdit.setGravity(Gravity.CENTER);
        root.addView(passwordEdit);

        if (showLink) {
            TextView link = new TextView(activity);
            link.setText("忘记密码？");
            link.setTextColor(0xFF1E88E5);
            link.setGravity(Gravity.END);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClick();
                    }
                }
            });
            root.addView(link);
        }

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button confirm = new Button(activity);
        confirm.setText("确定");
        // Zero width with weight 1 makes both buttons share the row equally; the confirm button
        // gets its own copy of these params.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(confirm, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.cancel() dismisses and fires the cancel listener below, so this click
                // reaches onClose(true).
                cancel();
            }
        });
        // Back key and the cancel button both close the dialog and tell the listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClose(true);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString();
                // For example, five digits set an error on the field and keep the dialog open,
                // with no callback.
                if (password.length() != PASSWORD_LENGTH) {
                    passwordEdit.setError("请输入6位数字密码");
                    return;
                }
                // dismiss, not cancel, is used, so a successful entry does not trigger onClose.
                dismiss();
                if (listener != null) {
                    listener.onPasswordEntered(password);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; it takes effect for the next click.
     */
    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }
}
