/*
 * Callback receiving the chosen position in each picker column on confirm.
 */
package com.dorrodor.kdsa.widget.pickerview.listener;

import android.view.View;

/**
 * 选择器点击确定时回调各列选中的位置
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
