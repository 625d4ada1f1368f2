/*
 * Lets a visitor choose a gender and then opens the card stack screen for it. Both buttons start
 * IndexActivity with the chosen gender code, the visitor user type, the recommend search type and
 * a false boolean extra. No presenter is bound, so this screen sends no requests of its own.
 */
package com.elrimex.liangyuan.ui.entry.look;

import android.content.Intent;
import android.widget.Toast;

import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.ui.entry.look.index.IndexActivity;
import com.elrimex.liangyuan.util.T2;

public class GenderActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {

    @Override
    protected int bindLayout() {
        return R.layout.activity_gender;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setTitle(R.string.gender_title)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        // Gender is passed as a string code: 1 for the male button, 2 for the female button.
        findViewById(R.id.bt_male).setOnClickListener(v -> launchLook("1"));
        findViewById(R.id.bt_female).setOnClickListener(v -> launchLook("2"));
    }

    private void launchLook(String gender) {
        Intent intent = new Intent(this, IndexActivity.class);
        intent.putExtra(Config.BUNDLE_FILTER_GENDER, gender);
        intent.putExtra(Config.BUNDLE_FILTER_USER_TYPE, Config.USER_TYPE_VISITOR);
        intent.putExtra(Config.BUNDLE_FILTER_SEARCH_TYPE, Config.SEARCH_TYPE_RECOMMEND);
        intent.putExtra(Config.BUNDLE_BOOLEAN, false);
        startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
