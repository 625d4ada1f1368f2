package com.elrimex.liangyuan.ui.contactinformation;

import android.widget.EditText;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.util.T2;

/**
 * 我的联系方式: the QQ, WeChat and phone others may see for gold beans, or none.
 */
public class ContactInformationActivity extends BaseActivity<ContactInformationContract.View, ContactInformationPresenter>
        implements ContactInformationContract.View {

    @Override
    protected int bindLayout() {
        return R.layout.activity_contact_information;
    }

    @Override
    protected ContactInformationPresenter bindPresenter() {
        return new ContactInformationPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle("我的联系方式").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        findViewById(R.id.bt_save).setOnClickListener(v -> getPresenter().GiftContact(text(R.id.et_qq), text(R.id.et_vx), text(R.id.et_tel)));
        findViewById(R.id.bt_clear).setOnClickListener(v -> getPresenter().GiftNocontact());
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void GiftNocontactReturn(String result) {
        finish();
    }

    @Override
    public void GiftContactReturn(String result) {
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
