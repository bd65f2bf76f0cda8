/*
 * Manages password-free payment for each channel: the list is loaded on resume, and the user can
 * open or close it for a channel. Opening goes through the bottom dialog, then openWithhold2, and
 * the callback then passes its result code and data to handleResult. Code "1" opens a URL in a
 * browser, and code "4" posts JSON to an online-banking page inside the in-app web activity.
 * title2 carries the dialog title from openWithhold2 through to that web page.
 */
package com.zt.paymodule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrodex.TQR.accountcodelib.AccountCode;
import com.jalrodex.TQR.accountcodelib.model.body.ChannelInfoBody;
import com.zt.paymodule.R;
import com.zt.paymodule.adapter.PayWhitoutPassAdapter;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.util.JsonConverter;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.wheelpicker.PickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PayWithNoPassActivity extends BasePayActivity {

    /**
     * Set by openWithhold2 and read later in openNetPay, so opening must go through openWithhold2
     * first or the web page gets no title.
     */
    private String title2;

    private RecyclerView channelRecycler;
    PayWhitoutPassAdapter channelAdapter;
    List<ChannelInfoBody> channelInfos = new ArrayList<>();

    /**
     * Return address used by most channels, in the app's custom scheme.
     */
    private String schemeUrl = "xl://openpaywithoutpass:8888/paywithoutpass";
    /**
     * The same return address over http, used only for channel "4".
     */
    private String httpPayUrl = "http://openpaywithoutpass:8888/paywithoutpass";

    PickerDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        setContentView(R.layout.pay_with_no_pass_activity);
        setTitle(true, "免密支付");
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the channel list on each resume, which also picks up changes made in the browser
        // or web page.
        loadChannels();
    }

    // 处理开通后返回的信息
    void handleResult(String code, Object resultData) {
        // For code "1", resultData must be a String URL; any other type makes the cast throw.
        if ("1".equals(code)) {
            String url = (String) resultData;
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            startActivity(webIntent);
        } else if ("2".equals(code)) {

        } else if ("3".equals(code)) {

        } else if (TextUtils.equals("4", code)) {
            // 招行 网银
            openNetPay(resultData);
        }
    }

    // 招行网银跳转
    private void openNetPay(Object params2) {
        try {
            // The parameters are sent as a form body with one field, jsonRequestData, whose value
            // is the JSON text. getBytes() uses the platform's default charset.
            String xxParams = JsonConverter.toJson(params2).toString();
            String params = "jsonRequestData=" + xxParams;
            String url = "https://mobile.cmbchina.com/mobilehtml/DebitCard/M_NetPay/OneNetRegister/NP_NoPwdPay.aspx";
            byte[] postData = params.getBytes();
            Intent intent = new Intent(this, JalrodexWebActivity.class);
            intent.putExtra("zhaohang_payurl", url);
            intent.putExtra("zhaohang_postdata", postData);
            intent.putExtra("title", title2);
            startActivity(intent);
        } catch (JSONException e) {
            // On a JSON error, the stack trace is printed and no page is opened.
            e.printStackTrace();
        }
    }

    // 加载后台开通免密列表
    private void loadChannels() {
        AccountCode.getInstance(getApplicationContext()).getChannelInfo(UserManager.getInstance().getUserId(),
                new WithholdChannelInfoCallback(this));
    }

    private void initRecyclerView() {
        channelRecycler = (RecyclerView) findViewById(R.id.rv_payway_without_pass);
        channelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        channelAdapter = new PayWhitoutPassAdapter(this, channelInfos);
        channelRecycler.setAdapter(channelAdapter);
    }

    /**
     * Picks the return address for a channel: "4" gets the http form and every other code, null
     * included, gets the scheme form.
     */
    private String getPayUrl(String channelCode) {
        String payUrl = schemeUrl;
        if ("4".equals(channelCode)) {
            // 网银使用http
            payUrl = httpPayUrl;
        }
        return payUrl;
    }

    public void showWithholdDialog(final String title) {
        dialog = new PickerDialog(this, R.style.slideDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pay_withhold_choose_dialog, null);
        // Same bottom-sheet setup as the pay-mode dialog: stretched to full width and anchored to
        // the bottom.
        view.setMinimumWidth(10000);
        TextView close = (TextView) view.findViewById(R.id.cacel);
        TextView open = (TextView) view.findViewById(R.id.open);
        // The open listener gets the title so it can pass it on to openWithhold2.
        open.setOnClickListener(new WithholdOpenClickListener(this, title));
        close.setOnClickListener(new WithholdCancelClickListener(this));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        Rect rect = new Rect();
        View view2 = window.getDecorView();
        view2.getWindowVisibleDisplayFrame(rect);
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
    }

    public void openWithhold2(final String channelCode, final String title) {
        this.title2 = title;
        waitingDialog.show();

        // The callback keeps the channel code so that the result can be routed to handleResult.
        AccountCode.getInstance(getApplicationContext()).openWithhold(UserManager.getInstance().getUserId(), getPayUrl(channelCode),
                channelCode, new OpenWithholdCallback(this, channelCode));
    }

    // 关闭免密
    void closeWithhold3(String channelCode) {
        // Shows the waiting dialog until CloseWithholdCallback finishes the request.
        waitingDialog.show();
        AccountCode.getInstance(getApplicationContext()).closeWithhold(UserManager.getInstance().getUserId(), channelCode, new CloseWithholdCallback(this));
    }

}
