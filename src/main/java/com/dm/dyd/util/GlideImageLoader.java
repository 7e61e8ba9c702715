/*
 * Lets the image picker load pictures through ImageLoadUtil and clear Glide's memory cache.
 */
package com.dm.dyd.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器的图片加载器, over ImageLoadUtil's Glide loading.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // width and height are ignored; sizing is left to ImageLoadUtil.loadImagine.
        ImageLoadUtil.loadImagine(activity, path, imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Frees Glide's in-memory images only; its disk cache stays.
        Glide.get(com.dm.dyd.MyApplication.context).clearMemory();
    }
}
