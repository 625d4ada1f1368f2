/*
 * Declares the contact screen's two presenter requests, plus View callbacks named after them with
 * Return added. The activity handles each callback by closing.
 */
package com.elrimex.liangyuan.ui.contactinformation;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;

class ContactInformationContract {

    interface View extends IView {
        void GiftNocontactReturn(String result);
        void GiftContactReturn(String result);
    }

    interface Presenter extends IPresenter<View> {
        void GiftNocontact();
        void GiftContact(String qq, String vx, String tel);
    }
}
