/*
 * Two-column picker shown as a bottom dialog built entirely in code: the left list shows
 * options1Items, the right list shows the sublist of options2Items at the left's checked position,
 * and the confirm button reports both positions. Lists passed to setPicker are held, not copied,
 * and must not be null; each show builds a new dialog from the lists held at that moment. Row text
 * comes from PickerViewData when an item implements it, otherwise from String.valueOf, and row
 * height scales with text size through lineSpacingMultiplier.
 */
package com.dorrodor.kdsa.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrodor.kdsa.widget.pickerview.data.PickerViewData;
import com.dorrodor.kdsa.widget.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 两列联动选择器: 第二列显示第一列选中项对应的数据, 点击确定回调选中位置并关闭
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final float lineSpacingMultiplier;
    /**
     * Empty defaults let show work before setPicker, giving two empty columns.
     */
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, float lineSpacingMultiplier) {
        this.context = context;
        this.listener = listener;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final ListView list1 = createList();
        final ListView list2 = createList();
        list1.setAdapter(createAdapter(options1Items));
        if (!options1Items.isEmpty()) {
            // The first entry starts checked, so both the initial right column and a confirm
            // without any tap mean position 0.
            list1.setItemChecked(0, true);
        }
        // Fills the right column for position 0 to match the initial check on the left.
        showSecondColumn(list2, 0);
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第二列跟随第一列
                showSecondColumn(list2, position);
            }
        });

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedItemPosition returns -1 when nothing is checked, as with an empty
                // column, and Math.max turns that into 0; the third position is always 0 since
                // only two columns exist.
                int options1 = Math.max(list1.getCheckedItemPosition(), 0);
                int options2 = Math.max(list2.getCheckedItemPosition(), 0);
                // The dialog is dismissed first, so the picker is already closing when the
                // listener runs.
                dialog.dismiss();
                listener.onOptionsSelect(options1, options2, 0, v);
            }
        });

        // 240dp in pixels: at density 3.0 the lists are 720px tall.
        int listHeight = (int) (context.getResources().getDisplayMetrics().density * 240);
        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 gives each column half the dialog width.
        columns.addView(list1, new LinearLayout.LayoutParams(0, listHeight, 1));
        columns.addView(list2, new LinearLayout.LayoutParams(0, listHeight, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(columns);
        dialog.setContentView(root);
        dialog.show();
        // Placement is applied after show: the dialog sits at the bottom and spans the full width.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showSecondColumn(ListView list2, int options1) {
        // A left position past the end of options2Items, e.g. position 3 with three sublists,
        // gives an empty right column instead of an exception.
        List<T> items = options1 < options2Items.size() ? options2Items.get(options1) : new ArrayList<T>();
        list2.setAdapter(createAdapter(items));
        if (!items.isEmpty()) {
            list2.setItemChecked(0, true);
        }
    }

    private ListView createList() {
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return listView;
    }

    private ArrayAdapter<String> createAdapter(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            // A null item shows as the text "null".
            texts.add(item instanceof PickerViewData ? ((PickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                // Minimum height is text size times the multiplier, truncated: 16px text at 1.6
                // gives 25.6, so 25px.
                textView.setMinHeight((int) (textView.getTextSize() * lineSpacingMultiplier));
                return textView;
            }
        };
    }
}
