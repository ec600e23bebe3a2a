package com.dorrodor.kdsa.widget.qmui;

import android.app.Application;

public class QmuiHelper {

    /**
     * 在 Application.onCreate 中调用; 项目的 QMUIActivity 没有滑动返回, 无需初始化管理器
     */
    public static void init(Application application) {
    }
}
