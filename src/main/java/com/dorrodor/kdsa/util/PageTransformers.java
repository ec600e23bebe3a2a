/*
 * Hands back the given ViewPager transformer unchanged, adding no behaviour.
 */
package com.dorrodor.kdsa.util;

import android.support.v4.view.ViewPager;

public class PageTransformers {
    public static ViewPager.PageTransformer wrapTransformer(ViewPager.PageTransformer transformer) {

        return transformer;
    }
}
