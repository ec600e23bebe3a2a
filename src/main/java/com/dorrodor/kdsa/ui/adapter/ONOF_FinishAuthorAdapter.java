/*
 * Binds repair orders for a review list into rows of model_recycler_order_new. convert casts each
 * list item to RepairOrderPage.RepairOrderItem. bindOrderItem fills in the product, contact,
 * phone, order number and time. It then chooses the status label, its color and the arrow drawable
 * from paymentAuditStatus alone, ignoring the process and payment fields.
 */
package com.dorrodor.kdsa.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.RepairOrderPage;
import com.dorrodor.kdsa.util.ResUtils;

import java.util.List;

/**
 * @Desc 已完成审核的订单
 */
public class ONOF_FinishAuthorAdapter extends BaseQuickAdapter {

    public ONOF_FinishAuthorAdapter(@Nullable List data) {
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
        String paymentAuditStatus = item.paymentAuditStatus;
        String productName = item.productName;
        String orderNo = item.orderNo;
        String created = item.created;
        String feeTotal = item.feeTotal;
        String contactName = item.contactName;
        String contactPhone = item.contactPhone;

        // The text fields are set straight from the item, with no formatting.
        mTvType.setText(productName);
        mTvName.setText(contactName);
        mTvPhone.setText(contactPhone);
        mTvNo.setText(orderNo);
        mTvTime.setText(created);

        // paymentAuditStatus must be non-null, because switching on a null String throws
        // NullPointerException. Any value other than "0", "1" or "2" falls to default and sets
        // nothing.
        switch (paymentAuditStatus) {
            // "0" 待审核 (awaiting review) and "2" 审核未通过 (rejected) share yellow text and a yellow
            // arrow, while "1" 审核通过 (approved) is the only grey case.
            case "0":
                mTvStatus.setText("待审核");
                mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_yellow));
                mIvArrow.setImageResource(R.drawable.ic_arrow_r_yellow);
                break;
            // The same code shows blue text in ONOF_WaitAuthorAdapter.
            case "1":
                mTvStatus.setText("审核通过");
                mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_grey));
                mIvArrow.setImageResource(R.drawable.ic_arrow_r_grey);
                break;
            case "2":
                mTvStatus.setText("审核未通过");
                mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_yellow));
                mIvArrow.setImageResource(R.drawable.ic_arrow_r_yellow);
                break;
            default:
                break;
        }
    }
}
