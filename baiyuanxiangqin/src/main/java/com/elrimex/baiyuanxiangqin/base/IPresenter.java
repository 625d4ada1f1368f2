/*
 * Contract for a presenter to bind to a view and to release it.
 */
package com.elrimex.baiyuanxiangqin.base;

public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
