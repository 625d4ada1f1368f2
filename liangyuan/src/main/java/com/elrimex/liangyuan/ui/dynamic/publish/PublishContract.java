/*
 * Declares the view and presenter sides of publishing: each presenter doX method reports back
 * through the matching view callback, such as doCompress to onCompressSuccess and doUpload to
 * onUploadSuccess. Failures reach the view through its inherited onError.
 */
package com.elrimex.liangyuan.ui.dynamic.publish;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.User;

import java.io.File;
import java.util.List;

class PublishContract {

    interface View extends IView {
        void onCompressSuccess(List<File> fileList);
        void onUploadSuccess(List<String> urls);
        /**
         * Receives the uploaded URLs with the first one removed, because that one was already sent
         * as the user photo.
         */
        void onCommitImageSuccess(List<String> urls);
        void onCommitPhotoSuccess(String tip);
        void onJoinSuccess(String tip);
        void onUpdateSuccess(User user);
    }

    interface Presenter extends IPresenter<View> {
        void doCompress(Context context, List<String> list);
        void doUpload(List<File> list);
        /**
         * The list must be non-empty, since its first URL is sent as the photo.
         */
        void doCommitImage(List<String> urls);
        void doCommitPhoto(List<String> urls, String content);
        void doJoin(List<String> urls, String content, int tid);
        void doUpdate();
        /**
         * Does nothing when the chat client already reports a logged-in status.
         */
        void doNimLogin(String account, String token);
    }
}
