/*
 * Two square-root halves meet at (0.5, 0.5): quick at the start, slowing near the middle, then
 * quick again toward 1. For example, 0.125 maps to 0.25.
 */
package com.dm.dyd.views;

import android.view.animation.Interpolator;

public class HesitateInterpolator implements Interpolator {
    private static double POW = 0.5;

    @Override
    public float getInterpolation(float input) {
        if (input < 0.5) {
            return 0.5f * (float) (Math.pow(input * 2.0f, POW));
        } else {
            return (-0.5f * (float) (Math.pow((1.0f - input) * 2.0f, POW)) + 1);
        }
    }
}
