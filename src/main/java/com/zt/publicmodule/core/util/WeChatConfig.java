package com.zt.publicmodule.core.util;

import android.content.Context;

/**
 * The WeChat app id, from manifest meta-data WECHAT_APP_ID.
 */
public class WeChatConfig {

    public static String getAppId(Context context) {
        return MetaDataReader.getMetaData(context, "WECHAT_APP_ID");
    }
}
