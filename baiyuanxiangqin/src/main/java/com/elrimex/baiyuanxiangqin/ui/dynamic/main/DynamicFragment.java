/*
 * Shows the paged feed of dynamics with a row of topic links above it, and reloads both each time
 * the screen resumes. Refresh asks DynamicPresenter for page 1, and scrolling to the end asks for
 * mPage + 1. onFetchSuccess then replaces or appends rows and records the page. Likes and
 * deletions also go through the presenter: a like callback redraws the tapped row, and a delete
 * callback reloads from page 1. Every error shows a toast and stops both the refresh spinner and
 * the load-more footer.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.main;

import android.content.Intent;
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
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseFragment;
import com.elrimex.baiyuanxiangqin.bean.SimpleDynamic;
import com.elrimex.baiyuanxiangqin.bean.SimpleTopic;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.dynamic.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.dynamic.publish.PublishActivity;
import com.elrimex.baiyuanxiangqin.ui.dynamic.remind.RemindActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.CustomLoadMoreView;

import java.util.List;

public class DynamicFragment extends BaseFragment<DynamicContract.View, DynamicPresenter> implements DynamicContract.View {
    private SwipeRefreshLayout sl_refresh;
    private RecyclerView rv_list;
    private TextView tv_remind;
    private ItemAdapter mAdapter;
    /**
     * Page of the latest successful fetch. It starts at 1 and is set only in onFetchSuccess, so a
     * failed load-more asks for the same next page again.
     */
    private int mPage = 1;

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
        mActionBar.reset().setTitle(R.string.title_dynamic);
        initToolBar(root.findViewById(R.id.toolbar));
        sl_refresh = root.findViewById(R.id.sl_refresh);
        rv_list = root.findViewById(R.id.rv_list);
        tv_remind = root.findViewById(R.id.tv_remind);
        tv_remind.setOnClickListener(v -> startActivity(new Intent(getContext(), RemindActivity.class)));
        root.findViewById(R.id.bt_publish).setOnClickListener(v -> startActivity(new Intent(getContext(), PublishActivity.class)));
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        sl_refresh.setOnRefreshListener(this::refresh);
        mAdapter = new ItemAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Asks for the page after mPage. For example, once page 2 has arrived, reaching the end
        // requests page 3.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().doFetch(mPage + 1), rv_list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(getContext(), DetailActivity.class)
                .putExtra("data", mAdapter.getItem(position).getTp_id())));
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and the reminder dot reload on every resume, so coming back from the publish,
        // detail or reminder screen shows current data.
        refresh();
        getPresenter().doRedDot();
    }

    private void refresh() {
        // The spinner is turned on here and turned off in onFetchSuccess or onError.
        sl_refresh.setRefreshing(true);
        getPresenter().doFetch(1);
    }

    @Override
    public void onFetchSuccess(List<SimpleDynamic> dynamics, List<SimpleTopic> topics, int page) {
        mPage = page;
        // Page 1 replaces all rows and rebuilds the topic links from scratch. Any other page only
        // appends rows and leaves the topics as they are.
        if (page == 1) {
            mAdapter.setNewData(dynamics);
            LinearLayout ll_topics = getView().findViewById(R.id.ll_topics);
            ll_topics.removeAllViews();
            for (SimpleTopic topic : topics) {
                TextView tv = new TextView(getContext());
                tv.setText(topic.getT_title());
                tv.setOnClickListener(v -> startActivity(new Intent(getContext(), com.elrimex.baiyuanxiangqin.ui.dynamic.topic.detail.DetailActivity.class).putExtra("data", topic.getT_id())));
                ll_topics.addView(tv);
            }
        } else {
            mAdapter.addData(dynamics);
        }
        // An empty page ends load-more, so no further page is requested. Otherwise the footer is
        // reset to allow the next load.
        if (dynamics.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    @Override
    public void onThumbSuccess(SimpleDynamic dynamic, TextView tv, ImageView iv) {
        // The adapter also calls this to draw each row's starting like state, so it only copies
        // the count and flag from dynamic onto the given views.
        tv.setText(String.valueOf(dynamic.getTp_like()));
        iv.setSelected(dynamic.isLike());
    }

    @Override
    public void onRedDotSuccess(boolean hasRedDot) {
        tv_remind.setSelected(hasRedDot);
    }

    @Override
    public void onDeleteSuccess() {
        // A deleted dynamic disappears because the list is reloaded from page 1, not because its
        // row is removed locally.
        refresh();
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
        // Runs for failures of any request, so it resets both the pull-to-refresh spinner and the
        // load-more footer.
        mAdapter.loadMoreFail();
    }

    private class ItemAdapter extends BaseQuickAdapter<SimpleDynamic, BaseViewHolder> {
        ItemAdapter() {
            super(R.layout.fragment_dynamic_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleDynamic item) {
            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_content, item.getContent());
            // Only the first image of the comma-separated field is shown, so "a.jpg,b.jpg" shows
            // "a.jpg". A null field hides the image view.
            String img = item.getImg() == null ? "" : item.getImg().split(",")[0];
            helper.setGone(R.id.iv_image, !img.isEmpty());
            L.getInstance().load(img, helper.getView(R.id.iv_image), R.drawable.holder_activities);
            TextView tv_like = helper.getView(R.id.tv_like);
            ImageView iv_like = helper.getView(R.id.iv_like);
            // Binding reuses the like callback's drawing code. The click below toggles the like
            // through the server, and its success callback redraws these same two views.
            onThumbSuccess(item, tv_like, iv_like);
            helper.getView(R.id.ll_like).setOnClickListener(v -> getPresenter().doThumb(item, tv_like, iv_like));
            helper.itemView.setOnLongClickListener(v -> {
                // Long press deletes only dynamics whose uid matches the first User stored in
                // Realm. For anyone else it returns false, so the long press is not consumed.
                if (item.getUid() != App.realm.where(User.class).findFirst().getId()) return false;
                getPresenter().doDelete(item.getTp_id());
                return true;
            });
        }
    }
}
