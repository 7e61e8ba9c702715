/*
 * Maps a gravity to an animation resource. Only Gravity.BOTTOM is handled, giving slide-in or
 * slide-out; any other gravity returns -1.
 */
package com.dm.dyd.util.wheel;

import android.view.Gravity;

import com.dm.dyd.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                return INVALID;
        }
    }
}
