package com.elrimex.liangyuan.ui.me.mywallet;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.result.GiftBeanResult;
import com.elrimex.liangyuan.ui.contactinformation.ContactInformationActivity;
import com.elrimex.liangyuan.ui.me.mywallet.records.RecordsActivity;
import com.elrimex.liangyuan.util.T2;

/**
 * 我的钱包: the gold beans held; links to the bean records and to my contact details.
 */
public class MyWalletActivity extends BaseActivity<MyWalletContract.View, MyWalletPresenter> implements MyWalletContract.View {

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_wallet;
    }

    @Override
    protected MyWalletPresenter bindPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle("我的钱包").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        findViewById(R.id.ll_records).setOnClickListener(v ->
                startActivity(new Intent(this, RecordsActivity.class).putExtra("isGigt", false)));
        findViewById(R.id.ll_contact).setOnClickListener(v ->
                startActivity(new Intent(this, ContactInformationActivity.class)));
        getPresenter().GiftBean();
    }

    @Override
    public void GiftBeanReturn(GiftBeanResult giftBeanResult) {
        ((TextView) findViewById(R.id.tv_bean)).setText(giftBeanResult.getU_bean() + "金豆");
        ((TextView) findViewById(R.id.tv_price)).setText("查看一次联系方式需" + giftBeanResult.getContact_price() + "金豆");
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
