/*
 * A presenter with no behaviour beyond what BasePresenter gives, built from the lifecycle provider
 * it is handed.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import com.elrimex.liangyuan.base.BasePresenter;
import com.trello.rxlifecycle.LifecycleProvider;

public class FilterPresenter extends BasePresenter<FilterContract.View> implements FilterContract.Presenter {

    public FilterPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }
}
