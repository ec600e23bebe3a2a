// Stand-in for AndroidAutoSize AutoSizeCompat: scales density so the screen width equals the design width in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Applies density = widthPixels / design width to these resources and to the application's. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        int designWidthInDp = config.getDesignWidthInDp();
        apply(resources, designWidthInDp);
        Resources appResources = config.getApplication().getResources();
        if (appResources != resources) apply(appResources, designWidthInDp);
    }

    private static void apply(Resources resources, int designWidthInDp) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (float) metrics.widthPixels / designWidthInDp;
        metrics.density = density;
        metrics.scaledDensity = density * resources.getConfiguration().fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
