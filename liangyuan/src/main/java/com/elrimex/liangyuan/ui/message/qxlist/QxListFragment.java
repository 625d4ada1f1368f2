/*
 * Lists QxListUser entries in a RecyclerView and opens PullWiresResultActivity for the tapped
 * entry. Each row shows a name and one of two labels. onViewInit builds the adapter, wires the
 * click handler and attaches the list, and only then asks the presenter for page 1. setQxList
 * swaps in whatever list the presenter delivers.
 */
package com.elrimex.liangyuan.ui.message.qxlist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.QxListUser;
import com.elrimex.liangyuan.ui.message.pullwiresnresult.PullWiresResultActivity;
import com.elrimex.liangyuan.util.T2;

import java.util.List;

public class QxListFragment extends BaseFragment<QxListContract.View, QxListPresenter> implements QxListContract.View {
    /**
     * Built in onViewInit before the page-1 request is made, so it is already set when setQxList
     * writes to it.
     */
    private BaseQuickAdapter<QxListUser, BaseViewHolder> mAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_qx_list;
    }

    @Override
    protected QxListPresenter bindPresenter() {
        return new QxListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mAdapter = new BaseQuickAdapter<QxListUser, BaseViewHolder>(R.layout.item_me_row) {
            @Override
            protected void convert(BaseViewHolder helper, QxListUser item) {
                helper.setText(R.id.tv_name, item.getU_name());
                // Only a q_status equal to the string "3" picks pull_wires_confirmed. Any other
                // value, null included, shows pull_wires_unconfirmed.
                helper.setText(R.id.tv_info, "3".equals(item.getQ_status()) ? R.string.pull_wires_confirmed : R.string.pull_wires_unconfirmed);
            }
        };
        // The tapped entry goes in as the extra "qxListUser", with "type" set to 1. Putting the
        // bean into an Intent extra needs it to be Serializable or Parcelable.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getContext(), PullWiresResultActivity.class)
                .putExtra("qxListUser", mAdapter.getItem(position)).putExtra("type", 1)));
        RecyclerView list = getView().findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        getPresenter().getQxList(1);
    }

    @Override
    public void setQxList(List<QxListUser> qxListUsers) {
        // setNewData replaces the adapter's rows rather than appending to them, so each call shows
        // only the list just delivered.
        mAdapter.setNewData(qxListUsers);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
