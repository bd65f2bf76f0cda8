/*
 * Opens UserModifyActivity in nickName mode with the current name text prefilled. It starts it for
 * a result under request code 2012, which the receiving onActivityResult has to match.
 */
package com.fenvolin.bus.memodule.ui;

import android.content.Intent;
import android.view.View;

class NicknameEditClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    NicknameEditClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserModifyActivity.class);
        intent.putExtra("flag", "nickName");
        intent.putExtra("name", activity.nameView.getText().toString());
        activity.startActivityForResult(intent, 2012);
    }
}
