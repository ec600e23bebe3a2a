/*
 * Collects a context, the selection listener and a row-height multiplier, then creates an
 * OptionsPickerView from them; the item type is chosen at the build call.
 */
package com.dorrodor.kdsa.widget.pickerview.builder;

import android.content.Context;

import com.dorrodor.kdsa.widget.pickerview.listener.OnOptionsSelectListener;
import com.dorrodor.kdsa.widget.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    /**
     * Default 1.6: a 20px text gets rows at least 32px tall.
     */
    private float lineSpacingMultiplier = 1.6f;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 行高 = 文字大小 * 倍数
     */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        // Each call creates a new picker with the current settings.
        return new OptionsPickerView<>(context, listener, lineSpacingMultiplier);
    }
}
