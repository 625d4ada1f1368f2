/*
 * Handles publishing a dynamic: it compresses the picked images with Luban, uploads each
 * compressed file to index/uploadimg and collects the returned URLs, then posts them in one of
 * three ways. It can post them as a user dynamic, as an entry in a topic, or one at a time as
 * profile photos. Each stage hands its output to the view through a success callback, so the
 * stages chain as compress, upload, commit. Compression, upload and request failures go to the
 * view's onError. It also reloads the stored User from the server into Realm and logs in to the
 * NIM chat service.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.publish;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.wangyi.DemoCache;
import com.trello.rxlifecycle.LifecycleProvider;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shaohui.advancedluban.Luban;

import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class PublishPresenter extends BasePresenter<PublishContract.View> implements PublishContract.Presenter {

    PublishPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doCompress(Context context, List<String> imageList) {
        final List<File> fileList = new ArrayList<>();

        // Observable.from with no scheduler emits synchronously on the calling thread, so fileList
        // is complete before the size check below.
        Observable.from(imageList).subscribe(new Action1<String>() {

            @Override
            public void call(String path) {

                fileList.add(new File(path));
            }
        });

        // An empty selection skips Luban and reports an empty list at once, so the view can still
        // move on to the upload step.
        if (fileList.size() == 0) {

            getView().onCompressSuccess(new ArrayList<>());

        } else {

            // Compresses all files as one batch with the custom gear and a max size of 500, and
            // delivers the whole compressed list in a single callback; an error goes to onError
            // instead.
            Luban.compress(context, fileList).putGear(Luban.CUSTOM_GEAR).setMaxSize(500).asListObservable().subscribe(new Action1<List<File>>() {

                @Override
                public void call(List<File> compressedFileList) {

                    getView().onCompressSuccess(compressedFileList);
                }
            }, new Action1<Throwable>() {

                @Override
                public void call(Throwable throwable) {

                    getView().onError(throwable);
                }
            });
        }
    }

    @Override
    public void doUpload(List<File> fileList) {

        // Empty input short-circuits to an empty URL list, so a post without images can go
        // straight on to commit.
        if (fileList.size() == 0) {

            getView().onUploadSuccess(new ArrayList<>());

        } else {

            final List<PostRequest> requestList = new ArrayList<>();

            // One request per file is built synchronously before anything is sent, so requestList
            // keeps fileList's order.
            Observable.from(fileList).subscribe(new Action1<File>() {

                @Override
                public void call(File file) {

                    requestList.add(buildRequest(file));
                }
            }, new Action1<Throwable>() {

                @Override
                public void call(Throwable throwable) {

                    getView().onError(throwable);
                }
            });

            // Requests run one after another on the io scheduler because execute() blocks inside
            // map. As a result, toList yields the responses in fileList's order, and buildUrls
            // gets them on the main thread.
            Observable.from(requestList).subscribeOn(Schedulers.io()).map(new Func1<PostRequest, Response>() {

                @Override
                public Response call(PostRequest request) {

                    try {
                        return request.execute();
                    } catch (IOException e) {
                        // IOException is checked, so it is wrapped as a runtime exception; RxJava
                        // then ends the stream and sends it to the error action below.
                        throw Exceptions.propagate(e);
                    }
                }
            }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Response>>() {

                @Override
                public void call(List<Response> responseList) {

                    buildUrls(responseList);
                }
            }, new Action1<Throwable>() {

                @Override
                public void call(Throwable throwable) {

                    getView().onError(throwable);
                }
            });
        }
    }

    @Override
    public void doCommitImage(final List<String> urlList) {

        HttpParams params = API.getUserParams();

        // The list must not be empty, since its first URL is read unconditionally. On success that
        // URL is removed from the caller's own list and the shortened list is passed back, so the
        // view can call again until it is empty; for example [a, b] sends a and returns [b].
        params.put("img", urlList.get(0));

        API.buildRequest(params, "index/userphoto").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String s) {

                urlList.remove(0);

                getView().onCommitImageSuccess(urlList);
            }

            @Override
            public void onFailure(Throwable e) {

                getView().onError(e);
            }
        });
    }

    @Override
    public void doCommitPhoto(List<String> urlList, String content) {

        HttpParams params = API.getUserParams();

        String[] array = new String[urlList.size()];

        // Joins the URLs with commas. Arrays.toString gives [a.jpg, b.jpg], and stripping brackets
        // and spaces leaves a.jpg,b.jpg; an empty list becomes an empty string. Spaces inside a
        // URL are stripped as well.
        params.put("imgs", Arrays.toString(urlList.toArray(array)).replace("[", "").replace("]", "").replace(" ", ""));
        params.put("content", content);

        // Sent as fixed values on every dynamic post.
        params.put("version", "1.0.0");
        params.put("appversign", "126");

        API.buildRequest(params, "index/userdynamic").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String data, String message) {

                getView().onCommitPhotoSuccess(message);
            }

            @Override
            public void onFailure(Throwable e) {

                getView().onError(e);
            }
        });
    }

    @Override
    public void doJoin(List<String> urlList, String content, int topicId) {

        HttpParams params = API.getUserParams();

        String[] array = new String[urlList.size()];

        // Same comma joining as doCommitPhoto, but under the key img and together with the topic
        // id tid.
        params.put("img", Arrays.toString(urlList.toArray(array)).replace("[", "").replace("]", "").replace(" ", ""));
        params.put("content", content);
        params.put("tid", topicId);

        params.put("version", "1.0.0");
        params.put("appversign", "126");

        API.buildRequest(params, "dynamic/topicpart").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String data, String message) {

                getView().onJoinSuccess(message);
            }

            @Override
            public void onFailure(Throwable e) {

                getView().onError(e);
            }
        });
    }

    @Override
    public void doUpdate() {

        HttpParams params = API.getUserParams();

        params.put("photonum", 4);

        API.buildRequest(params, "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(final JSONObject data) {

                // The server's user JSON is written into Realm inside a transaction, where
                // createOrUpdateObjectFromJson updates the User with the same primary key or
                // inserts one. The view receives the managed object while the transaction is still
                // open.
                App.realm.executeTransaction(new Realm.Transaction() {

                    @Override
                    public void execute(Realm realm) {

                        getView().onUpdateSuccess(realm.createOrUpdateObjectFromJson(User.class, data.toJSONString()));
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {

                getView().onError(e);
            }
        });
    }

    @Override
    public void doNimLogin(String account, String token) {

        // Returns early when the NIM client already reports LOGINED, so repeated calls don't start
        // another login.
        if (NIMClient.getStatus() == StatusCode.LOGINED) {

            return;
        }

        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo loginInfo) {

                // The account is cached only after the login succeeds.
                DemoCache.setAccount(account);
            }

            @Override
            public void onFailed(int code) {

                // Both failure paths show the same short toast instead of calling onError, so the
                // view is not told about chat login problems.
                T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
            }

            @Override
            public void onException(Throwable throwable) {

                T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Each upload carries the user params, type 2, and under the key img both the file name and
     * the file itself.
     */
    private PostRequest buildRequest(File file) {

        HttpParams params = API.getUserParams();

        params.put("type", 2);
        params.put("img", file.getName());
        params.put("img", file);

        return API.buildRequest(params, "index/uploadimg");
    }

    /**
     * Takes the "info" field of each response, after unicode unescaping, as that image's URL. On
     * the first read error it closes the bodies, reports the error and stops, so onUploadSuccess
     * is never called.
     */
    private void buildUrls(List<Response> responseList) {

        List<String> urlList = new ArrayList<>();

        for (Response response : responseList) {

            try {

                // Reads the whole body, converts unicode escapes to characters, and parses the
                // result as one JSON object.
                JSONObject jsonObject = JSON.parseObject(HTTPCallback.unicodeToString(new String(response.body().bytes())));

                urlList.add(jsonObject.getString("info"));

            } catch (IOException e) {

                for (Response r : responseList) r.close();

                getView().onError(e);

                return;
            }
        }

        // URLs are in the same order as the responses, and so in the same order as the uploaded
        // files.
        getView().onUploadSuccess(urlList);
    }
}
