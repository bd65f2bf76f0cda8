/*
 * Keeps server-supplied image configuration grouped by type and applies it to views.
 * fetchDrawAbles requests the list, and DrawAbleListCallback hands a non-empty result to
 * saveDrawAbles, which groups entries by DrawType name and stores the map as JSON through
 * UserManager. Each show and load method reads through getCache, which parses that JSON into the
 * static cache once and reuses it, then uses only the first entry of the requested type.
 * saveDrawAbles leaves cache as it is, so while cache is non-null, later saves are not reflected
 * by getCache.
 */
package com.zt.publicmodule.core.drconfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.publicmodule.core.Constant.DrawAbleConstant;
import com.zt.publicmodule.core.util.UserManager;
import com.zt.publicmodule.core.drconfig.net.DrawAbleApi;
import com.zt.publicmodule.core.drconfig.net.bean.response.DrawAbleResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片资源管理器
 */
public class DrawAbleManager {

    /**
     * Parsed map keyed by type name, shared by all callers; it stays null until getCache parses
     * non-empty stored JSON.
     */
    public static Map<String, ArrayList<DrawAbleResponse>> cache;

    public interface DrawAbleLoadCallback {
        // Bitmap加载成功
        void onBitmapLoaded(Bitmap bitmap);

        // List加载成功
        void onListLoaded(List<DrawAbleResponse> drawAbleResponses);
    }

    public static void fetchDrawAbles() {
        DrawAbleApi.getInstance().requestDrawAbles(new DrawAbleListCallback());
    }

    // 展示图片，内置跳转功能（用户点击跳转到指定网页）
    public static void showDrawAble(final Context context, String drawAbleType,
                                    ImageView iv, View splashBackground) {

        // With no configuration, or no entry for the type, the method returns silently and leaves
        // both views unchanged.
        Map<String, ArrayList<DrawAbleResponse>> drawAbles = getCache();

        if (drawAbles == null || drawAbles.isEmpty()) return;

        final ArrayList<DrawAbleResponse> drawList = drawAbles.get(drawAbleType);

        if (drawList == null || drawList.isEmpty()) return;

        // The background is hidden as soon as the type has entries, even when the first image URL
        // is empty and nothing is displayed.
        splashBackground.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(drawList.get(0).getImageUrl())) {
            ImageLoader.getInstance().displayImage(drawList.get(0).getImageUrl(), iv);
            // The listener receives the whole list but opens only the first entry's link.
            iv.setOnClickListener(new DrawAbleClickListener(drawList, context));
        }
    }

    // 加载图片背景
    public static void loadDrawAbleBackground(String drawAbleType, final View targetView) {

        Map<String, ArrayList<DrawAbleResponse>> drawAbles = getCache();

        if (drawAbles == null || drawAbles.isEmpty()) return;

        final ArrayList<DrawAbleResponse> drawList = drawAbles.get(drawAbleType);

        if (drawList == null || drawList.isEmpty()) return;

        // The URL is passed on as it is, and DrawAbleViewListener sets the loaded bitmap as
        // targetView's background.
        ImageLoader.getInstance().loadImage(drawList.get(0).getImageUrl(), new DrawAbleViewListener(targetView));
    }

    // 加载图片
    public static void loadDrawAbleImage(String drawAbleType, final ImageView imageView) {

        Map<String, ArrayList<DrawAbleResponse>> drawAbles = getCache();

        if (drawAbles == null || drawAbles.isEmpty()) return;

        ArrayList<DrawAbleResponse> drawAbleList = drawAbles.get(drawAbleType);

        if (drawAbleList == null || drawAbleList.isEmpty()) return;

        if (drawAbleList != null && !drawAbleList.isEmpty()) {
            if (!TextUtils.isEmpty(drawAbleList.get(0).getImageUrl())) {
                ImageLoader.getInstance().displayImage(drawAbleList.get(0).getImageUrl(), imageView);
            }
        }


    }

    // 根据类型加载 Bitmap
    public static void loadDrawAbleBitmap(String drawAbleType, final DrawAbleLoadCallback listener) {

        Map<String, ArrayList<DrawAbleResponse>> drawAbles = getCache();

        if (drawAbles == null || drawAbles.isEmpty()) return;

        final ArrayList<DrawAbleResponse> drawList = drawAbles.get(drawAbleType);

        if (drawList == null || drawList.isEmpty()) return;

        // The listener may be null; DrawAbleBitmapListener checks it before calling back.
        ImageLoader.getInstance().loadImage(drawList.get(0).getImageUrl(), new DrawAbleBitmapListener(listener));
    }

    // 持久化数据
    public static void saveDrawAbles(List<DrawAbleResponse> drawAbles) {
        // Only DrawType names become keys, and a type with no entries gets no key. For example,
        // two responses of a DrawType's type plus one of an unknown type produce one key holding
        // those two, in their original order, while the unknown entry is dropped.
        Map<String, ArrayList<DrawAbleResponse>> result = new HashMap<>();

        for (DrawAbleConstant.DrawType drawType : DrawAbleConstant.DrawType.values()) {
            ArrayList<DrawAbleResponse> all = new ArrayList<>();

            for (DrawAbleResponse res : drawAbles) {
                // The comparison is a case-sensitive equals against the enum's toString, so a
                // response with a null type never matches.
                if (drawType.toString().equals(res.getType())) {
                    all.add(res);
                }
            }

            if (!all.isEmpty()) {
                result.put(drawType.toString(), all);
            }
        }

        String content = new GsonBuilder().create().toJson(result);
        // Replaces the whole stored JSON; the in-memory cache is not updated here.
        UserManager.getInstance().saveDrawAbleConfig(content);
    }

    // 获取数据
    public static Map<String, ArrayList<DrawAbleResponse>> getCache() {
        if (cache == null) {
            String content = UserManager.getInstance().getDrawAbleConfig();
            // With nothing stored, null is returned and cache stays null, so the next call reads
            // storage again.
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // DrawAbleMapType keeps the generic type, so Gson builds lists of DrawAbleResponse
            // rather than untyped maps.
            Type type = new DrawAbleMapType().getType();
            try {
                if (!TextUtils.isEmpty(content)) {
                    // On a parse failure the exception is printed and cache stays null, so a later
                    // call retries the parse.
                    cache = new Gson().fromJson(content, type);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cache;
    }

    // 根据类型加载 List
    public static void loadDrawAbleList(String drawAbleType, final DrawAbleLoadCallback listener) {

        Map<String, ArrayList<DrawAbleResponse>> drawAbles = getCache();

        if (drawAbles == null || drawAbles.isEmpty()) return;

        ArrayList<DrawAbleResponse> drawList = drawAbles.get(drawAbleType);

        if (drawList == null || drawList.isEmpty()) return;

        if (listener != null) {
            // The callback receives the cached list itself, not a copy, so changes it makes alter
            // the cache.
            listener.onListLoaded(drawList);
        }
    }
}
