/*
 * Opens an ad's detail link in whichever app handles a VIEW intent for that URI. The click starts
 * from the fragment, so it needs the fragment to be attached.
 */
package com.zt.paymodule.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zt.publicmodule.core.net.bean.JalrodexBaseAd;

class BelriFenAdClickListener
    implements android.view.View.OnClickListener {

    final BelriFenFragment fragment;
    final JalrodexBaseAd ad;

    BelriFenAdClickListener(BelriFenFragment goldencodefragment, JalrodexBaseAd xiaomabasead) {
        super();
        fragment = goldencodefragment;
        ad = xiaomabasead;
    }

    public void onClick(View v) {
        try {
            Uri uri = Uri.parse(ad.getDetailUrl());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }
}
