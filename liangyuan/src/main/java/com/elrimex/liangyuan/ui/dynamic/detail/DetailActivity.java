/*
 * Shows one dynamic as a list header above a paged list of its comments. The user can like it,
 * like or delete comments, comment or reply, and delete the dynamic when it is their own. A load
 * starts at refresh, which asks for the detail. onFetchDetailSuccess stores it in mDynamic, draws
 * the header and only then asks for comments at mPage, so the spinner spans both calls. Presenter
 * replies come back through the View callbacks, which update local state and redraw, and onError
 * undoes a failed page step. Deleting the dynamic hands its list position back to the launching
 * screen.
 */
package com.elrimex.liangyuan.ui.dynamic.detail;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Comment;
import com.elrimex.liangyuan.bean.Dynamic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.DeleteEvent;
import com.elrimex.liangyuan.util.K;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DetailActivity extends BaseActivity<DetailContract.View, DetailPresenter> implements DetailContract.View {
    /**
     * The share dialog's item index picks from this array. The entries of R.array.share_targets
     * must therefore list these three targets in this order, with index 0 being WEIXIN.
     */
    static final SocializeMedia[] SHARE_TARGETS = {SocializeMedia.WEIXIN, SocializeMedia.WEIXIN_MONMENT, SocializeMedia.QQ};

    LinearLayout ll_root;
    ImmerseToolBar toolbar;
    SwipeRefreshLayout sl_refresh;
    RecyclerView rv_list;
    EditText et_comment;
    TextView tv_comment_send;

    /**
     * Id of the shown dynamic, read from the "data" extra and -1 when absent. Every presenter
     * request is sent with it.
     */
    private int mTpid;
    /**
     * Row position in the launching screen. It is handed back unchanged in the delete result so
     * that screen can remove the row.
     */
    private int mPosition;
    /**
     * 1-based comment page. refresh resets it to 1, load-more raises it before the request, and
     * onError lowers it again if that request fails.
     */
    private int mPage = 1;
    /**
     * Id of the stored User, or 0 when none is stored. It is compared with owner ids to decide who
     * may delete.
     */
    private int mUid;
    private Dynamic mDynamic;
    /**
     * Comment being answered. Null means the next send is a plain comment.
     */
    private Comment mReplyTo;
    /**
     * Header row inflated from the same item layout as the feed rows, filled in by showDynamic.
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
        mTpid = getIntent().getIntExtra("data", -1);
        mPosition = getIntent().getIntExtra("position", -1);
        User me = App.realm.where(User.class).findFirst();
        mUid = me == null ? 0 : me.getId();
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_dynamic_detail).setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        sl_refresh.setOnRefreshListener(this::refresh);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the list as parent but not attached, so the adapter can hold it as its
        // header. Its delete link is hidden here.
        mHeader = getLayoutInflater().inflate(R.layout.item_dynamic, rv_list, false);
        mHeader.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        // The header's like button targets the dynamic itself. onLikeDynamicSuccess flips its
        // state after the request succeeds.
        mHeader.findViewById(R.id.iv_like).setOnClickListener(v -> getPresenter().doLikeDynamic(mTpid));
        mAdapter = new ItemAdapter(R.layout.item_comment);
        mAdapter.addHeaderView(mHeader);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        // Pre-increment: after page 1 this asks for page 2 and leaves mPage at 2.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().doFetchComments(mTpid, ++mPage), rv_list);
        // Tapping a comment makes it the reply target rather than opening anything.
        mAdapter.setOnItemClickListener((adapter, view, position) -> replyTo(mAdapter.getItem(position)));
        rv_list.setAdapter(mAdapter);

        tv_comment_send.setOnClickListener(v -> sendComment());
        refresh();
    }

    private void refresh() {
        // Page 1 makes onFetchCommentsSuccess replace the list rather than append. The comment
        // fetch itself follows in onFetchDetailSuccess.
        mPage = 1;
        sl_refresh.setRefreshing(true);
        getPresenter().doFetchDetail(mTpid);
    }

    private void replyTo(Comment comment) {
        mReplyTo = comment;
        // The hint names the comment's author while a reply is pending.
        et_comment.setHint(getString(R.string.hint_reply, comment.getNickName()));
        K.show(et_comment);
    }

    private void sendComment() {
        String content = et_comment.getText().toString().trim();
        // The check runs after trim, so input of only spaces is refused and no request is sent.
        if (content.isEmpty()) {
            T2.getInstance().show(R.string.text_no_content, Toast.LENGTH_SHORT);
            return;
        }
        // mReplyTo picks the request: null gives doComment, otherwise doReply with that comment's
        // id.
        if (mReplyTo == null)
            getPresenter().doComment(mTpid, content);
        else
            getPresenter().doReply(mTpid, mReplyTo.getId(), content);
    }

    void showShareDialog() {
        // Nothing can be shared until the detail has loaded.
        if (mDynamic == null)
            return;
        // The shared web page uses the author's nickname as title, the content as text and
        // Config.SERVER as link.
        new AlertDialog.Builder(this).setItems(R.array.share_targets, (dialog, which) ->
                BiliShare.global().share(this, SHARE_TARGETS[which],
                        new ShareParamWebPage(mDynamic.getNickName(), mDynamic.getContent(), Config.SERVER),
                        new SocializeListeners.ShareListener() {
                            @Override
                            public void onStart(SocializeMedia type) {
                            }

                            @Override
                            public void onProgress(SocializeMedia type, String progressDesc) {
                            }

                            @Override
                            public void onSuccess(SocializeMedia type, int code) {
                                T2.getInstance().show(R.string.toast_share_success, Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onError(SocializeMedia type, int code, Throwable error) {
                                T2.getInstance().show(error.getMessage(), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onCancel(SocializeMedia type) {
                            }
                        })).show();
    }

    void showActionMenu(View view) {
        // The menu opens only when the loaded dynamic's owner id equals mUid. Before the detail
        // arrives it stays closed.
        if (mDynamic == null || mDynamic.getUid() != mUid)
            return;
        PopupMenu menu = new PopupMenu(this, view);
        menu.getMenu().add(R.string.button_delete);
        menu.setOnMenuItemClickListener(item -> {
            getPresenter().doDelete(mTpid);
            return true;
        });
        menu.show();
    }

    private void showDynamic() {
        L.getInstance().load(mDynamic.getImage(), mHeader.findViewById(R.id.iv_avatar));
        // Img holds comma-separated paths and only the first is shown, e.g. "a.jpg,b.jpg" gives
        // "a.jpg". A null value becomes empty and hides the image view.
        String img = mDynamic.getImg() == null ? "" : mDynamic.getImg().split(",")[0];
        mHeader.findViewById(R.id.iv_image).setVisibility(img.isEmpty() ? View.GONE : View.VISIBLE);
        L.getInstance().load(img, mHeader.findViewById(R.id.iv_image));
        ((TextView) mHeader.findViewById(R.id.tv_name)).setText(mDynamic.getNickName());
        ((TextView) mHeader.findViewById(R.id.tv_content)).setText(mDynamic.getContent());
        ((TextView) mHeader.findViewById(R.id.tv_like)).setText(String.valueOf(mDynamic.getTp_like()));
        ((TextView) mHeader.findViewById(R.id.tv_comment)).setText(String.valueOf(mDynamic.getTp_guest()));
        mHeader.findViewById(R.id.iv_like).setSelected(mDynamic.isLike());
    }

    @Override
    public void onFetchDetailSuccess(Dynamic dynamic) {
        mDynamic = dynamic;
        showDynamic();
        // Comments are fetched only once the detail has arrived, so the header is drawn first.
        // After refresh mPage is 1 here.
        getPresenter().doFetchComments(mTpid, mPage);
    }

    @Override
    public void onFetchCommentsSuccess(List<Comment> comments) {
        // The spinner stops here, at the end of the detail-then-comments chain.
        sl_refresh.setRefreshing(false);
        // Page 1 replaces the data and later pages append to it.
        if (mPage == 1)
            mAdapter.setNewData(comments);
        else
            mAdapter.addData(comments);
        // An empty page ends paging; otherwise the adapter allows the next load.
        if (comments.isEmpty())
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
    }

    @Override
    public void onLikeDynamicSuccess() {
        // The state is flipped first, then the count moves the new way. A dynamic with 4 likes
        // that was not liked becomes liked with 5, and pressing again gives unliked with 4.
        mDynamic.setIslike(!mDynamic.isLike());
        mDynamic.setTp_like(mDynamic.getTp_like() + (mDynamic.isLike() ? 1 : -1));
        showDynamic();
    }

    @Override
    public void onLikeCommentSuccess(ImageView iv, TextView tv, boolean isLike) {
        iv.setSelected(isLike);
        // The count is read from the Comment tagged on tv in convert, so it shows whatever that
        // object now holds. isLike comes from the presenter.
        tv.setText(String.valueOf(((Comment) tv.getTag()).getLikeCount()));
    }

    @Override
    public void onCommentOrReplySuccess() {
        // Field, hint and reply target are reset so the next send is a plain comment. refresh then
        // reloads the detail and page 1.
        et_comment.setText("");
        et_comment.setHint(R.string.hint_comment);
        mReplyTo = null;
        refresh();
    }

    @Override
    public void onDeleteSuccess() {
        T2.getInstance().show(R.string.toast_dynamic_deleted, Toast.LENGTH_SHORT);
        // The result carries the row position and ACTION_REMOVE, so a launcher such as
        // DynamicFragment can remove that row without reloading.
        EventBus.getDefault().post(new DeleteEvent());
        setResult(RESULT_OK, new Intent().putExtra("position", mPosition).putExtra("action", Config.ACTION_REMOVE));
        finish();
    }

    @Override
    public void onDeleteCommentSuccess() {
        T2.getInstance().show(R.string.toast_comment_deleted, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(Throwable e) {
        sl_refresh.setRefreshing(false);
        // Only a failed load-more step is undone. If page 3 fails, mPage goes back to 2 and the
        // next load-more asks for 3 again.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    private class ItemAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            helper.setText(R.id.tv_name, item.getNickName());
            // With a non-empty reply name, the text is formatted through text_reply from that name
            // and the content. Otherwise the bare content is shown.
            helper.setText(R.id.tv_content, item.getReplyName() == null || item.getReplyName().isEmpty() ? item.getContent()
                    : getString(R.string.text_reply, item.getReplyName(), item.getContent()));
            TextView tv_like = helper.getView(R.id.tv_like);
            ImageView iv_like = helper.getView(R.id.iv_like);
            // The Comment is tagged on the count view so that onLikeCommentSuccess can read its
            // count back.
            tv_like.setTag(item);
            tv_like.setText(String.valueOf(item.getLikeCount()));
            iv_like.setSelected(item.isLike());
            // The row's views and the Comment go to the presenter and come back in
            // onLikeCommentSuccess, so only this row is redrawn.
            iv_like.setOnClickListener(v -> getPresenter().doLikeComment(item.getId(), iv_like, tv_like, item));
            // Delete shows for the comment's author or for the dynamic's owner. While mDynamic is
            // null, only the author sees it.
            helper.setGone(R.id.tv_delete, item.getUid() == mUid || (mDynamic != null && mDynamic.getUid() == mUid));
            helper.getView(R.id.tv_delete).setOnClickListener(v -> getPresenter().doDeleteComment(item.getId()));
        }
    }
}
