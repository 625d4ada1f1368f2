/*
 * Contract for the liked-users list: the presenter fetches pages, deletes by id, and loads ads and
 * user info. Each result comes back through its matching view callback.
 */
package com.elrimex.liangyuan.ui.message.myheart;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.result.MyHeartResult;

import java.util.List;

class MyHeartContract {

    interface View extends IView {
        void onFetchSuccess(List<MyHeartResult> list);
        void onDeleteSuccess();
        void onAdvertisementSuccess(List<Advertisement> advertisements);
        void onInfoSuccess(User user);
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);
        void doDelete(int id);
        void doAdvertisement();
        void doGetInfo();
    }
}
