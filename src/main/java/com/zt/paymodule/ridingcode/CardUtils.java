/*
 * Static helpers for card screens. They look up a drawable named after a channel id, check whether
 * any activity can handle the alipays scheme, and check a card number against the card list in the
 * cached JSON config.
 */
package com.zt.paymodule.ridingcode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.gson.GsonBuilder;
import com.zt.publicmodule.core.util.AdResultCache;
import com.zt.publicmodule.core.net.bean.JalrodexConfigResponse;

public class CardUtils {
    public static Drawable getChannelIcon(Context ctx, String channelId) {
        // getIdentifier returns 0 when no resource matches, for example channelId "9" with no
        // channelid_9 drawable, so null is returned instead of a drawable.
        int resId = ctx.getResources().getIdentifier("channelid_" + channelId, "drawable", ctx.getPackageName());
        return resId == 0 ? null : ctx.getDrawable(resId);
    }

    public static boolean isAlipayInstalled(Context context) {
        Intent alipaysIntent = new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startApp"));
        ComponentName componentName = alipaysIntent.resolveActivity(context.getPackageManager());
        // An activity that can resolve the scheme is taken to mean the app is installed.
        return componentName != null;
    }

    // Checks whether the card number is listed in the cached config.
    public static boolean hasCardNo(String cardNo) {
        // The config JSON is parsed again with Gson on every call; a null result or an absent card
        // list gives false.
        JalrodexConfigResponse configResponse = new GsonBuilder().create().fromJson(AdResultCache.getConfigJson(), JalrodexConfigResponse.class);
        if (configResponse == null || configResponse.getCardList() == null) {
            return false;
        }
        for (JalrodexConfigResponse.CardListEntity cardListEntity : configResponse.getCardList()) {
            // A null cardNo throws here, because equals is called on it.
            if (cardNo.equals(cardListEntity.getCardNo())) {
                return true;
            }
        }
        return false;
    }
}
