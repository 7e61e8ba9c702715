/*
 * Converts density-independent pixels to pixels with the screen's density.
 */
package com.dm.dyd.util;

import android.content.Context;

public class ChangeView {
    //dp转px
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, so
        // 5px.
        return (int) (dpValue * scale + 0.5f);
    }
}
