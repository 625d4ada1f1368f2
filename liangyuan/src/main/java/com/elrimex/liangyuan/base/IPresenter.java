/*
 * Contract for binding a presenter to a view and releasing it later.
 */
package com.elrimex.liangyuan.base;

public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
