/*
 * Opens a banner ad's detail link in whatever app handles ACTION_VIEW for that URI, starting it
 * from TakeBusNewActivity.
 */
package com.zt.paymodule.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;

class AdClickListener implements View.OnClickListener {

    final TakeBusNewActivity activity;
    final JalrodexBaseAd ad;

    AdClickListener(TakeBusNewActivity newActivity, JalrodexBaseAd baseAd) {
        activity = newActivity;
        ad = baseAd;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as no installed app able to view the URI, is printed and the click
        // is otherwise ignored.
        try {
            Uri uri = Uri.parse(ad.getDetailUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
