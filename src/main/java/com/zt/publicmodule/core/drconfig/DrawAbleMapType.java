/*
 * A Gson TypeToken holding the full generic map type that getCache passes to fromJson.
 */
package com.zt.publicmodule.core.drconfig;

import com.google.gson.reflect.TypeToken;
import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;

import java.util.ArrayList;
import java.util.Map;

final class DrawAbleMapType extends TypeToken<Map<String, ArrayList<DrawAbleResponse>>> {
}
