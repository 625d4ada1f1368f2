/*
 * Shows the user's photo items in a paged grid, led by an add tile that opens an image chooser and
 * then the publish screen. The mode from the data extra is sent as the fetch type. The first load,
 * pull-to-refresh and a RefreshEvent all fetch page 1, while scrolling to the end fetches the next
 * page. Results return through onFetchSuccess or onError, which both stop the refresh indicator
 * and settle the adapter's load-more state.
 */
package com.elrimex.baiyuanxiangqin.ui.me.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.PhotoItem;
import com.elrimex.baiyuanxiangqin.event.RefreshEvent;
import com.elrimex.baiyuanxiangqin.ui.dynamic.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.ui.dynamic.publish.PublishActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.P2;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.CustomLoadMoreViewForGrid;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public class AllActivity extends BaseActivity<AllContract.View, AllPresenter> implements AllContract.View {

    /**
     * These are the values of the data extra, passed to the presenter as the fetch type; a missing
     * extra means MODE_GUEST.
     */
    public final static int MODE_GUEST = 1;
    public final static int MODE_USER = 2;

    private final static int REQUEST_CHOOSE = 0;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private ItemAdapter mAdapter;
    private int mMode;
    /**
     * This is a sentinel whose image is the marker {IMAGE_ITEM_ADD}; convert matches that string
     * to draw the add button instead of a photo.
     */
    private PhotoItem mAddItem;

    /**
     * Holds the page last requested; onFetchSuccess compares it with 1 to choose between replacing
     * and appending.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limit the time during which
        // onRefreshEvent can fire.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE:
                if (data != null) {
                    ArrayList<String> images = new ArrayList<>(6);
                    List<LocalMedia> selectedMediaList = PictureSelector.obtainMultipleResult(data);
                    // Observable.from over a list with no scheduler emits synchronously, so images
                    // holds every chosen path before launchPublish runs.
                    Observable.from(selectedMediaList).subscribe(it -> {
                        images.add(it.getPath());
                    });
                    launchPublish(images);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
        // Only a failed load-more undoes its increment. For example, a failed fetch of page 3 sets
        // mPage back to 2, so the next scroll asks for page 3 again; a failed refresh leaves it at
        // 1.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_me_all;
    }

    @Override
    protected AllPresenter bindPresenter() {
        return new AllPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mMode = getIntent().getIntExtra("data", MODE_GUEST);
        mAddItem = new PhotoItem();
        mAddItem.setImage("{IMAGE_ITEM_ADD}");
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle(R.string.title_dynamic_all)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());

        mAdapter = new ItemAdapter(R.layout.activity_me_all_item2);
        mAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_blank, null));
        mAdapter.setOnLoadMoreListener(()->{
            // The page is raised before the request, which is why onError lowers it again on
            // failure.
            mPage++;
            getPresenter().doFetch(mMode, mPage);
            mRefresh.setRefreshing(true);
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreViewForGrid());
        // With three columns, the add tile fills the first cell of the first row.
        mList.setLayoutManager(new GridLayoutManager(this, 3));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        mRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            getPresenter().doFetch(mMode, mPage);
        });
        getPresenter().doFetch(mMode, mPage);
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<PhotoItem> photoItems) {
        if(mPage == 1) {
            // Page 1 replaces all items, so the add tile must be inserted again at position 0;
            // later pages append after the existing items.
            mAdapter.setNewData(photoItems);
            mAdapter.addData(0, mAddItem);
        } else {
            mAdapter.addData(photoItems);
        }
        // An empty page ends loading, so no further load-more requests are made; any items mean
        // more may follow.
        if (photoItems.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        mPage = 1;
        getPresenter().doFetch(mMode, mPage);
        mRefresh.setRefreshing(true);
    }

    private void chooseImage() {
        P2.openDynamicGallery(this, REQUEST_CHOOSE, null);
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

    private class ItemAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

        public ItemAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoItem item) {
            // Views are recycled, so both branches set the visibility of both the add button and
            // the image.
            if (item.getImage().equals("{IMAGE_ITEM_ADD}")) {
                helper.setVisible(R.id.sv_add, true);
                helper.setVisible(R.id.image, false);
                helper.setOnClickListener(R.id.sv_add, v -> chooseImage());
            } else {
                helper.setVisible(R.id.sv_add, false);
                helper.setVisible(R.id.image, true);
                L.getInstance().load(item.getImage(), helper.getView(R.id.image), R.drawable.holder_square);
                // The click opens the detail screen with the item's id as the data extra.
                helper.setOnClickListener(R.id.image, v -> launchDynamicDetail(item.getId()));
            }
        }
    }
}
