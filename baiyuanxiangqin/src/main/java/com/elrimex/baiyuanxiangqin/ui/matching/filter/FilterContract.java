/*
 * Declares the filter screen's view and presenter interfaces, which add nothing to IView and
 * IPresenter.
 */
package com.elrimex.baiyuanxiangqin.ui.matching.filter;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;

public class FilterContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<FilterContract.View> {

    }

}
