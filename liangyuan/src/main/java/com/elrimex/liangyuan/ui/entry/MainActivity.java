/*
 * Hosts four tab fragments and switches between them through a radio group. Each tab's fragment is
 * created on its first selection and kept after that; a switch hides every created fragment and
 * shows the chosen one. No tab is selected until the location lookup started in onViewInit reports
 * back, whether it succeeds or fails. Then the me tab is checked if the boolean extra
 * Config.BUNDLE_EXTRA_0 is true, else the home tab, and that check fires the listener that shows
 * it.
 */
package com.elrimex.liangyuan.ui.entry;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.AddressManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.ui.dynamic.main.DynamicFragment;
import com.elrimex.liangyuan.ui.index.main.IndexFragment;
import com.elrimex.liangyuan.ui.me.main.MeFragment;
import com.elrimex.liangyuan.ui.message.main.MessageFragment;
import com.elrimex.liangyuan.util.T2;

public class MainActivity extends BaseActivity<IView, BasePresenter<IView>> implements IView {
    /**
     * The order of these ids sets the tab index used by mFragments and newTab: index 2 is the
     * message tab.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_dynamic, R.id.rb_message, R.id.rb_me};
    /**
     * A slot stays null until its tab is first shown.
     */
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
            // An id not in TABS matches no index and changes nothing.
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) showTab(i);
            }
        });
        new AddressManager(this, new AddressManager.AddressListener() {
            @Override
            public void onFailure(String message) {
                // AddressManager stores the city after this call.
                rg_tab.post(() -> rg_tab.check(getIntent().getBooleanExtra(Config.BUNDLE_EXTRA_0, false) ? R.id.rb_me : R.id.rb_home));
            }

            @Override
            public void onSuccess(AMapLocation location) {
                // Success is handled like failure, so the first tab is chosen the same way either
                // way.
                onFailure(null);
            }
        }).startLocation();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment != null) transaction.hide(fragment);
        }
        // For example, the first switch to the dynamic tab (index 1) creates and adds the
        // fragment, and later switches only show it again.
        if (mFragments[index] == null) {
            mFragments[index] = newTab(index);
            transaction.add(R.id.fl_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // Unlike commit, this does not throw if called after the activity state is saved, but such
        // a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new DynamicFragment();
            case 2:
                return new MessageFragment();
            // Index 3 and any other value give the me tab.
            default:
                return new MeFragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The instanceof check is also false while the message tab has never been opened and its
        // slot is still null.
        if (requestCode == 1 && resultCode == 1 && mFragments[2] instanceof MessageFragment) {
            ((MessageFragment) mFragments[2]).onFilterResult(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
