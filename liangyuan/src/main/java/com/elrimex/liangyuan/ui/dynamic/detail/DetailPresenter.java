/*
 * Sends the network requests for the dynamic-detail screen and reports each outcome to the
 * attached view. It covers fetching a post and pages of its comments, liking a post or a comment,
 * commenting, replying, and deleting a post or a comment. Every method starts from
 * API.getUserParams, adds its own ids, builds a request for one endpoint path, and executes it
 * with an HTTPCallback that gets the lifecycle provider given at construction. Each success maps
 * to a view callback, with returned data parsed into Dynamic or Comment beans, and each failure
 * goes to onError.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.elrimex.liangyuan.base.BasePresenter;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.Dynamic;
import com.elrimex.liangyuan.http.API;
import com.elrimex.liangyuan.http.HTTPCallback;
import com.trello.rxlifecycle.LifecycleProvider;

class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {

    /**
     * The provider is handed to every HTTPCallback created below.
     */
    DetailPresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void doFetchDetail(int tpid) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        API.buildRequest(params, "dynamic/dynamicview").execute(new HTTPCallback<JSONObject>(getProvider()) {

            @Override
            public void onSuccess(JSONObject data) {
                // Serializes the JSON object back to a string so it can be mapped onto the Dynamic
                // bean.
                getView().onFetchDetailSuccess(JSON.parseObject(data.toJSONString(), Dynamic.class));
            }

            @Override
            public void onFailure(Throwable e) {
                // One fixed failure message is swapped for a fixed post-deleted message before it
                // reaches the view; any other error passes through unchanged.
                if ("没有数据".equals(e.getMessage())) {
                    getView().onError(new Throwable("该动态已删除"));
                } else
                    getView().onError(e);
            }
        });
    }

    @Override
    public void doFetchComments(int tpid, int page) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        // The page number is sent as given; each call delivers just that page's parsed list to the
        // view.
        params.put("page", page);
        API.buildRequest(params, "dynamic/guestlist").execute(new HTTPCallback<JSONArray>(getProvider()) {

            @Override
            public void onSuccess(JSONArray data) {
                getView().onFetchCommentsSuccess(JSON.parseArray(data.toJSONString(), Comment.class));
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
        API.buildRequest(params, "dynamic/partzan").execute(new HTTPCallback<JSONObject>(getProvider()) {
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
    public void doLikeComment(int tpgid, final ImageView iv, final TextView tv, final Comment comment) {
        HttpParams params = API.getUserParams();
        params.put("tpgid", tpgid);
        // The reply is typed as an Integer but never read; only the fact of success is used.
        API.buildRequest(params, "dynamic/guestzan").execute(new HTTPCallback<Integer>(getProvider()) {
            @Override
            public void onSuccess(Integer data) {
                // Toggles the comment locally once the request succeeds. A liked comment with
                // count 5 becomes unliked with count 4, and an unliked one with count 5 becomes
                // liked with count 6. The same Comment object is changed in place, so any list
                // holding it sees the new state.
                boolean like = comment.isLike();
                comment.setLikeCount(like ? comment.getLikeCount() - 1 : comment.getLikeCount() + 1);
                comment.setLike(!like);
                // iv and tv are passed back unchanged so the view can update exactly those
                // widgets.
                getView().onLikeCommentSuccess(iv, tv, comment.isLike());
            }

            @Override
            public void onFailure(Throwable e) {
                getView().onError(e);
            }
        });
    }

    @Override
    public void doComment(int tpid, final String content) {
        HttpParams params = API.getUserParams();
        params.put("tpid", tpid);
        // content is sent as given; nothing here checks it for empty text.
        params.put("content", content);
        API.buildRequest(params, "dynamic/dynamicguest").execute(new HTTPCallback<JSONObject>(getProvider()) {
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
        params.put("replyid", replyid);
        params.put("content", content);
        // Uses the same endpoint as doComment and differs only by the extra replyid parameter.
        API.buildRequest(params, "dynamic/dynamicguest").execute(new HTTPCallback<JSONObject>(getProvider()) {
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
        // The post id goes under the key tpid, but to a different endpoint path than the other
        // post calls.
        params.put("tpid", id);
        API.buildRequest(params, "user/photodel").execute(new HTTPCallback<String>(getProvider()) {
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
        API.buildRequest(params, "dynamic/guestdel").execute(new HTTPCallback<Integer>(getProvider()) {

            @Override
            public void onSuccess(Integer data) {
                // Both callbacks fire, in this order, so the view runs its comment-or-reply
                // success handling before the delete-specific one.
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
