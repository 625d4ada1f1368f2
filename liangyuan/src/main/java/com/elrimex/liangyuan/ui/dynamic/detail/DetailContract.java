/*
 * Eight requests for the detail screen, each paired with a View callback. doComment and doReply
 * share onCommentOrReplySuccess.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.base.IPresenter;
import com.elrimex.liangyuan.base.IView;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.Dynamic;

import java.util.List;

/**
 * Contract between the dynamic detail screen and its presenter. Each do-method answers through its
 * matching View callback or through onError.
 */
class DetailContract {
    interface View extends IView {
        void onFetchDetailSuccess(Dynamic dynamic);

        void onFetchCommentsSuccess(List<Comment> comments);

        void onLikeDynamicSuccess();

        /**
         * iv and tv are the row views passed to doLikeComment, returned so only that row is
         * redrawn. isLike is the new like state.
         */
        void onLikeCommentSuccess(ImageView iv, TextView tv, boolean isLike);

        void onCommentOrReplySuccess();

        void onDeleteSuccess();

        void onDeleteCommentSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void doFetchDetail(int tpid);

        /**
         * page is 1-based. DetailActivity passes 1 after a refresh and higher values when loading
         * more.
         */
        void doFetchComments(int tpid, int page);

        void doLikeDynamic(int tpid);

        void doLikeComment(int tpgid, ImageView iv, TextView tv, Comment comment);

        void doComment(int tpid, String content);

        /**
         * replyid is the id of the comment being answered.
         */
        void doReply(int tpid, int replyid, String content);

        /**
         * id is the dynamic's tpid, the same value sent to doFetchDetail.
         */
        void doDelete(int id);

        void doDeleteComment(int id);
    }
}
