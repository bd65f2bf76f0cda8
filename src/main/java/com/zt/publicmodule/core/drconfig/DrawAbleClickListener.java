/*
 * Handles clicks on the image shown by DrawAbleManager.showDrawAble by opening the link of the
 * list's first entry as an ACTION_VIEW intent.
 */
package com.zt.publicmodule.core.drconfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;

import java.util.ArrayList;

final class DrawAbleClickListener implements View.OnClickListener {

    final ArrayList drawList;
    final Context context;

    DrawAbleClickListener(ArrayList drawList, Context context) {
        this.drawList = drawList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only element 0 is used, cast from the raw ArrayList to DrawAbleResponse; an empty link
        // makes the click do nothing.
        if (!TextUtils.isEmpty(((DrawAbleResponse) drawList.get(0)).getLinkUrl())) {
            try {
                Uri uri = Uri.parse(((DrawAbleResponse) drawList.get(0)).getLinkUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Failure to start the activity, such as no app handling the URI, is caught and
                // printed.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
