/*
 * Contract shared by all views: they receive failures through onError.
 */
package com.elrimex.liangyuan.base;

public interface IView {
    void onError(Throwable e);
}
