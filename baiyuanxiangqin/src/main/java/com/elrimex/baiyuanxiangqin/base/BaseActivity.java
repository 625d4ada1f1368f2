/*
 * Base of MVP screens built on RxAppCompatActivity, so presenters can tie their work to the
 * activity lifecycle. Subclasses supply the layout id, the presenter and the setup hook. The base
 * also offers a light action bar for a toolbar and a scroll listener that pauses image loading.
 */
package com.elrimex.baiyuanxiangqin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;
import com.elrimex.baiyuanxiangqin.view.LightActionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, attaches the presenter to this view and then calls
 * onViewInit. The presenter is detached when the screen is destroyed.
 */
public abstract class BaseActivity<V extends IView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    protected LightActionBar mActionBar;
    /**
     * Null when bindPresenter returns null. Attach and detach are then skipped.
     */
    private P mPresenter;

    protected abstract int bindLayout();

    protected abstract P bindPresenter();

    protected abstract void onViewInit();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before setContentView, so bindPresenter must not touch views.
        // It is attached only after ButterKnife binds them, and onViewInit runs last so it can use
        // both.
        mPresenter = bindPresenter();
        setContentView(bindLayout());
        ButterKnife.bind(this);
        mActionBar = new LightActionBar(this);
        if (mPresenter != null) {
            // The unchecked cast is not checked at runtime, so a subclass must itself implement V.
            mPresenter.attachView((V) this);
        }
        onViewInit();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy makes any later getView call on the presenter throw
        // NullViewException.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected void initToolBar(ImmerseToolBar toolBar) {
        mActionBar.attach(toolBar);
    }

    protected void optimizeRecyclerViewScrollLoadImage(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Glide requests for this activity pause while the list moves and resume once it
                // is idle, so images load only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(BaseActivity.this).resumeRequests();
                } else {
                    Glide.with(BaseActivity.this).pauseRequests();
                }
            }
        });
    }
}
