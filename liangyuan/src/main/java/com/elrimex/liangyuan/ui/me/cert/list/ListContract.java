/*
 * The view asks for one endpoint's data as a given class and gets it untyped in onFetchSuccess,
 * where it casts it itself.
 */
package com.elrimex.liangyuan.ui.me.cert.list;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class ListContract {

    interface View extends IView {
        void onFetchSuccess(Object data);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(String api, Class clazz);
    }
}
