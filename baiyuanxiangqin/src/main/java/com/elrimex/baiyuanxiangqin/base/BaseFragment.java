/*
 * Fragment version of the base screen, built on RxFragment. Its setup is tied to the view
 * lifecycle: views and presenter are created in onCreateView and released in onDestroyView. A
 * fragment whose view is rebuilt therefore gets a new presenter each time.
 */
package com.elrimex.baiyuanxiangqin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;
import com.elrimex.baiyuanxiangqin.view.LightActionBar;
import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment form of BaseActivity: inflates bindLayout, binds the views, attaches the presenter and
 * calls onViewInit.
 */
public abstract class BaseFragment<V extends IView, P extends BasePresenter<V>> extends RxFragment {
    protected LightActionBar mActionBar;
    private P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int bindLayout();

    protected abstract P bindPresenter();

    protected abstract void onViewInit();

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mActionBar = new LightActionBar(getContext());
        // Unlike BaseActivity, the presenter is created after the views are bound, and onViewInit
        // waits for onViewCreated.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewInit();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Unbinding clears the ButterKnife view references taken in onCreateView.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected void initToolBar(ImmerseToolBar toolBar) {
        mActionBar.attach(toolBar);
    }
}
