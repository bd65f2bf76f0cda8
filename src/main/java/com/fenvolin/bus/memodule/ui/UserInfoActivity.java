/*
 * Profile screen for the logged-in account. It shows the nickname, login name and avatar from
 * UserManager and re-reads them in onResume. Alipay binding goes from startAlipayAuth through
 * bindAlipay to a runnable on a background pool. onAuthResult then extracts the auth code from the
 * result message and submits it through PayApi. The bind list is queried when the views are built
 * and again on every resume.
 */
package com.fenvolin.bus.memodule.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.fenvolin.bus.memodule.core.net.ApiClient;
import com.fenvolin.bus.memodule.helper.AvatarPicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zt.paymodule.R;
import com.zt.paymodule.model.JalrodexBusAuthModel;
import com.zt.paymodule.net.PayApi;
import com.zt.paymodule.ridingcode.CardUtils;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.Constant.AppContextHolder;
import com.zt.publicmodule.core.util.ToastUtil;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.ui.BaseActivity;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    /**
     * An AvatarPicker that handles taps on the top layout and the results for request codes 11, 21
     * and 31.
     */
    private AvatarPicker alipayAuthHelper;
    private TextView phoneView;
    TextView nameView;
    TextView bindStatusView;
    RoundedImageView avatarImage;
    LoginInfo.LoginAccountEntity account;

    boolean bound;
    /**
     * Cached pool that keeps the Alipay auth call off the main thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    @SuppressLint("HandlerLeak")
    private Handler handler = new AuthResultHandler(this);

    /**
     * Stops with a toast when Alipay is not installed; otherwise the model is handed to
     * AlipayAuthExecuteRunnable on the pool.
     */
    private <M extends BaseOpenAuthModel, T extends ResultCode> void bindAlipay(final M model) {
        Log.d("executebegin",new Date().toString());
        if (!CardUtils.isAlipayInstalled(this)) {
            ToastUtil.show(R.string.take_bus_card_no_alipay);
            return;
        }
        executor.execute(new AlipayAuthExecuteRunnable(this, model));
    }

    /**
     * Returns null when the message is not JSON or its "result" field has no auth_code. The "&"
     * appended to the field makes a code at the very end still end at an "&". Example:
     * "a=1&auth_code=XY&b=2&" gives a start of 3 + 10 + 1 = 14 and an end at the "&" at 16, so the
     * result is "XY".
     */
    private String parseAuthCode(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        result = json.optString("result") + "&";

        if (!result.contains("auth_code")) {
            Log.e("nick", "auth_code not exist");
            return null;
        }
        // 取 "&auth_code=" 之后到下一个 "&" 之间的值
        String retCode = result.substring(
                result.indexOf("&auth_code") + "&auth_code".length() + 1,
                result.indexOf("&", result.indexOf("&auth_code")
                        + "&auth_code".length() + 1));
        return retCode;
    }

    private void loadAvatar() {
        // An empty avatar URL falls back to the built-in not-logged-in image.
        if (!TextUtils.isEmpty(account.getAvatar())) {
            ImageLoader.load(this, account.getAvatar(), avatarImage);
        } else {
            avatarImage.setImageResource(com.fenvolin.bus.memodule.R.drawable.head_notlogin);
        }
    }

    public void onAuthResult(BusAuthCode authCode, String msg) {
        // Only a SUCCESS code with a non-empty parsed auth code is submitted; everything else is
        // dropped silently.
        if (authCode.equals(BusAuthCode.SUCCESS)) {
            String auth_code = parseAuthCode(msg);
            if (!TextUtils.isEmpty(auth_code)) {
                submitAuthCode(auth_code);
            }
        }
    }

    public void startAlipayAuth(String data) {
        // The JPush registration ID is used as the app identifier in the auth model.
        String appId = JPushInterface.getRegistrationID(AppContextHolder.getApplication().getApplicationContext());
        JalrodexBusAuthModel model = new JalrodexBusAuthModel(data, appId);
        bindAlipay(model);
    }

    public void submitAuthCode(String authCode) {
        PayApi.getInstance().requestThirdAuth(authCode, new ThirdAuthCallback(this));
    }

    public void initViews() {
        avatarImage = (RoundedImageView) findViewById(com.fenvolin.bus.memodule.R.id.user_head_image);
        findViewById(com.fenvolin.bus.memodule.R.id.userinfo_user_name_layout).setOnClickListener(new NicknameEditClickListener(this));
        findViewById(com.fenvolin.bus.memodule.R.id.userinfo_exit).setOnClickListener(new LogoutClickListener(this));

        bindStatusView = (TextView) findViewById(com.fenvolin.bus.memodule.R.id.bind_status_alipay);

        // The unbind entry is shown and made clickable only when an "aliCard" card number exists;
        // otherwise it keeps its layout visibility.
        boolean output = CardUtils.hasCardNo("aliCard");
        if (output) {
            findViewById(com.fenvolin.bus.memodule.R.id.bind_alipay).setVisibility(View.VISIBLE);
            findViewById(com.fenvolin.bus.memodule.R.id.bind_alipay).setOnClickListener(new UnbindClickListener(this));
        }

        nameView = (TextView) findViewById(com.fenvolin.bus.memodule.R.id.userinfo_user_name);
        phoneView = (TextView) findViewById(com.fenvolin.bus.memodule.R.id.userinfo_user_phone);
        account = UserManager.getInstance().getLoginAccount();
        nameView.setText(account.getNickName());
        phoneView.setText(account.getLoginName());
        // The avatar file is named after the account id, e.g. id 42 gives "42.png".
        alipayAuthHelper = new AvatarPickerCallback(this, this, account.getLoginAccountId() + ".png");
        loadAvatar();
        View userInfo = findViewById(com.fenvolin.bus.memodule.R.id.userinfo_top_layout);
        userInfo.setOnClickListener(alipayAuthHelper);
        // Same query as refreshBindList but with a different callback; because onResume follows
        // onCreate, both run when the screen opens.
        ApiClient.getInstance().request("https://urapp.bus-app.example/app/v2/user/queryBindList", "1", new UserInfoBindListCallback(this));

    }


    void refreshBindList() {
        ApiClient.getInstance().request("https://urapp.bus-app.example/app/v2/user/queryBindList", "1", new UserInfoBindStatusCallback(this));
    }

    void queryBindStatus() {
        PayApi.getInstance().requestAliPaySign(new UserInfoStringCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A changed nickname arrives in the "flag" extra of the result data.
        if(resultCode==ActivityStack.RESULT_NICKNAME_CHANGED){
            String name= data.getStringExtra("flag");
            nameView.setText(name);
        }
        // Only these request codes are passed to the avatar helper.
        if (requestCode == 11 || requestCode == 21 || requestCode == 31) {
            alipayAuthHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Result 2013 closes this screen.
        if (resultCode == 2013) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(com.fenvolin.bus.memodule.R.layout.activity_userinfo, false);
        setTitleText("个人信息");
        initViews();
    }

    @Override
    protected void onResume() {
        account = UserManager.getInstance().getLoginAccount();
        // Unlike initViews, an empty nickname falls back to the login name.
        nameView.setText(TextUtils.isEmpty(account.getNickName()) ? account.getLoginName() : account.getNickName());
        phoneView.setText(account.getLoginName());
        // Re-queried on every resume, so the binding status is refreshed each time the user
        // returns to this screen.
        refreshBindList();
        super.onResume();
    }
}
