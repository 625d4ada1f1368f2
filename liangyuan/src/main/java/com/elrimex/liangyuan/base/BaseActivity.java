/*
 * Base for MVP screens. onCreate creates the presenter, sets the status bar style, sets the
 * layout, binds the views, builds the action bar and progress dialog, attaches the presenter, and
 * finally calls onViewInit. onDestroy detaches the presenter and dismisses the dialog. It also
 * offers a scroll listener that pauses Glide image loading, and a reader for the stored Dzhsz row.
 */
package com.elrimex.liangyuan.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.bean.Dzhsz;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.LightActionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, attaches the presenter to this view and then calls
 * onViewInit. The presenter is detached when the screen is destroyed.
 */
public abstract class BaseActivity<V extends IView, P extends BasePresenter<V>> extends RxAppCompatActivity {
    protected LightActionBar mActionBar;
    /**
     * This is read in onCreate, so a subclass must change it in its constructor or field
     * initializer for the change to take effect.
     */
    protected boolean isDarkStatusBar = true;
    protected Dialog dialog;
    private P mPresenter;

    protected abstract int bindLayout();

    protected abstract P bindPresenter();

    protected abstract void onViewInit();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = bindPresenter();
        // The light-status-bar flag, which gives dark status icons, exists only from API 23 on.
        if (isDarkStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(bindLayout());
        // Binding must follow setContentView, because the views are found in the layout it sets.
        ButterKnife.bind(this);
        mActionBar = new LightActionBar(this);
        dialog = new ProgressDialog(this);
        if (mPresenter != null) {
            // The unchecked cast holds only if the subclass implements V.
            mPresenter.attachView((V) this);
        }
        // onViewInit runs last, so bound views, the action bar, the dialog and the attached
        // presenter are all ready when it starts.
        onViewInit();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Dismissing the dialog before the activity goes away keeps its window from outliving the
        // activity.
        dialog.dismiss();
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
                // Loading resumes only when scrolling stops; any other scroll state pauses image
                // requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(BaseActivity.this).resumeRequests();
                } else {
                    Glide.with(BaseActivity.this).pauseRequests();
                }
            }
        });
    }

    public Dzhsz getDzhsz() {
        Dzhsz dzhsz = App.realm.where(Dzhsz.class).findFirst();
        // Returns the stored row, or a new unsaved Dzhsz when none exists, so callers never get
        // null.
        return dzhsz != null ? dzhsz : new Dzhsz();
    }
}
