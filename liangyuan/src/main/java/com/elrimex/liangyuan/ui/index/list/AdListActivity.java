/*
 * Shows a paged list of advertisements with pull-to-refresh and load-more. mPage is the shared
 * state. Refresh resets it to 1, load-more increments it before fetching, and a failed load-more
 * steps it back. onFetchSuccess uses it to choose between replacing and appending rows. Tapping an
 * item's image opens a target chosen by that advertisement's type code.
 */
package com.elrimex.liangyuan.ui.index.list;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Advertisement;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.ui.entry.BrowserActivity;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.index.userjisupay.UserJisuPayActivity;
import com.elrimex.liangyuan.ui.me.market.MarketActivity;
import com.elrimex.liangyuan.ui.message.pullwires.PullWiresActivity;
import com.elrimex.liangyuan.ui.message.pullwiresnum.PullWiresNumActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;

import java.util.List;

public class AdListActivity extends BaseActivity<AdListContract.View, AdListPresenter> implements AdListContract.View {

    /**
     * Page of the latest request; page 1 replaces the list, higher pages append.
     */
    private int mPage = 1;
    private ItemAdapter mAdapter;
    private SwipeRefreshLayout sl_refresh;

    @Override
    public void onError(Throwable e) {
        sl_refresh.setRefreshing(false);
        // Only a failed load-more undoes its increment, so the next attempt asks for the same
        // page. Example: page 3 fails, mPage returns to 2, and the next load-more requests 3
        // again. A refresh error leaves mPage at 1.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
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
        sl_refresh = findViewById(R.id.sl_refresh);
        RecyclerView rv_list = findViewById(R.id.rv_list);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset().setTitle(R.string.title_adlist).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        sl_refresh.setOnRefreshListener(() -> {
            // Refresh restarts at page 1, whose result then replaces the adapter data.
            mPage = 1;
            getPresenter().doFetch(mPage);
        });

        mAdapter = new ItemAdapter(R.layout.activity_adlist_item);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            getPresenter().doFetch(mPage);
            // The refresh spinner is also shown during load-more; onFetchSuccess or onError turns
            // it off.
            sl_refresh.setRefreshing(true);
        }, rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(rv_list);

        // Initial load of page 1 with the spinner showing.
        getPresenter().doFetch(mPage);
        sl_refresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<Advertisement> advertisements) {
        // Example: right after a refresh mPage is 1 and the rows replace the list; after two
        // load-mores it is 3 and the rows are appended.
        if (mPage == 1) {
            mAdapter.setNewData(advertisements);
        } else {
            mAdapter.addData(advertisements);
        }
        // Only an empty page ends load-more; any non-empty page, however short, allows another
        // request.
        if (advertisements.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        sl_refresh.setRefreshing(false);
    }

    private class ItemAdapter extends BaseQuickAdapter<Advertisement, BaseViewHolder> {

        ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Advertisement item) {
            L.getInstance().load(item.getImage(), helper.getView(R.id.image));
            helper.setText(R.id.date, item.getDate());
            helper.setOnClickListener(R.id.image, v -> {
                // Types 1 to 4 open the URL in the browser or pass viewId to user, dynamic or
                // topic detail. Type 5 opens the market and 6 opens UserJisuPayActivity. Type 7
                // depends on the stored user, and any other code does nothing.
                switch (item.getType()) {
                    case 1:
                        launchBrowser(item.getUrl());
                        break;
                    case 2:
                        launchUser(item.getViewId());
                        break;
                    case 3:
                        launchDynamic(item.getViewId());
                        break;
                    case 4:
                        launchTopicDetail(item.getViewId());
                        break;
                    case 5:
                        MarketActivity.start(AdListActivity.this);
                        break;
                    case 6:
                        startActivity(new Intent(AdListActivity.this, UserJisuPayActivity.class));
                        break;
                    case 7:
                        // Reads the first stored User row; a null row throws. u_matching above 0
                        // opens PullWiresNumActivity, and 0 or less opens PullWiresActivity.
                        User user = App.realm.where(User.class).findFirst();
                        startActivity(new Intent(AdListActivity.this, user.getU_matching() > 0 ? PullWiresNumActivity.class
                                : PullWiresActivity.class));
                        break;
                    default:
                        break;
                }
            });
        }
    }

    private void launchBrowser(String url) {
        final Intent intent = new Intent(this, BrowserActivity.class);
        // The URL travels as "data" with a fixed page title.
        intent.putExtra("title", "活动详情");
        intent.putExtra("data", url);
        startActivity(intent);
    }

    private void launchUser(int userId) {
        final Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", userId);
        // Same mode and user_type extras as the home list uses when opening user details.
        intent.putExtra("mode", 1);
        intent.putExtra("user_type", 2);
        startActivity(intent);
    }

    private void launchDynamic(int dynamicId) {
        // Fully qualified because the imported DetailActivity is the user-detail screen, a
        // different class.
        final Intent intent = new Intent(this, com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity.class);
        intent.putExtra("data", dynamicId);
        startActivity(intent);
    }

    private void launchTopicDetail(int topicId) {
        final Intent intent = new Intent(this, com.elrimex.liangyuan.ui.dynamic.topic.detail.DetailActivity.class);
        intent.putExtra("data", topicId);
        startActivity(intent);
    }
}
