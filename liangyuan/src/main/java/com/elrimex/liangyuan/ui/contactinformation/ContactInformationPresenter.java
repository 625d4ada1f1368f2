/*
 * Sends the user's contact details, or a choice to give none, through request objects and passes
 * each string result back to the view. Each call builds a new anonymous request whose success
 * callback forwards the result to the view.
 */
package com.elrimex.liangyuan.ui.contactinformation;

import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.request.GiftContactRequest;
import com.elrimex.liangyuan.request.GiftNocontactRequest;
import com.trello.rxlifecycle.LifecycleProvider;

public class ContactInformationPresenter extends BasePresenter<ContactInformationContract.View> implements ContactInformationContract.Presenter {
    /**
     * Holds the latest contact request, replaced on every GiftContact call.
     */
    private GiftContactRequest giftContactRequest;
    private GiftNocontactRequest giftNocontactRequest;

    public ContactInformationPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GiftNocontact() {
        giftNocontactRequest = new GiftNocontactRequest() {
            @Override
            public void onSuccessResult(String result) {
                // Only the success result is overridden here, so only that reaches the view.
                getView().GiftNocontactReturn(result);
            }
        };
        giftNocontactRequest.GiftNocontact();
    }

    @Override
    public void GiftContact(String qq, String vx, String tel) {
        giftContactRequest = new GiftContactRequest() {
            @Override
            public void onSuccessResult(String result) {
                getView().GiftContactReturn(result);
            }
        };
        // The three values are passed on unchanged, in the same order.
        giftContactRequest.GiftContact(qq, vx, tel);
    }
}
