/*
 * Builds the mine tab's view and makes the fragment the click listener of its seven entries. On
 * each resume it redraws the user panel from UserManager, so a login or profile change made in
 * another screen shows when the user comes back. Clicks are routed by view id. Notices, my-life,
 * settings and about open for anyone, and every other entry goes to phone login while nobody is
 * logged in.
 */
package com.fenvolin.bus.memodule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.bus.memodule.ui.AboutWbusActivity;
import com.fenvolin.bus.memodule.ui.MyLifeWebViewActivity;
import com.fenvolin.bus.memodule.ui.NoticeActivity;
import com.fenvolin.bus.memodule.ui.PhoneLoginActivity;
import com.fenvolin.bus.memodule.ui.SettingSoftActivity;
import com.fenvolin.bus.memodule.ui.UserInfoActivity;
import com.zt.paymodule.activity.JalrodexCardPackActivity;
import com.zt.paymodule.activity.TakeBusCouponListActivity;
import com.zt.publicmodule.core.model.AccessCooperate;
import com.zt.publicmodule.core.net.ImageLoader;
import com.zt.publicmodule.core.net.bean.LoginInfo;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.widget.BaseFragment;

/**
 * The mine tab: the user (login or profile), card pack, coupons, message centre, my-life page,
 * settings and about. Card pack and coupons need a login first.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /** The my-life page, which gets the device id appended as "&imei=". */
    static final String LIFE_LINK = "https://h.busapp.example/12463B38042F7D57/life.html?city=0792";

    /**
     * These three views are found in onCreateView, so showUser can only run after the view has
     * been created.
     */
    private ImageView avatarImage;
    private TextView nameView;
    private TextView phoneView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, container, false);
        avatarImage = (ImageView) v.findViewById(R.id.me_avatar);
        nameView = (TextView) v.findViewById(R.id.me_name);
        phoneView = (TextView) v.findViewById(R.id.me_phone);
        // Any id in this array that the layout lacks would make findViewById return null and throw
        // when the listener is set.
        for (int id : new int[]{R.id.me_user_layout, R.id.me_card_pack, R.id.me_coupon, R.id.me_notice,
                R.id.me_life, R.id.me_setting, R.id.me_about}) {
            v.findViewById(id).setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing here, not only at creation, picks up a login, logout or profile edit made in
        // another activity.
        showUser();
    }

    /** The logged-in user's nickname (or phone), phone and avatar; else the login hint. */
    void showUser() {
        LoginInfo.LoginAccountEntity account = UserManager.getInstance().getLoginAccount();
        // Both the login flag and a non-null account are needed. If either is missing, the panel
        // falls back to the login hint.
        if (UserManager.getInstance().isLoggedIn() && account != null) {
            // An account with an empty nickname shows its login name in both text lines.
            nameView.setText(TextUtils.isEmpty(account.getNickName()) ? account.getLoginName() : account.getNickName());
            phoneView.setText(account.getLoginName());
            if (TextUtils.isEmpty(account.getAvatar())) {
                avatarImage.setImageResource(R.drawable.head_notlogin);
            } else {
                // The loader is given this fragment along with the URL and the target view.
                ImageLoader.load(this, account.getAvatar(), avatarImage);
            }
        } else {
            nameView.setText(R.string.me_login_hint);
            phoneView.setText(R.string.me_login_sub);
            avatarImage.setImageResource(R.drawable.head_notlogin);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The four open entries are tested before the login check, so they work while logged out.
        // Every branch after the check needs a login.
        if (id == R.id.me_notice) {
            startActivity(new Intent(getActivity(), NoticeActivity.class));
        } else if (id == R.id.me_life) {
            // The page gets a title, the link and the query part "imei=imei", packed in an
            // AccessCooperate under the extra key "access".
            startActivity(new Intent(getActivity(), MyLifeWebViewActivity.class)
                    .putExtra("access", new AccessCooperate(getString(R.string.me_life), LIFE_LINK, "imei=imei")));
        } else if (id == R.id.me_setting) {
            startActivity(new Intent(getActivity(), SettingSoftActivity.class));
        } else if (id == R.id.me_about) {
            startActivity(new Intent(getActivity(), AboutWbusActivity.class));
        } else if (!UserManager.getInstance().isLoggedIn()) {
            // Any of the remaining entries, the user row included, leads here while logged out.
            // After login, the user row opens the profile instead.
            startActivity(new Intent(getActivity(), PhoneLoginActivity.class));
        } else if (id == R.id.me_user_layout) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else if (id == R.id.me_card_pack) {
            JalrodexCardPackActivity.start(getActivity());
        } else if (id == R.id.me_coupon) {
            TakeBusCouponListActivity.start(getActivity());
        }
    }
}
