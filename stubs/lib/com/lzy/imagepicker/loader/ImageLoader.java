package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Stand-in for the image picker library's loader type (com.lzy.imagepicker): how the picker draws
 * an image file into a view; the app gives it one built on Glide. Written from this app's calls.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
