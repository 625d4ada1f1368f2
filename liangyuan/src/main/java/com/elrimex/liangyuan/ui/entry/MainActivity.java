package com.elrimex.liangyuan.ui.entry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.ui.dynamic.main.DynamicFragment;
import com.elrimex.liangyuan.ui.index.main.IndexFragment;
import com.elrimex.liangyuan.ui.me.main.MeFragment;
import com.elrimex.liangyuan.util.T2;

/**
 * 首页：首页、动态、消息、我的四个标签。它是栈底的 Activity，S.getIndexActivity() 返回它；
 * extra0 为 true（刚完成注册）时打开“我的”
 */
public class MainActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    private static final int[] TABS = {R.id.rb_home, R.id.rb_dynamic, R.id.rb_message, R.id.rb_me};
    private final Fragment[] mFragments = new Fragment[TABS.length];

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        RadioGroup rg_tab = findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) showTab(i);
            }
        });
        rg_tab.check(getIntent().getBooleanExtra(Config.BUNDLE_EXTRA_0, false) ? R.id.rb_me : R.id.rb_home);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) transaction.hide(fragment);
        }
        if (mFragments[index] == null) {
            mFragments[index] = newTab(index);
            transaction.add(R.id.fl_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new DynamicFragment();
            case 3:
                return new MeFragment();
            default:
                return new Fragment();
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
