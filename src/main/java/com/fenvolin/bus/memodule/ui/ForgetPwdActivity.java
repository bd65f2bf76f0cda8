/*
 * Runs three account flows on one screen, chosen by the "flag" extra: forget_pwd,
 * reset_pwd_after_login and register. onCreate finds the phone, password, code and validation
 * fields. It attaches listener objects to the code button, the submit button, the agreement
 * checkbox and the protocol text. It then sets the title, button text and protocol row visibility
 * for the chosen flow and passes the flag on to the code button through setOperation. In the reset
 * flow the phone field is prefilled from "phoneNum". onPause calls setCurrentTime on the code
 * button.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.widget.ValidateCodeButtonInMe;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.publicmodule.core.ui.BaseActivity;

public class ForgetPwdActivity extends BaseActivity {
    EditText phoneEdit;
    EditText pwdEdit;
    EditText codeEdit;
    EditText validateEdit;
    ValidateCodeButtonInMe validateCodeButton;
    Button submitButton;
    /**
     * Read from the "flag" extra; callers must always supply it, because onCreate calls
     * flag.equals on it directly.
     */
    String flag;
    TextView protocolText;
    boolean protocolChecked;

    public void openUserProtocol() {
        Intent intent = new Intent(this, JalrodexWebActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", "https://h.busapp.example/12463B38042F7D57/protocol.html");
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_forget_pwd, false);
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        // Holds the caller's "back" extra; LoginActivity passes its own flag here when it opens
        // this screen for registration.
        backTarget = intent.getStringExtra("back");
        phoneEdit = findViewById(R.id.register_phone);
        // Only the reset flow prefills the phone, so the register launch from LoginActivity starts
        // with an empty field.
        if (TextUtils.equals(flag, "reset_pwd_after_login")) {
            String phone = intent.getStringExtra("phoneNum");
            phoneEdit.setText(phone);
        }

        pwdEdit = findViewById(R.id.register_pwd);
        codeEdit = findViewById(R.id.register_yz);
        validateEdit = findViewById(R.id.register_validate);
        validateCodeButton = (ValidateCodeButtonInMe) findViewById(R.id.register_yz_btn);
        // The same drawable is used as the background and for both button states, so the code
        // button looks the same whether pressed or not.
        validateCodeButton.setBackgroundResource(R.drawable.bg_login);
        validateCodeButton.setNomalImageBg(R.drawable.bg_login);
        validateCodeButton.setPressedImageBg(R.drawable.bg_login);
        // The code button uses a touch listener, not a click listener, so the listener object
        // receives the raw touch events.
        validateCodeButton.setOnTouchListener(new ForgetPwdTouchListener(this));

        submitButton = (Button) findViewById(R.id.register_button);
        submitButton.setOnClickListener(new ForgetPwdSubmitClickListener(this));

        protocolLayout = (RelativeLayout) findViewById(R.id.user_protocol_layout);
        agreeCheckBox = (CheckBox) findViewById(R.id.register_checkbox);
        // The checkbox listener is the only place agreement changes are delivered.
        agreeCheckBox.setOnCheckedChangeListener(new ForgetPwdProtocolCheckListener(this));

        protocolText = (TextView) findViewById(R.id.user_protocol);
        protocolText.setOnClickListener(new ForgetPwdBackClickListener(this));


        // The three flag checks are separate ifs, not an else chain. An unrecognised flag matches
        // none of them and leaves the layout's default title, button text and protocol row.
        if (flag.equals("forget_pwd")) {
            setTitleText("找回密码");
            submitButton.setText("找回密码");
            submitButton.setTextColor(Color.parseColor("#ffffff"));
            submitButton.setBackgroundResource(R.drawable.bg_login);
            // Both password flows hide the agreement row; only register shows it.
            protocolLayout.setVisibility(View.GONE);
            validateCodeButton.setOperation(flag);

        }
        if (TextUtils.equals(flag, "reset_pwd_after_login")) {
            // This flow titles the screen with setTitle and a string resource, while the other two
            // flows use setTitleText with a literal.
            setTitle(R.string.modify_pwd);
            submitButton.setText(R.string.modify_pwd);
            submitButton.setTextColor(Color.parseColor("#ffffff"));
            submitButton.setBackgroundResource(R.drawable.bg_login);
            protocolLayout.setVisibility(View.GONE);
            validateCodeButton.setOperation(flag);
        }

        if (flag.equals("register")) {
            setTitleText("注册");
            submitButton.setText("注册");
            protocolLayout.setVisibility(View.VISIBLE);
            validateCodeButton.setOperation(flag);

        }
    }

    private RelativeLayout protocolLayout;
    private CheckBox agreeCheckBox;
    /**
     * May be null when the launching intent has no "back" extra.
     */
    private String backTarget;

    @Override
    protected void onPause() {
        // The code button gets the current time on every pause, before the base class handles the
        // pause.
        validateCodeButton.setCurrentTime();
        super.onPause();
    }


}
