/*
 * Presenter for the filter screen with no behaviour of its own; it only passes the lifecycle
 * provider to BasePresenter.
 */
package com.elrimex.baiyuanxiangqin.ui.matching.filter;

import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.trello.rxlifecycle.LifecycleProvider;

public class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {

    public FilterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
