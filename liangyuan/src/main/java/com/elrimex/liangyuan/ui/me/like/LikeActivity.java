/*
 * Shows the user's liked photos in a three-column grid, with pull-to-refresh and load-more paging.
 * mPage holds the last page requested: refresh resets it to 1, and load-more increments it before
 * fetching. onFetchSuccess reads it to decide whether the reply replaces the list or is appended
 * to it. Tapping a photo opens DetailActivity with that item's id as "data".
 */
package com.elrimex.liangyuan.ui.me.like;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;

import java.util.List;

public class LikeActivity extends BaseActivity<LikeContract.View, LikePresenter> implements LikeContract.View {

    private SwipeRefreshLayout mRefresh;
    private BaseQuickAdapter<PhotoItem, BaseViewHolder> mAdapter;
    /**
     * Starts at 1, and the first fetch in onViewInit uses it. Any value above 1 makes
     * onFetchSuccess append instead of replace.
     */
    private int mPage = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected LikePresenter bindPresenter() {
        return new LikePresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(findViewById(R.id.base_list_toolbar));
        mActionBar.reset().setTitle("我的点赞").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mAdapter = new BaseQuickAdapter<PhotoItem, BaseViewHolder>(R.layout.activity_me_all_item) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoItem item) {
                // The shared item layout has an sv_add view that this screen always hides.
                helper.setVisible(R.id.sv_add, false);
                L.getInstance().load(item.getImage(), helper.getView(R.id.image));
                helper.setOnClickListener(R.id.image, v -> startActivity(
                        new Intent(LikeActivity.this, DetailActivity.class).putExtra("data", item.getId())));
            }
        };
        RecyclerView list = findViewById(R.id.base_list_recycler);
        // This is a pre-increment, so after page 1 the first load-more requests page 2, the next
        // one page 3, and so on.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().doFetch(++mPage), list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(mAdapter);
        mRefresh = findViewById(R.id.base_list_refresh);
        // Assigns 1 before the call, so the reply replaces the whole list rather than being
        // appended to the old pages.
        mRefresh.setOnRefreshListener(() -> getPresenter().doFetch(mPage = 1));
        getPresenter().doFetch(mPage);
        // The spinner is turned on for the first fetch and is cleared in onFetchSuccess or
        // onError.
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<PhotoItem> items) {
        // For example, with mPage 1 the old data is discarded; with mPage 3 the items are added
        // after pages 1 and 2.
        if (mPage == 1) {
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData(items);
        }
        // Only an empty page ends load-more. Any non-empty page, even a short one, lets the
        // adapter ask for the next page.
        if (items.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
    }
}
