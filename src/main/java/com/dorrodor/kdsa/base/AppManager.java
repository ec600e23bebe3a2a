/*
 * Process-wide registry of open activities, reached through a lazily created singleton, used to
 * finish them all at once. add and remove keep the stack in step with activity lifetimes, and
 * appExit finishes every registered entry and then the calling activity.
 */
package com.dorrodor.kdsa.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 管理所有打开的Activity, BaseActivity在onCreate加入, onDestroy移除
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Synchronized so two threads asking for the first time still end up sharing one instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void add(Activity activity) {
        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用: 结束所有Activity, 包括调用者自己
     */
    public void appExit(Context context) {
        // Iterates over a copy so the stack can change while activities finish without breaking
        // the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        // Covers a caller that was never registered; one already finished by the loop is skipped
        // through isFinishing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
