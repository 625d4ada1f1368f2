/*
 * Load-more footer for the quick adapter, drawn from a grey layout. The three ids must exist in
 * view_load_more_gray for the loading, failed and end states to switch.
 */
package com.elrimex.liangyuan.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.elrimex.liangyuan.R;

/**
 * 灰色底的加载更多
 */
public class CustomLoadMoreViewGray extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_gray;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
