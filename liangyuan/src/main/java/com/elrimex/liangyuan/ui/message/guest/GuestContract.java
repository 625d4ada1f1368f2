/*
 * Contract for the visitor list: the presenter fetches pages and deletes an entry by id, and the
 * view gets each page and the delete confirmation.
 */
package com.elrimex.liangyuan.ui.message.guest;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Guest;

import java.util.List;

class GuestContract {

    interface View extends IView {
        void onSuccess(List<Guest> guests);
        void onDeleteSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page);
        void doDelete(int id);
    }
}
