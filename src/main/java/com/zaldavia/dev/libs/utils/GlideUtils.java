/*
 * Wraps Glide loads into an ImageView. Both public loaders first check the view and its context
 * through canLoad, and only then build the request. A resource id of zero means no placeholder or
 * no error image, and a null transformation means none is applied. canLoad peels off
 * ContextWrapper layers until it reaches an Activity, and it refuses one that is finishing or
 * destroyed.
 */
package com.zaldavia.dev.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载封装。占位图、错误图为 0 时不设置；界面已销毁时不加载。
 */
public class GlideUtils {

    public static void load(String url, int placeholder, int error, ImageView imageView) {
        load(url, placeholder, error, null, imageView);
    }

    public static void load(String url, int placeholder, int error, Transformation<Bitmap> transformation, ImageView imageView) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        // Each option call returns the options object to use next, so the result is assigned back
        // each time.
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        if (error != 0) {
            options = options.error(error);
        }
        if (transformation != null) {
            options = options.transform(transformation);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadGif(int resId, ImageView imageView) {
        if (imageView == null || !canLoad(imageView.getContext())) {
            return;
        }
        Glide.with(imageView.getContext()).asGif().load(resId).into(imageView);
    }

    private static boolean canLoad(Context context) {
        // A view whose context is a themed wrapper still reaches its Activity. A chain that never
        // reaches an Activity ends at the innermost base context and is accepted whenever that
        // context is non-null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context != null;
    }
}
