/*
 * Lists advertisements page by page and opens the target each one points at. onViewInit sets up
 * pull to refresh and a list adapter, then fetches page 1. A pull resets mPage to 1, and reaching
 * the end of the list raises it by one before each fetch. onFetchSuccess replaces the list for
 * page 1 and appends for later pages, and onError undoes a failed page step. Tapping an ad image
 * dispatches on its type to the browser, a user page, a dynamic or topic detail, the points
 * market, the quick pay screen or one of two pull wires screens.
 */
package com.elrimex.baiyuanxiangqin.ui.index.list;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.Advertisement;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.entry.BrowserActivity;
import com.elrimex.baiyuanxiangqin.ui.entry.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.baiyuanxiangqin.ui.me.market.MarketActivity;
import com.elrimex.baiyuanxiangqin.ui.message.pullwires.PullWiresActivity;
import com.elrimex.baiyuanxiangqin.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.view.CustomLoadMoreView;
import com.elrimex.baiyuanxiangqin.view.EmptyView;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

import java.util.List;

public class AdListActivity extends BaseActivity<AdListContract.View, AdListPresenter> implements
        AdListContract.View {

    /**
     * Page that the next response belongs to. onFetchSuccess reads it to decide between replacing
     * and appending.
     */
    private int mPage = 1;
    private ItemAdapter mAdapter;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    @Override
    public void onError(Throwable e) {
        sl_refresh.setRefreshing(false);
        // Only a load more raises mPage, so it is stepped back only then. A failure while loading
        // page 3 returns mPage to 2, and the next load more asks for page 3 again.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_adlist;
    }

    @Override
    protected AdListPresenter bindPresenter() {
        return new AdListPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle(R.string.title_adlist).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        //修改头部颜色为主色调
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // A refresh restarts at page 1, so the next success replaces every shown ad.
        sl_refresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mPage);
        });


        //设置打开自定义的占位动画
        mAdapter = new ItemAdapter(R.layout.activity_adlist_item);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        EmptyView empty = new EmptyView(this);
        empty.setContentResource(0, R.string.empty_ad, 0);
        mAdapter.setEmptyView(empty);
        // The adapter calls this when the user reaches the end of rv_list.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage ++;
            getPresenter().doFetch(mPage);
            // The spinner is also shown while a further page loads, and it is hidden in
            // onFetchSuccess or onError.
            sl_refresh.setRefreshing(true);
        }, rv_list);
        //设置打开自定义的占位动画
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(rv_list);

        getPresenter().doFetch(mPage);
        sl_refresh.setRefreshing(true);
    }

    //load List
    @Override
    public void onFetchSuccess(List<Advertisement> advertisements) {
        if (mPage == 1) {
            mAdapter.setNewData(advertisements);
        } else {
            mAdapter.addData(advertisements);
        }
        // An empty page, including an empty page 1, stops further load more calls. A non-empty
        // page lets the next one be requested.
        if (advertisements.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    //web 活动页ListView
    private class ItemAdapter extends BaseQuickAdapter<Advertisement, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Advertisement item) {
            L.getInstance().load(item.getImage(), helper.getView(R.id.image), R.drawable.holder_activities);
            helper.setText(R.id.date, item.getDate());
            // Only the image is clickable; the date text has no listener.
            helper.setOnClickListener(R.id.image, v -> {
                // A type outside 1 to 7 does nothing.
                switch (item.getType()) {

                    case 1:   // 1.网址，浏览器打开此网址。
                        launchBrowser(item.getUrl());
                        break;
                    case 2:   // 2.用户主页，打开指定用户主页。
                        launchUser(item.getViewId());
                        break;
                    case 3:   // 3.动态详情，打开指定动态详情。
                        launchDynamic(item.getViewId());
                        break;
                    case 4:      // 4.话题详情，打开指定话题详情。
                        launchTopicDetail(item.getViewId());
                        break;
                    case 5:   // 5.积分商城，打开积分商城
                        MarketActivity.start(AdListActivity.this);
                        break;
                    case 6:
                        //极速支付
                        startActivity(new Intent(AdListActivity.this, UserJisuPayActivity.class));
                        break;
                    case 7:
                        // Reads the first stored User. A user with u_matching above 0 goes to
                        // PullWiresNumActivity, and any other user goes to PullWiresActivity.
                        User user = App.realm.where(User.class).findFirst();
                        //打开引线界面
                        startActivity( new Intent(AdListActivity.this, user.getU_matching() > 0 ? PullWiresNumActivity.class
                                : PullWiresActivity.class));
                        break;
                    default:
                        break;
                }
            });
        }
    }

    //web 链接
    private void launchBrowser(String url) {
        // BrowserActivity receives the page title in "title" and the URL in "data".
        final Intent intent = new Intent(this, BrowserActivity.class);
        intent.putExtra("title", "活动详情");
        intent.putExtra("data", url);
        startActivity(intent);
    }

    //publics 用户详情
    private void launchUser(int userId) {
        final Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", userId);
        // Uses the same extras as IndexFragment when it opens a user's detail: the id in "data",
        // mode 1 and user_type 2.
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        startActivity(intent);
    }

    //动态详情
    private void launchDynamic(int dynamicId) {
        // Opens the dynamic package's DetailActivity, not the user DetailActivity imported above,
        // so the class name is written out in full.
        final Intent intent = new Intent(this, com.elrimex.baiyuanxiangqin.ui.dynamic.detail.DetailActivity.class);
        intent.putExtra("data", dynamicId);
        startActivity(intent);
    }

    //话题详情
    private void launchTopicDetail(int topicId) {
        final Intent intent = new Intent(this, com.elrimex.baiyuanxiangqin.ui.dynamic.topic.detail.DetailActivity.class);
        intent.putExtra("data", topicId);
        startActivity(intent);
    }
}
