/*
 * Shows a swipeable card stack of user profiles. On start it asks the presenter for the device's
 * city, then fetches users for that city and for the gender taken from the intent. The refresh
 * spinner turns until the fetch succeeds or fails, and is then disabled. A swipe or a dislike or
 * like tap moves the top card out, and one reverse may follow a left exit. The screen closes when
 * a fetch returns no users or every card has been swiped away.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.look.index;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.SimpleUser;
import com.elrimex.baiyuanxiangqin.util.T2;
import com.zc.swiple.SwipeFlingView;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity<IndexContract.View, IndexPresenter> implements IndexContract.View, SwipeFlingView.OnSwipeFlingListener {

    SwipeFlingView fv_stack;
    SwipeRefreshLayout sl_refresh;
    private IndexAdapter mAdapter;
    private List<SimpleUser> mSimpleUserList = new ArrayList<>();
    private String mGender;
    /**
     * True only right after a card has left to the left and no reverse has been used since; a
     * right exit or a reverse clears it.
     */
    private boolean mCanReverse = false;

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
        // Stops the spinner and disables the pull gesture; nothing in this class enables it again.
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
    protected void onViewInit() {
        // Read under the plain key "gender"; null when the intent carries no such extra.
        mGender = getIntent().getStringExtra("gender");
        fv_stack = findViewById(R.id.fv_stack);
        sl_refresh = findViewById(R.id.sl_refresh);
        initToolBar(findViewById(R.id.toolbar));
        mActionBar.reset()
                .setTitle(R.string.app_name)
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(v -> onBackPressed());
        findViewById(R.id.iv_reverse).setOnClickListener(v -> onReverseClick());
        findViewById(R.id.iv_dislike).setOnClickListener(v -> onDislikeClick());
        findViewById(R.id.iv_like).setOnClickListener(v -> onLikeClick());

        mAdapter = new IndexAdapter(this);
        // The adapter starts with the empty list so the stack can be attached before any data
        // arrives.
        mAdapter.setData(mSimpleUserList);

        sl_refresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        fv_stack.setAdapter(mAdapter);
        fv_stack.setOnSwipeFlingListener(this);

        // Starts the load chain: the city reaches onAddressSuccess, which calls doFetch, whose
        // result reaches onFetchSuccess or onError.
        getPresenter().doAddress(getApplicationContext());
        // Shown by hand, because no pull gesture started this load.
        sl_refresh.setRefreshing(true);
    }

    @Override
    public void onAddressSuccess(String city) {
        getPresenter().doFetch(mGender, city);
    }

    @Override
    public void onFetchSuccess(List<SimpleUser> users) {
        // An empty result ends the screen at once instead of showing an empty stack.
        if (users.size() == 0) {
            finish();
        } else {
            // Resets the stack's state before the list is replaced.
            fv_stack.resetData();
            // The field is replaced with a new list rather than filled, so the adapter must be
            // handed the new reference.
            mSimpleUserList = users;
            mAdapter.setData(mSimpleUserList);
            mAdapter.notifyDataSetChanged();
        }
        sl_refresh.setRefreshing(false);
        sl_refresh.setEnabled(false);
    }

    @Override
    public void onLikeSuccess(boolean isMatch, SimpleUser simpleUser) {
    }

    @Override
    public void onAdapterEmpty() {
        // Called by the stack once its last card is gone; the screen closes.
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
        // Only a left exit, which is what dislike triggers, can be undone.
        mCanReverse = true;
    }

    @Override
    public void onRightCardExit(View view, Object object, boolean triggerByTouchMove) {
        mCanReverse = false;
    }

    @Override
    public void onSuperLike(View view, Object object, boolean triggerByTouchMove) {
    }

    @Override
    public void onScroll(View selectedView, float scrollProgressPercent) {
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
    }

    @Override
    public void onEndDragCard() {
    }

    @Override
    public void onTopCardViewFinish() {
    }

    protected void onReverseClick() {
        // All three buttons ignore taps while a card animates, so a second selection cannot start
        // mid-swipe.
        if (!fv_stack.isAnimationRunning()) {
            if (mCanReverse) {
                // Brings the last card back and uses up the single allowed reverse.
                fv_stack.selectComeBackCard(true);
                mCanReverse = false;
            } else {
                // Shown after a right exit, after a reverse has been used, or before any card has
                // left.
                T2.getInstance().show(R.string.hint_can_not_reverse, Toast.LENGTH_SHORT);
            }
        }
    }

    protected void onDislikeClick() {
        if (!fv_stack.isAnimationRunning()) {
            // Sends the top card out to the left; onLeftCardExit then allows one reverse.
            fv_stack.selectLeft(false);
        }
    }

    protected void onLikeClick() {
        if (!fv_stack.isAnimationRunning()) {
            // A right exit goes through onRightCardExit, which cancels any pending reverse.
            fv_stack.selectRight(false);
        }
    }
}
