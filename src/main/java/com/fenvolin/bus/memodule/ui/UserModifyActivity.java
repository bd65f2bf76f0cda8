/*
 * Screen for editing the nickname or real name, or resetting the password, with the mode taken
 * from the "flag" intent extra. onCreate wires views to helper listener classes, then shows either
 * the name input area or the password area. The right-text save button calls updateUserInfo in the
 * two name modes and resetPassword otherwise, and both replies go to UserModifySaveCallback. The
 * verification-code button is given the account's login name as its phone number.
 */
package com.fenvolin.bus.memodule.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.fenvolin.bus.memodule.widget.ValidateCodeButtonInMe;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * @Description: 修改昵称或真实姓名，重置密码
 */
public class UserModifyActivity extends BaseActivity {

    /**
     * 昵称，真实姓名输入
     */
    EditText nameEdit;
    /**
     * 重置密码区布局
     */
    private LinearLayout pwdLayout;
    /**
     * 昵称，真实姓名输入区布局
     */
    private RelativeLayout usernameLayout;
    EditText validateEdit;
    /**
     * 验证码输入
     */
    private EditText verifyCodeEdit;
    /**
     * 新密码输入
     */
    private EditText pwdEdit;
    /**
     * Requests verification codes for the login name; setCurrentTime is called on it whenever the
     * screen pauses.
     */
    ValidateCodeButtonInMe sendCodeButton;
    /**
     * A fresh random UUID is made on every onCreate, including each recreation of the activity.
     */
    String requestId;

    /**
     * onCreate replaces this with the "flag" extra. Callers must supply that extra, since equals
     * is called on it both there and on save.
     */
    String mode = "";

    /**
     * Account snapshot read once in onCreate; both save paths take id, login name, nickname and
     * avatar from it.
     */
    LoginInfo.LoginAccountEntity loginAccount;
    View clearButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_modify, true);
        // UserManager must hold a login account here, because its login name is read a few lines
        // below.
        loginAccount = UserManager.getInstance().getLoginAccount();
        usernameLayout = findViewById(R.id.modify_username_layout);
        pwdLayout = findViewById(R.id.user_modify_pwd_layout);
        nameEdit = findViewById(R.id.user_modify_name_edit);
        sendCodeButton = findViewById(R.id.user_modify_yz_btn);
        verifyCodeEdit = findViewById(R.id.user_modify_yz);
        sendCodeButton.setBackgroundResource(R.drawable.yz_btn_bg);
        sendCodeButton.setNomalImageBg(R.drawable.yz_btn_bg);
        sendCodeButton.setPressedImageBg(R.drawable.yz_btn_bg);
        sendCodeButton.setPhone(loginAccount.getLoginName());
        validateEdit = findViewById(R.id.register_validate);
        sendCodeButton.setOnTouchListener(new UserModifyValidateTouchListener(this));
        pwdEdit = findViewById(R.id.register_pwd);
        clearButton = findViewById(R.id.user_clear_image);
        clearButton.setOnClickListener(new UserModifyClearClickListener(this));
        validateImage = findViewById(R.id.validateImage);
        validateImage.setOnClickListener(new UserModifyUuidClickListener(this));
        requestId = UUID.randomUUID().toString();

        mode = getIntent().getStringExtra("flag");
        String name = getIntent().getStringExtra("name");
        // Any flag other than pwd, nickName or realName sets no title and leaves both layouts at
        // their layout-file visibility.
        if (mode.equals("pwd")) {
            setTitleWithRightText("修改密码", "保存");
            sendCodeButton.setOperation("reset_pwd_after_login");
            usernameLayout.setVisibility(View.GONE);
            pwdLayout.setVisibility(View.VISIBLE);
        } else if (mode.equals("nickName")) {
            if (!TextUtils.isEmpty(name)) {
                // A name of 10 or more characters is cut to its first 10, e.g. a 12-character name
                // keeps characters 0 to 9. setSelection then puts the cursor after the last one
                // kept.
                if (name.length() >= 10) {
                    name = name.substring(0, 10);
                }
                nameEdit.setText(name);
                nameEdit.setSelection(name.length());
            }
            nameEdit.setHint("请输入昵称");
            setTitleWithRightText("昵称", "保存");
            usernameLayout.setVisibility(View.VISIBLE);
            pwdLayout.setVisibility(View.GONE);
        } else if (mode.equals("realName")) {
            setTitleWithRightText("修改真实姓名", "保存");
            if (!TextUtils.isEmpty(name)) {
                if (name.length() >= 10) {
                    name = name.substring(0, 10);
                }
                nameEdit.setText(name);
                nameEdit.setSelection(name.length());
            }
            nameEdit.setHint("请输入真实姓名");

            usernameLayout.setVisibility(View.VISIBLE);
            pwdLayout.setVisibility(View.GONE);
        }
        // The watcher is added after the prefill, so setting the initial text does not trigger it.
        nameEdit.addTextChangedListener(new UserModifyTextWatcher(this));
    }

    @Override
    protected void onPause() {
        sendCodeButton.setCurrentTime();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume: the clear button is shown only while the name field has
        // text.
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private ImageView validateImage;

    /**
     * Save button. Only the nickName and realName modes reject empty input. Either of those toasts
     * returns before super.onRightTextClick.
     */
    @Override
    protected void onRightTextClick() {
        String phone = loginAccount.getLoginName();
        // str stays empty in password mode; only the two name modes give it a key.
        String str = "";
        if (mode.equals("nickName")) {
            if (LineIdUtils.isEmpty(nameEdit.getText().toString())) {
                Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            str = "userName";
        } else if (mode.equals("realName")) {
            if (LineIdUtils.isEmpty(nameEdit.getText().toString())) {
                Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            str = "address";
        }

        // In realName mode the nickname argument is the stored one, while nickName mode sends the
        // edited text.
        if (mode.equals("realName") || mode.equals("nickName")) {
            String nickName = mode.equals("nickName") ? nameEdit.getText().toString() : loginAccount.getNickName();
            ApiClient.getInstance().updateUserInfo(loginAccount.getLoginAccountId(), nickName, loginAccount.getLoginName(), loginAccount.getAvatar(), new UserModifySaveCallback(this));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put(str, nameEdit.getText().toString());
            // Password mode sends the login name as the phone, the new password and the typed
            // verification code.
            ApiClient.getInstance().resetPassword(phone, pwdEdit.getText().toString(), verifyCodeEdit.getText().toString(), new UserModifySaveCallback(this));
        }
        super.onRightTextClick();
    }

}
