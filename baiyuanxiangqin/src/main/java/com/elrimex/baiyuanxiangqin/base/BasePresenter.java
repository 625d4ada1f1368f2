/*
 * Holds the current view and the lifecycle provider given at construction. getView throws
 * NullViewException when no view is attached, so a callback that finishes after detachView fails
 * at once instead of using a released view.
 */
package com.elrimex.baiyuanxiangqin.base;

import com.elrimex.baiyuanxiangqin.exception.NullViewException;
import com.trello.rxlifecycle.LifecycleProvider;

public class BasePresenter<V extends IView> implements IPresenter<V> {
    private final LifecycleProvider mProvider;
    private V mView;

    public BasePresenter(LifecycleProvider provider) {
        mProvider = provider;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        if (mView == null) {
            throw new NullViewException();
        }
        return mView;
    }

    public LifecycleProvider getProvider() {
        return mProvider;
    }
}
