/*
 * A full-screen loading dialog that does not dim the screen. The constructor sizes the window to
 * the screen dimensions from `DeviceUtil`, turns off the dim and sets a nearly opaque window
 * alpha. `onCreate` attaches the content layout when the dialog is first shown.
 */
package com.zt.publicmodule.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.zt.publicmodule.R;
import com.zt.publicmodule.core.util.DeviceUtil;

public class LoadingDialog extends Dialog {

    private WindowManager.LayoutParams lp;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_notification);
        lp = getWindow().getAttributes();

        lp.height= DeviceUtil.getScreenHeight(context);
        lp.width=DeviceUtil.getScreenWidth(context);
        lp.gravity= Gravity.CENTER;
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        lp.dimAmount= 0;
        lp.alpha= (float) 0.99;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `onCreate` runs on the first `show`, so the layout is attached then and not at
        // construction.
        setContentView(R.layout.load_layout);
    }


}
