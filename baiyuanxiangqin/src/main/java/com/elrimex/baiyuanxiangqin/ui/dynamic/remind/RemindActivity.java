/*
 * Shows a paged list of reminders about dynamics, with pull-to-refresh and load-more. mPage tracks
 * the page last requested. A refresh or a removal reported back from the detail screen resets it
 * to 1, load-more increments it, and onError steps it back when a load-more fails. RemindPresenter
 * fetches each page and answers through onFetchSuccess, where page 1 replaces the list and later
 * pages are appended. Tapping a row opens that dynamic's detail, and tapping the avatar opens the
 * sender's profile.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.remind;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.Config;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.SimpleRemind;
import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.dynamic.detail.DetailActivity;
import com.elrimex.baiyuanxiangqin.util.L;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.elrimex.baiyuanxiangqin.view.CustomLoadMoreViewGray;
import com.elrimex.baiyuanxiangqin.view.EmptyView;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

import java.util.List;

public class RemindActivity extends BaseActivity<RemindContract.View, RemindPresenter> implements RemindContract.View{

    /**
     * Request code for the dynamic detail screen; onActivityResult only reacts to results carrying
     * it.
     */
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout sl_refresh;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    private ItemAdapter mAdapter;

    private int mPage = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {

            int position = data.getIntExtra("position", -1);
            int action = data.getIntExtra("action", -1);

            // When the detail screen reports ACTION_REMOVE with a valid position, the whole list
            // is reloaded from page 1 rather than removing only that row.
            if (action == Config.ACTION_REMOVE && position != -1) {

                mPage = 1;

                getPresenter().doFetch(mPage);
            }
        }
    }

    @Override
    public void onError(Throwable e) {

        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);

        sl_refresh.setRefreshing(false);

        // A failed load-more steps mPage back, so the next load-more asks for the same page again;
        // a failed refresh leaves it at 1.
        if (mAdapter.isLoading()) mPage--;

        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {

        return R.layout.activity_remind;
    }

    @Override
    protected RemindPresenter bindPresenter() {

        return new RemindPresenter(this);
    }

    @Override
    protected void onViewInit() {

        mActionBar.reset().setTitle(R.string.title_remind).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());

        initToolBar(toolbar);

        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));

        sl_refresh.setOnRefreshListener(() -> {

            mPage = 1;

            getPresenter().doFetch(mPage);
        });

        mAdapter = new ItemAdapter(R.layout.activity_remind_item);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        // Load-more asks for the next page and also shows the refresh spinner until onFetchSuccess
        // or onError clears it.
        mAdapter.setOnLoadMoreListener(() -> {

            mPage++;

            getPresenter().doFetch(mPage);

            sl_refresh.setRefreshing(true);

        }, rv_list);

        EmptyView emptyView = new EmptyView(this);

        emptyView.setContentResource(R.drawable.empty_remind, R.string.empty_remind, R.string.empty_remind_content);

        mAdapter.setEmptyView(emptyView);

        optimizeRecyclerViewScrollLoadImage(rv_list);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(mAdapter);

        // First load of page 1 once the views are set up.
        getPresenter().doFetch(mPage);
        sl_refresh.setRefreshing(true);
    }

    @Override
    public void onFetchSuccess(List<SimpleRemind> remindList) {

        if (mPage == 1) {

            mAdapter.setNewData(remindList);

        } else {

            mAdapter.addData(remindList);
        }

        // An empty page marks the end so no further load-more fires; any non-empty page, even a
        // short one, allows another request.
        if (remindList.size() == 0) {

            mAdapter.loadMoreEnd();

        } else {

            mAdapter.loadMoreComplete();
        }

        sl_refresh.setRefreshing(false);
    }

    private void launchDynamicDetail(int dynamicId, int position) {

        Intent intent = new Intent(this, DetailActivity.class);

        intent.putExtra("data", dynamicId);
        // The row position goes along so the detail screen can return it with its result.
        intent.putExtra("position", position);

        startActivityForResult(intent, REQUEST_CODE);
    }

    private void launchUserDetail(int userId) {

        // The first User in Realm is taken as the signed-in user. Tapping one's own avatar shows
        // the hint through onError, which also stops the spinner and, during a load-more, steps
        // mPage back.
        User user = App.realm.where(User.class).findFirst();

        if (userId == user.getId()) {

            onError(new Throwable(getString(R.string.hint_same_gender)));

        } else {

            Intent intent = new Intent(this, com.elrimex.baiyuanxiangqin.ui.entry.detail.DetailActivity.class);

            intent.putExtra("data", userId);
            intent.putExtra("mode", 1);
            intent.putExtra("user_type", 2);

            startActivity(intent);
        }
    }

    private class ItemAdapter extends BaseQuickAdapter<SimpleRemind, BaseViewHolder> {

        ItemAdapter(@LayoutRes int layoutResId) {

            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SimpleRemind item) {

            setBackground(helper);

            L.getInstance().loadCircle(item.getUserImage(), helper.getView(R.id.rv_image));

            L.getInstance().load(item.getDynamicImage(), helper.getView(R.id.iv_image), R.drawable.holder_remind_square);

            helper.setText(R.id.tv_name, item.getUserName());
            helper.setText(R.id.tv_time, item.getTime());

            helper.setVisible(R.id.iv_vip, false);

            // Content equal to TYPE_THUMB_UP marks a thumbs-up: the thumb icon is shown and the
            // text hidden and cleared. Any other value is shown as text.
            boolean isImage = item.getContent().equals("TYPE_THUMB_UP");

            helper.setVisible(R.id.iv_thumb, isImage);
            helper.setVisible(R.id.tv_content, !isImage);
            helper.setText(R.id.tv_content, isImage ? null : item.getContent());

            helper.setOnClickListener(R.id.rl_root, v -> {

                // The layout position is read at click time, so it matches where the row is when
                // tapped.
                launchDynamicDetail(item.getDynamicId(), helper.getLayoutPosition());
            });

            helper.setOnClickListener(R.id.rv_image, v -> launchUserDetail(item.getUserId()));
        }

        private void setBackground(BaseViewHolder helper) {

            // itemCount is getItemCount() minus one. For example, if getItemCount() is 4,
            // itemCount is 3: positions 0 and 1 show the divider and position 2 hides it. When
            // itemCount is 1, the divider is hidden.
            int itemCount = getItemCount() - 1;
            int position = helper.getAdapterPosition();

            if (itemCount == 1) {

                helper.setVisible(R.id.tv_divider, false);

            } else if (position == 0) {

                helper.setVisible(R.id.tv_divider, true);

            } else if (position == itemCount - 1) {

                helper.setVisible(R.id.tv_divider, false);

            } else {

                helper.setVisible(R.id.tv_divider, true);
            }
        }
    }
}
