/*
 * Loads images into ImageViews through Glide, each with a fixed placeholder and error drawable and
 * an optional shape transform (plain, avatar, rounded rectangle, circle, or caller-given radius).
 * The public overloads differ only in how they get a Glide RequestManager: from a Context,
 * Activity or Fragment, or from the ImageView's own context. They hand it to private helpers that
 * skip empty input and then apply freshly built RequestOptions. Separately, it builds remote URLs
 * from image keys and checks a file's leading and trailing bytes for the JPEG markers.
 */
package com.dorsavio.agriculture.base.tools;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorsavio.agriculture.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ToolsImage {

    /**
     * The RequestManager is bound to the given Context, so Glide ties the request to that
     * Context's lifecycle where it can.
     */
    public static void loader(Context context, String image, ImageView imageview) {
        loader(Glide.with(context), image, imageview);
    }

    /**
     * A key with no dot gets ".jpg" appended, so "a/b" becomes ".../a/b.jpg" while "a/b.png" is
     * used as is. The image must not be null, because contains is called on it directly.
     */
    public static String getImageUrl(String image) {
        if (image.contains(".")) {
            return "https://cloud.farmhost.example/" + image;
        } else {
            return "https://cloud.farmhost.example/" + image + ".jpg";
        }
    }

    public static void loaderHead(Context context, String image, ImageView imageview) {
        loaderHead(Glide.with(context), image, imageview);
    }

    /**
     * Uses the target view's own context, so callers need no Activity or Fragment at hand.
     */
    public static void loader(String image, ImageView imageview) {
        loader(imageview.getContext(), image, imageview);
    }

    public static void loaderHead(String image, ImageView imageview) {
        loaderHead(imageview.getContext(), image, imageview);
    }

    public static void loader(Activity activity, String image, ImageView imageview) {
        loader(Glide.with(activity), image, imageview);
    }

    public static void loader(Fragment fragment, String image, ImageView imageview) {
        loader(Glide.with(fragment), image, imageview);
    }

    public static void loaderCircle(Activity context, String image, ImageView imageview) {
        loaderCircle(Glide.with(context), image, imageview);
    }

    public static void loaderCircle(String image, ImageView imageview) {
        loaderCircle(imageview.getContext(), image, imageview);
    }

    public static void loaderCircle(Fragment fragment, String image, ImageView imageview) {
        loaderCircle(Glide.with(fragment), image, imageview);
    }

    public static void loaderCircle(Context context, String image, ImageView imageview) {
        loaderCircle(Glide.with(context), image, imageview);
    }

    /**
     * A null or empty image returns before Glide is called, so the view keeps whatever it showed
     * and no placeholder is set.
     */
    private static void loader(RequestManager requestManager, String image, ImageView imageview) {
        if (TextUtils.isEmpty(image)) return;
        requestManager.load(image)
                .apply(getGlideOptions())
                .into(imageview);
    }

    private static void loaderHead(RequestManager requestManager, String image, ImageView imageview) {
        if (TextUtils.isEmpty(image)) return;
        requestManager.load(image)
                .apply(getGlideOptionsHead())
                .into(imageview);
    }

    /**
     * Every call builds a new RequestOptions, so one load's settings never leak into another's.
     */
    private static RequestOptions getGlideOptions() {
        return new RequestOptions().placeholder(R.drawable.wannoo_ic_image)//正在下载待显示的图片
                .error(R.drawable.wannoo_ic_image);//加载出错显示
    }

    private static RequestOptions getGlideOptionsHead() {
        return new RequestOptions().placeholder(R.drawable.head_default)//正在下载待显示的图片
                .error(R.drawable.head_default);//加载出错显示
    }

    public static void loaderCorner(Context context, String image, ImageView imageview) {
        loaderRectangleCorner(Glide.with(context), image, imageview);
    }

    private static void loaderRectangleCorner(RequestManager requestManager, String image, ImageView imageview) {
        if (TextUtils.isEmpty(image)) return;

        requestManager.load(image)
                .apply(getGlideRectangleOptions())
                .into(imageview);
    }

    private static RequestOptions getGlideRectangleOptions() {
        // Glide's RoundedCorners takes its radius in pixels, so the 8 here does not scale with
        // screen density.
        RoundedCorners roundedCorners = new RoundedCorners(8);//为Glide加载带圆角的图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.rectangle_grey)//正在下载待显示的图片
                .error(R.drawable.rectangle_grey);//加载出错显示
        // Glide applies the transform only to the loaded image; the grey placeholder and error
        // drawables are shown without rounding.
        return options.transform(roundedCorners);
    }

    private static void loaderCircle(RequestManager requestManager, String image, ImageView imageview) {
        if (TextUtils.isEmpty(image)) return;

        requestManager.load(image)
                .apply(getGlideCircleOptions())
                .into(imageview);
    }

    private static RequestOptions getGlideCircleOptions() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image_circle)//正在下载待显示的图片
                .error(R.drawable.wannoo_ic_image_circle);//加载出错显示
        // CircleCrop scales the loaded image into a centred circle, so square avatars come out
        // round.
        return options.transform(new CircleCrop());
    }

    public static void loader(Context context, String image, ImageView imageview, int resId) {
        loader(Glide.with(context), image, imageview, resId);
    }

    private static void loader(RequestManager requestManager, String image, ImageView imageview, int resId) {
        if (TextUtils.isEmpty(image)) return;

        requestManager.load(image)
                .apply(getGlideOptions(resId))
                .into(imageview);
    }

    /**
     * A resId of 0 means no custom error drawable was given: loader(ctx, url, view, 0) falls back
     * to wannoo_ic_image, while any non-zero id is shown on failure.
     */
    private static RequestOptions getGlideOptions(int resId) {
        return new RequestOptions().placeholder(R.drawable.wannoo_ic_image)//正在下载待显示的图片
                .error(resId == 0 ? R.drawable.wannoo_ic_image : resId);//加载出错显示
    }

    /**
     * 带圆角的图片
     */
    public static void loaderRadius(Context context, String image, ImageView imageview, int radius) {
        // Like the other loaders, an empty image leaves the view untouched; the radius is passed
        // straight to RoundedCorners in pixels.
        if (TextUtils.isEmpty(image)) return;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.wannoo_ic_image_circle)//正在下载待显示的图片
                .error(R.drawable.wannoo_ic_image_circle);//加载出错显示

        options = options.transform(new RoundedCorners(radius));

        Glide.with(context).load(image).apply(options).into(imageview);

    }


    /**
     * Returns true only when the first two bytes are 0xFF 0xD8 (255, 216) and the last two are
     * 0xFF 0xD9 (255, 217). Any exception is logged and gives false.
     */
    private boolean isJpgFile(File file) {
        boolean flag = false;
        try (FileInputStream is = new FileInputStream(file)) {

            byte[] b = new byte[4];
            int[] value = new int[b.length];

            // JPEG 文件以 FF D8 开头，以 FF D9 结尾
            value[0] = is.read();
            value[1] = is.read();
            // After two reads, available() reports the bytes left, so skipping that minus two
            // lands on the last two bytes; e.g. a 100-byte file has 98 left, skips 96 and reads
            // bytes 98 and 99.
            is.skip(is.available() - 2);
            // On an empty file every read returns -1, which matches no marker, so the result stays
            // false.
            value[2] = is.read();
            value[3] = is.read();
            if (value[0] == 255 && value[1] == 216 && value[2] == 255 && value[3] == 217) {//判断是否是jpg文件
                flag = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("wannoo", "文件类型判断出错", e);
        }
        return flag;
    }

}
