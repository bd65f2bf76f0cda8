/*
 * Collects a user's name, ID card number and phone number for real-name verification, and enables
 * submit only when all three are valid. Each field's watcher sets the matching valid flag and
 * calls updateSubmitButton. Submitting first builds signed request data locally, then sends it to
 * PayApi, and RealNameAuthCallback finishes the process using the same RidingCode instance and
 * param data. onResume refills the phone field and parses the cached config into configResponse.
 */
package com.zt.paymodule.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrifen.lib.RidingCode;
import com.belrifen.lib.model.info.ResultDataInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zt.paymodule.R;
import com.zt.paymodule.net.PayApi;
import com.zt.publicmodule.core.net.bean.JalrodexConfigResponse;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.util.UserManager;

public class RealNameActivity extends BasePayActivity {

    private TextView tipsView;

    TextView nameWarning;
    TextView idCardWarning;
    TextView phoneWarning;

    private EditText nameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;

    private Button submitButton;

    boolean nameValid = false;
    boolean idCardValid = false;
    /**
     * Starts as true because onResume prefills the phone number, while name and ID start as false
     * until the user enters them.
     */
    boolean phoneValid = true;

    /**
     * Parsed again from the cached config JSON on every resume.
     */
    JalrodexConfigResponse configResponse;

    public static int maxLength = 10;

    static final String TAG = RealNameActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        setTitle(true, "实名认证");

        TextView tips = (TextView) findViewById(R.id.tv_protocol_tip);
        tips.setText(buildProtocolText());
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        // removing unexpected highlighted background color when clicking on Protocol Tips
        tips.setHighlightColor(Color.TRANSPARENT);

        // The protocol text and its link are built but the line is hidden.
        tips.setVisibility(View.GONE);

        nameEdit = (EditText) findViewById(R.id.et_name);
        idCardEdit = (EditText) findViewById(R.id.et_id_card);
        phoneEdit = (EditText) findViewById(R.id.et_phone);

        nameWarning = (TextView) findViewById(R.id.tv_name_warning);
        idCardWarning = (TextView) findViewById(R.id.tv_id_card_warning);
        phoneWarning = (TextView) findViewById(R.id.tv_phone_warning);

        submitButton = (Button) findViewById(R.id.btn_real_name);

        tipsView = (TextView) findViewById(R.id.tv_tips);
        // Inserts the company name from resources into the privacy notice.
        tipsView.setText(String.format("您的信息%s会严格保密，请放心填写", getString(R.string.company)));

        bindListeners();
    }

    private void bindListeners() {
        nameEdit.addTextChangedListener(new NameTextWatcher(this));

        // The custom key listener limits what can be typed into the ID field, alongside its text
        // watcher.
        idCardEdit.setKeyListener(new IdCardKeyListener(this));
        idCardEdit.addTextChangedListener(new IdCardTextWatcher(this));

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Makes the part from the opening to the closing book-title mark, marks included, clickable
     * and coloured. The end is endIndex + 1 because span ends are exclusive; for example, marks at
     * 30 and 35 give the span 30 to 36.
     */
    private SpannableString buildProtocolText() {
        String res = String.format("%s由%s和中交金码联合发行，点击提交即表示您已同意《相关协议》", getString(R.string.card_name), getString(R.string.company));

        int startIndex = res.indexOf("《");
        int endIndex = res.indexOf("》");
        SpannableString spanText = new SpannableString(res);

        ProtocolSpan clickableSpan = new ProtocolSpan(this);
        spanText.setSpan(clickableSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#5ac7f4"));
        spanText.setSpan(colorSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }



    final void updateSubmitButton() {
        // Background and enabled state are changed together so the button never looks active while
        // disabled.
        if (nameValid && idCardValid && phoneValid) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.bg_real_name_enabled);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.bg_real_name_disabled);
        }
    }

    final void submitRealName(){
        RidingCode instance = RidingCode.getInstance(getApplicationContext());
        // The fourth argument is always empty here, and the argument order must match the SDK
        // call.
        ResultDataInfo realNameSignBodyData = instance.realNameSignBodyData(UserManager.getInstance().getUserId(),
                nameEdit.getText().toString(), idCardEdit.getText().toString(),"",phoneEdit.getText().toString());

        // "00000" is the only result code treated as success; any other code is logged and nothing
        // is sent.
        if (realNameSignBodyData.getResultCode().equals("00000")) {
            String paramData = realNameSignBodyData.getSignParamData();
            String bodyData = realNameSignBodyData.getSignBodyData();
            // If either signed part is missing, the submit ends without a request or any message
            // to the user.
            if (paramData != null && bodyData != null) {
                // Only the body is sent now; the SDK instance and param data go to the callback
                // for the next step.
                PayApi.getInstance().requestSelfAuthAlt(bodyData, new RealNameAuthCallback(this, instance, paramData));
            }
        } else {
            Log.e(TAG, "realNameSignBodyData(): " + realNameSignBodyData.getResultMsg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Overwrites any phone number the user typed each time the screen resumes. setText also
        // fires the phone watcher, which rechecks the number's validity.
        phoneEdit.setText(UserManager.getInstance().getUserInfo().getLoginName());
        Gson gson = new GsonBuilder().create();
        configResponse = gson.fromJson(AdResultCache.getConfigJson(),JalrodexConfigResponse.class);

    }


}
