package com.dm.dyd.util.lunbo.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dm.dyd.util.ImageLoadUtil;

/**
 * Builds the banner's page views.
 */
public class ViewFactory {

    /**
     * An ImageView filling its page, loading url (placeholder until it arrives).
     */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtil.MakeImage(context, url, imageView);
        return imageView;
    }
}
