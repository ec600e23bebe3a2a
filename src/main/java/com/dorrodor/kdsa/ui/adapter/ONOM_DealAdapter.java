/*
 * Binds repair orders into rows of model_recycler_order_new, giving each a status and sometimes a
 * bottom tag. convert casts each list item to RepairOrderPage.RepairOrderItem. bindOrderItem fills
 * in the product, contact, phone, order number and time. It then derives the status text, color
 * and arrow drawable, plus the bottom label's text and visibility, from processStatus. When
 * processStatus is "1", it uses paymentStatus as well. Colors come from ResUtils.getColor.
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
import com.dorrodor.kdsa.util.ResUtils;

import java.util.List;

public class ONOM_DealAdapter extends BaseQuickAdapter {

    public ONOM_DealAdapter(@Nullable List data) {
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

        mTvType.setText(productName);
        mTvName.setText(contactName);
        mTvPhone.setText(contactPhone);
        mTvNo.setText(orderNo);
        mTvTime.setText(created);

        // processStatus must be non-null, because a switch on a null String throws
        // NullPointerException. Unlisted values fall to default, which changes neither the status
        // views nor the bottom label's visibility.
        switch (processStatus) {
            // "0" gives 去派单 (go dispatch) in blue, with no bottom label.
            case "0":
                mTvStatus.setText("去派单");
                mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_blue));
                mIvArrow.setImageResource(R.drawable.ic_arrow_r_blue);
                // Rows are recycled, so each listed case sets the bottom label's visibility.
                // Hiding it here stops a 保内免费 tag left by an earlier bind of this row from staying
                // on screen.
                mTvLabelBottom.setVisibility(View.GONE);
                break;
            case "1":
                // paymentStatus is read only when processStatus is "1" and must then be non-null.
                // "0", "1" and "3" all show 编辑费用 (edit fees) in yellow, while "2" shows 上传照片
                // (upload photos) in blue.
                switch (paymentStatus) {
                    case "0":
                        mTvStatus.setText("编辑费用");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_yellow));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_yellow);
                        mTvLabelBottom.setVisibility(View.GONE);
                        break;
                    case "1":
                        mTvStatus.setText("编辑费用");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_yellow));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_yellow);
                        mTvLabelBottom.setVisibility(View.GONE);
                        break;
                    case "2":
                        mTvStatus.setText("上传照片");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_blue));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_blue);
                        mTvLabelBottom.setVisibility(View.GONE);
                        break;
                    case "3":
                        mTvStatus.setText("编辑费用");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_yellow));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_yellow);
                        // "3" differs from "0" and "1" only in the bottom label, which it fills
                        // with 保内免费 (free under warranty) and makes visible. For example,
                        // processStatus "1" with paymentStatus "3" gives a yellow 编辑费用 plus that
                        // tag.
                        mTvLabelBottom.setText("保内免费");
                        mTvLabelBottom.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case "2":
                // "2" gives 已完成 (completed) in blue with the label hidden, whatever paymentStatus
                // holds.
                mTvStatus.setText("已完成");
                mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_blue));
                mIvArrow.setImageResource(R.drawable.ic_arrow_r_blue);
                mTvLabelBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
