/*
 * Shows the user's photos as a paged grid of three columns, with an add tile at the front. Each
 * page comes from the presenter's doFetch(mMode, mPage). onFetchSuccess replaces the data on page
 * 1 and appends on later pages, and onError rolls mPage back after a failed load-more. The add
 * tile opens the gallery, and the chosen images are passed to PublishActivity. A RefreshEvent
 * posted on EventBus reloads page 1; the subscription is registered in onViewInit and removed in
 * onDestroy.
 */
package com.elrimex.liangyuan.ui.me.all;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.PhotoItem;
import com.elrimex.liangyuan.event.RefreshEvent;
import com.elrimex.liangyuan.ui.dynamic.detail.DetailActivity;
import com.elrimex.liangyuan.ui.dynamic.publish.PublishActivity;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.P2;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import java.util.List;

public class AllActivity extends BaseActivity<AllContract.View, AllPresenter> implements AllContract.View {

    /**
     * Used when the intent has no "data" extra; mMode is passed to doFetch as its type.
     */
    public final static int MODE_GUEST = 1;
    private final static int REQUEST_CHOOSE = 0;
    /**
     * An item whose image equals this marker is drawn as the add tile, not as a photo.
     */
    private final static String IMAGE_ITEM_ADD = "{IMAGE_ITEM_ADD}";

    private SwipeRefreshLayout mRefresh;
    private BaseQuickAdapter<PhotoItem, BaseViewHolder> mAdapter;
    private PhotoItem mAddItem;
    private int mMode;
    /**
     * Number of the page requested last; it starts at 1 so the first result replaces the list.
     */
    private int mPage = 1;

    @Override
    protected int bindLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    protected AllPresenter bindPresenter() {
        return new AllPresenter(this);
    }

    @Override
    protected void onViewInit() {
        EventBus.getDefault().register(this);
        mMode = getIntent().getIntExtra("data", MODE_GUEST);
        mAddItem = new PhotoItem();
        mAddItem.setImage(IMAGE_ITEM_ADD);
        initToolBar(findViewById(R.id.base_list_toolbar));
        mActionBar.reset().setTitle("我的相册").setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        mAdapter = new BaseQuickAdapter<PhotoItem, BaseViewHolder>(R.layout.activity_me_all_item) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoItem item) {
                // The marker decides which of the two views is shown and what a tap does.
                boolean add = IMAGE_ITEM_ADD.equals(item.getImage());
                helper.setVisible(R.id.sv_add, add);
                helper.setVisible(R.id.image, !add);
                if (add) {
                    helper.setOnClickListener(R.id.sv_add, v -> P2.openDynamicGallery(AllActivity.this, REQUEST_CHOOSE, null));
                } else {
                    L.getInstance().load(item.getImage(), helper.getView(R.id.image));
                    helper.setOnClickListener(R.id.image, v -> launchDynamicDetail(item.getId()));
                }
            }
        };
        RecyclerView list = findViewById(R.id.base_list_recycler);
        // Load-more increments mPage before the call, so after page 1 it asks for page 2; onError
        // takes the increment back if that load fails.
        mAdapter.setOnLoadMoreListener(() -> getPresenter().doFetch(mMode, ++mPage), list);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(list);
        mRefresh = findViewById(R.id.base_list_refresh);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Refresh resets mPage to 1 inside the call, so the answer replaces the list instead of
        // being appended.
        mRefresh.setOnRefreshListener(() -> getPresenter().doFetch(mMode, mPage = 1));
        getPresenter().doFetch(mMode, mPage);
        // The spinner covers the first fetch; onFetchSuccess and onError both hide it.
        mRefresh.setRefreshing(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data goes on to publishing; a cancelled gallery does nothing.
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> images = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                images.add(media.getPath());
            }
            launchPublish(images);
        }
    }

    @Override
    public void onFetchSuccess(List<PhotoItem> photoItems) {
        // On page 1 the data is replaced and the add tile is put back at position 0, so it always
        // leads the grid.
        if (mPage == 1) {
            mAdapter.setNewData(photoItems);
            mAdapter.addData(0, mAddItem);
        } else {
            mAdapter.addData(photoItems);
        }
        // An empty page ends paging; any non-empty page lets load-more ask for the next one.
        if (photoItems.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Same reset as pull-to-refresh, so the new first page replaces the grid.
        getPresenter().doFetch(mMode, mPage = 1);
        mRefresh.setRefreshing(true);
    }

    private void launchPublish(ArrayList<String> imageItems) {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("mode", PublishActivity.MODE_PUBLISH);
        intent.putExtra("list", imageItems);
        startActivity(intent);
    }

    private void launchDynamicDetail(int tpid) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("data", tpid);
        startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
        // Only a failed load-more decrements mPage, so the retry asks for the same page; for
        // example, a failed page 3 sets mPage to 2, and the next load asks for 3 again.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
    }
}
