/*
 * Binds repair order items into rows of model_recycler_order_new for a list that shows no status
 * column. convert casts each list item to RepairOrderPage.RepairOrderItem. bindOrderItem fills in
 * the product name, contact name, phone, order number and creation time, then hides the status
 * text and the arrow.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.RepairOrderPage;

import java.util.List;

public class ONOA_DealAdapter extends BaseQuickAdapter {

    public ONOA_DealAdapter(@Nullable List data) {
        super(R.layout.model_recycler_order_new, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every list element must be a RepairOrderPage.RepairOrderItem, or the cast throws
        // ClassCastException.
        bindOrderItem(holder, (RepairOrderPage.RepairOrderItem) item);
    }

    protected void bindOrderItem(BaseViewHolder helper, RepairOrderPage.RepairOrderItem item) {
        //类型
        TextView mTvType = helper.getView(R.id.mTvType);
        //工单号
        TextView mTvNo = helper.getView(R.id.mTvNo);
        //时间
        TextView mTvTime = helper.getView(R.id.mTvTime);
        //底部标签
        TextView mTvLabelBottom = helper.getView(R.id.mTvLabelBottom);
        //工单状态
        TextView mTvStatus = helper.getView(R.id.mTvStatus);
        //箭头
        ImageView mIvArrow = helper.getView(R.id.mIvArrow);
        //客户姓名
        TextView mTvName = helper.getView(R.id.mTvName);
        //联系方式
        TextView mTvPhone = helper.getView(R.id.mTvPhone);

        String processStatus = item.processStatus;
        String paymentStatus = item.paymentStatus;
        String commentStatus = item.commentStatus;
        String productName = item.productName;
        String orderNo = item.orderNo;
        String created = item.created;
        String feeTotal = item.feeTotal;
        String contactName = item.contactName;
        String contactPhone = item.contactPhone;

        // The five text fields are set straight from the item, with no formatting.
        mTvType.setText(productName);
        mTvName.setText(contactName);
        mTvPhone.setText(contactPhone);
        mTvNo.setText(orderNo);
        mTvTime.setText(created);

        // Both views are hidden on every bind, so no row in this list shows status text or an
        // arrow, whatever the order's status fields hold. mTvLabelBottom is left as the layout
        // inflates it.
        mTvStatus.setVisibility(View.GONE);
        mIvArrow.setVisibility(View.GONE);
    }
}
