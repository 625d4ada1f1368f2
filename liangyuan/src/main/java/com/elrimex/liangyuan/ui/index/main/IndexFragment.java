/*
 * Runs the home tab: a paged, pull-to-refresh list of users with like and chat actions, a banner
 * built from the first advertisement, and a heart count view. onViewInit wires the views, then
 * requests the advertisements, the heart count and page 1. Each answer arrives in the callback of
 * the same name below. mPage is shared by refresh, load-more and onError. Refresh sets it to 1,
 * load-more raises it, and a failed load-more lowers it again.
 */
package com.elrimex.liangyuan.ui.index.main;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseFragment;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;

import java.util.List;

public class IndexFragment extends BaseFragment<IndexContract.View, IndexPresenter> implements IndexContract.View {

    private RelativeLayout ll_heart;
    private FrameLayout fl_top_container;
    private TextView tv_heart_count;
    private SwipeRefreshLayout sl_refresh;

    private int mPage = 1;
    private ItemAdapter mAdapter;

    /**
     * Empty public constructor, which the system needs to re-create the fragment.
     */
    public IndexFragment() {
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_index;
    }

    @Override
    protected IndexPresenter bindPresenter() {
        return new IndexPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // All lookups go through the fragment's root view, which must already exist when
        // onViewInit runs.
        View root = getView();
        ll_heart = root.findViewById(R.id.ll_heart);
        fl_top_container = root.findViewById(R.id.fl_top_container);
        tv_heart_count = root.findViewById(R.id.tv_heart_count);
        RecyclerView rv_list = root.findViewById(R.id.rv_list);
        sl_refresh = root.findViewById(R.id.sl_refresh);

        initToolBar(root.findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(R.string.title_index)
                .setRightText(R.string.button_top).addRightTextAction(v -> getPresenter().doTop());
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        sl_refresh.setOnRefreshListener(this::refresh);

        mAdapter = new ItemAdapter(R.layout.item_index_user);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        // Pre-increment raises mPage before the request, so onError can step it back when that
        // page fails.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().doFetch(++mPage, 1, null), rv_list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> launchDetail(mAdapter.getItem(position)));
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(mAdapter);

        getPresenter().doAdvertisement();
        getPresenter().IndexHomeTc();
        // Runs after the adapter is set, because onFetchSuccess writes into it.
        refresh();
    }

    private void refresh() {
        // The spinner shown here is cleared by onFetchSuccess or onError.
        mPage = 1;
        sl_refresh.setRefreshing(true);
        getPresenter().doFetch(mPage, 1, null);
    }

    private void launchDetail(SimpleUser user) {
        Intent intent = new Intent(getContext(), com.elrimex.liangyuan.ui.entry.detail.DetailActivity.class);
        // Same mode and user_type extras as the advertisement list's user target.
        intent.putExtra("data", user.getId());
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        startActivity(intent);
    }

    @Override
    public void onFetchSuccess(List<SimpleUser> users) {
        sl_refresh.setRefreshing(false);
        // Example: after refresh mPage is 1 and the rows replace the list; after one load-more it
        // is 2 and they are appended.
        if (mPage == 1)
            mAdapter.setNewData(users);
        else
            mAdapter.addData(users);
        // An empty page ends load-more; a non-empty one allows another request.
        if (users.isEmpty())
            mAdapter.loadMoreEnd();
        else
            mAdapter.loadMoreComplete();
    }

    @Override
    public void onLikeSuccess(boolean like, LinearLayout ll_like) {
        ((TextView) ll_like.findViewById(R.id.tv_like)).setText(like ? R.string.button_liked : R.string.button_like);
    }

    @Override
    public void onTopSuccess() {
        T2.getInstance().show(R.string.toast_top_success, Toast.LENGTH_SHORT);
        refresh();
    }

    @Override
    public void onAdvertisementSuccess(List<Advertisement> list) {
        // Old banners are removed first, so repeated calls leave at most one image, and an empty
        // list leaves the container empty.
        fl_top_container.removeAllViews();
        if (list.isEmpty())
            return;
        // Only the first advertisement's image is shown; tapping it opens the full advertisement
        // list.
        ImageView image = new ImageView(getContext());
        image.setId(R.id.iv_ad);
        L.getInstance().load(list.get(0).getImage(), image);
        image.setOnClickListener(v -> startActivity(new Intent(getContext(),
                com.elrimex.liangyuan.ui.index.list.AdListActivity.class)));
        // Full width, with its height taken from the ad_height dimension.
        fl_top_container.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.ad_height)));
    }

    @Override
    public void GiftIsContactReturn(String giftIsContactResult) {
    }

    @Override
    public void IndexHomeTcReturn(String indexHomeTcResult) {
        // The text is shown as given. "0" hides the whole heart container, and any other value
        // shows it.
        tv_heart_count.setText(indexHomeTcResult);
        ll_heart.setVisibility("0".equals(indexHomeTcResult) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        sl_refresh.setRefreshing(false);
        // Only a failed load-more lowers the page, so a retry requests the same page; refresh
        // errors leave it at 1.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    private class ItemAdapter extends BaseQuickAdapter<SimpleUser, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleUser item) {
            L.getInstance().load(item.getImage(), helper.getView(R.id.iv_image));
            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_info, getString(R.string.text_user_info, item.getAge(), item.getCity()));
            // Status 0 shows "like" and any other value "liked", matching how the presenter
            // toggles it.
            helper.setText(R.id.tv_like, item.getLikeStatus() == 0 ? R.string.button_like : R.string.button_liked);
            LinearLayout ll_like = helper.getView(R.id.ll_like);
            // The item and its container are captured at bind time, so the callback relabels the
            // row that was tapped.
            ll_like.setOnClickListener(v -> getPresenter().doLike(item, ll_like));
            // The chat target is the item's u_yx_user, used as the IM account.
            helper.getView(R.id.tv_chat).setOnClickListener(v -> getPresenter().doChat(getContext(), item.getU_yx_user()));
        }
    }
}
