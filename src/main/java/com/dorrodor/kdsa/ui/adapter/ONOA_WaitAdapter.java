/*
 * Binds pending repair orders into rows of model_recycler_order_new and labels each with its next
 * step. convert casts each list item to RepairOrderPage.RepairOrderItem. bindOrderItem fills in
 * the product, contact, phone, order number and time. It then picks the status text, text color
 * and arrow drawable from processStatus, and also from paymentStatus when processStatus is "1".
 * Colors are resolved through ResUtils.getColor.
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
 * @Desc 待处理订单列表适配器
 */
public class ONOA_WaitAdapter extends BaseQuickAdapter {

    public ONOA_WaitAdapter(@Nullable List data) {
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
        // NullPointerException. Any value other than "0", "1" or "2" reaches default, which sets
        // nothing.
        switch (processStatus) {
            // "0" shows 去派单 (go dispatch) in blue, with the blue arrow.
            case "0":
                mTvStatus.setText("去派单");
                // In every case of this switch, the text color and the arrow drawable are set
                // together in the same hue, so the arrow always matches its label.
                mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_blue));
                mIvArrow.setImageResource(R.drawable.ic_arrow_r_blue);
                break;
            case "1":
                // paymentStatus matters only when processStatus is "1", and it must then be
                // non-null too. "0" gives 编辑费用 (edit fees) and "1" gives 上传照片 (upload photos),
                // both yellow. "2" gives 客户已支付 (customer paid) and "3" gives 保内免费 (free under
                // warranty), both blue.
                switch (paymentStatus) {
                    case "0":
                        mTvStatus.setText("编辑费用");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_yellow));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_yellow);
                        break;

                    case "1":
                        mTvStatus.setText("上传照片");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_yellow));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_yellow);
                        break;

                    case "2":
                        mTvStatus.setText("客户已支付");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_blue));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_blue);
                        break;
                    case "3":
                        mTvStatus.setText("保内免费");
                        mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_blue));
                        mIvArrow.setImageResource(R.drawable.ic_arrow_r_blue);
                        break;
                    default:
                        break;
                }
                break;
            // "2" shows 已完成 (completed) in blue, whatever paymentStatus holds.
            case "2":
                mTvStatus.setText("已完成");
                mTvStatus.setTextColor(ResUtils.getColor(R.color.color_text_blue));
                mIvArrow.setImageResource(R.drawable.ic_arrow_r_blue);
                break;
            default:
                break;
        }

    }
}
