/*
 * Binds repair-order entries to rows of a RecyclerView for the finished-orders list. convert
 * passes each item to bindOrder. bindOrder copies the product name, contact name and phone, order
 * number and creation time into the row's text views. It also hides the status label and the
 * arrow, so these rows show neither.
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

/**
 * 已完成
 */
public class ONOM_FinishAdapter extends BaseQuickAdapter<RepairOrderPage.RepairOrderItem, BaseViewHolder> {
    /**
     * The list goes straight to the base adapter, which reads its rows from it. The annotation
     * allows null.
     */
    public ONOM_FinishAdapter(@Nullable List<RepairOrderPage.RepairOrderItem> data) {
        super(R.layout.model_recycler_order_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairOrderPage.RepairOrderItem item) {
        bindOrder(helper, item);
    }

    /**
     * Each bind sets every shown text again and hides mTvStatus and mIvArrow again. Because rows
     * are recycled, this keeps a reused row from carrying over anything from the order it showed
     * before.
     */
    protected void bindOrder(final BaseViewHolder holder, RepairOrderPage.RepairOrderItem order) {

        TextView mTvType = holder.getView(R.id.mTvType);
        TextView mTvNo = holder.getView(R.id.mTvNo);
        TextView mTvTime = holder.getView(R.id.mTvTime);
        TextView mTvLabelBottom = holder.getView(R.id.mTvLabelBottom);
        TextView mTvStatus = holder.getView(R.id.mTvStatus);
        ImageView mIvArrow = holder.getView(R.id.mIvArrow);
        TextView mTvName  = holder.getView(R.id.mTvName);
        TextView mTvPhone = holder.getView(R.id.mTvPhone);

        String processStatus = order.processStatus; //订单内状态
        String paymentStatus = order.paymentStatus; //付款状态
        String commentStatus = order.commentStatus; //评价状态

        String category = order.productName;
        String no = order.orderNo;
        String time = order.created;
        String price = order.feeTotal;
        String name = order.contactName;
        String telphone = order.contactPhone;

        mTvType.setText(category);
        mTvName.setText(name);
        mTvPhone.setText(telphone);
        mTvNo.setText(no);
        mTvTime.setText(time);
        mTvStatus.setVisibility(View.GONE);
        mIvArrow.setVisibility(View.GONE);
    }
}
