/*
 * Lists the purchasable packages for pay type 3 and runs their purchase. A buy tap stores the item
 * and fetches payment details with an empty coupon id. The reply opens a PayDialog, whose outcome
 * comes back through the PayListener methods. A result with request and result code 1 carries a
 * coupon id and repeats the same request with that id.
 */
package com.elrimex.liangyuan.ui.message.pullwires;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.result.CouponResult;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CouponDialog;
import com.elrimex.liangyuan.view.PayDialog;

import java.util.List;

public class PullWiresActivity extends BaseActivity<PullWiresContract.View, PullWiresPresenter> implements PullWiresContract.View, PayManager.PayListener {
    /**
     * This pay type goes with every request here: the package list, the coupon popup and the
     * payment details.
     */
    private static final String PAY_TYPE = "3";

    private BaseQuickAdapter<IndexJisupay, BaseViewHolder> mAdapter;
    /**
     * This is the package being bought. launchPay reads its price and id, so it must be set before
     * any launchPay call, including the one from onActivityResult.
     */
    private IndexJisupay mItem;

    @Override
    protected int bindLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected PullWiresPresenter bindPresenter() {
        return new PullWiresPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.base_list_toolbar));
        mActionBar.reset().setTitle("牵线").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        // Pull to refresh is off, so the list loads only once, when the screen opens.
        findViewById(R.id.base_list_refresh).setEnabled(false);
        mAdapter = new BaseQuickAdapter<IndexJisupay, BaseViewHolder>(R.layout.item_me_row) {
            @Override
            protected void convert(BaseViewHolder helper, IndexJisupay item) {
                helper.setText(R.id.tv_name, item.getName());
                // The price is shown as it comes with a ¥ prefix, so a price of 99 reads ¥99.
                helper.setText(R.id.tv_info, "¥" + item.getPrice());
                helper.setText(R.id.tv_action, "购买");
                helper.getView(R.id.tv_action).setOnClickListener(v -> {
                    mItem = item;
                    launchPay("");
                });
            }
        };
        RecyclerView list = findViewById(R.id.base_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        getPresenter().getIndexJisupay(PAY_TYPE);
        // Asks for the coupon popup, and its result opens CouponDialog.
        getPresenter().CouponCouponShow(PAY_TYPE);
    }

    @Override
    public void setIndexJisupay(List<IndexJisupay> indexJisupays) {
        mAdapter.setNewData(indexJisupays);
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
        CouponDialog.getNewInstance(couponResult).show(getSupportFragmentManager(), null);
    }

    private void launchPay(String couponId) {
        // Fetches the payment details for this price, pay type and coupon id. A buy tap passes an
        // empty id.
        new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult result) {
                // The dialog gets the price, the item id as a string and the fetched result, and
                // this activity listens for the outcome.
                PayDialog dialog = PayDialog.getNewInstance(PullWiresActivity.this, mItem.getPrice(),
                        String.valueOf(mItem.getId()), PAY_TYPE, result);
                dialog.setPayListener(PullWiresActivity.this);
                dialog.show(getSupportFragmentManager(), null);
            }

            @Override
            public void onErrorResult(String code, String msg) {
                T2.getInstance().show(msg, Toast.LENGTH_SHORT);
            }
        }.CouponPayDialog(mItem.getPrice(), PAY_TYPE, couponId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled. Its my_coupon_id is used to fetch
        // payment details again for the same item.
        if (requestCode == 1 && resultCode == 1) {
            launchPay(data.getStringExtra("my_coupon_id"));
        }
    }

    @Override
    public void onPayStart() {
    }

    @Override
    public void onPaySuccess() {
        T2.getInstance().show(getString(R.string.pay_success), Toast.LENGTH_LONG);
        // Result code 1 tells the opener that the purchase went through.
        setResult(1);
        finish();
    }

    @Override
    public void onPayFailure(String message) {
        T2.getInstance().show(getString(R.string.pay_failure, message), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
