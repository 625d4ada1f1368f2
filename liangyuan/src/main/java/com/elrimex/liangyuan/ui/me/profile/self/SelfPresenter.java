/*
 * Presenter for a profile-editing screen that compresses a picked image with Luban, uploads an
 * image to "index/uploadimg", submits edited fields to "user/edituser", and sends gift contact
 * details through a GiftContactRequest. Each result or error goes back to the view from getView().
 * The HTTP callbacks get the lifecycle provider passed to the constructor. The compressed file
 * reaches the view through onCompressSuccess, and doUpload takes a File as a separate call.
 */
package com.elrimex.liangyuan.ui.me.profile.self;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.request.GiftContactRequest;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;

import me.shaohui.advancedluban.Luban;

class SelfPresenter extends BasePresenter<SelfContract.View> implements SelfContract.Presenter {

    SelfPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    private GiftContactRequest giftContactRequest;

    @Override
    public void doCompress(Context context, String path) {
        // setMaxSize(500) applies under the custom gear; the compressed file goes to
        // onCompressSuccess and any throwable to onError.
        Luban.compress(context, new File(path)).putGear(Luban.CUSTOM_GEAR).setMaxSize(500).asObservable()
                .subscribe(file -> getView().onCompressSuccess(file)
                        , throwable -> getView().onError(throwable));
    }

    @Override
    public void doUpload(File file) {
        HttpParams params = API.getUserParams();
        // "img" is put twice, once with the file name and once with the File itself.
        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);

        API.buildRequest(params, "index/uploadimg").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String data) {
                // The response string is handed to the view unchanged.
                getView().onUploadSuccess(data);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doCommit(HttpParams kv) {
        HttpParams params = API.getUserParams();
        // The caller's fields are merged into the user params first, then the fixed version,
        // appversign and teltype values are added after them.
        params.put(kv);
        params.put("version", "3.0.7");
        params.put("appversign", 1);
        params.put("teltype", 2);
        API.buildRequest(params, "user/edituser").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject data) {
                // The returned JSON is not read; the view only learns that the commit succeeded.
                getView().onCommitSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void GiftContact(String qq, String vx, String tel) {
        // Each call builds a new anonymous request and stores it in the field; only
        // onSuccessResult is overridden, and its string goes to GiftContactReturn.
        giftContactRequest = new GiftContactRequest() {
            @Override
            public void onSuccessResult(String s) {
                getView().GiftContactReturn(s);
            }
        };
        giftContactRequest.GiftContact(qq, vx, tel);
    }
}
