package com.elrimex.liangyuan.ui.entry.look.special;

import android.content.Intent;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.ui.entry.input.InputActivity;
import com.elrimex.liangyuan.util.T2;

/**
 * 专属征友：看完卡片后引导注册
 */
public class SpecialActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {

    @Override
    protected int bindLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setTitle(R.string.special_title)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        findViewById(R.id.bt_signup).setOnClickListener(v -> {
            startActivity(new Intent(this, InputActivity.class));
            finish();
        });
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
