/*
 * Opens the ad's detail link in an outside viewer when the ad strip is tapped.
 */
package com.zt.paymodule.takebus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;

class AdClickListener implements View.OnClickListener {
    private final TakeBusCardHolder holder;

    private final JalrodexBaseAd jalrodexBaseAd;

    AdClickListener(TakeBusCardHolder holder,JalrodexBaseAd jalrodexBaseAd) {
        this.holder = holder;
        this.jalrodexBaseAd = jalrodexBaseAd;
    }


    @Override
    public void onClick(View v) {
        // Any failure, such as no activity able to handle the URL, is printed and swallowed, so a
        // bad link leaves the screen unchanged.
        try {
            Uri uri = Uri.parse(jalrodexBaseAd.getDetailUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            holder.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
