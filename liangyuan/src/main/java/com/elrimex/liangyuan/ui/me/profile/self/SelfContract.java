/*
 * Contract for the avatar-and-nickname form: the presenter compresses a picked image, uploads it,
 * commits parameters and submits contact details, each result returning through its matching view
 * callback.
 */
package com.elrimex.liangyuan.ui.me.profile.self;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

class SelfContract {

    interface View extends IView {
        void onCompressSuccess(File file);
        void onUploadSuccess(String url);
        void onCommitSuccess();
        void GiftContactReturn(String result);
    }

    interface Presenter extends IPresenter<View> {
        void doCompress(Context context, String path);
        void doUpload(File file);
        void doCommit(HttpParams kv);
        void GiftContact(String qq, String vx, String tel);
    }
}
