/*
 * Runs the publish pipeline for PublishActivity. It compresses local images, uploads each one,
 * posts the resulting URLs as a profile image, a dynamic or a topic entry, refreshes the user into
 * Realm, and logs in to NIM. Each method hands its result to one view callback, and the activity
 * uses that callback to call the next method, so the presenter keeps no state between steps. Empty
 * image lists skip compression and upload and pass through as empty lists. Failures go to the
 * view's onError, except NIM login problems, which only show a toast.
 */
package com.elrimex.liangyuan.ui.dynamic.publish;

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
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.wangyi.DemoCache;
import com.trello.rxlifecycle.LifecycleProvider;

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
import rx.schedulers.Schedulers;

class PublishPresenter extends BasePresenter<PublishContract.View> implements PublishContract.Presenter {

    PublishPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void doCompress(Context context, List<String> list) {
        List<File> files = new ArrayList<>();
        // Paths become File objects without checking that they exist. An empty list skips Luban
        // and reports an empty result at once.
        Observable.from(list).subscribe(it -> files.add(new File(it)));
        if (files.size() == 0)
            getView().onCompressSuccess(new ArrayList<>());
        else
            Luban.compress(context, files)
                    .putGear(Luban.CUSTOM_GEAR)
                    .setMaxSize(500)
                    .asListObservable()
                    .subscribe(result -> getView().onCompressSuccess(result), throwable -> getView().onError(throwable));
    }

    @Override
    public void doUpload(List<File> list) {
        if (list.size() == 0)
            getView().onUploadSuccess(new ArrayList<>());
        else {
            List<PostRequest> postRequests = new ArrayList<>();
            Observable.from(list).subscribe(it -> postRequests.add(buildRequest(it)), throwable -> getView().onError(throwable));

            // One request per file is executed, one after another, on the io scheduler. toList
            // waits for all responses, keeping their order, before switching to the main thread.
            // Any IOException is rethrown through Exceptions.propagate, which ends the stream in
            // onError with no URLs delivered.
            Observable.from(postRequests).subscribeOn(Schedulers.io()).map(it -> {
                try {
                    return it.execute();
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
            }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(this::buildUrls, throwable -> getView().onError(throwable));
        }
    }

    @Override
    public void doCommitImage(List<String> urls) {
        HttpParams httpParams = API.getUserParams();
        // Only the first URL is sent; the activity puts the MODE_OTHER image first.
        httpParams.put("img", urls.get(0));

        API.buildRequest(httpParams, "index/userphoto").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String response) {
                // That URL is removed from the caller's list itself, so the list passed on holds
                // only the remaining images.
                urls.remove(0);
                getView().onCommitImageSuccess(urls);
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }

    @Override
    public void doCommitPhoto(List<String> urls, String content) {
        HttpParams httpParams = API.getUserParams();
        // The URLs are joined into a comma list. ["u1", "u2"] prints as "[u1, u2]", and stripping
        // the brackets and spaces leaves "u1,u2"; an empty list gives "".
        httpParams.put("imgs", Arrays.toString(urls.toArray(new String[urls.size()]))
                .replace("[", "")
                .replace("]", "")
                .replace(" ", ""));
        httpParams.put("content", content);
        httpParams.put("version", "3.0.7");
        httpParams.put("appversign", 1);

        API.buildRequest(httpParams, "index/userdynamic").execute(new HTTPCallback<String>(getProvider()) {

            // The two-argument onSuccess is used so the server's message can be shown as the
            // success tip.
            @Override
            public void onSuccess(String response, String msg) {
                getView().onCommitPhotoSuccess(msg);
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }

    @Override
    public void doJoin(List<String> urls, String content, int tid) {
        HttpParams httpParams = API.getUserParams();
        // Uses the same joining as doCommitPhoto, but under "img", with the topic id in "tid".
        httpParams.put("img", Arrays.toString(urls.toArray(new String[urls.size()]))
                .replace("[", "")
                .replace("]", "")
                .replace(" ", ""));
        httpParams.put("content", content);
        httpParams.put("tid", tid);
        httpParams.put("version", "3.0.7");
        httpParams.put("appversign", 1);

        API.buildRequest(httpParams, "dynamic/topicpart").execute(new HTTPCallback<String>(getProvider()) {

            @Override
            public void onSuccess(String response, String msg) {
                getView().onJoinSuccess(msg);
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }

    @Override
    public void doUpdate() {
        HttpParams httpParams = API.getUserParams();
        httpParams.put("photonum", 4);
        API.buildRequest(httpParams, "user/userinfo").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject response) {
                // The reply is written into Realm inside a transaction that creates or updates the
                // User. The managed object is handed to the view while the transaction is still
                // open.
                App.realm.executeTransaction(it -> getView().onUpdateSuccess(it.createOrUpdateObjectFromJson(User.class, response.toJSONString())));
            }

            @Override
            public void onFailure(Throwable t) {
                getView().onError(t);
            }
        });
    }

    @Override
    public void doNimLogin(String account, String token) {
        // Login is skipped when the client already reports LOGINED. On success the account is
        // stored in DemoCache; on failure or exception only a toast is shown.
        StatusCode code = NIMClient.getStatus();
        if (code != StatusCode.LOGINED)
            NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {

                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    DemoCache.setAccount(account);
                }

                @Override
                public void onFailed(int code) {
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }

                @Override
                public void onException(Throwable exception) {
                    T2.getInstance().show("聊天服务器登录异常，请退出重新登录", Toast.LENGTH_SHORT);
                }
            });
    }

    private PostRequest buildRequest(File file) {
        HttpParams httpParams = API.getUserParams();
        httpParams.put("type", 2);
        // The name is added as a text value and the file as a file value under the same "img" key.
        // OkGo's HttpParams keeps these in separate maps, so both are sent.
        httpParams.put("img", file.getName());
        httpParams.put("img", file);
        return API.buildRequest(httpParams, "index/uploadimg");
    }

    /**
     * Responses arrive in upload order, so the URLs match the order of the files passed to
     * doUpload.
     */
    private void buildUrls(List<Response> responses) {
        List<String> urls = new ArrayList<>();
        for (Response it : responses) {
            try {
                // The body is unescaped from unicode before parsing, and its "info" field holds
                // the uploaded URL. On the first read error the view gets onError, the bodies are
                // closed and no URLs are passed on.
                urls.add(JSON.parseObject(HTTPCallback.unicodeToString(new String(it.body().bytes()))).getString("info"));
            } catch (IOException e) {
                for (Response r : responses) r.close();
                getView().onError(e);
                return;
            }
        }
        getView().onUploadSuccess(urls);
    }
}
