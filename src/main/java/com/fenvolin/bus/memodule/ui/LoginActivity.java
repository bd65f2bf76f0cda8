/*
 * Login screen that wires the register, login and forgot-password buttons to listener objects and
 * keeps the launching intent and its "flag" extra. The title bar's right button opens
 * ForgetPwdActivity in register mode with request code 1035. When a child returns one of the
 * listed result codes, this activity sets the same code, with its own launching intent as the
 * data, and finishes. This passes the outcome up to whoever started login.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.ui.BaseActivity;
import com.zt.publicmodule.core.widget.DialogWaiting;

public class LoginActivity extends BaseActivity {
    EditText phoneEdit;
    EditText pwdEdit;
    DialogWaiting waitingDialog;


    @Override
    protected void onRightButtonClick() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        intent.putExtra("flag", "register");
        // flag is "" until onCreate runs, and becomes null if the launch had no "flag" extra, so
        // the child's "back" can be null.
        intent.putExtra("back", flag);
        // The request code is not checked in onActivityResult; only resultCode decides whether
        // this screen finishes.
        startActivityForResult(intent, 1035);
        super.onRightButtonClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ActivityStack.RESULT_CODE_S == resultCode) {
            // The intent passed back is the one that launched login, not the data returned by the
            // child.
            setResult(ActivityStack.RESULT_CODE_S, intent);
            finish();
        }
        if (ActivityStack.RESULT_CODE_T == resultCode) {
            setResult(ActivityStack.RESULT_CODE_T, intent);
            finish();
        }
        if (ActivityStack.RESULT_CODE_N == resultCode) {
            setResult(ActivityStack.RESULT_CODE_N, intent);
            finish();
        }
        if (ActivityStack.RESULT_CODE_O == resultCode) {
            setResult(ActivityStack.RESULT_CODE_O, intent);
            finish();
        }
        if (ActivityStack.RESULT_CODE_P == resultCode) {
            setResult(ActivityStack.RESULT_CODE_P, intent);
            finish();
        }
        if (ActivityStack.RESULT_CODE_Q == resultCode) {
            setResult(ActivityStack.RESULT_CODE_Q, intent);
            finish();
        }
        if (ActivityStack.RESULT_CODE_R == resultCode) {
            setResult(ActivityStack.RESULT_CODE_R, intent);
            finish();
        }
        // The plain codes 70, 71 and 72 are relayed in the same way as the named ActivityStack
        // codes.
        if (70 == resultCode) {
            setResult(70, intent);
            finish();
        }

        if (71 == resultCode) {
            setResult(71, intent);
            finish();
        }
        if (72 == resultCode) {
            setResult(72, intent);
            finish();
        }


        // Any other result code leaves login open. super is called in every case, after finish
        // when a code matched.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set in onCreate from getIntent and reused as the result data for every relayed code.
     */
    private Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login, false);
        setTitleText("登录");
        findViewById(R.id.register_button).setOnClickListener(new LoginRegisterClickListener(this));

        waitingDialog = DialogWaiting.build(this);
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        pwdEdit = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_button).setOnClickListener(new LoginSubmitClickListener(this));

        findViewById(R.id.login_forget_pwd).setOnClickListener(new LoginForgetClickListener(this));

        intent = getIntent();
        flag = intent.getStringExtra("flag");

    }

    /**
     * Starts as "" and is overwritten in onCreate by the "flag" extra.
     */
    String flag = "";
}
