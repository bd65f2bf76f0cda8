/*
 * Runs the phone-number step of login. A tap on the get-code button checks the agreement checkbox
 * and the number, then asks VerifyCodePresenter for a code. The presenter's onCodeSent callback
 * opens VerifyActivity for a result. onActivityResult hands recognised result codes back to
 * whoever started this screen and closes it, and a LoginSuccessEvent on EventBus also closes it.
 * EventBus and the KeyboardHeightWatcher are registered in onCreate and must be unregistered in
 * onDestroy.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.contract.view.PhoneLoginView;
import com.fenvolin.bus.memodule.event.LoginSuccessEvent;
import com.fenvolin.bus.memodule.presenter.VerifyCodePresenter;
import com.fenvolin.bus.memodule.util.KeyboardHeightWatcher;
import com.zt.paymodule.activity.JalrodexWebActivity;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.util.LineIdUtils;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.drconfig.DrawAbleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneLoginActivity extends AppCompatActivity implements PhoneLoginView {

    /**
     * Reports keyboard visibility changes to KeyboardVisibilityListener for as long as it stays
     * registered.
     */
    private KeyboardHeightWatcher loginManager;
    private LinearLayout loginLayout;
    private VerifyCodePresenter presenter;
    /**
     * Taken from the launch intent's "flag" extra and passed unchanged to VerifyActivity.
     */
    private String loginFlag;

    /**
     * Set only after a number passes the mobile check, so onCodeSent and shouldRequestCode see the
     * last number a code was requested for.
     */
    String phone;
    String verifyCode;

    EditText phoneInput;
    TextView welcomeLabel;
    TextView loginLabel;
    ImageView checkImage;

    /**
     * Screen coordinates of the get-code button, as x then y; both zero means they have not been
     * read yet.
     */
    int[] location=new int[2];
    boolean phoneChanged = false;

    /**
     * Kept so that onActivityResult can return the caller's own intent as the result data.
     */
    private Intent launchIntent;

    private  Button getCodeButton;

    private void initViews() {
        TextView protocolView = (TextView) findViewById(R.id.tv_protocol_tip);
        loginLayout = (LinearLayout) findViewById(R.id.phone_login_linearlayout);

        // LinkMovementMethod is what delivers taps to the clickable span, and the transparent
        // highlight stops the tapped text from getting a coloured background.
        protocolView.setText(buildProtocolText());
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        protocolView.setHighlightColor(Color.TRANSPARENT);

        phoneInput = (EditText) findViewById(R.id.et_phone);
        getCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
        getCodeButton.setOnClickListener(new PhoneLoginClickListener(this));

        checkImage = (ImageView) findViewById(R.id.iv_check);
        // Starts checked, so the agreement counts as accepted until the user unticks it;
        // onGetCodeClick reads this selected state.
        checkImage.setSelected(true);
        checkImage.setOnClickListener(new AgreementCheckListener(this));


        loginLabel=(TextView)findViewById(R.id.tv_login_label);
        welcomeLabel=(TextView)findViewById(R.id.tv_welcome_label);


        String welcome=String.format("欢迎使用%1s",getString(R.string.jalrodex_app_name));
        welcomeLabel.setText(welcome);

    }

    /**
     * The listener is attached right after register, so keyboard changes are reported from the
     * moment this runs in onCreate.
     */
    private void initLoginManager(){
        loginManager=new KeyboardHeightWatcher(this);
        loginManager.register();
        loginManager.setListener(new KeyboardVisibilityListener(this));
    }


    /**
     * Only gives real coordinates once the button is laid out, which is why onWindowFocusChanged
     * calls it.
     */
    private void readLocation(){
        getCodeButton.getLocationOnScreen(location);
    }

    /**
     * 获取整个屏幕的高度
     */
    final int getScreenHeight() {

        // 取得窗口属性
        WindowManager wManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics dm = new DisplayMetrics();

        // Uses the default display's metrics, so the height is in pixels.
        Display display = wManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Makes the text from the first "《" through the first "》" clickable and blue, brackets
     * included. For "同意《用户协议》", start is 2 and end is 7 + 1 = 8, so the span covers "《用户协议》". The
     * string must contain both brackets, because a start of -1 makes setSpan throw.
     */
    private SpannableString buildProtocolText() {
        String builder = getResources().getString(R.string.user_protocal_normal);
        int start = builder.indexOf("《");
        int end = builder.indexOf("》") + 1;
        SpannableString spannable = new SpannableString(builder);
        spannable.setSpan(new AgreementClickableSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 33 is the same value as Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so both spans use the same
        // flag.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.system_blue)), start, end, 33);
        return spannable;
    }

    /**
     * Only a valid number reaches the presenter, and it returns early. Every other path ends in a
     * short toast: one for an unticked agreement and one for a number that fails
     * LineIdUtils.isMobile.
     */
    final void onGetCodeClick() {
        if (checkImage.isSelected()) {
            String phone = phoneInput.getText().toString();
            String toast;
            if (LineIdUtils.isMobile(phone)) {
                this.phone = phone;
                presenter.verifyCode(phone, "");
                return;
            } else {
                toast = "无效手机号";
            }
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "您没有接受用户协议", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the typed number differs from the stored phone, or when no "current_time"
     * is stored (it falls back to -1). Otherwise it returns false. It also refreshes phoneChanged
     * as a side effect.
     */
    final boolean shouldRequestCode() {
        long time = UserManager.getInstance().getLong("current_time", -1L);
        phoneChanged = !phoneInput.getText().toString().equals(phone);
        if (phoneChanged) {
            return true;
        } else if (time < 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onVerifyStart() {

    }

    @Override
    public void onCodeSent(String verifyCode) {
        // Passes the code, the number and the flag on to the next screen.
        this.verifyCode = verifyCode;
        Intent verifyCodeActivity = new Intent(this, VerifyActivity.class);
        verifyCodeActivity.putExtra("verify_code", verifyCode);
        verifyCodeActivity.putExtra("phone", phone);
        verifyCodeActivity.putExtra("flag",loginFlag);
        // A login ends VerifyActivity with result 18, which onActivityResult passes on before
        // closing this screen.
        startActivityForResult(verifyCodeActivity, 18);
    }

    public void openProtocol() {
        Intent jalrodexWebActivity = new Intent(this, JalrodexWebActivity.class);
        jalrodexWebActivity.putExtra("title", "用户协议");
        jalrodexWebActivity.putExtra("url", "https://h.bus-app.example/12463B38042F7D57/protocol.html");
        startActivity(jalrodexWebActivity);
    }

    /**
     * Delivered on the main thread, where calling finish is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginSuc(LoginSuccessEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 18 is passed on without data, while the listed constants and 70, 71 and 72 pass
        // the launch intent back. Any other result code leaves this screen open, and super is
        // called in every case.
        if (18 == resultCode) {
            setResult(18);
            finish();
        }
        // 把登录流程返回的结果码原样转交给调用方
        if(ActivityStack.RESULT_FORWARD_SIXTH==resultCode){
            setResult(ActivityStack.RESULT_FORWARD_SIXTH,launchIntent);
            finish();
        }

        if(ActivityStack.RESULT_FORWARD_SEVENTH==resultCode){
            setResult(ActivityStack.RESULT_FORWARD_SEVENTH,launchIntent);
            finish();
        }
        if(ActivityStack.RESULT_FORWARD_FIRST==resultCode){
            setResult(ActivityStack.RESULT_FORWARD_FIRST,launchIntent);
            finish();
        }
        if(ActivityStack.RESULT_FORWARD_SECOND==resultCode){
            setResult(ActivityStack.RESULT_FORWARD_SECOND,launchIntent);
            finish();
        }
        if(ActivityStack.RESULT_FORWARD_THIRD==resultCode){
            setResult(ActivityStack.RESULT_FORWARD_THIRD,launchIntent);
            finish();
        }
        if(ActivityStack.RESULT_FORWARD_FOURTH==resultCode){
            setResult(ActivityStack.RESULT_FORWARD_FOURTH,launchIntent);
            finish();
        }
        if(ActivityStack.RESULT_FORWARD_FIFTH==resultCode){
            setResult(ActivityStack.RESULT_FORWARD_FIFTH,launchIntent);
            finish();
        }
        if(70==resultCode){
            setResult(70,launchIntent);
            finish();
        }
        if(71==resultCode){
            setResult(71,launchIntent);
            finish();
        }
        if(72==resultCode){
            setResult(72,launchIntent);
            finish();
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);

        // Stored before anything can produce a result that onActivityResult forwards.
        launchIntent=getIntent();

        loginFlag=getIntent().getStringExtra("flag");

        // Created before initViews, because the get-code click handler calls into the presenter.
        presenter = new VerifyCodePresenter(this);
        EventBus.getDefault().register(this);

        initViews();
        initLoginManager();
        // PhoneLoginDelayTask runs 500 ms after creation on the main thread's Handler.
        new Handler().postDelayed(new PhoneLoginDelayTask(this), 500);


        // Needs loginLayout, which initViews assigns, so it must stay after initViews.
        DrawAbleManager.loadDrawAbleBackground(DrawAbleConstant.DrawType.MODE16.toString(), loginLayout);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate, so no events or keyboard callbacks reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        loginManager.unregister();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Reads the button position once, on the first focus change after it has been laid out.
        if (location[0] == 0 && location[1] == 0) {
            readLocation();
        }

    }
}
