/*
 * Lists materials in a RecyclerView and shows only each one's name. convert hands each item to
 * bindMaterial, which writes material.name into the row's mTvName text view and touches nothing
 * else.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.Material;

import java.util.List;

public class SearchMaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {
    public SearchMaterialAdapter(@Nullable List<Material> data) {
        super(R.layout.model_recycler_search_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        bindMaterial(helper, item);
    }

    protected void bindMaterial(BaseViewHolder holder, Material material) {
        TextView mTvName = holder.getView(R.id.mTvName);
        mTvName.setText(material.name);
    }
}
