/*
 * Items implementing this supply the text shown for them in a picker row.
 */
package com.dorrodor.kdsa.widget.pickerview.data;

/**
 * 选择器中显示的文字由此方法提供
 */
public interface PickerViewData {

    String getPickerViewText();
}
