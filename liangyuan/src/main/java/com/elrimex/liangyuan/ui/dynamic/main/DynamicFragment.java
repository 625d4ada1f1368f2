/*
 * Main feed: a paged list of dynamics under a row of topic links, with a red dot driven by the
 * server's msgstatus. refresh resets to page 1 and asks the presenter. onFetchSuccess then either
 * replaces the list and rebuilds the topics on page 1 or appends, and onError undoes a failed page
 * step. Rows open DetailActivity for a result, and a delete there comes back as a position to
 * remove. A RefreshEvent from the EventBus reloads the feed.
 */
package com.elrimex.liangyuan.ui.dynamic.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.SimpleDynamic;
import com.elrimex.liangyuan.bean.SimpleTopic;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;

import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment<DynamicContract.View, DynamicPresenter> implements DynamicContract.View {
    /**
     * Request code for DetailActivity; onActivityResult acts only on results carrying this code.
     */
    static final int REQUEST_DETAIL = 1;

    private SwipeRefreshLayout sl_refresh;
    private LinearLayout ll_topics;
    private View iv_dot;
    private ItemAdapter mAdapter;
    /**
     * 1-based page. Load-more raises it before the request and onError lowers it if that request
     * fails.
     */
    private int mPage = 1;

    public DynamicFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onRefreshEvent is delivered only while
        // the fragment exists. PublishActivity posts RefreshEvent once a publish completes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected DynamicPresenter bindPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    protected void onViewInit() {
        View root = getView();
        sl_refresh = root.findViewById(R.id.sl_refresh);
        ll_topics = root.findViewById(R.id.ll_topics);
        iv_dot = root.findViewById(R.id.iv_dot);
        RecyclerView rv_list = root.findViewById(R.id.rv_list);
        initToolBar(root.findViewById(R.id.toolbar));
        // The publish action opens PublishActivity in MODE_PUBLISH with an empty list, so it
        // starts with only the add tile.
        mActionBar.reset().setTitle(R.string.title_dynamic)
                .setRightText(R.string.button_publish).addRightTextAction(v -> startActivity(
                        new Intent(getContext(), PublishActivity.class)
                                .putExtra("mode", PublishActivity.MODE_PUBLISH)
                                .putStringArrayListExtra("list", new ArrayList<>())));
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        sl_refresh.setOnRefreshListener(this::refresh);

        mAdapter = new ItemAdapter(R.layout.item_dynamic);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        // Pre-increment: a load-more after page 1 asks for page 2 and leaves mPage at 2.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().doFetch(++mPage), rv_list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> launchDetail(mAdapter.getItem(position), position));
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter);
        refresh();
    }

    private void refresh() {
        // Page 1 makes onFetchSuccess replace the data and rebuild the topic links.
        mPage = 1;
        sl_refresh.setRefreshing(true);
        getPresenter().doFetch(mPage);
    }

    private void launchDetail(SimpleDynamic dynamic, int position) {
        Intent intent = new Intent(getContext(), DetailActivity.class);
        // The dynamic id goes as "data" along with the row position, which DetailActivity returns
        // after a delete.
        intent.putExtra("data", dynamic.getTp_id());
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The action extra is read only after RESULT_OK, so a cancelled detail screen without data
        // never reaches it. Only DetailActivity's delete result sets ACTION_REMOVE.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK && data.getIntExtra("action", -1) == Config.ACTION_REMOVE) {
            int position = data.getIntExtra("position", -1);
            // -1 means the position extra was missing, so nothing is removed.
            if (position != -1)
                mAdapter.remove(position);
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Reloads from page 1, dropping any later pages already loaded.
        refresh();
    }

    @Override
    public void onFetchSuccess(List<SimpleDynamic> dynamics, List<SimpleTopic> topics, int msgstatus) {
        sl_refresh.setRefreshing(false);
        // msgstatus 1 shows the dot and any other value hides it.
        onRedDotSuccess(msgstatus == 1);
        if (mPage == 1) {
            mAdapter.setNewData(dynamics);
            // Topic links are rebuilt only on page 1, so later pages leave them as they are.
            ll_topics.removeAllViews();
            for (SimpleTopic topic : topics) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_dynamic_topic, ll_topics, false);
                tv.setText(topic.getT_title());
                // Opens the topic detail screen, a different class with the same simple name,
                // passing the topic id.
                tv.setOnClickListener(v -> startActivity(new Intent(getContext(), com.elrimex.liangyuan.ui.dynamic.topic.detail.DetailActivity.class).putExtra("data", topic.getT_id())));
                ll_topics.addView(tv);
            }
        } else {
            mAdapter.addData(dynamics);
        }
        // An empty page ends paging.
        if (dynamics.isEmpty())
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
    }

    @Override
    public void onThumbSuccess(SimpleDynamic dynamic, TextView tv, ImageView iv) {
        // Count and state are read from the dynamic the presenter already flipped, so only this
        // row is redrawn.
        tv.setText(String.valueOf(dynamic.getTp_like()));
        iv.setSelected(dynamic.isLike());
    }

    @Override
    public void onRedDotSuccess(boolean hasRedDot) {
        iv_dot.setVisibility(hasRedDot ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeleteSuccess() {
        T2.getInstance().show(R.string.toast_dynamic_deleted, Toast.LENGTH_SHORT);
        refresh();
    }

    @Override
    public void onError(Throwable e) {
        sl_refresh.setRefreshing(false);
        // Only a failed load-more is undone. If page 4 fails, mPage goes back to 3 and the next
        // load-more asks for 4 again.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    private class ItemAdapter extends BaseQuickAdapter<SimpleDynamic, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleDynamic item) {
            // The stored user is looked up on every bind, and with none stored the delete links
            // stay hidden.
            User me = App.realm.where(User.class).findFirst();
            L.getInstance().load(item.getImage(), helper.getView(R.id.iv_avatar));
            // Only the first of the comma-separated images is shown. A null value or an empty
            // first entry hides the image view.
            String img = item.getImg() == null ? "" : item.getImg().split(",")[0];
            helper.setGone(R.id.iv_image, !img.isEmpty());
            L.getInstance().load(img, helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_like, String.valueOf(item.getTp_like()));
            helper.setText(R.id.tv_comment, String.valueOf(item.getTp_guest()));
            TextView tv_like = helper.getView(R.id.tv_like);
            ImageView iv_like = helper.getView(R.id.iv_like);
            iv_like.setSelected(item.isLike());
            // Like and unlike use the same call. The presenter flips state and count after
            // success, then calls onThumbSuccess with these views.
            iv_like.setOnClickListener(v -> getPresenter().doThumb(item, tv_like, iv_like));
            // Delete is visible only on the stored user's own dynamics.
            helper.setGone(R.id.tv_delete, me != null && me.getId() == item.getUid());
            // A delete here reloads the whole feed through onDeleteSuccess.
            helper.getView(R.id.tv_delete).setOnClickListener(v -> getPresenter().doDelete(item.getTp_id()));
        }
    }
}
