/*
 * Thin wrappers around Glide that load an image from a string path, a resource id or a Uri
 * straight into an ImageView. Each call builds its own RequestOptions and starts the request at
 * once, and nothing is shared between calls. Only load takes options from the caller and uses the
 * given context as passed. The display methods fix the disk cache policy themselves and bind the
 * request to the application context.
 */
package com.common.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    public static void load(Context context, String path, ImageView iv, RequestOptions options) {
        Glide.with(context).load(path).apply(options).into(iv);
    }

    public static void displayImage(final Context mContext, String loadUrl, final ImageView imageView) {
        // DATA keeps the fetched source bytes on disk, so a repeated path is decoded again without
        // being fetched again.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(mContext.getApplicationContext()).load(loadUrl).apply(options).into(imageView);
    }

    public static void displayImage(final Context mContext, Integer resId, final ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext.getApplicationContext()).load(resId).apply(options).into(imageView);
    }

    public static void displayImageUri(final Context mContext, Uri resId, final ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext.getApplicationContext()).load(resId).apply(options).into(imageView);
    }

    public static void displayImageResource(final Context mContext, int resId, final ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext.getApplicationContext()).load(resId).apply(options).into(imageView);
    }
}
