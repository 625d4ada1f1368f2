/*
 * Sends the detail screen's network requests and routes each outcome back to the view. Every
 * method builds parameters from API.getUserParams, adds its own keys, posts to a fixed endpoint,
 * and handles the result in a callback created with the lifecycle provider given at construction.
 * On success the callback parses or applies the data and calls the matching DetailContract.View
 * method. On failure it passes the error to onError, and only doFetchDetail rewrites one message
 * first. doComment and doReply share one endpoint and differ only in the replyid key.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.baiyuanxiangqin.base.BasePresenter;
import com.elrimex.baiyuanxiangqin.bean.Comment;
import com.elrimex.baiyuanxiangqin.bean.Dynamic;
import com.elrimex.baiyuanxiangqin.http.API;
import com.elrimex.baiyuanxiangqin.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

@SuppressWarnings("ConstantConditions")
class DetailPresenter extends BasePresenter<DetailContract.View>
        implements DetailContract.Presenter {

    /**
     * The provider is passed to every HTTPCallback this presenter creates.
     */
    DetailPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetchDetail(int tpid) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        API.buildRequest(params, "dynamic/dynamicview").execute(
                new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The response object is written back to JSON text and parsed again with
                        // fastjson to build a Dynamic.
                        getView().onFetchDetailSuccess(JSON.parseObject(
                                data.toJSONString(), Dynamic.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure with this exact message is replaced by an error that has a
                        // fixed message of its own, and any other failure reaches the view
                        // unchanged.
                        if ("没有数据".equals(e.getMessage())) {
                            getView().onError(new Throwable("该动态已删除"));
                        } else {
                            getView().onError(e);
                        }
                    }
                });
    }

    @Override
    public void doFetchComments(int tpid, int page) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        // The page is forwarded as given, so the caller keeps track of which page to ask for next.
        params.put("page", page);
        API.buildRequest(params, "dynamic/guestlist").execute(
                new HTTPCallback<JSONArray>(getProvider()) {
                    @Override
                    public void onSuccess(JSONArray data) {
                        // Uses the same round trip as the detail fetch, here producing a list of
                        // Comment for the requested page.
                        getView().onFetchCommentsSuccess(JSON.parseArray(
                                data.toJSONString(), Comment.class));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doLikeDynamic(int tpid) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        API.buildRequest(params, "dynamic/partzan").execute(
                new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        getView().onLikeDynamicSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doLikeComment(int tpgid, final ImageView like, final TextView count,
                              final Comment comment) {
        HttpParams params = API.getUserParams();
        params.put("tpgid", tpgid);
        API.buildRequest(params, "dynamic/guestzan").execute(
                new HTTPCallback<Integer>(getProvider()) {
                    @Override
                    public void onSuccess(Integer data) {
                        // The Integer the server returns is not read. The comment's own state is
                        // flipped instead, so a liked comment with 5 likes becomes unliked with 4,
                        // and an unliked one with 5 becomes liked with 6.
                        boolean isLike = comment.isLike();
                        comment.setLikeCount(isLike ? comment.getLikeCount() - 1 :
                                comment.getLikeCount() + 1);
                        comment.setLike(!isLike);
                        // The ImageView and TextView captured at call time are handed back along
                        // with the new like state.
                        getView().onLikeCommentSuccess(like, count, comment.isLike());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doComment(int tpid, String content) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        params.put("content", content);
        // The content is sent exactly as given, and nothing here checks for empty text.
        API.buildRequest(params, "dynamic/dynamicguest").execute(
                new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        getView().onCommentOrReplySuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doReply(int tpid, int replyid, String content) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        // This key is the only thing that separates a reply from a plain comment, which doComment
        // sends to the same endpoint.
        params.put("replyid", replyid);
        params.put("content", content);
        API.buildRequest(params, "dynamic/dynamicguest").execute(
                new HTTPCallback<JSONObject>(getProvider()) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        getView().onCommentOrReplySuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doDelete(int id) {
        HttpParams params = API.getUserParams();
        // The id is sent under the key tpid, the same key the detail and like requests use for the
        // dynamic.
        params.put("tpid", id);
        API.buildRequest(params, "user/photodel").execute(
                new HTTPCallback<String>(getProvider()) {
                    @Override
                    public void onSuccess(String data) {
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void doDeleteComment(int id) {
        HttpParams params = API.getUserParams();
        params.put("tpgid", id);
        API.buildRequest(params, "dynamic/guestdel").execute(
                new HTTPCallback<Integer>(getProvider()) {
                    @Override
                    public void onSuccess(Integer data) {
                        // Both callbacks run in this order, so the view receives the shared
                        // comment-change notice before the delete-specific one.
                        getView().onCommentOrReplySuccess();
                        getView().onDeleteCommentSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().onError(e);
                    }
                });
    }
}
