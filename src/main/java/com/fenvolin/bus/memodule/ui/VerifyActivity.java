/*
 * Verification-code screen for a phone number passed in the intent. It asks LoginPresenter whether
 * the account exists, shows a hint when it is registered, and keeps the latest code the presenter
 * reports as sent. The resend countdown starts on creation, stops on pause and restarts on resume
 * once it has a start time. A runnable posted 500 ms after creation and the code input's
 * completion listener take the flow further.
 */
package com.fenvolin.bus.memodule.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolin.bus.memodule.R;
import com.fenvolin.bus.memodule.contract.verify.VerifyView;
import com.fenvolin.bus.memodule.presenter.LoginPresenter;
import com.jyn.vcview.VerificationCodeView;
import com.zt.publicmodule.core.widget.CountDownTextView;

/**
 * 验证码输入页面
 */
public class VerifyActivity extends AppCompatActivity implements VerifyView {

    static final String TAG = "VerifyActivity";
    /**
     *  code input
     */
    private VerificationCodeView codeInput;
    /**
     *  resend
     */
    private CountDownTextView resendCountdown;
    /**
     *  resend
     */
    private ImageView resendIcon;

    /**
     *  返回码
     */
    String verifyCode;

    /**
     * Requests a new code for the stored phone with an empty second argument and restarts the
     * countdown. It is package-private, so helper classes in this package can call it.
     */
    final void startCountdown() {
        //发送验证码，开始倒计时
        presenter.requestVerifyCode(phone, "");
        resendCountdown.startCount();
    }

    private TextView statusText;

    @Override
    public void onViewReady() {

    }

    @Override
    public void onCodeSent(String code) {
        // Replaces the code taken from the "verify_code" extra with the most recent one reported.
        verifyCode = code;
        Toast.makeText(this, "验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPhoneRegistered(boolean isRegistered) {
        // A false answer leaves the status text as the layout set it.
        if (isRegistered) {
            statusText.setText("手机号已注册，输入验证码登录");
        }
    }

    @Override
    public void hideLoading() {
    }

    String phone;

    LoginPresenter presenter;

    String flag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        presenter = new LoginPresenter(this);
        verifyCode = getIntent().getStringExtra("verify_code");
        phone = getIntent().getStringExtra("phone");
        flag = getIntent().getStringExtra("flag");
        presenter.checkAccountExists(phone);

        codeInput = (VerificationCodeView) findViewById(R.id.verify_input);
        resendCountdown = (CountDownTextView) findViewById(R.id.tv_send_again);
        resendIcon = (ImageView) findViewById(R.id.iv_send_again);
        statusText = (TextView) findViewById(R.id.tv_status);

        codeInput.setOnCodeFinishListener(new VerifyCodeCompleteListener(this));

        resendIcon.setOnClickListener(new VerifyResendClickListener(this));
        resendCountdown.setOnClickListener(new VerifySubmitClickListener(this));

        resendCountdown.startCount();
        // A Handler made here posts to the main looper, so the start runnable runs about 500 ms
        // after onCreate returns.
        new Handler().postDelayed(new VerifyActivityStartRunnable(this), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resendCountdown.stopCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A negative last start time counts as never started; otherwise the countdown stopped in
        // onPause is started again.
        if (resendCountdown.getLastStartTime() >= 0) {
            resendCountdown.startCount();
        }
    }
}
