/*
 * Shows the result screen after a card return, wiring the title-bar confirm button and the bottom
 * button to listeners that each receive this activity. launch opens it with
 * startActivityForResult, so the caller's onActivityResult sees it come back under request code
 * 1001.
 */
package com.zt.paymodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zt.paymodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

public class AliInsideReturnCardResultActivity extends BaseActivity {

    DialogWaiting waitingDialog;

    public static void launch(Activity context) {
        context.startActivityForResult(new Intent(context, AliInsideReturnCardResultActivity.class),1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_inside_card_return_result);
        initViews();
    }


    private void initViews() {
        // The waiting dialog is built here so listeners holding this activity can reach it through
        // the field.
        waitingDialog = DialogWaiting.build(this);
        findViewById(R.id.tv_title_confirm).setOnClickListener(new AliInsideReturnCardFinishListener(this));
        findViewById(R.id.btn_bottom).setOnClickListener(new AliInsideReturnCardConfirmListener(this));
    }
}
