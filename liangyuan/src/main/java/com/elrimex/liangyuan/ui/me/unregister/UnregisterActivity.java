package com.elrimex.liangyuan.ui.me.unregister;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.DialogHelper;
import com.elrimex.liangyuan.view.DialogHelperCallback;

/**
 * 注销账号: picks a reason (its number, from 1, goes out as the type) and answers RESULT_OK once
 * the server has removed the account.
 */
public class UnregisterActivity extends BaseActivity<UnregisterContract.View, UnregisterPresenter> implements UnregisterContract.View {

    private RadioGroup rg_reason;

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_unregister;
    }

    @Override
    protected UnregisterPresenter bindPresenter() {
        return new UnregisterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle("注销账号").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        rg_reason = findViewById(R.id.rg_reason);
        String[] reasons = getResources().getStringArray(R.array.unregister_reasons);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(reasons[i]);
            rg_reason.addView(button);
        }
        findViewById(R.id.bt_commit).setOnClickListener(v -> {
            int reason = rg_reason.getCheckedRadioButtonId();
            if (reason <= 0) {
                T2.getInstance().show("请选择注销原因", Toast.LENGTH_SHORT);
                return;
            }
            DialogHelper.showIOSDialog(this, "温馨提示", "注销后无法恢复，确定注销吗？", new DialogHelperCallback() {
                @Override
                public void onConfirm() {
                    getPresenter().doCommit(reason);
                }

                @Override
                public void onCancel() {
                }
            });
        });
    }

    @Override
    public void onCommitSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
