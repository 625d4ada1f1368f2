/*
 * Drives the identity-certification screen: it loads two example photos, compresses the user's
 * local front and hand photos, uploads each to the image endpoint, and submits the returned URLs
 * with the chosen ID type. Calls are expected in that order: doCompress, then doUpload with its
 * output, then doCommit with the URLs that doUpload reports. The fields url_front and url_hand are
 * shared by the two upload callbacks, so whichever finishes last can report both. Each request
 * sends failures to the view's onError, and doGetInfo separately refreshes the stored User.
 */
package com.elrimex.liangyuan.ui.me.cert.id;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

class IdPresenter extends BasePresenter<IdContract.View> implements IdContract.Presenter {

    /**
     * Result URLs of the current doUpload call; null means the matching upload is still pending.
     */
    private String url_front;
    private String url_hand;

    IdPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetchExample() {
        HttpParams params = API.getUserParams();
        // Type 1 is also what buildRequest sends for image uploads.
        params.put("type", 1);
        API.buildRequest(params, "user/authphoto")
                .execute(new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // The response must hold at least two entries; the first and second go to
                        // the view in that order and any further entries are ignored.
                        List<ExampleImage> images = JSON.parseArray(data.toJSONString(), ExampleImage.class);
                        getView().onExampleSuccess(images.get(0), images.get(1));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doCompress(Context context, String path_front, String path_hand) {
        List<File> files = new ArrayList<>();
        if (path_front != null && !path_front.startsWith("http://")) {
            files.add(new File(path_front));
        }
        if (path_hand != null && !path_hand.startsWith("http://")) {
            files.add(new File(path_hand));
        }
        // The result list reaches the success callback below; a compression error goes to onError
        // instead.
        Luban.compress(context, files)
                .putGear(Luban.CUSTOM_GEAR)
                .setMaxSize(500)
                .asListObservable()
                .subscribe(result -> {
                    int size = result.size();
                    // With a single result, it goes to the hand slot only when the front path was
                    // remote or missing. Otherwise it is passed as the front. With none, both are
                    // null.
                    if (size == 1) {
                        if (path_front == null || path_front.startsWith("http://")) {
                            getView().onCompressSuccess(null, result.get(0));
                        } else if (path_hand != null && path_hand.startsWith("http://")) {
                            getView().onCompressSuccess(result.get(0), null);
                        } else {
                            getView().onCompressSuccess(result.get(0), null);
                        }
                    } else if (size == 2) {
                        getView().onCompressSuccess(result.get(0), result.get(1));
                    } else {
                        getView().onCompressSuccess(null, null);
                    }
                }, throwable -> {
                    getView().onError(throwable);
                });
    }

    @Override
    public void doUpload(int certType, File file_front, File file_hand, String data_path_front, String data_path_hand) {
        // A null file means no new photo, so the given path is used as the URL as it is, with no
        // request.
        if (file_front == null) {
            url_front = data_path_front;
        } else {
            // Cleared so the hand callback, if it finishes first, does not report a URL left over
            // from an earlier call.
            url_front = null;
            buildRequest(file_front).execute(new HTTPCallback<String>(getProvider()) {
                @Override
                public void onSuccess(String data) {
                    url_front = data;
                    // Reported once the hand upload, if any, is done.
                    if (file_hand == null || url_hand != null)
                        IdPresenter.this.onSuccess(url_front, url_hand);
                }

                @Override
                public void onFailure(Throwable e) {
                    getView().onError(e);
                }
            });
        }
        if (file_hand == null) {
            url_hand = data_path_hand;
        } else {
            // Cleared for the same reason: the front callback treats a non-null url_hand as a
            // finished hand upload.
            url_hand = null;
            buildRequest(file_hand).execute(new HTTPCallback<String>(getProvider()) {
                @Override
                public void onSuccess(String data) {
                    url_hand = data;
                    // If this finishes before the front upload, url_front is still null and the
                    // private onSuccess reports nothing; the front callback then sees url_hand set
                    // and reports both.
                    IdPresenter.this.onSuccess(url_front, url_hand);
                }

                @Override
                public void onFailure(Throwable e) {
                    getView().onError(e);
                }
            });
        }
        // With nothing to upload no callback will fire, so the result is reported here straight
        // away.
        if (file_front == null && file_hand == null)
            onSuccess(url_front, url_hand);
    }

    @Override
    public void doCommit(int idType, String frontUrl, String handUrl) {
        HttpParams params = API.getUserParams();
        // idType is zero-based here, so 0 is sent as type 1; zimg carries the front URL and simg
        // the hand URL.
        params.put("type", idType + 1);
        params.put("zimg", frontUrl);
        params.put("simg", handUrl);
        API.buildRequest(params, "index/authuser")
                .execute(new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().onCommitSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doGetInfo() {
        API.buildRequest(API.getUserParams(), "user/userinfo")
                .execute(new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The returned JSON is written into the User object inside a Realm
                        // transaction, creating or updating it, and the view receives that object
                        // while the transaction is running.
                        App.realm.executeTransaction(realm ->
                                getView().onInfoSuccess(realm
                                        .createOrUpdateObjectFromJson(User.class,
                                                data.toJSONString())));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Builds a multipart post to the image endpoint; its String result is what doUpload keeps as
     * the photo's URL.
     */
    private PostRequest buildRequest(File file) {
        HttpParams params = API.getUserParams();
        params.put("type", 1);
        // The file's name and the file itself are both put under the key img.
        params.put("img", file.getName());
        params.put("img", file);
        return API.buildRequest(params, "index/uploadimg");
    }

    /**
     * Reports only when a front URL exists; a missing hand URL is sent as an empty string, and a
     * null front reports nothing so that a later callback reports instead.
     */
    private void onSuccess(String frontUrl, String handUrl) {
        if (frontUrl != null && handUrl != null) {
            getView().onUploadSuccess(frontUrl, handUrl);
        } else if (frontUrl != null && handUrl == null) {
            getView().onUploadSuccess(frontUrl, "");
        }
    }
}
