/*
 * Converts dp to pixels with the screen density, rounding to nearest: 10dp at density 2.75 gives
 * 28.
 */
package com.dorrodor.kdsa.util;

public class DisplayUtils {

    public static int dpToPx(float dpValue) {

        final float scale = ResUtils.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);

    }


}
