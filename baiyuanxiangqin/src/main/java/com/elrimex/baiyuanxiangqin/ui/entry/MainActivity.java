/*
 * Hosts three tabs (index, dynamic and me) as fragments in one container and switches between them
 * from a radio group. No tab is shown until the location lookup ends. Both of its callbacks check
 * the home tab, and that triggers the first showTab. The activity also forwards one kind of
 * activity result to the me tab.
 */
package com.elrimex.baiyuanxiangqin.ui.entry;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.amap.api.location.AMapLocation;
import com.elrimex.baiyuanxiangqin.AddressManager;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.ui.dynamic.main.DynamicFragment;
import com.elrimex.baiyuanxiangqin.ui.index.main.IndexFragment;
import com.elrimex.baiyuanxiangqin.ui.me.main.MeFragment;

public class MainActivity extends BaseActivity {

    /**
     * The fragments are created once, with the activity. showTab adds each one the first time it
     * is selected and afterwards only hides or shows it, so a fragment's state survives tab
     * switches.
     */
    private final Fragment[] mFragments = {new IndexFragment(), new DynamicFragment(), new MeFragment()};

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        RadioGroup rg_tab = findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener((group, id) ->
                showTab(id == R.id.rb_home ? 0 : id == R.id.rb_dynamic ? 1 : 2));
        new AddressManager(this, new AddressManager.AddressListener() {
            @Override
            public void onFailure(String message) {
                // AddressManager stores the city after this call.
                rg_tab.post(() -> rg_tab.check(R.id.rb_home));
            }

            @Override
            public void onSuccess(AMapLocation location) {
                // A successful location is handled like a failure with a null message, so both
                // paths open the home tab.
                onFailure(null);
            }
        }).startLocation();
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment.isAdded()) transaction.hide(fragment);
        }
        if (mFragments[index].isAdded()) transaction.show(mFragments[index]);
        else transaction.add(R.id.fl_content, mFragments[index]);
        // commitNow applies the transaction at once, so isAdded is already accurate at the next
        // tab change.
        transaction.commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 reaches the me fragment's filter handler. The
        // cast relies on index 2 holding the MeFragment.
        if (requestCode == 1 && resultCode == 1) ((MeFragment) mFragments[2]).onFilterResult(data);
    }
}
