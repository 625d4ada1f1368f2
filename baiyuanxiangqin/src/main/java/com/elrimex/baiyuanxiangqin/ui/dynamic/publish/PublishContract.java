/*
 * Declares the publish chain as paired steps: each Presenter do-method reports through the View
 * callback for the same step, and the view starts the next step from that callback.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.publish;

import android.content.Context;

import com.elrimex.baiyuanxiangqin.base.IPresenter;
import com.elrimex.baiyuanxiangqin.base.IView;
import com.elrimex.baiyuanxiangqin.bean.User;

import java.io.File;
import java.util.List;

/**
 * Contract between the publish screen and its presenter.
 */
class PublishContract {
    interface View extends IView {
        void onCompressSuccess(List<File> fileList);

        void onUploadSuccess(List<String> urlList);

        void onCommitImageSuccess(List<String> urlList);

        void onCommitPhotoSuccess(String message);

        void onJoinSuccess(String message);

        /**
         * The last step of the chain. It receives the User refreshed from the server.
         */
        void onUpdateSuccess(User user);
    }

    interface Presenter extends IPresenter<View> {
        void doCompress(Context context, List<String> imageList);

        void doUpload(List<File> fileList);

        void doCommitImage(List<String> urlList);

        void doCommitPhoto(List<String> urlList, String content);

        void doJoin(List<String> urlList, String content, int topicId);

        void doUpdate();

        /**
         * Not part of the chain and has no View callback.
         */
        void doNimLogin(String account, String token);
    }
}
