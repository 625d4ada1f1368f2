/*
 * Shows the "me" tab: the stored user's name and id, plus links to the full list, certification,
 * settings and the filter screen. The filter's address, address id and age start as empty strings
 * and are passed to FilterActivity. onFilterResult replaces them and redraws the filter label.
 */
package com.elrimex.baiyuanxiangqin.ui.me.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.matching.filter.FilterActivity;
import com.elrimex.baiyuanxiangqin.ui.me.all.AllActivity;
import com.elrimex.baiyuanxiangqin.ui.me.cert.id.IdStatusActivity;
import com.elrimex.baiyuanxiangqin.ui.me.settings.SettingsActivity;

public class MeFragment extends Fragment {
    /**
     * Request code used when IdStatusActivity is opened for a result.
     */
    static final int REQUEST_CERT = 0;
    private String mAddress = "", mAddressId = "", mAge = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_me, container, false);
        root.findViewById(R.id.tv_all).setOnClickListener(v -> startActivity(new Intent(getContext(), AllActivity.class)
                .putExtra("data", AllActivity.MODE_USER)));
        root.findViewById(R.id.tv_cert).setOnClickListener(v ->
                startActivityForResult(new Intent(getContext(), IdStatusActivity.class), REQUEST_CERT));
        root.findViewById(R.id.tv_settings).setOnClickListener(v -> startActivity(new Intent(getContext(), SettingsActivity.class)));
        // Passes the current filter values to the filter screen.
        root.findViewById(R.id.tv_filter).setOnClickListener(v -> FilterActivity.startFilterActivity(getActivity(), mAddress, mAddressId, mAge));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes a stored User row exists. The name and id are read again on every resume, so
        // changes made on other screens show up.
        User user = App.realm.where(User.class).findFirst();
        ((TextView) getView().findViewById(R.id.tv_name)).setText(user.getNickName());
        ((TextView) getView().findViewById(R.id.tv_id)).setText(getString(R.string.text_me_id, user.getId()));
        showFilter();
    }

    public void onFilterResult(Intent data) {
        mAddress = data.getStringExtra("address");
        mAddressId = data.getStringExtra("address_id");
        mAge = data.getStringExtra("age");
        showFilter();
    }

    /**
     * Uses getView, so it works only once the view exists. An empty value shows the fixed fallback
     * text; e.g. an empty address with age "20-30" gives the title, the fallback, a dot and
     * "20-30".
     */
    private void showFilter() {
        ((TextView) getView().findViewById(R.id.tv_filter)).setText(getString(R.string.title_filter) + " "
                + ("".equals(mAddress) ? "不限" : mAddress) + " · " + ("".equals(mAge) ? "不限" : mAge));
    }
}
