/*
 * Backs a picker list in two row kinds. Type 1 rows show a chosen entry's name and part with a
 * remove icon, and type 2 rows show the add control. bindTeacher picks the binding by view type.
 * The editable flag is true by default and fixed at construction; it only decides whether the
 * remove icon is visible. Child clicks for both controls are registered either way.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.PickerItem;

import java.util.List;

public class SelectTeacherAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private boolean editable = true;
    public SelectTeacherAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.model_recycler_upload_teacher);
        addItemType(2, R.layout.mode_recycler_select_teacher);
    }

    /**
     * Uses the same two layouts as the one-argument constructor. With editable false, the remove
     * icon is gone on every type 1 row.
     */
    public SelectTeacherAdapter(@Nullable List<MultiItemEntity> data, boolean editable) {
        super(data);
        addItemType(1, R.layout.model_recycler_upload_teacher);
        addItemType(2, R.layout.mode_recycler_select_teacher);
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindTeacher(helper, item);
    }

    protected void bindTeacher(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 1:
                // Type 1 rows must hold PickerItem instances, or this cast throws
                // ClassCastException.
                PickerItem pickerItem = (PickerItem) item;
                holder.addOnClickListener(R.id.mActionRemove);
                ImageView mActionRemove = holder.getView(R.id.mActionRemove);
                mActionRemove.setVisibility(editable?View.VISIBLE:View.GONE);
                TextView mTvName = holder.getView(R.id.mTvName);
                TextView mTvPart = holder.getView(R.id.mTvPart);
                mTvName.setText(pickerItem.name);
                mTvPart.setText(pickerItem.part);
                break;
            case 2:
                holder.addOnClickListener(R.id.mActionUpload);
                break;
            default:
                break;
        }
    }
}
