/*
 * The constructor does all the setup: it drops the title bar, inflates the layout with no parent
 * and sets it as the content. It then restyles the window so it is transparent, pinned to the
 * bottom and as wide as the screen, and keeps the inflated view for callers.
 */
package com.zt.publicmodule.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sheet at the bottom of the screen showing the given layout across the full width. Callers wire
 * the buttons through getContentView().
 */
public class ActionSheetDialog extends Dialog {
    private final View contentView;

    public ActionSheetDialog(Context context, int layoutId) {
        super(context);
        // requestWindowFeature must run before setContentView, because the platform rejects it
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a null root the layout's own root params are ignored, so the window.setLayout call
        // below decides the size.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // A transparent window lets the layout's own background and shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public View getContentView() {
        return contentView;
    }
}
