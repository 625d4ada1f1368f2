/*
 * Shows a paged list of the current user's visitors, with pull-to-refresh and load-more. Both call
 * the presenter's doFetch with mPage, and the results come back through onSuccess and onError. For
 * a user without VIP, only the first row is unlocked: later rows are masked, and tapping them or
 * their buttons opens a VIP dialog instead. An unlocked row opens the visitor's detail screen,
 * sends a greeting through UserSendmsgRequrst, or starts a chat through C.
 */
package com.elrimex.liangyuan.ui.message.guest;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Guest;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.UserSendmsgRequrst;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.L;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.GreetSbOneDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.VipDialog;

import java.util.List;

public class GuestActivity extends BaseActivity<GuestContract.View, GuestPresenter> implements GuestContract.View {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolBar;
    private ItemAdapter mAdapter;
    /**
     * Read once in onViewInit from the stored User, where vip greater than 0 counts as VIP; it
     * decides which rows are unlocked.
     */
    private boolean mIsVip;
    /**
     * Page number starting at 1. Refresh resets it to 1, load-more raises it before fetching,
     * onError lowers it again when a load-more fails, and onSuccess uses it to choose between
     * replacing and appending the list.
     */
    private int mPage = 1;
    private User user;

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        mRefresh.setRefreshing(false);
        // Undoes the increment made by load-more, so the next attempt asks for the same page
        // again; for example, a failed request for page 3 sets mPage back to 2.
        if (mAdapter.isLoading()) mPage--;
        mAdapter.loadMoreFail();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_message_guest;
    }

    @Override
    protected GuestPresenter bindPresenter() {
        return new GuestPresenter(this);
    }

    @Override
    protected void onViewInit() {
        user = App.realm.where(User.class).findFirst();
        // Requires a stored User row, because the result of findFirst is used directly.
        mIsVip = user.getVip() > 0;
        initToolBar(toolBar);
        mActionBar.reset().setTitle(R.string.message_guest).setLeftIcon(R.drawable.left).addLeftIconAction(v -> {
            onBackPressed();
        });

        mRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        mRefresh.setOnRefreshListener(() -> {
            // Going back to page 1 makes onSuccess replace the whole list instead of appending to
            // it.
            mPage = 1;
            getPresenter().doFetch(mPage);
        });

        mAdapter = new ItemAdapter(R.layout.activity_message_guest_item);
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request, so onSuccess sees a value above 1 and appends
            // the results.
            mPage++;
            getPresenter().doFetch(mPage);
            mRefresh.setRefreshing(true);
        }, mList);

        EmptyView empty = new EmptyView(this);
        empty.setContentResourceForPensonal(R.drawable.empty_guest, R.string.empty_guest, R.string.empty_guest_content, new EmptyView.OnEmptyViewButtonClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(GuestActivity.this, ProfileActivity.class);
                intent.putExtra("boolean",false);
                startActivity(intent);
            }
            @Override
            public void onClick2() {

            }
        });
        mAdapter.setEmptyView(empty);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewGray());
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(mAdapter);
        optimizeRecyclerViewScrollLoadImage(mList);

        getPresenter().doFetch(mPage);
        mRefresh.setRefreshing(true);
    }

    @Override
    public void onSuccess(List<Guest> guests) {
        // Page 1 replaces the data, from the first load or a refresh; any later page is appended.
        if (mPage == 1) {
            mAdapter.setNewData(guests);
        } else {
            mAdapter.addData(guests);
            mAdapter.notifyDataSetChanged();
        }
        // Only an empty page stops load-more; a page with fewer items than usual still allows
        // another load. If page 1 comes back empty, the empty view is shown.
        if (guests.size() == 0) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onDeleteSuccess() {
        T2.getInstance().show(R.string.toast_delete_success, Toast.LENGTH_SHORT);
    }

    private void launchUserDetail(int position, int id) {
        // Position 0 is open to everyone, while any later position needs VIP; for example, a user
        // without VIP who taps position 2 gets the VIP dialog, and tapping position 0 opens the
        // detail screen.
        if (position > 0 && !mIsVip) {
            VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST).show(getSupportFragmentManager(), null);
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", id);
            intent.putExtra("mode", 1);
            intent.putExtra("user_type", 2);
            startActivity(intent);
        }
    }

    private void doDelete(int position, int id) {
        mAdapter.remove(position);
        getPresenter().doDelete(id);
    }

    private class ItemAdapter extends BaseQuickAdapter<Guest, BaseViewHolder> {

        ItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Guest item) {
            L.getInstance().load(item.getImage(), helper.getView(R.id.rv_image));
            // fl_mask covers every row after the first for a user without VIP, and fl_mask_top
            // appears only on position 1, the first locked row.
            helper.setVisible(R.id.fl_mask, helper.getLayoutPosition() > 0 && !mIsVip);
            helper.setVisible(R.id.fl_mask_top, helper.getLayoutPosition() == 1 && !mIsVip);
            // The notice is shown only when u_status is the string "0".
            helper.setVisible(R.id.guest_notice, "0".equals(item.getU_status()));
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_info, item.getU_info());
            helper.setText(R.id.tv_v_num, item.getV_num());
            // The count comes from the current user, so every row shows the same value.
            helper.setText(R.id.visitorcount, user.getVisitorcount());

            helper.setText(R.id.tv_desc, getString(R.string.text_desc, item.getAge(),item.getIncome(),item.getZodiac(),item.getU_marriage()));
            helper.setText(R.id.tv_time, item.getTime());
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after rows move.
            helper.setOnClickListener(R.id.ll_content, view -> launchUserDetail(helper.getLayoutPosition(), item.getFromUserId()));

            ((SwipeMenuLayout) helper.getView(R.id.sl_root)).setSwipeEnable(false);
            helper.setOnClickListener(R.id.message_guest_dzh, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same VIP check as in launchUserDetail, applied to the greeting button.
                    if (helper.getLayoutPosition() > 0 && !mIsVip) {
                        VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST).show(getSupportFragmentManager(), null);
                    }else{
                        UserSendmsgRequrst userSendmsgRequrst = new UserSendmsgRequrst(){
                            @Override
                            public void onErrorResult(String errCode, String errMsg) {
                                // Error code "1" closes the request's dialog and opens
                                // GreetSbOneDialog for this visitor; any other code only shows the
                                // server's message.
                                if ("1".equals(errCode)) {
                                    dialog.dismiss();
                                    GreetSbOneDialog.getNewInstance(item.getFromUserId()).show(getSupportFragmentManager(), null);
                                } else {
                                    T2.getInstance().show(errMsg, Toast.LENGTH_SHORT);
                                }
                            }
                        };
                        // Sends an empty greeting text when getDzhsz().isXtdf() is true, and the
                        // stored greeting content otherwise.
                        userSendmsgRequrst.UserOnesendmsg(item.getFromUserId()+"",getDzhsz().isXtdf()?"":getDzhsz().getContent());
                    }
                }
            });
            helper.setOnClickListener(R.id.message_guest_chat, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (helper.getLayoutPosition() > 0 && !mIsVip) {
                        VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST).show(getSupportFragmentManager(), null);
                    }else{
                        // The error callback is registered before the chat is launched: code 408
                        // is reported as a timeout and any other code as a problem with this user,
                        // both through onError.
                        C.init().setOnErrorResult(new C.IOnErrorResult() {
                            @Override
                            public void onErrorResult(int code) {
                                if (code == 408){
                                    onError(new Throwable("请求超时，请检查网络"));
                                }else{
                                    onError(new Throwable("该用户存在异常"));
                                }
                            }
                        });
                        // Must be set before launchChat: the visitor's user id, as the other
                        // actions in this row use.
                        Config.buid = item.getFromUserId()+"";
                        // Opens the chat with the visitor's u_yx_user id, using the adapter's
                        // context as the Activity.
                        C.init().launchChat((Activity)mContext,item.getU_yx_user());
                    }
                }
            });
        }
    }
}
