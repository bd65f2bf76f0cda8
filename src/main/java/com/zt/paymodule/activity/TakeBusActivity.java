/*
 * Shows five buttons and wires each to a listener that receives this activity; onCreate does
 * nothing else.
 */
package com.zt.paymodule.activity;

import android.os.Bundle;
import android.util.Log;

import com.zt.paymodule.R;
import com.zt.publicmodule.core.ui.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TakeBusActivity extends BaseActivity {


    /**
     * A single worker thread, so tasks submitted here run one at a time in submission order. A new
     * one is created with each instance.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("takebus","onCreate");
        setContentView(R.layout.activity_take_bus);
        findViewById(R.id.btn_return).setOnClickListener(new TakeBusFinishListener(this));
        findViewById(R.id.btn_auth).setOnClickListener(new TakeBusAuthClickListener(this));

        findViewById(R.id.btn_get).setOnClickListener(new ThirdAuthClickListener(this));
        findViewById(R.id.btn_lingka).setOnClickListener(new ThreadStartClickListener(this));
        findViewById(R.id.btn_qcode).setOnClickListener(new TakeBusClickListener(this));

    }


    /**
     * Package-private, and never assigned in this class.
     */
    String cardType;
    String cardName;
    String cardNumber;

}
