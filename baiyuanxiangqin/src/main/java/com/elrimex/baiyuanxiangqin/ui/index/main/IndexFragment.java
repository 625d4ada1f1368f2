/*
 * Shows the paged list of users on the home screen with an ad banner as the header. The user can
 * refresh, load further pages, filter, like, chat, ask for a top placement and open a user's
 * detail. onViewInit wires the controls, then asks the presenter for ads, the heart count and page
 * 1. A filter picked in FilterActivity comes back through onActivityResult and is kept in mFilter.
 * It is sent with every later page request until another filter replaces it. Results and failures
 * from IndexPresenter arrive through the View callbacks, and mPage holds the paging state.
 */
package com.elrimex.baiyuanxiangqin.ui.index.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseFragment;
import com.elrimex.baiyuanxiangqin.bean.Advertisement;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.event.FilterEvent;
import com.elrimex.baiyuanxiangqin.ui.entry.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.index.list.AdListActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.CustomLoadMoreView;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

import java.util.List;

public class IndexFragment extends BaseFragment<IndexContract.View, IndexPresenter> implements IndexContract.View {
    /**
     * Request code used to start FilterActivity and to recognise its result.
     */
    static final int REQUEST_FILTER = 0;

    ImmerseToolBar toolbar;
    RelativeLayout ll_heart;
    FrameLayout fl_top_container;
    TextView tv_heart_count;
    RecyclerView rv_list;
    SwipeRefreshLayout sl_refresh;

    private ItemAdapter mAdapter;
    private ImageView mAd;
    private int mPage = 1;
    /**
     * Null until the first filter result, so earlier requests carry no filter fields.
     */
    private FilterEvent mFilter;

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
        mActionBar.reset().setTitle(R.string.title_index);
        initToolBar(toolbar);
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        sl_refresh.setOnRefreshListener(this::refresh);
        fl_top_container.findViewById(R.id.bt_top).setOnClickListener(v -> getPresenter().doTop());
        fl_top_container.findViewById(R.id.bt_filter).setOnClickListener(v -> startActivityForResult(
                new Intent(getContext(), com.elrimex.baiyuanxiangqin.ui.index.filter.FilterActivity.class), REQUEST_FILTER));

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ItemAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            // This screen always passes showtype 1.
            getPresenter().doFetch(mPage, 1, mFilter);
        }, rv_list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            // The detail screen receives the user's id in "data", with mode 1 and user_type 2.
            intent.putExtra("data", mAdapter.getItem(position).getId());
            intent.putExtra("mode", 1);
            intent.putExtra("user_type", 2);
            startActivity(intent);
        });
        mAd = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.fragment_index_ad, rv_list, false);
        // The banner stays hidden until onAdvertisementSuccess receives a non-empty list.
        mAd.setVisibility(View.GONE);
        mAd.setOnClickListener(v -> startActivity(new Intent(getContext(), AdListActivity.class)));
        mAdapter.addHeaderView(mAd);
        rv_list.setAdapter(mAdapter);

        getPresenter().doAdvertisement();
        getPresenter().IndexHomeTc();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            // Parses the JSON that FilterActivity built. SupportNonPublicField lets fastjson fill
            // FilterEvent's non-public fields directly.
            mFilter = JSON.parseObject(data.getStringExtra("data"), FilterEvent.class, Feature.SupportNonPublicField);
            // Resets to page 1 so the filtered results replace the current list.
            refresh();
        }
    }

    private void refresh() {
        mPage = 1;
        sl_refresh.setRefreshing(true);
        getPresenter().doFetch(mPage, 1, mFilter);
    }

    @Override
    public void onFetchSuccess(List<SimpleUser> users) {
        // mPage is 1 after both a pull refresh and a filter refresh, so those replace the list and
        // only load more appends.
        if (mPage == 1) {
            mAdapter.setNewData(users);
        } else {
            mAdapter.addData(users);
        }
        if (users.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    @Override
    public void onLikeSuccess(boolean like, LinearLayout ll_like) {
        ll_like.setSelected(like);
        ((TextView) ll_like.findViewById(R.id.tv_like)).setText(like ? R.string.text_liked : R.string.text_like);
    }

    @Override
    public void onTopSuccess() {
        T2.getInstance().show(R.string.hint_top_success, Toast.LENGTH_SHORT);
    }

    @Override
    public void onAdvertisementSuccess(List<Advertisement> list) {
        // Only the first ad's image is shown, and a tap on it opens the full list in
        // AdListActivity.
        if (list.isEmpty()) return;
        mAd.setVisibility(View.VISIBLE);
        L.getInstance().load(list.get(0).getImage(), mAd, R.drawable.holder_activities);
    }

    @Override
    public void GiftIsContactReturn(String giftIsContactResult) {
    }

    @Override
    public void IndexHomeTcReturn(String indexHomeTcResult) {
        // A count of "0" hides the heart block. Any other text is shown as the count.
        ll_heart.setVisibility("0".equals(indexHomeTcResult) ? View.GONE : View.VISIBLE);
        tv_heart_count.setText(indexHomeTcResult);
    }

    @Override
    public void onError(Throwable e) {
        // Every presenter failure lands here, including like, chat, top and ad requests. Each one
        // shows its message, stops the spinner and marks load more as failed. mPage is stepped
        // back only if a load more was in flight.
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
    }

    private class ItemAdapter extends BaseQuickAdapter<SimpleUser, BaseViewHolder> {
        ItemAdapter() {
            super(R.layout.fragment_index_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleUser item) {
            L.getInstance().load(item.getImage(), helper.getView(R.id.iv_image), R.drawable.holder_avatar_square);
            helper.setText(R.id.tv_name, item.getNickName());
            helper.setText(R.id.tv_desc, getString(R.string.text_user_desc, item.getAge(), item.getIncome(), item.getZodiac(), item.getU_marriage()));
            helper.setText(R.id.tv_info, item.getInfo());
            LinearLayout ll_like = helper.getView(R.id.ll_like);
            // Draws the like state from the item, where any non-zero likeStatus shows as liked.
            // doLike's success flips the stored status and redraws the row through this same
            // method.
            onLikeSuccess(item.getLikeStatus() != 0, ll_like);
            ll_like.setOnClickListener(v -> getPresenter().doLike(item, ll_like));
            helper.getView(R.id.ll_chat).setOnClickListener(v -> getPresenter().doChat(getContext(), item.getU_yx_user()));
        }
    }
}
