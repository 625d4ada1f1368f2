/*
 * Ties RemindActivity to RemindPresenter: the presenter fetches a reminder page by number and the
 * view receives the parsed list.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.remind;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.SimpleRemind;

import java.util.List;

class RemindContract {

    interface View extends IView {

        void onFetchSuccess(List<SimpleRemind> remindList);
    }

    interface Presenter extends IPresenter<View> {

        void doFetch(int page);
    }
}
