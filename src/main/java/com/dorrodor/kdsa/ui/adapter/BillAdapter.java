/*
 * Binds each fee material item of a quote list into one row of the model_recycler_bill layout.
 * BaseQuickAdapter holds the list raw and calls convert for each row it shows. convert casts the
 * item and hands it to bindBillItem, which writes the name, count, material number and total into
 * four text views.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.FeeDetails;

import java.util.List;

/**
 * @Desc 报价清单列表适配器
 */
public class BillAdapter extends BaseQuickAdapter {

    public BillAdapter(@Nullable List data) {
        super(R.layout.model_recycler_bill , data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every element of the data list must be a FeeDetails.FeeMaterialItem, or this cast throws
        // ClassCastException.
        bindBillItem(holder, (FeeDetails.FeeMaterialItem) item);
    }

    protected void bindBillItem(BaseViewHolder helper, FeeDetails.FeeMaterialItem item) {
        //名称
        TextView mTvBillName = helper.getView(R.id.mTvBillName);
        //数量
        TextView mTvBillNumber = helper.getView(R.id.mTvBillNumber);
        //编号
        TextView mTvBillNo = helper.getView(R.id.mTvBillNo);
        //金额
        TextView mTvBillMoney = helper.getView(R.id.mTvBillMoney);


        String mName = item.name;
        String mCount = item.count;
        String mMaterialNo = item.materialNo;
        String mTotalFee = item.total;

        mTvBillName.setText(mName);
        // Count and total are already strings and are shown as given with only a prefix: count "2"
        // becomes "x2", and total "35.00" becomes "¥35.00".
        mTvBillNumber.setText("x" + mCount);
        mTvBillNo.setText(mMaterialNo);
        mTvBillMoney.setText("¥" + mTotalFee);
    }
}
