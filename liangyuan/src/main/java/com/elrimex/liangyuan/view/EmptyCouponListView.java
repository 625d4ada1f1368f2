/*
 * Empty placeholder for a coupon list, with one tappable link whose tap goes to an optional
 * listener.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elrimex.liangyuan.R;

/**
 * 优惠券列表的空视图；可用券（flag "1"）下方带“查看无效券”
 */
public class EmptyCouponListView extends FrameLayout {
    private final View mLook;
    private IEmptyCouponListView iEmptyCouponListView;

    public interface IEmptyCouponListView {
        void OnClickListener();
    }

    public EmptyCouponListView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_empty_coupon_list, this);
        mLook = findViewById(R.id.tv_look);
        mLook.setOnClickListener(v -> {
            // The listener is optional; while it is unset, taps do nothing.
            if (iEmptyCouponListView != null) {
                iEmptyCouponListView.OnClickListener();
            }
        });
    }

    public void showLook(String flag) {
        // Only the exact string "1" shows the link. Null or any other flag hides it with GONE, so
        // it takes no space.
        mLook.setVisibility("1".equals(flag) ? VISIBLE : GONE);
    }

    public void setiEmptyCouponListView(IEmptyCouponListView iEmptyCouponListView) {
        this.iEmptyCouponListView = iEmptyCouponListView;
    }
}
