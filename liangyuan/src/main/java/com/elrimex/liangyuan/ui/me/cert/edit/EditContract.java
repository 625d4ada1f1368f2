/*
 * Declares the calls between the certification edit screen and its presenter. The view starts each
 * step from the previous step's success callback: compress, upload, combine, commit by type, then
 * fetch the topic whose id the commit returned.
 */
package com.elrimex.liangyuan.ui.me.cert.edit;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.SimpleTopic;

import java.io.File;
import java.util.List;

class EditContract {

    interface View extends IView {
        void onFetchExampleSuccess(String example1, String example2);
        void onCompressSuccess(List<File> files);
        void onUploadSuccess(List<String> urls);
        void onCombineSuccess(String images);
        void onCommitSuccess(int topicId);
        void onFetchTopicSuccess(SimpleTopic topic);
    }

    interface Presenter extends IPresenter<View> {
        void doFetchExample(int type);
        void doCompress(Context context, List<String> paths);
        void doUpload(List<File> files);
        void doCombine(List<String> urls, List<String> paths);
        /**
         * The last argument of each commit method is the record id, or -1 when EditActivity has no
         * id.
         */
        void doCommitAcademic(String images, String school, String high, int ueid);
        void doCommitCar(String images, int isBuyCar, String brand, int ucid);
        void doCommitHouse(String images, int isBuyHouse, String address, int uhid);
        void doFetchTopic(int topicId);
    }
}
