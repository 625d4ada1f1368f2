package com.elrimex.liangyuan.ui.entry.look.help;

import android.widget.EditText;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.util.T2;

/**
 * 看人帮助：意见反馈
 */
public class HelpActivity extends BaseActivity<HelpContract.View, HelpPresenter> implements HelpContract.View {
    private EditText et_content;

    @Override
    protected int bindLayout() {
        return R.layout.activity_look_help;
    }

    @Override
    protected HelpPresenter bindPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setTitle(R.string.help_title)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.bt_commit).setOnClickListener(v -> getPresenter().doCommit(et_content.getText().toString().trim()));
    }

    @Override
    public void onCommitSuccess() {
        T2.getInstance().show(R.string.help_success, Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
