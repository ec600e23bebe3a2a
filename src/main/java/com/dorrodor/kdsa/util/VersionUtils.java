/*
 * Reads the running app's own versionCode from its PackageInfo.
 */
package com.dorrodor.kdsa.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * 获取当前应用程序版本号
     *
     * @return 当前应用的versionCode
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // 0 is the result when getPackageInfo throws NameNotFoundException, since the empty catch
        // leaves it untouched.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getApplicationContext()
                    .getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }


}
