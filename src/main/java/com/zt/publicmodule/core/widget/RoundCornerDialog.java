/*
 * The constructor drops the title, inflates the layout with no parent, sets a white rounded
 * GradientDrawable as the window background and sizes the window from the display metrics. The
 * inflated view is kept for callers.
 */
package com.zt.publicmodule.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Centred dialog on a white card with rounded corners, 80% of the screen wide, showing the given
 * layout. Callers wire the buttons through getContentView().
 */
public class RoundCornerDialog extends Dialog {
    private final View contentView;

    public RoundCornerDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView);
        // The corners are 8 dp, so at density 3.0 the radius is 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        Window window = getWindow();
        window.setBackgroundDrawable(card);
        // The width is 80% of the current display width, so a 1080 px-wide screen gives an 864
        // px-wide dialog; the height follows the content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                android.view.WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public View getContentView() {
        return contentView;
    }
}
