// Stand-in for AndroidAutoSize AutoSizeConfig: holds the design width read from the app's design_width_in_dp meta-data.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AutoSizeConfig {

    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application mApplication;
    private int mDesignWidthInDp;
    private boolean mCustomFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Called by InitProvider at start-up; throws when the manifest has no design_width_in_dp. */
    public AutoSizeConfig init(Application application) {
        Bundle metaData;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = null;
        }
        Object value = metaData == null ? null : metaData.get(KEY_DESIGN_WIDTH_IN_DP);
        if (value == null) {
            throw new IllegalStateException("you must set design_width_in_dp in your AndroidManifest file");
        }
        mDesignWidthInDp = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
        mApplication = application;
        return this;
    }

    public Application getApplication() {
        if (mApplication == null) init(currentApplication());
        return mApplication;
    }

    public int getDesignWidthInDp() {
        if (mApplication == null) init(currentApplication());
        return mDesignWidthInDp;
    }

    /** Whether fragments may bring their own adaptation; stored for them to read. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        mCustomFragment = customFragment;
        return this;
    }

    // Used when the InitProvider has not run (test runners do not start manifest providers).
    private static Application currentApplication() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) return application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("AutoSize is not initialized", e);
        }
        throw new IllegalStateException("AutoSize is not initialized");
    }
}
