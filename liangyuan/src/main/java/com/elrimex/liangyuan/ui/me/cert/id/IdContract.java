/*
 * The presenter calls form one ordered chain of doCompress, doUpload, doCommit and doGetInfo, each
 * started by the view from the previous success callback, while doFetchExample runs on its own.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Context;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.User;

import java.io.File;

/**
 * MVP contract for the ID certification screen. The presenter starts work and the view receives
 * each result.
 */
class IdContract {
  interface View extends IView {
    void onExampleSuccess(ExampleImage example1, ExampleImage example2);
    void onCompressSuccess(File front, File hand);
    void onUploadSuccess(String front, String hand);
    void onCommitSuccess();
    void onInfoSuccess(User user);
  }

  interface Presenter extends IPresenter<View> {
    void doFetchExample();
    void doCompress(Context context, String path_front, String path_hand);
    /**
     * A null file keeps the matching data path as that side's URL, so a photo already on the
     * server is not sent again.
     */
    void doUpload(int type, File file_front, File file_hand, String data_path_front, String data_path_hand);
    void doCommit(int type, String front, String hand);
    void doGetInfo();
  }
}
