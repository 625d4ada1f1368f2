/*
 * Builds one label and one dropdown for each search option the presenter loads. The toolbar's
 * confirm action writes the chosen values into the received filter, marks it as a condition
 * search, posts it on the event bus and closes the screen. mItems and mSpinners are filled in the
 * same order, and doSubmit relies on index i meaning the same option in both.
 */
package com.elrimex.liangyuan.ui.entry.look.filter;

import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.SearchItem;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.LoginDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity<FilterContract.View, FilterPresenter> implements FilterContract.View {
    private LinearLayout ll_items;
    /**
     * This is the filter received under BUNDLE_DATA. It is edited in place and posted back, so the
     * caller must supply one or doSubmit fails on null.
     */
    private FilterEvent mFilter;
    private List<SearchItem> mItems = new ArrayList<>();
    private List<Spinner> mSpinners = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.activity_look_filter;
    }

    @Override
    protected FilterPresenter bindPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mFilter = (FilterEvent) getIntent().getSerializableExtra(Config.BUNDLE_DATA);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setTitle(R.string.filter_title)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .setRightText(R.string.hint_ok)
                .addRightTextAction(v -> doSubmit());
        ll_items = findViewById(R.id.ll_items);
        // The rows appear only when onFetchSuccess arrives. Until then mItems is empty and
        // submitting changes no filter field.
        getPresenter().doFetch();
    }

    @Override
    public void onFetchSuccess(List<SearchItem> items) {
        mItems = items;
        for (SearchItem item : items) {
            TextView name = new TextView(this);
            name.setText(item.getName());
            List<String> names = new ArrayList<>();
            // Each spinner shows the vname strings. doSubmit sends the vvalue stored at the same
            // index.
            for (SearchItem.InnerValue value : item.getValue()) names.add(value.getVname());
            Spinner spinner = new Spinner(this, Spinner.MODE_DROPDOWN);
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            ll_items.addView(name);
            ll_items.addView(spinner);
            mSpinners.add(spinner);
        }
    }

    private void doSubmit() {
        // With user_type 1, the login dialog is shown instead of applying the filter, and the
        // screen stays open.
        if (getIntent().getIntExtra("user_type", 0) == 1) {
            LoginDialog.getNewInstance().show(getSupportFragmentManager(), null);
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            // The selected position indexes the item's value list. For example, picking the third
            // entry sends getValue().get(2).getVvalue().
            String value = mItems.get(i).getValue().get(mSpinners.get(i).getSelectedItemPosition()).getVvalue();
            // Options with any other stype are skipped, so their filter fields keep the values
            // they came in with.
            switch (mItems.get(i).getStype()) {
                case "user_history":
                    mFilter.setHistoryId(value);
                    break;
                case "user_ishouse":
                    mFilter.setHouseId(value);
                    break;
                case "user_iscar":
                    mFilter.setCarId(value);
                    break;
                case "user_constellation":
                    mFilter.setConstellation(value);
                    break;
            }
        }
        // IndexActivity's filter subscriber only accepts events of type 0.
        mFilter.setType(0);
        mFilter.setSearchType(Config.SEARCH_TYPE_CONDITIONS);
        // Titles in R.array.filter are indexed from 1 by search type, which is why one is
        // subtracted.
        mFilter.setTitle(getResources().getStringArray(R.array.filter)[Config.SEARCH_TYPE_CONDITIONS - 1]);
        EventBus.getDefault().post(mFilter);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
