/*
 * Drives an image-upload list that mixes two row kinds. Type 1 rows show an image already chosen,
 * with a remove control. Type 2 rows show the upload control. bindItem picks the binding by the
 * row's view type and registers child clicks on mActionRemove or mActionUpload, so the owner's
 * child-click listener hears those taps.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.ImageItem;
import com.dorrodor.kdsa.util.ImageLoader;

import java.util.List;

public class PicUploadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public PicUploadAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.model_recycler_upload_pic);
        addItemType(2, R.layout.mode_recycler_upload_logo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 1:
                // Type 1 rows must hold ImageItem instances, or this cast throws
                // ClassCastException.
                ImageItem imageItem = (ImageItem) item;
                holder.addOnClickListener(R.id.mActionRemove);
                ImageView mIvIcon = holder.getView(R.id.mIvIcon);
                ImageLoader.loadImage(mContext, imageItem.url, mIvIcon);
                break;
            case 2:
                holder.addOnClickListener(R.id.mActionUpload);
                break;
            default:
                break;
        }
    }
}
