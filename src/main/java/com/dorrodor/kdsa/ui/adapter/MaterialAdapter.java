/*
 * Binds Material objects into rows of the model_recycler_material layout, using the same view ids
 * as the bill row. convert casts each raw list item to Material. bindMaterialItem then turns the
 * count and total into text before setting four text views.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.Material;

import java.util.List;

/**
 * @Desc 配件列表适配器
 */
public class MaterialAdapter extends BaseQuickAdapter {

    public MaterialAdapter(@Nullable List data) {
        super(R.layout.model_recycler_material , data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every list element must be a Material, or this cast throws ClassCastException.
        bindMaterialItem(holder, (Material) item);
    }

    protected void bindMaterialItem(BaseViewHolder helper, Material item) {
        //名称
        TextView mTvBillName = helper.getView(R.id.mTvBillName);
        //数量
        TextView mTvBillNumber = helper.getView(R.id.mTvBillNumber);
        //编号
        TextView mTvBillNo = helper.getView(R.id.mTvBillNo);
        //金额
        TextView mTvBillMoney = helper.getView(R.id.mTvBillMoney);


        String mName = item.mName;
        String mCount = "" + item.mCount;
        String mMaterialNo = item.mMaterialNo;
        // Formats the total with at least one integer digit and exactly two decimals: 12.5 becomes
        // "12.50" and 0.5 becomes "0.50", shown below as "¥12.50" and "¥0.50".
        String mTotalFee = new java.text.DecimalFormat("######0.00").format(item.mTotalFee);

        mTvBillName.setText(mName);
        mTvBillNumber.setText("x" + mCount);
        mTvBillNo.setText(mMaterialNo);
        mTvBillMoney.setText("¥" + mTotalFee);
    }
}
