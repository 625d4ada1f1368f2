/*
 * Lets a visitor choose a gender, then opens IndexActivity to browse as a visitor with that
 * choice; no presenter is needed.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.look;

import android.content.Intent;

import com.elrimex.baiyuanxiangqin.Config;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.ui.entry.look.index.IndexActivity;

public class GenderActivity extends BaseActivity {

    @Override
    protected int bindLayout() {
        return R.layout.activity_gender;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setTitle(R.string.title_gender);
        // The male button passes "1" and the female button "2", matching the 1 and 2 that the
        // signup profile step sends for gender.
        findViewById(R.id.bt_male).setOnClickListener(v -> launchLook("1"));
        findViewById(R.id.bt_female).setOnClickListener(v -> launchLook("2"));
    }

    private void launchLook(String gender) {
        Intent intent = new Intent(this, IndexActivity.class);
        intent.putExtra(Config.BUNDLE_FILTER_GENDER, gender);
        // The visitor user type travels with the gender so the next screen knows no account is
        // signed in.
        intent.putExtra(Config.BUNDLE_FILTER_USER_TYPE, Config.USER_TYPE_VISITOR);
        startActivity(intent);
    }
}
