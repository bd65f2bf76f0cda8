/*
 * Opens an ad's detail page when a view is tapped: the ad's detail URL is parsed into a Uri, and
 * the host fragment starts a view activity for it.
 */
package com.zt.paymodule.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;

class AdClickListener implements View.OnClickListener {
    final BaseTakeBusFragment host;
    final JalrodexBaseAd ad;

    AdClickListener(BaseTakeBusFragment host, JalrodexBaseAd ad) {
        this.host = host;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        try {
            String url = ad.getDetailUrl();
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            host.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
