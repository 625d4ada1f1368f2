/*
 * Shows a paged list of the user's coupons, either the usable ones (flag "1") or the invalid ones,
 * and can act as a picker that returns the chosen coupon id. Intent extras read in initActionBar
 * set the mode, which getAdapter and getEmptyView then rely on. Each page is requested through
 * CouponListPresenter and its result is passed to setData. In picker mode, taps in the adapter
 * update my_coupon_id, and both the back key and the left icon return it as the result.
 */
package com.elrimex.liangyuan.ui.me.coupon;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.StartIntentActivity;
import com.elrimex.liangyuan.adapter.CouponListAdapter;
import com.elrimex.liangyuan.base.BaseListActivity;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.view.EmptyCouponListView;
import com.elrimex.liangyuan.view.LightActionBar;

import java.util.List;

public class CouponListActivity extends BaseListActivity<CouponResult, CouponListContract.View, CouponListPresenter> implements CouponListContract.View {

    /**
     * "1" selects usable coupons and adds the footer link; any other value gives the
     * invalid-coupon title.
     */
    private String  flag;
    /**
     * When true, leaving the screen returns my_coupon_id as a result instead of only going back.
     */
    private boolean isChoose;
    private CouponListAdapter couponListAdapter;
    private String            my_coupon_id;
    private View              footerView;
    private String            pay_type;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected CouponListPresenter bindBaseListPresenter() {
        return new CouponListPresenter(this);
    }

    @Override
    public void initActionBar(LightActionBar actionBar) {

        // Extras are read here because getAdapter and getEmptyView use flag, isChoose and
        // my_coupon_id.
        flag = getIntent().getStringExtra("flag");
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        my_coupon_id = getIntent().getStringExtra("my_coupon_id");
        pay_type = getIntent().getStringExtra("pay_type");
        actionBar
                .reset().setTitle("1".equals(flag) ? "优惠券" : "无效券")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onLeftIconListener());

    }

    @Override
    public void getData(int page) {
        // The page number is sent as text, for example page 2 becomes "2".
        getBaseListPresenter().CouponUserCoupon(flag, pay_type, "" + page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        couponListAdapter = new CouponListAdapter(this, isChoose, my_coupon_id);
        couponListAdapter.setiCouponListAdapter(new CouponListAdapter.ICouponListAdapter() {
            @Override
            public void OnClickListener(String c_id) {
                // Remembers the last tapped coupon; it is only read when isChoose is true.
                my_coupon_id = c_id;
            }
        });
        // Only the usable list gets a footer leading to the invalid list, which is this activity
        // again with flag "2" and not in picker mode.
        if ("1".equals(flag)) {
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_coupon_look, null);
            footerView.findViewById(R.id.footer_coupon_look_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartIntentActivity.StartCouponListActivity(CouponListActivity.this, "2", "", false, "");
                }
            });
            couponListAdapter.addFooterView(footerView);
        }
        return couponListAdapter;
    }

    @Override
    public View getEmptyView() {
        EmptyCouponListView emptyCouponListView = new EmptyCouponListView(this);
        // The empty view is given the flag, and its tap opens the invalid list the same way the
        // footer does.
        emptyCouponListView.showLook(flag);
        emptyCouponListView.setiEmptyCouponListView(new EmptyCouponListView.IEmptyCouponListView() {
            @Override
            public void OnClickListener() {
                StartIntentActivity.StartCouponListActivity(CouponListActivity.this, "2", "", false, "");
            }
        });
        return emptyCouponListView;
    }

    @Override
    public void CouponUserCouponReturn(List<CouponResult> couponResultList) {
        setData(couponResultList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onLeftIconListener so choose mode can return the selection.
        // Only back is consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftIconListener();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void onLeftIconListener() {
        if (!isChoose) {
            onBackPressed();
        } else {
            // Result code 1 carries the selected id, which is still the id passed in if nothing
            // was tapped.
            setResult(1, new Intent(this, MarketActivity.class).putExtra("my_coupon_id", my_coupon_id));
            finish();
        }
    }
}
