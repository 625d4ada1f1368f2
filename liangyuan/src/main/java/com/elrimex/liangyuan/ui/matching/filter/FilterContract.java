/*
 * Declares an empty view and presenter pair. Neither interface adds a method to IView or
 * IPresenter.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

public class FilterContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<FilterContract.View> {

    }

}
