/*
 * Shows a paged, pull-to-refresh list of Matching records that MatchingListPresenter fetches, and
 * sends taps on a row to chat, to the user detail screen or to a one-tap greeting request.
 * onViewInit sets up the toolbar, adapter, callbacks and empty view, then asks for page 1. The
 * presenter answers through setMatchingList or onError, and both of them turn the refresh control
 * back on. mPage is shared state: refresh resets it to 1, load-more raises it before asking, and
 * onError lowers it again if a load-more was running.
 */
package com.elrimex.liangyuan.ui.message.matching;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.adapter.MatchingListAdapter;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Matching;
import com.elrimex.liangyuan.bean.User;
import com.elrimex.liangyuan.request.UserSendmsgRequrst;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.me.profile.ProfileActivity;
import com.elrimex.liangyuan.util.C;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.CustomLoadMoreViewGray;
import com.elrimex.liangyuan.view.EmptyView;
import com.elrimex.liangyuan.view.GreetSbOneDialog;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.VipDialog;

import java.util.List;

public class MatchingListActivity extends BaseActivity<MatchingListContract.View, MatchingListPresenter> implements MatchingListContract.View {

    /**
     * Page number of the latest request. While it is 1, the next result replaces the list instead
     * of being appended.
     */
    private int mPage = 1;

    @BindView(R.id.toolbar)
    ImmerseToolBar toolBar;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;

    private MatchingListAdapter adapter;

    /**
     * Local user record read in onViewInit. Its vip value decides whether the row callbacks show
     * the VIP dialog.
     */
    private User mUser;
    private Matching mMatching;

    @Override
    protected int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected MatchingListPresenter bindPresenter() {
        return new MatchingListPresenter(this);
    }

