/*
 * Contract for notifications: the presenter fetches a page of a given type and marks read or
 * deletes one by id. The view gets the lists and delete confirmations.
 */
package com.elrimex.liangyuan.ui.message.notification;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Notification;

import java.util.List;

class NotificationContract {

    interface View extends IView {
        void onFetchSuccess(List<Notification> notifications);
        void onDeleteSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doFetch(int page, int type);
        void doRead(int id);
        void doDelete(int id);
    }
}
