/*
 * Drives the paging state of a list screen: the page counter goes up on each load-more, goes back
 * to 1 on pull-to-refresh, and setData reads it to decide whether to replace or append. The
 * presenter is attached in onCreate before the first getData and detached in onDestroy, so it has
 * a view from the first request until the screen is destroyed.
 */
package com.elrimex.liangyuan.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.LightActionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * A paged list screen with its own layout (bar, pull to refresh, list). The subclass names the
 * bar first, then gives the adapter and the empty view, and loads pages from 1; setData shows a
 * page: page 1 replaces the list, later pages append, an empty page ends loading more.
 */
public abstract class BaseListActivity<T, V extends IView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    private P mPresenter;
    private BaseQuickAdapter mAdapter;
    private SwipeRefreshLayout mRefresh;
    /**
     * The page last requested. setData compares this with 1, not with the page a response belongs
     * to. Example: a refresh sets it to 1, then two load-mores request 2 and then 3.
     */
    private int mPage = 1;

    /**
     * Called once in onCreate. It must not return null, since attachView is called on the result.
     */
    protected abstract P bindBaseListPresenter();

    public abstract void initActionBar(LightActionBar actionBar);

    /**
     * Results go back through setData, which is the only place here that stops the refresh spinner
     * and ends the load-more state.
     */
    public abstract void getData(int page);

    public abstract BaseQuickAdapter getAdapter();

    public abstract View getEmptyView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        mPresenter = bindBaseListPresenter();
        // The subclass must implement V. The cast is not checked against V itself, so a mismatch
        // shows only where the presenter uses the view.
        mPresenter.attachView((V) this);
        LightActionBar actionBar = new LightActionBar(this);
        actionBar.attach(findViewById(R.id.base_list_toolbar));
        initActionBar(actionBar);

        RecyclerView recycler = findViewById(R.id.base_list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = getAdapter();
        mAdapter.setEmptyView(getEmptyView());
        // Pre-increment: the page advances before the request, so the first load-more asks for
        // page 2.
        mAdapter.setOnLoadMoreListener(() -> getData(++mPage), recycler);
        recycler.setAdapter(mAdapter);

        mRefresh = findViewById(R.id.base_list_refresh);
        mRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary));
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            getData(mPage);
        });
        // The spinner also shows for the first load, and setData hides it.
        mRefresh.setRefreshing(true);
        getData(mPage);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    public P getBaseListPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<T> data) {
        if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
        if (data.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }
}