    @Override
    protected void onViewInit() {

        mUser = App.realm.where(User.class).findFirst();

        initToolBar(toolBar);

        mActionBar.reset().setTitle("互相关注")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes setMatchingList replace the adapter data rather than
                // append to it.
                mPage = 1;
                getPresenter().getMatchingList(mPage);
            }
        });

        // Starts with no data. The empty view covers the list until a page arrives.
        adapter = new MatchingListAdapter(null);
        adapter.setiResult(new MatchingListAdapter.IResult() {
            @Override
            public void launchChat(Matching item) {
                // A non-VIP user (vip == 0) may only act on the first row. For example, tapping
                // index 2 opens VipDialog while tapping index 0 goes ahead. indexOf returns -1 for
                // an item that is not in the list, which also goes ahead.
                if (adapter.getData().indexOf(item) > 0 && mUser.getVip() == 0) {
                    //开通VIP
                    VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST)
                            .show(getSupportFragmentManager(), null);
                } else {
                    // The error callback is registered before launchChat so that its failures
                    // reach the user: code 408 is reported as a timeout and any other code as a
                    // problem with that user. Because these go through onError, they also call
                    // loadMoreFail and may lower mPage while a load-more is running.
                    C.init().setOnErrorResult(new C.IOnErrorResult() {
                        @Override
                        public void onErrorResult(int code) {
                            if (code == 408) {
                                onError(new Throwable("请求超时，请检查网络"));
                            } else {
                                onError(new Throwable("该用户存在异常"));
                            }
                        }
                    });
                    // Config.buid is set before launchChat so the value is already in place when
                    // the chat starts.
                    Config.buid = item.getV_uid() + "";
                    C.init().launchChat(MatchingListActivity.this, item.getU_yx_user());
                }
            }

            @Override
            public void launchUserDetail(Matching matching) {
                if (adapter.getData().indexOf(matching) > 0 && mUser.getVip() == 0) {
                    //开通VIP
                    VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST)
                            .show(getSupportFragmentManager(), null);
                } else {
                    // DetailActivity gets the row's v_uid as "data" and the fixed extras mode 1
                    // and user_type 2. It is started for a result with request code 1, and the
                    // row's adapter index goes along as "position".
                    Intent intent = new Intent(MatchingListActivity.this, DetailActivity.class);
                    intent.putExtra("data", matching.getV_uid());
                    intent.putExtra("mode", 1);
                    intent.putExtra("user_type", 2);
                    //定位位置
                    intent.putExtra("position", adapter.getData().indexOf(matching));
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void launchDzh(final Matching item) {
                if (adapter.getData().indexOf(item) > 0 && mUser.getVip() == 0) {
                    //开通VIP
                    VipDialog.getNewInstance(2, PointManager.Point.BUY_ALL_GUEST)
                            .show(getSupportFragmentManager(), null);
                } else {
                    // Only onErrorResult is overridden. Code "1" dismisses the request's dialog
                    // and opens GreetSbOneDialog for m_uid2, and any other code shows msg as a
                    // toast. This callback targets m_uid2, while chat and detail use v_uid.
                    UserSendmsgRequrst userSendmsgRequrst = new UserSendmsgRequrst() {
                        @Override
                        public void onErrorResult(String code, String msg) {
                            if ("1".equals(code)) {
                                dialog.dismiss();
                                GreetSbOneDialog.getNewInstance(item.getM_uid2())
                                        .show(getSupportFragmentManager(), null);
                            } else {
                                T2.getInstance().show(msg, Toast.LENGTH_SHORT);
                            }
                        }
                    };
                    // Sends an empty message body when getDzhsz().isXtdf() is true, and otherwise
                    // sends getDzhsz().getContent().
                    userSendmsgRequrst.UserOnesendmsg("" + item.getM_uid2(), getDzhsz().isXtdf() ? "" : getDzhsz().getContent());
                }
            }
        });
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The empty view's first button opens ProfileActivity with "boolean" set to false. The
        // second button does nothing.
        EmptyView empty = new EmptyView(this);
        empty.setContentResourceForPensonal(R.drawable.empty_heart_1, R.string.empty_heart_1,
                R.string.empty_heart_1_content, new EmptyView.OnEmptyViewButtonClickListener() {
                    @Override
                    public void onClick() {
                        Intent intent = new Intent(MatchingListActivity.this, ProfileActivity.class);
                        intent.putExtra("boolean", false);
                        startActivity(intent);
                    }

                    @Override
                    public void onClick2() {

                    }
                });
        adapter.setEmptyView(empty);
        adapter.setLoadMoreView(new CustomLoadMoreViewGray());
        optimizeRecyclerViewScrollLoadImage(listRecycler);
        listRecycler.setAdapter(adapter);
        // The page number is raised before the request, and pull-to-refresh is turned off so a
        // refresh cannot reset mPage while that page loads. setMatchingList and onError turn it
        // back on.
        adapter.setOnLoadMoreListener(() -> {
            mPage++;
            getPresenter().getMatchingList(mPage);
            listRefresh.setEnabled(false);
        }, listRecycler);
        getPresenter().getMatchingList(mPage);
    }

    @Override
    public void setMatchingList(List<Matching> matchingList) {
        // Page 1 always replaces the data, even when the list is null. Later pages are appended
        // only when the list is non-null.
        if (mPage == 1) {
            adapter.setNewData(matchingList);
        } else if (matchingList != null) {
            adapter.addData(matchingList);
            adapter.notifyDataSetChanged();
        }
        // A null or empty page ends load-more. For example, if page 3 returns [], loadMoreEnd
        // stops further scroll requests until a refresh.
        if (matchingList == null || matchingList.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        listRefresh.setEnabled(true);
        listRefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        // Undoes the increment made by load-more so the same page is asked for again. For example,
        // if page 3 fails, mPage goes back to 2 and the next scroll requests 3 again.
        if (adapter.isLoading()) mPage--;
        // This runs for every error, including failures of a refresh or a chat, not only failures
        // of load-more.
        adapter.loadMoreFail();
        listRefresh.setEnabled(true);
        listRefresh.setRefreshing(false);
    }
}
