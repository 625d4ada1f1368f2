/*
 * Minimum view contract: every view can be told about an error.
 */
package com.elrimex.baiyuanxiangqin.base;

public interface IView {
    void onError(Throwable e);
}
