package com.zt.publicmodule.core.net;

import android.widget.ImageView;

/**
 * Shows a remote image in an ImageView through Universal Image Loader. The host (activity,
 * fragment or context) only names the caller.
 */
public class ImageLoader {

    public static void load(Object host, String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Shows the placeholder until the image has loaded (and if it fails). */
    public static void load(Object host, String url, ImageView imageView, int placeholder) {
        imageView.setImageResource(placeholder);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .showImageOnLoading(placeholder).showImageOnFail(placeholder).showImageForEmptyUri(placeholder)
                        .build());
    }

    /** Shows the drawable until the image has loaded (and if it fails). */
    public static void load(Object host, String url, ImageView imageView, android.graphics.drawable.Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView,
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                        .showImageOnLoading(placeholder).showImageOnFail(placeholder).showImageForEmptyUri(placeholder)
                        .build());
    }
}
