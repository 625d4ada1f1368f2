// Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView: the load-more row, its layout showing loading/fail/end.
package com.chad.library.adapter.base.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        visible(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        visible(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        visible(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private void visible(BaseViewHolder holder, @IdRes int viewId, boolean visible) {
        if (viewId != 0) holder.setGone(viewId, visible);
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || isLoadEndGone();
    }

    public boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    public abstract @LayoutRes int getLayoutId();

    protected abstract @IdRes int getLoadingViewId();

    protected abstract @IdRes int getLoadFailViewId();

    protected abstract @IdRes int getLoadEndViewId();
}
