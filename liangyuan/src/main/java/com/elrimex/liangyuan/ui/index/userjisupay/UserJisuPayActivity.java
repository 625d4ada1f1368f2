package com.elrimex.liangyuan.ui.index.userjisupay;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.PayManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.IndexJisupay;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.CouponPayDialogRequest;
import com.elrimex.liangyuan.request.IndexJisupayRequest;
import com.elrimex.liangyuan.result.CouponPayDialogResult;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.PayDialog;

import java.util.List;

/**
 * 购买极速联络: the packages on sale; once paid, the uses are added to the stored User and the
 * caller gets result 1.
 */
public class UserJisuPayActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView, PayManager.PayListener {
    /** The pay type of quick contact, also its index/jisupay type. */
    private static final String PAY_TYPE = "1";

    private BaseQuickAdapter<IndexJisupay, BaseViewHolder> mAdapter;
    private IndexJisupay mItem;

    @Override
    protected int bindLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.base_list_toolbar));
        mActionBar.reset().setTitle("极速联络").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        findViewById(R.id.base_list_refresh).setEnabled(false);
        mAdapter = new BaseQuickAdapter<IndexJisupay, BaseViewHolder>(R.layout.item_me_row) {
            @Override
            protected void convert(BaseViewHolder helper, IndexJisupay item) {
                helper.setText(R.id.tv_name, item.getName());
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
        new IndexJisupayRequest() {
            @Override
            public void onSuccessResult(List<IndexJisupay> result) {
                mAdapter.setNewData(result);
            }

            @Override
            public void onErrorResult(String code, String msg) {
                T2.getInstance().show(msg, Toast.LENGTH_SHORT);
            }
        }.IndexJisupay(PAY_TYPE);
    }

    private void launchPay(String couponId) {
        new CouponPayDialogRequest() {
            @Override
            public void onSuccessResult(CouponPayDialogResult result) {
                PayDialog dialog = PayDialog.getNewInstance(UserJisuPayActivity.this, mItem.getPrice(),
                        String.valueOf(mItem.getId()), PAY_TYPE, result);
                dialog.setPayListener(UserJisuPayActivity.this);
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
        if (requestCode == 1 && resultCode == 1) {
            launchPay(data.getStringExtra("my_coupon_id"));
        }
    }

    @Override
    public void onPayStart() {
    }

    @Override
    public void onPaySuccess() {
        App.realm.executeTransaction(realm -> {
            User user = realm.where(User.class).findFirst();
            user.setU_jisu(user.getU_jisu() + mItem.getNum());
        });
        T2.getInstance().show(getString(R.string.pay_success), Toast.LENGTH_LONG);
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
