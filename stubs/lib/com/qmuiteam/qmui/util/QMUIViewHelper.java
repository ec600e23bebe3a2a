// Stand-in for QMUI 1.x QMUIViewHelper: hands out view ids that do not clash with aapt ids.
package com.qmuiteam.qmui.util;

import android.view.View;

public class QMUIViewHelper {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
