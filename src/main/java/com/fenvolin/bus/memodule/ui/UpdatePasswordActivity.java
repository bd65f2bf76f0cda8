/*
 * Password change form that checks both fields in onClick and gives feedback only through toasts.
 * Neither field may be empty, and each must be 6 to 14 characters long.
 */
package com.fenvolin.bus.memodule.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolin.bus.memodule.R;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.ui.BaseActivity;

@Deprecated
public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText oldPassInput;
    private EditText newPassInput;
    private Button updateButton;

    public void initViews() {
        oldPassInput = (EditText) findViewById(R.id.old_pass);
        newPassInput = (EditText) findViewById(R.id.new_pass);
        updateButton = (Button) findViewById(R.id.update_button);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPass = oldPassInput.getText().toString();
        String newPass = newPassInput.getText().toString();
        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass)) {

            ToastUtil.show("原密码或新密码不能为空");
            return;
        }
        // Bounds are inclusive on both fields: a length of 6 or 14 passes, while 5 or 15 fails.
        if (oldPass.length() < 6 || oldPass.length() > 14 || newPass.length() < 6 || newPass.length() > 14) {

            ToastUtil.show("密码字符数需在6-14位之间");
            return;
        }
        if (!oldPassInput.getText().toString().equals(newPassInput.getText().toString())) {
            return;
        }

        ToastUtil.show("原密码新密码不能相同");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_updatepassword, false);
        setTitleText("修改密码");
        initViews();
    }

}
