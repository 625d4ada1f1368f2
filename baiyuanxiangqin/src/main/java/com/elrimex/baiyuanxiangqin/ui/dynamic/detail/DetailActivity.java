/*
 * Shows one dynamic with its comments: the dynamic fills a list header, comments fill the rows,
 * and a text box posts a comment or, after a row is tapped, a reply. Loading is chained: refresh
 * shows the spinner and asks for the detail, onFetchDetailSuccess fills the header and then
 * requests comment page 1, and onFetchCommentsSuccess stops the spinner, so it stays up until both
 * calls finish or onError runs. Likes, comments and replies reload through refresh or
 * doFetchDetail, while deleting the dynamic hands its list position back to the caller with a
 * remove action.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.detail;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.Config;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.Comment;
import com.elrimex.baiyuanxiangqin.bean.Dynamic;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

import java.util.List;

public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {
    LinearLayout ll_root;
    ImmerseToolBar toolbar;
    SwipeRefreshLayout sl_refresh;
    RecyclerView rv_list;
    EditText et_comment;
    TextView tv_comment_send;

    /**
     * Id of the dynamic shown, taken from the launching Intent.
     */
    private int mId;
    /**
     * Id of the comment being replied to; 0 means the send button posts a plain comment. It is set
     * by tapping a row and reset after a successful send.
     */
    private int mReplyId;
    /**
     * Last loaded dynamic; null until the first detail fetch succeeds, which showActionMenu checks
     * before offering delete.
     */
    private Dynamic mDynamic;
    /**
     * Inflated once and reused, so each fetch rewrites its views instead of adding another header.
     */
    private View mHeader;
    private ItemAdapter mAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected DetailPresenter bindPresenter() {
        return new DetailPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mActionBar.reset().setTitle(R.string.title_dynamic_detail).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        initToolBar(toolbar);
        // A missing extra gives -1, which is passed unchanged to every presenter call.
        mId = getIntent().getIntExtra(Config.BUNDLE_DATA, -1);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemAdapter();
        // Passing rv_list as parent without attaching (false) gives the header layout params that
        // fit the list, while the adapter does the actual adding.
        mHeader = LayoutInflater.from(this).inflate(R.layout.fragment_dynamic_item, rv_list, false);
        // onLikeDynamicSuccess reloads the detail to show the new count and state rather than
        // editing the header locally.
        mHeader.findViewById(R.id.ll_like).setOnClickListener(v -> getPresenter().doLikeDynamic(mId));
        mAdapter.addHeaderView(mHeader);
        // Tapping a comment stores its tpg_id as the reply target and shows the author's name in
        // the hint, so the next send goes to doReply.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Comment comment = mAdapter.getItem(position);
            mReplyId = comment.getTpg_id();
            et_comment.setHint(getString(R.string.hint_reply, comment.getNickName()));
        });
        rv_list.setAdapter(mAdapter);
        sl_refresh.setOnRefreshListener(this::refresh);
        // mReplyId alone picks the call: 0 comments on the dynamic, and any other value replies to
        // that comment id.
        tv_comment_send.setOnClickListener(v -> {
            String content = et_comment.getText().toString();
            if (mReplyId == 0) {
                getPresenter().doComment(mId, content);
            } else {
                getPresenter().doReply(mId, mReplyId, content);
            }
        });
        refresh();
    }

    /**
     * Showing the spinner before fetching keeps it visible through both the detail and comment
     * calls, until onFetchCommentsSuccess or onError hides it.
     */
    private void refresh() {
        sl_refresh.setRefreshing(true);
        getPresenter().doFetchDetail(mId);
    }

    /**
     * The dialog's row index picks the SocializeMedia constant with the same ordinal, so the
     * share_targets array has to list its entries in the enum's order. The shared page uses the
     * dynamic's nickname as title, its content as text and Config.SERVER as the link.
     */
    void showShareDialog() {
        SocializeMedia[] media = SocializeMedia.values();
        new AlertDialog.Builder(this).setItems(R.array.share_targets, (dialog, which) ->
                BiliShare.global().share(this, media[which], new ShareParamWebPage(mDynamic.getNickName(), mDynamic.getContent(), Config.SERVER),
                        new SocializeListeners.ShareListener() {
                            @Override
                            public void onStart(SocializeMedia type) {
                            }

                            @Override
                            public void onProgress(SocializeMedia type, String progressDesc) {
                            }

                            @Override
                            public void onSuccess(SocializeMedia type, int code) {
                                T2.getInstance().show(R.string.hint_share_success, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onError(SocializeMedia type, int code, Throwable error) {
                                // Share failures use the same path as network errors, which also
                                // stops the refresh spinner.
                                DetailActivity.this.onError(error);
                            }

                            @Override
                            public void onCancel(SocializeMedia type) {
                            }
                        })).show();
    }

    void showActionMenu(View view) {
        // Only the author gets the menu: it returns at once while no dynamic is loaded or when the
        // dynamic's uid differs from the stored User's id.
        if (mDynamic == null || mDynamic.getUid() != App.realm.where(User.class).findFirst().getId()) return;
        PopupMenu menu = new PopupMenu(this, view);
        menu.getMenu().add(R.string.text_delete);
        // The menu has a single item, so any selection means delete.
        menu.setOnMenuItemClickListener(item -> {
            getPresenter().doDelete(mId);
            return true;
        });
        menu.show();
    }

    @Override
    public void onFetchDetailSuccess(Dynamic dynamic) {
        mDynamic = dynamic;
        ((TextView) mHeader.findViewById(R.id.tv_name)).setText(dynamic.getNickName());
        ((TextView) mHeader.findViewById(R.id.tv_content)).setText(dynamic.getContent());
        ((TextView) mHeader.findViewById(R.id.tv_like)).setText(String.valueOf(dynamic.getTp_like()));
        // Shown as liked only when islike equals 1.
        mHeader.findViewById(R.id.iv_like).setSelected(dynamic.getIslike() == 1);
        // Only the first comma-separated image path is used; e.g. "a.jpg,b.jpg" shows a.jpg, and a
        // null or empty value hides the image view.
        String img = dynamic.getImg() == null ? "" : dynamic.getImg().split(",")[0];
        mHeader.findViewById(R.id.iv_image).setVisibility(img.isEmpty() ? View.GONE : View.VISIBLE);
        L.getInstance().load(img, mHeader.findViewById(R.id.iv_image), R.drawable.holder_activities);
        // Comments are fetched only after the detail, always page 1, so each refresh replaces the
        // list with the first page.
        getPresenter().doFetchComments(mId, 1);
    }

    @Override
    public void onFetchCommentsSuccess(List<Comment> comments) {
        // setNewData replaces the rows rather than appending, then the spinner started in refresh
        // is cleared.
        mAdapter.setNewData(comments);
        sl_refresh.setRefreshing(false);
    }

    @Override
    public void onLikeDynamicSuccess() {
        getPresenter().doFetchDetail(mId);
    }

    /**
     * Updates the row in place without refetching: the shown count is parsed and moved by one,
     * e.g. "5" becomes "6" on like and "4" on unlike.
     */
    @Override
    public void onLikeCommentSuccess(ImageView iv, TextView tv, boolean isLike) {
        iv.setSelected(isLike);
        tv.setText(String.valueOf(Integer.parseInt(tv.getText().toString()) + (isLike ? 1 : -1)));
    }

    /**
     * Clears the text, restores the comment hint and leaves reply mode before reloading, so the
     * new comment appears in the list.
     */
    @Override
    public void onCommentOrReplySuccess() {
        et_comment.setText(null);
        et_comment.setHint(R.string.hint_comment);
        mReplyId = 0;
        refresh();
    }

    /**
     * Gives back the position the caller passed in BUNDLE_POSITION (or -1) with ACTION_REMOVE, so
     * the list screen can drop that row, then closes.
     */
    @Override
    public void onDeleteSuccess() {
        Intent data = new Intent();
        data.putExtra(Config.BUNDLE_POSITION, getIntent().getIntExtra(Config.BUNDLE_POSITION, -1));
        data.putExtra(Config.BUNDLE_ACTION, Config.ACTION_REMOVE);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Only a toast: the list keeps its rows until the next refresh.
     */
    @Override
    public void onDeleteCommentSuccess() {
        T2.getInstance().show(R.string.hint_deleted, Toast.LENGTH_SHORT);
    }

    /**
     * Shared error path for presenter calls and share failures: it shows the message and stops the
     * spinner.
     */
    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
    }

    /**
     * Binds comment rows; the header added in onViewInit sits above them.
     */
    private class ItemAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
        ItemAdapter() {
            super(R.layout.activity_dynamic_detail_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            // A non-empty replyName marks a reply and shows both names through text_reply_name; a
            // null or empty one shows only the author.
            helper.setText(R.id.tv_name, item.getReplyName() == null || item.getReplyName().isEmpty() ? item.getNickName()
                    : getString(R.string.text_reply_name, item.getNickName(), item.getReplyName()));
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_like, String.valueOf(item.getLikeCount()));
            ImageView iv_like = helper.getView(R.id.iv_like);
            TextView tv_like = helper.getView(R.id.tv_like);
            iv_like.setSelected(item.isLike());
            // The row's views and item go to the presenter, so onLikeCommentSuccess can update
            // this row without rebinding it.
            helper.getView(R.id.ll_like).setOnClickListener(v -> getPresenter().doLikeComment(item.getTpg_id(), iv_like, tv_like, item));
            // Long-press deletes at once, but only for the signed-in user's own comments;
            // returning false for other comments leaves the event unconsumed.
            helper.itemView.setOnLongClickListener(v -> {
                if (item.getUid() != App.realm.where(User.class).findFirst().getId()) return false;
                getPresenter().doDeleteComment(item.getTpg_id());
                return true;
            });
        }
    }
}
