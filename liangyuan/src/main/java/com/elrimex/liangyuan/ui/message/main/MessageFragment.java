/*
 * Message tab hub. Each row opens its own list screen, and the filter row opens FilterActivity
 * with the current place, place id and age. The fragment has no presenter. It only keeps the last
 * filter choice in three strings and shows it in one label.
 */
package com.elrimex.liangyuan.ui.message.main;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.ui.matching.filter.FilterActivity;
import com.elrimex.liangyuan.ui.message.guest.GuestActivity;
import com.elrimex.liangyuan.ui.message.matching.MatchingListActivity;
import com.elrimex.liangyuan.ui.message.myheart.MyHeartActivity;
import com.elrimex.liangyuan.ui.message.notification.NotificationActivity;
import com.elrimex.liangyuan.util.T2;

/**
 * 消息: visitors, mutual follows, my hearts, notifications, and the match filter (place and age).
 * The filter is started from the host activity, which hands its result on to onFilterResult.
 */
public class MessageFragment extends BaseFragment<IView, BasePresenter<IView>> implements IView {
    /**
     * An empty string shows as 不限. All three start empty, so the label reads 不限 · 不限 before any
     * filter result arrives.
     */
    private String mAddress = "", mAddressId = "", mAge = "";

    @Override
    protected int bindLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter<IView> bindPresenter() {
        return null;
    }

    @Override
    protected void onViewInit() {
        initToolBar(getView().findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(R.string.tab_message);
        launch(R.id.message_guest, GuestActivity.class);
        launch(R.id.message_matching, MatchingListActivity.class);
        launch(R.id.message_heart, MyHeartActivity.class);
        launch(R.id.message_notification, NotificationActivity.class);
        getView().findViewById(R.id.message_filter).setOnClickListener(v ->
                FilterActivity.startFilterActivity(getActivity(), mAddress, mAddressId, mAge));
        showFilter();
    }

    /**
     * The row with this id starts the given activity with no extras.
     */
    private void launch(int id, Class<?> screen) {
        getView().findViewById(id).setOnClickListener(v -> startActivity(new Intent(getContext(), screen)));
    }

    /**
     * The three extras overwrite the stored filter values, and the label is redrawn from them.
     */
    public void onFilterResult(Intent data) {
        mAddress = data.getStringExtra("address");
        mAddressId = data.getStringExtra("address_id");
        mAge = data.getStringExtra("age");
        showFilter();
    }

    /**
     * The label format is place · age, and an empty part shows as 不限. For example, place 北京 with
     * an empty age gives 北京 · 不限.
     */
    private void showFilter() {
        ((TextView) getView().findViewById(R.id.message_filter_value)).setText(
                ("".equals(mAddress) ? "不限" : mAddress) + " · " + ("".equals(mAge) ? "不限" : mAge));
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
