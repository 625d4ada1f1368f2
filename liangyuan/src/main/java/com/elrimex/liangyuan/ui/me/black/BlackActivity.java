/*
 * Shows the blocked users as a list built on BaseListActivity. getData passes page requests to the
 * presenter's doFetch, and onFetchSuccess hands the results to setData. Each row's 移除 button
 * stores that row in mRemoving and asks the presenter to remove it by bid. onRemoveSuccess then
 * deletes the stored row from the adapter.
 */
package com.elrimex.liangyuan.ui.me.black;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseListActivity;
import com.elrimex.liangyuan.bean.BlackUser;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.LightActionBar;

import java.util.List;

public class BlackActivity extends BaseListActivity<BlackUser, BlackContract.View, BlackPresenter> implements BlackContract.View {

    private BaseQuickAdapter<BlackUser, BaseViewHolder> mAdapter;
    /**
     * The row whose removal is in progress; a second tap before a response arrives replaces it.
     */
    private BlackUser mRemoving;

    @Override
    protected BlackPresenter bindBaseListPresenter() {
        return new BlackPresenter(this);
    }

    @Override
    public void initActionBar(LightActionBar actionBar) {
        actionBar.reset().setTitle("黑名单").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
    }

    @Override
    public void getData(int page) {
        getBaseListPresenter().doFetch(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // A new adapter is built on each call and kept in mAdapter, which onRemoveSuccess uses.
        mAdapter = new BaseQuickAdapter<BlackUser, BaseViewHolder>(R.layout.item_me_row) {
            @Override
            protected void convert(BaseViewHolder helper, BlackUser item) {
                L.getInstance().load(item.getImage(), helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_name, item.getNickName());
                helper.setText(R.id.tv_action, "移除");
                helper.getView(R.id.tv_action).setOnClickListener(v -> {
                    mRemoving = item;
                    getBaseListPresenter().doRemove(item.getBid());
                });
            }
        };
        return mAdapter;
    }

    @Override
    public View getEmptyView() {
        TextView empty = new TextView(this);
        empty.setText("黑名单是空的");
        return empty;
    }

    @Override
    public void onFetchSuccess(List<BlackUser> users) {
        setData(users);
    }

    @Override
    public void onRemoveSuccess() {
        // The row is found with indexOf on the stored item, so the row tapped last is the one
        // removed.
        mAdapter.remove(mAdapter.getData().indexOf(mRemoving));
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
