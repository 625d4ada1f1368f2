/*
 * Shows a swipeable stack of user cards and drives it through IndexPresenter. On start it reads
 * gender, user type, search type and a login flag from the Intent, then asks the presenter for the
 * city; the city it gets back triggers a fetch whose list fills the adapter. User type 1 fetches
 * by gender and city, counts swipes locally and answers like or dislike taps with a login prompt.
 * Other user types fetch with a FilterEvent and report each swipe and undo to the server. EventBus
 * events can swipe the top card, replace the filter and refetch, or close the screen.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrimex.liangyuan.App;
import com.elrimex.liangyuan.Config;
import com.elrimex.liangyuan.PointManager;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Settings;
import com.elrimex.liangyuan.bean.SimpleUser;
import com.elrimex.liangyuan.event.FilterEvent;
import com.elrimex.liangyuan.event.LikeEvent;
import com.elrimex.liangyuan.ui.entry.detail.DetailActivity;
import com.elrimex.liangyuan.ui.entry.look.filter.FilterActivity;
import com.elrimex.liangyuan.ui.entry.look.help.HelpActivity;
import com.elrimex.liangyuan.ui.entry.look.special.SpecialActivity;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.util.T2;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.elrimex.liangyuan.view.LoginDialog;
import com.elrimex.liangyuan.view.LookGuideDialog;
import com.elrimex.liangyuan.view.LookGuideDialog2;
import com.zc.swiple.SwipeFlingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexActivity extends BaseActivity<IndexContract.View, IndexPresenter> implements IndexContract.View, SwipeFlingView.OnSwipeFlingListener, SwipeFlingView.OnItemClickListener {

    @BindView(R.id.toolbar) ImmerseToolBar toolbar;
    @BindView(R.id.fv_stack) SwipeFlingView fv_stack;
    @BindView(R.id.iv_reverse) ImageView iv_reverse;
    @BindView(R.id.iv_dislike) ImageView iv_dislike;
    @BindView(R.id.iv_like) ImageView iv_like;
    @BindView(R.id.iv_help) ImageView iv_help;
    @BindView(R.id.sl_refresh) SwipeRefreshLayout sl_refresh;
    private IndexAdapter mAdapter;
    /**
     * Backing list for the card stack. onFetchSuccess replaces the reference rather than merging,
     * and the click, swipe and undo handlers index into it.
     */
    private List<SimpleUser> mSimpleUserList = new ArrayList<>();
    /**
     * Starts as type 0 with the Intent's search type. onFilterEvent replaces it, launchFilter
     * hands it to FilterActivity, and it drives fetches for user types other than 1.
     */
    private FilterEvent mFilter;            // 过滤条件
    /**
     * Counts swipes on the type-1 path only. An undo decrements it, and dismissing the login
     * dialog resets it to 0.
     */
    private int mLookCount;                 // 看人数目
    private String mGender;                 // 性别
    private int mUserType;                  // 用户类型
    /**
     * Set only by a left swipe and cleared by a right swipe or a completed undo, so at most the
     * last left swipe can be undone.
     */
    private boolean mCanReverse = false;     // 能否reverse
    /**
     * Read from the "boolean" extra. When true, login prompts become the upload-image dialog and
     * the special-index launch is skipped, and the flag is forwarded to the detail and filter
     * screens.
     */
    private boolean mNoLogin;                   // 是否登陆

    @Override
    public void onBackPressed() {
        // Records REGISTER_BACK_TO_ENTRY with PointManager before the normal back handling runs.
        PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_BACK_TO_ENTRY);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it the @Subscribe handlers for like,
        // filter and finish events never receive anything.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(Throwable e) {
        // Besides showing the message, this stops the spinner and disables pull-to-refresh. Here
        // the refresh layout only serves as a loading indicator.
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(false);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_look_index;
    }

    @Override
    protected IndexPresenter bindPresenter() {
        return new IndexPresenter(this);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onViewInit() {
        // user_type defaults to 1 when the extra is absent, so the type-1 path is the default.
        mGender = getIntent().getStringExtra("gender");
        mUserType = getIntent().getIntExtra("user_type", 1);
        mFilter = new FilterEvent(0);
        // The search type is 1-based: R.array.filter is indexed with it minus 1, so search type 1
        // selects the first title. It must lie between 1 and the array length.
        mFilter.setSearchType(getIntent().getIntExtra("search_type", Config.SEARCH_TYPE_RECOMMEND));                    // 搜索类型
        mFilter.setTitle(getResources().getStringArray(R.array.filter)[mFilter.getSearchType() - 1]);
        mNoLogin = getIntent().getBooleanExtra("boolean",false);
        // Only user type 2 stamps today's date into the Realm Settings row as the last launch
        // date.
        if (mUserType == 2) saveSettings();
        initToolBar(toolbar);
        // Sets up the toolbar: back arrow, a right text that opens the login prompt, and a filter
        // icon that opens FilterActivity with the current user type. The right image is made
        // visible explicitly.
        mActionBar.reset()
                .setTitle(R.string.app_label)
                .setRightText("在线")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed())
                .addRightTextAction(v -> showLoginAlert(PointManager.Point.REGISTER_LOOK_FIVE_COUNT))
                .setRightIcon(R.drawable.ic_filter).addRightIconAction(v -> launchFilter(mUserType))
                .getRightImage().setVisibility(View.VISIBLE);

        mAdapter = new IndexAdapter(this);
        mAdapter.setData(mSimpleUserList);

        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        fv_stack.setAdapter(mAdapter);
        fv_stack.setOnSwipeFlingListener(this);
        fv_stack.setOnItemClickListener(this);
        // The location lookup comes first. The list fetch only starts in onAddressSuccess, and the
        // spinner turned on next stays until onFetchSuccess or onError stops it.
        getPresenter().doAddress(getApplicationContext());
        sl_refresh.setRefreshing(true);
        // 是否显示过看人指导Dialog
        showGuideDialog();
    }

    /**
     * 请求地址成功
     */
    @Override
    public void onAddressSuccess(String city) {
        // Routing example: user type 1 with city X calls doFetch(gender, X). Any other type writes
        // X into mFilter and calls doFetch(mFilter).
        if (mUserType == 1) {
            getPresenter().doFetch(mGender, city);
        } else {
            mFilter.setCity(city);
            getPresenter().doFetch(mFilter);
        }
    }

    /**
     * 拉取资料成功
     */
    @Override
    public void onFetchSuccess(List<SimpleUser> users) {
        // An empty result shows the login prompt for type 1 (or the image dialog when mNoLogin is
        // set) and closes the screen for other types. In every case the spinner is stopped below.
        if (users.size() == 0) {
            if (mUserType == 1) {
                showLoginAlert(PointManager.Point.REGISTER_LOOK);
            } else {
                finish();
            }
        } else {
            // Resets the stack before the new list is attached, so cards from an earlier fetch are
            // not kept.
            fv_stack.resetData();
            mSimpleUserList = users;
            mAdapter.setData(mSimpleUserList);
            mAdapter.notifyDataSetChanged();
        }
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(false);
    }

    /**
     * 喜欢成功
     *
     * @param isMatch  是否匹配
     * @param simpleUser 喜欢的用户
     */
    @Override
    public void onLikeSuccess(boolean isMatch, SimpleUser simpleUser) {
    }

    @Override
    public void onItemClicked(int itemPosition, Object dataObject) {
        Intent intent = new Intent(this, DetailActivity.class);
        // itemPosition indexes mSimpleUserList directly. The detail screen gets the user's id with
        // mode 0, the user type and the login flag.
        intent.putExtra("data",mSimpleUserList.get(itemPosition).getId());
        intent.putExtra("mode", 0);
        intent.putExtra("user_type", mUserType);
        intent.putExtra("boolean",mNoLogin);
        startActivity(intent);
    }

    @Override
    public void onAdapterEmpty() {
        // When the last card is gone, type-1 users with mNoLogin false are sent to
        // SpecialActivity. Every type then closes this screen.
        if (mUserType == 1) {
            if (!mNoLogin) launchSpecialIndex();
        }
        finish();
    }

    @Override
    public void onAdapterAboutToEmpty(int i) {

    }

    @Override
    public void onStartDragCard() {
    }

    @Override
    public void onPreCardExit() {

    }

    @Override
    public void onLeftCardExit(View view, Object object, boolean triggerByTouchMove) {
        mCanReverse = true;
        if (mUserType == 1) {
            // Both swipe directions add to the count; the first swipe may show the guide dialogs.
            // On the fifth swipe the login prompt appears, but only if the stack still has enough
            // cards and mNoLogin is false. Because undo subtracts 1, undoing the fifth swipe and
            // swiping again reaches 5 a second time.
            mLookCount++;
            checkLookGuide(false);
            if (mLookCount == 5 && !fv_stack.hasNoEnoughCardSwipe() && !mNoLogin ) {
                showLoginAlert(PointManager.Point.REGISTER_LOOK_FIVE_COUNT);
            }
        } else {
            // The card object is cast to int and reduced by 1 to index the list, so a value of 1
            // selects the first user, who is then reported as disliked.
            getPresenter().doDislike(mSimpleUserList.get((int) object - 1));
        }
    }

    @Override
    public void onRightCardExit(View view, Object object, boolean triggerByTouchMove) {
        mCanReverse = false;
        if (mUserType == 1) {
            mLookCount++;
            checkLookGuide(true);
            if (mLookCount == 5 && !fv_stack.hasNoEnoughCardSwipe() && !mNoLogin) {
                showLoginAlert(PointManager.Point.REGISTER_LOOK_FIVE_COUNT);
            }
        } else {
            // Same index rule as a left exit: the object minus 1 picks the user sent to doLike.
            getPresenter().doLike(mSimpleUserList.get((int) object - 1));
        }
    }

    @Override
    public void onSuperLike(View view, Object object, boolean triggerByTouchMove) {

    }

    @Override
    public void onScroll(View selectedView, float scrollProgressPercent) {
        // Negative progress means a left drag, and its absolute value becomes the alpha. For
        // example, -0.4 gives the dislike tag alpha 0.4. The other tag is hidden, both at 0.
        if (scrollProgressPercent < 0) {
            // A negative value means a left drag, and its absolute value becomes the alpha. For
            // example, -0.4 gives the dislike tag alpha 0.4. The other tag is hidden, and both are
            // at 0 when the value is 0.
            selectedView.findViewById(R.id.iv_dislike_tag).setAlpha(-scrollProgressPercent);
            selectedView.findViewById(R.id.iv_like_tag).setAlpha(0);
        } else {
            selectedView.findViewById(R.id.iv_like_tag).setAlpha(scrollProgressPercent);
            selectedView.findViewById(R.id.iv_dislike_tag).setAlpha(0);
        }
    }

    @Override
    public boolean canLeftCardExit() {
        return true;
    }

    @Override
    public boolean canRightCardExit() {
        return true;
    }

    @Override
    public void onReversed(int itemPosition) {
        // Only user types other than 1 tell the server about an undo, using the id of the user at
        // itemPosition.
        if (mUserType != 1) {
            getPresenter().doReverse(mSimpleUserList.get(itemPosition).getId());
        }
    }

    @Override
    public void onEndDragCard() {

    }

    @Override
    public void onTopCardViewFinish() {
    }

    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        // Routes through the button handlers, so type-1 users get a login prompt instead of a
        // swipe, and a running animation blocks the swipe for other types.
        if (event.isLike()) onLikeClick();
        else onDislikeClick();
    }

    @Subscribe
    public void onFilterEvent(FilterEvent event) {
        // Only type-0 filter events apply. The new title goes on the toolbar's left side, and the
        // location is requested again so the refetch uses the current city with the new filter.
        if (event.getType() == 0) {
            mFilter = event;
            mActionBar.setLeftText(event.getTitle());
            getPresenter().doAddress(getApplicationContext());
        }
    }

    @Subscribe
    public void onFinishEvent(Integer event) {
        // Only the Integer event -1000 closes the screen; any other Integer is ignored.
        if (event == -1000) {
            finish();
        }
    }

    // 回退点击
    @OnClick(R.id.iv_reverse)
    protected void onReverseClick() {
        // Taps during a card animation are ignored silently. Otherwise the last card comes back
        // only when the previous swipe was to the left; for type 1 the swipe count is also
        // lowered.
        if (!fv_stack.isAnimationRunning()) {
            if (mCanReverse) {
                fv_stack.selectComeBackCard(true);
                mCanReverse = false;
                if (mUserType == 1) mLookCount--;
            } else {
                T2.getInstance().show(R.string.hint_can_not_reverse, Toast.LENGTH_SHORT);
            }
        }
    }

    // 不喜欢点击
    @OnClick(R.id.iv_dislike)
    protected void onDislikeClick() {
        // User type 1 never swipes from this button. For other types the left swipe runs through
        // onLeftCardExit, which reports the dislike.
        if (mUserType == 1) {
            showLoginAlert(PointManager.Point.REGISTER_LOOK_DISLIKE);
        } else {
            if (!fv_stack.isAnimationRunning()) {
                fv_stack.selectLeft(false);
            }
        }
    }

    // 喜欢点击
    @OnClick(R.id.iv_like)
    protected void onLikeClick() {
        // Mirrors onDislikeClick: the login prompt for type 1, otherwise a right swipe handled by
        // onRightCardExit.
        if (mUserType == 1) {
            showLoginAlert(PointManager.Point.REGISTER_LOOK_LIKE);
        } else {
            if (!fv_stack.isAnimationRunning()) {
                fv_stack.selectRight(false);
            }
        }
    }

    @OnClick(R.id.iv_help)
    protected void onHelpClick() {
        PointManager.getInstance().setRegisterPoint(PointManager.Point.REGISTER_LOOK_HELP);
        startActivity(new Intent(this, HelpActivity.class));
    }

    /**
     * @param userType 用户类型
     */
    private void launchFilter(int userType) {
        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra("user_type", userType);
        // Passes the current filter so the filter screen can start from it. A type-0 FilterEvent
        // received in onFilterEvent replaces it.
        intent.putExtra("data", mFilter);
        intent.putExtra("boolean",mNoLogin);
        startActivity(intent);
    }

    /**
     * 进入专属征友
     */
    private void launchSpecialIndex() {
        Intent intent = new Intent(this, SpecialActivity.class);
        intent.putExtra("gender", mGender);
        startActivity(intent);
    }

    /**
     * 显示登陆Dialog
     */
    private void showLoginAlert(PointManager.Point point) {
        // With mNoLogin false, this records the point and shows LoginDialog; dismissing the dialog
        // resets the swipe count to 0. With mNoLogin true, no point is recorded and the image
        // dialog appears instead.
        if (!mNoLogin) {
            PointManager.getInstance().setRegisterPoint(point);
            LoginDialog dialog = LoginDialog.getNewInstance();
            dialog.setOnDismissListener(() -> mLookCount = 0);
            dialog.show(getSupportFragmentManager(), null);
        }else {
            showImageDialog();
        }
    }

    /**
     * 显示无图情况Dialog
     */
    private void showImageDialog(){
        // OK closes this screen, and cancel only dismisses the dialog.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(R.string.text_upload_image)
                .setPositiveButton(R.string.hint_ok,(dialog, which) -> finish())
                .setNegativeButton(R.string.hint_cancel,(dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 是否显示向导
     */
    private void showGuideDialog() {
        // A Settings row must already exist in Realm, because findFirst returns null when none
        // does.
        Settings settings = App.realm.where(Settings.class).findFirst();
        if (!settings.isLookGuide2Showed()) {
            LookGuideDialog2.getNewInstance().show(getSupportFragmentManager(), null);
        }
    }

    /**
     * 存储当前日期为上次看人启动日期
     */
    private void saveSettings() {
        // Realm needs a transaction before a managed Settings object can be changed.
        App.realm.executeTransaction(realm -> {
            Settings settings = realm.where(Settings.class).findFirst();
            settings.setLastLookLaunchDate(D.getDate());
        });
    }

    /**
     * 检查引导Dialog是否显示
     */
    private void checkLookGuide(boolean isLike) {
        // Runs only on the first counted swipe and only while the guide is not marked as shown. It
        // shows two LookGuideDialog instances, whose order depends on direction: a like shows
        // false then true, and a dislike shows true then false.
        if (mLookCount == 1) {
            Settings settings = App.realm.where(Settings.class).findFirst();
            if (!settings.isLookGuideShowed()) {
                if (isLike) {
                    LookGuideDialog.getNewInstance(false).show(getSupportFragmentManager(), null);
                    LookGuideDialog.getNewInstance(true).show(getSupportFragmentManager(), null);
                } else {
                    LookGuideDialog.getNewInstance(true).show(getSupportFragmentManager(), null);
                    LookGuideDialog.getNewInstance(false).show(getSupportFragmentManager(), null);
                }
            }
        }
    }

}
