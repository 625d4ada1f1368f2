/*
 * Runs the ID certification requests for the screen and reports each outcome to the view, with
 * errors going through onError. doCompress shrinks the local photos, doUpload sends them and
 * collects their addresses in the shared fields url_front and url_hand, and doCommit posts the
 * chosen addresses. doFetchExample and doGetInfo load the example images and the user record. The
 * two upload callbacks may finish in either order, and the private onSuccess reports only once a
 * front address is known.
 */
package com.elrimex.baiyuanxiangqin.ui.me.cert.id;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.ExampleImage;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

class IdPresenter extends BasePresenter<IdContract.View> implements IdContract.Presenter {
  /**
   * Upload results shared by doUpload's callbacks; null means that side is still pending.
   */
  private String url_front, url_hand;

  IdPresenter(LifecycleProvider mProvider) {
    super(mProvider);
  }

  @Override
  public void doFetchExample() {
    HttpParams params = API.getUserParams();
    params.put("type", 1);

    API.buildRequest(params, "user/authphoto")
      .execute(new HTTPCallback<JSONArray>(getProvider()) {
        @Override
        public void onSuccess(JSONArray data) {
          List<ExampleImage> images =
            JSON.parseArray(data.toJSONString(), ExampleImage.class);
          // List.get needs at least two parsed images; fewer throws IndexOutOfBoundsException.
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

    Luban.compress(context, files)
      .putGear(Luban.CUSTOM_GEAR)
      .setMaxSize(500)
      .asListObservable()
      .subscribe(result -> {
        // A result of any size other than 1 or 2 produces no callback.
        int size = result.size();
        // With a single result, the remote (already uploaded) side gets null
        if (size == 1) {
          if (path_front != null && path_front.startsWith("http://")) {
            getView().onCompressSuccess(null, result.get(0));
          }
          else if (path_hand != null && path_hand.startsWith("http://")) {
            getView().onCompressSuccess(result.get(0), null);
          }
          else {
            getView().onCompressSuccess(result.get(0), null);
          }
        }
        else if (size == 2) {
          getView().onCompressSuccess(result.get(0), result.get(1));
        }
      }, throwable -> getView().onError(throwable));
  }

  @Override
  public void doUpload(int certType,
                       File file_front, File file_hand,
                       String data_path_front, String data_path_hand) {
    // No new file means the given existing address is reused as is.
    if (file_front == null) {
      url_front = data_path_front;
    }
    else {
      // Reset before sending so that a value from an earlier call is not mistaken for a finished
      // upload.
      url_front = null;
      buildRequest(file_front)
        .execute(new HTTPCallback<String>(getProvider()) {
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
    }
    else {
      url_hand = null;
      buildRequest(file_hand)
        .execute(new HTTPCallback<String>(getProvider()) {
          @Override
          public void onSuccess(String data) {
            url_hand = data;
            // This may run before the front upload ends; then url_front is null and onSuccess
            // reports nothing, and the front callback reports later because url_hand is now set.
            IdPresenter.this.onSuccess(url_front, url_hand);
          }

          @Override
          public void onFailure(Throwable e) {
            getView().onError(e);
          }
        });
    }
  }

  @Override
  public void doCommit(int type, String front, String hand) {
    HttpParams params = API.getUserParams();
    // The server type is one more than the argument, so 0 is sent as 1; zimg carries the front
    // address and simg the hand one.
    params.put("type", type + 1);
    params.put("zimg", front);
    params.put("simg", hand);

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
          // The stored User is created or updated from the JSON inside one transaction, and the
          // view receives that stored object before the transaction ends.
          App.realm.executeTransaction(realm -> {
            User user = realm.createOrUpdateObjectFromJson(User.class, data.toJSONString());
            getView().onInfoSuccess(user);
          });
        }

        @Override
        public void onFailure(Throwable e) {
          getView().onError(e);
        }
      });
  }

  private PostRequest buildRequest(File file) {
    HttpParams params = API.getUserParams();
    params.put("type", 1);
    // img is put twice: the file name as a text value and the file itself as a file part.
    params.put("img", file.getName());
    params.put("img", file);
    return API.buildRequest(params, "index/uploadimg");
  }

  // A missing hand image is reported as an empty string
  private void onSuccess(String url_front, String url_hand) {
    // With url_front still null nothing is reported, which lets the later callback make the single
    // report.
    if (url_front != null && url_hand != null) {
      getView().onUploadSuccess(url_front, url_hand);
    }
    else if (url_front != null && url_hand == null) {
      getView().onUploadSuccess(url_front, "");
    }
  }
}
