/*
 * Backs a certification edit screen that fetches example images, then prepares and submits proof
 * photos. The steps line up by type: doCompress gives Files for doUpload. doUpload gives URLs that
 * doCombine merges with remote paths into one comma-separated string. That string is the images
 * argument of a commit. Each step reports through a view callback rather than returning a value.
 * Commits send an existing record id only when it is not -1.
 */
package com.elrimex.liangyuan.ui.me.cert.edit;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.ExampleImage;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class EditPresenter extends BasePresenter<EditContract.View> implements EditContract.Presenter {

  EditPresenter(LifecycleProvider mProvider) {
    super(mProvider);
  }

  @Override public void doFetchExample(int type) {
    HttpParams params = API.getUserParams();
    params.put("type", getExampleType(type));
    API.buildRequest(params, "user/authphoto").execute(new HTTPCallback<JSONArray>(getProvider()) {
      @Override public void onSuccess(JSONArray data) {
        List<ExampleImage> images = JSON.parseArray(data.toJSONString(), ExampleImage.class);
        // The response must hold at least two items. Only the first two images are passed on.
        getView().onFetchExampleSuccess(images.get(0).getImage(), images.get(1).getImage());
      }

      @Override public void onFailure(Throwable e) {
        getView().onError(e);
      }
    });
  }

  @Override public void doCompress(Context context, List<String> paths) {
    List<File> files = new ArrayList<>();
    // Skips the add-item placeholder and http paths, which are already remote. This subscribe runs
    // synchronously, so files is filled before the size check.
    Observable.from(paths)
        .filter(s -> !s.equals("{IMAGE_ITEM_ADD}") && !s.startsWith("http"))
        .subscribe(s -> files.add(new File(s)));
    if (files.size() == 0) {
      // With nothing local to compress, the view gets an empty list and no compression runs.
      getView().onCompressSuccess(new ArrayList<>());
    } else {
      Luban.compress(context, files)
          .putGear(Luban.CUSTOM_GEAR)
          .setMaxSize(500)
          .asListObservable()
          .subscribe(fs -> getView().onCompressSuccess(fs), t -> getView().onError(t));
    }
  }

  @Override public void doUpload(List<File> files) {
    if (files.size() == 0) {
      getView().onUploadSuccess(new ArrayList<>());
    } else {
      List<PostRequest> requestList = new ArrayList<>();
      // Builds every request before any is executed. The requests are then run one by one on the
      // io thread, and toList keeps their responses in file order.
      Observable.from(files)
          .subscribe(file -> requestList.add(buildRequest(file)), t -> getView().onError(t));
      Observable.from(requestList)
          .subscribeOn(Schedulers.io())
          .map(new Func1<PostRequest, Response>() {
            @Override public Response call(PostRequest postRequest) {
              try {
                return postRequest.execute();
              } catch (IOException e) {
                // An IOException ends the sequence and reaches onError on the main thread.
                throw Exceptions.propagate(e);
              }
            }
          })
          .toList()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::buildUrls, t -> getView().onError(t));
    }
  }

  /**
   * Appends the remote URLs from paths after the given urls and joins them with commas and no
   * spaces. For example, ["a","b"] becomes "a,b".
   */
  @Override public void doCombine(List<String> urls, List<String> paths) {
    // Runs synchronously and adds to the caller's urls list before the join below.
    Observable.from(paths).filter(s -> s.startsWith("http")).toList().subscribe(urls::addAll);
    // An empty list prints as "[]", so the result is an empty string.
    getView().onCombineSuccess(
        Arrays.toString(
            urls.toArray(new String[urls.size()])).replace("[", "").replace("]", "").replace(" ", ""));
  }

  @Override public void doCommitAcademic(String images, String school, String high, int ueid) {
    HttpParams params = API.getUserParams();
    params.put("imgs", images);
    params.put("school", school);
    params.put("high", high);
    // -1 leaves ueid out of the request, and any other value is sent. The view gets 4 on success,
    // as car sends 3 and house sends 1.
    if (ueid != -1) {
      params.put("ueid", ueid);
    }
    API.buildRequest(params, "user/edu").execute(new HTTPCallback<String>(getProvider()) {
      @Override public void onSuccess(String data) {
        getView().onCommitSuccess(4);
      }

      @Override public void onFailure(Throwable e) {
        getView().onError(e);
      }
    });
  }

  @Override public void doCommitCar(String images, int isBuyCar, String brand, int ucid) {
    HttpParams params = API.getUserParams();
    params.put("imgs", images);
    params.put("isbuy", isBuyCar);
    params.put("brand", brand);
    // As in doCommitAcademic, -1 leaves ucid out of the request.
    if (ucid != -1) {
      params.put("ucid", ucid);
    }
    API.buildRequest(params, "user/car").execute(new HTTPCallback<String>(getProvider()) {
      @Override public void onSuccess(String data) {
        getView().onCommitSuccess(3);
      }

      @Override public void onFailure(Throwable e) {
        getView().onError(e);
      }
    });
  }

  @Override public void doCommitHouse(String images, int isBuyHouse, String address, int uhid) {
    HttpParams params = API.getUserParams();
    params.put("imgs", images);
    params.put("isbuy", isBuyHouse);
    params.put("location", address);
    // -1 leaves uhid out of the request, and any other value is sent.
    if (uhid != -1) {
      params.put("uhid", uhid);
    }
    API.buildRequest(params, "user/house").execute(new HTTPCallback<String>(getProvider()) {
      @Override public void onSuccess(String data) {
        getView().onCommitSuccess(1);
      }

      @Override public void onFailure(Throwable e) {
        getView().onError(e);
      }
    });
  }

  @Override public void doFetchTopic(int topicId) {
    HttpParams params = API.getUserParams();
    params.put("tid", topicId);
    // Only the "topic" object of the response is used. The page value is sent but any list data in
    // the response is ignored.
    params.put("page", -1);
    API.buildRequest(params, "dynamic/topicview")
        .execute(new HTTPCallback<JSONObject>(getProvider()) {
          @Override public void onSuccess(JSONObject data) {
            getView().onFetchTopicSuccess(data.getObject("topic", SimpleTopic.class));
          }

          @Override public void onFailure(Throwable e) {
            getView().onError(e);
          }
        });
  }

  /**
   * Maps screen type to example type: 2 gives 4, 3 gives 3, and any other value gives 2. For
   * example, type 1 gives 2.
   */
  private int getExampleType(int type) {
    int exampleType = 2;
    switch (type) {
      case 2:
        exampleType = 4;
        break;
      case 3:
        exampleType = 3;
        break;
    }
    return exampleType;
  }

  /**
   * Puts both the file name and the file itself under the key img with type 2. The request is only
   * built here and runs later in doUpload.
   */
  private PostRequest buildRequest(File file) {
    HttpParams params = API.getUserParams();
    params.put("type", 2);
    params.put("img", file.getName());
    params.put("img", file);
    return API.buildRequest(params, "index/uploadimg");
  }

  /**
   * Each body is unicode-unescaped before parsing, and "info" holds the URL. The first read
   * failure closes the bodies, reports an error and stops, so onUploadSuccess is not called.
   */
  private void buildUrls(List<Response> responses) {
    List<String> urls = new ArrayList<>();
    for (Response r : responses) {
      try {
        JSONObject object =
            JSON.parseObject(HTTPCallback.unicodeToString(new String(r.body().bytes())));
        urls.add(object.getString("info"));
      } catch (IOException e) {
        for (Response o : responses) o.close();
        getView().onError(e);
        return;
      }
    }
    // URLs are in the same order as the responses, which follow the order of the uploaded files.
    getView().onUploadSuccess(urls);
  }
}
