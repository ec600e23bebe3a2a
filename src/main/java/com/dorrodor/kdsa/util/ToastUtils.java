/*
 * Shows short toasts through one cached Toast, so a new message replaces the current text rather
 * than queueing another toast.
 */
package com.dorrodor.kdsa.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, CharSequence text) {
        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    // Built from the application context so the cached toast does not hold an
                    // Activity.
                    toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                }
            }
        }
        toast.setText(text);
        toast.show();
    }

    public static void showToastRes(Context context, int textId) {
        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
                }
            }
        }
        // setText(int) resolves the string resource ID.
        toast.setText(textId);
        toast.show();
    }


}
