/*
 * Liked-users list built on BaseListActivity. getData asks the presenter for a page, and
 * onFetchSuccess passes the rows on through setData. Setting up the action bar also starts the
 * user info and ad requests, whose results arrive in their own callbacks. Removal takes two steps:
 * the tapped row is kept in mRemoving, the presenter deletes it by lid, and onDeleteSuccess takes
 * that row out of the adapter.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseListActivity;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.result.MyHeartResult;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.LightActionBar;

import java.util.List;

/**
 * 我的心动: the users I liked, with the ads of type 3 above them; 移除 takes one off the list.
 */
public class MyHeartActivity extends BaseListActivity<MyHeartResult, MyHeartContract.View, MyHeartPresenter>
        implements MyHeartContract.View {

    private BaseQuickAdapter<MyHeartResult, BaseViewHolder> mAdapter;
    /**
     * This is the row whose delete is in flight. Only the latest tapped row is kept, and
     * onDeleteSuccess removes that one.
     */
    private MyHeartResult mRemoving;

    @Override
    protected MyHeartPresenter bindBaseListPresenter() {
        return new MyHeartPresenter(this);
    }

    @Override
    public void initActionBar(LightActionBar actionBar) {
        actionBar.reset().setTitle(R.string.message_heart).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        // Both requests start when the action bar is set up. The ad result adds header images to
        // mAdapter.
        getBaseListPresenter().doGetInfo();
        getBaseListPresenter().doAdvertisement();
    }

    @Override
    public void getData(int page) {
        getBaseListPresenter().doFetch(page);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each call builds a fresh adapter and stores it in mAdapter, which the delete and ad
        // callbacks use.
        mAdapter = new BaseQuickAdapter<MyHeartResult, BaseViewHolder>(R.layout.item_me_row) {
            @Override
            protected void convert(BaseViewHolder helper, MyHeartResult item) {
                L.getInstance().load(item.getImage(), helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_name, item.getNickName());
                helper.setText(R.id.tv_info, item.getAge() + "岁 " + item.getCity());
                helper.setText(R.id.tv_action, R.string.button_remove);
                helper.getView(R.id.tv_action).setOnClickListener(v -> {
                    mRemoving = item;
                    getBaseListPresenter().doDelete(item.getLid());
                });
                // A row tap opens the liked user's detail page keyed by uid. The remove button
                // deletes by lid instead.
                helper.itemView.setOnClickListener(v -> startActivity(new Intent(MyHeartActivity.this, DetailActivity.class)
                        .putExtra("data", item.getUid()).putExtra("mode", 1).putExtra("user_type", 2)));
            }
        };
        return mAdapter;
    }

    @Override
    public View getEmptyView() {
        TextView empty = new TextView(this);
        empty.setText(R.string.empty_heart_1);
        return empty;
    }

    @Override
    public void onFetchSuccess(List<MyHeartResult> list) {
        setData(list);
    }

    @Override
    public void onDeleteSuccess() {
        // The remembered item is found by indexOf when the delete succeeds, so its current
        // position is used.
        mAdapter.remove(mAdapter.getData().indexOf(mRemoving));
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onAdvertisementSuccess(List<Advertisement> advertisements) {
        // Each ad becomes its own header image above the rows, in list order.
        for (Advertisement advertisement : advertisements) {
            ImageView image = new ImageView(this);
            L.getInstance().load(advertisement.getImage(), image);
            mAdapter.addHeaderView(image);
        }
    }

    @Override
    public void onInfoSuccess(User user) {
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
