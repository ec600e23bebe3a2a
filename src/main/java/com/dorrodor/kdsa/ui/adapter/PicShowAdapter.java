/*
 * Shows a list of image URLs as RecyclerView rows. convert hands each URL to bindPic, which loads
 * it into the row's mIv image view through ImageLoader, using the adapter's context.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.util.ImageLoader;

import java.util.List;

public class PicShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicShowAdapter(@Nullable List<String> data) {
        super(R.layout.model_recycler_order_pic_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPic(helper, item);
    }

    protected void bindPic(BaseViewHolder holder, String url) {
        ImageView mIvIcon = holder.getView(R.id.mIv);
        ImageLoader.loadImage(mContext, url, mIvIcon);
    }
}
