package com.elrimex.baiyuanxiangqin.ui.entry.signup;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.PointManager;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.umeng.analytics.MobclickAgent;

public class SignupActivity extends BaseActivity<SignupContract.View, SignupPresenter> implements SignupContract.View {

    private String mPhone;
    private EditText et_code;
    private EditText et_password;

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_signup;
    }

    @Override
    protected SignupPresenter bindPresenter() {
        return new SignupPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mPhone = getIntent().getStringExtra("data");
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setTitle(R.string.title_signup);
        ((TextView) findViewById(R.id.tv_phone)).setText(mPhone);
        et_code = findViewById(R.id.et_code);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.bt_send).setOnClickListener(v -> getPresenter().doSendCode(mPhone));
        findViewById(R.id.bt_register).setOnClickListener(v -> getPresenter().doRegister(this, mPhone,
                et_code.getText().toString(), et_password.getText().toString()));
    }

    @Override
    public void onSendSuccess() {
        T2.getInstance().show(R.string.hint_code_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSendFailure(Throwable e) {
        onError(e);
    }

    @Override
    public void onRegisterSuccess(int uid) {
        PointManager.Point point = PointManager.getInstance().getRegisterPoint();
        MobclickAgent.onEvent(this, point.getEventId(), String.valueOf(point.getId()));
        startActivity(new Intent(this, MainActivity.class));
        setResult(RESULT_OK);
        finish();
    }
}
