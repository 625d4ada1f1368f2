/*
 * Binds coupons to rows showing name, amount and end time. In choose mode it also marks the
 * selected coupon and lets a tap change the selection, reporting the new id to the listener.
 */
package com.elrimex.liangyuan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.result.CouponResult;

/**
 * 优惠券列表；选择模式下点击一行即选中该券
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponResult, BaseViewHolder> {
    /**
     * This is final, so every row binds in the same mode, and a recycled row never keeps a tap
     * listener from the other mode.
     */
    private final boolean isChoose;
    private String selectedCouponId;
    private ICouponListAdapter iCouponListAdapter;

    public interface ICouponListAdapter {
        void OnClickListener(String c_id);
    }

    public CouponListAdapter(Context context, boolean isChoose, String selectedCouponId) {
        super(R.layout.item_coupon_list);
        this.isChoose = isChoose;
        this.selectedCouponId = selectedCouponId;
    }

    public void setiCouponListAdapter(ICouponListAdapter iCouponListAdapter) {
        this.iCouponListAdapter = iCouponListAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResult item) {
        helper.setText(R.id.tv_coupon_name, item.getC_name());
        helper.setText(R.id.tv_coupon_price, item.getC_money());
        helper.setText(R.id.tv_coupon_time, item.getC_endtime());
        // The check mark shows only in choose mode, when the coupon's id equals the selected id. A
        // null id never matches.
        helper.setVisible(R.id.iv_check, isChoose && item.getC_id() != null && item.getC_id().equals(selectedCouponId));
        if (isChoose) {
            helper.itemView.setOnClickListener(v -> {
                // For example, if coupon 7 is selected and row 9 is tapped, the id becomes 9. The
                // full refresh then rebinds every row, hiding 7's check mark and showing 9's.
                selectedCouponId = item.getC_id();
                notifyDataSetChanged();
                if (iCouponListAdapter != null) {
                    iCouponListAdapter.OnClickListener(selectedCouponId);
                }
            });
        }
    }
}
