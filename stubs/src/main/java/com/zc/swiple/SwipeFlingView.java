// Stand-in for the Swipe-cards library's SwipeFlingView: a stack of cards from an adapter, flung left or right by touch or by call, the last exit reversible.
package com.zc.swiple;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeFlingView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    public interface OnSwipeFlingListener {
        void onStartDragCard();
        boolean canLeftCardExit();
        boolean canRightCardExit();
        void onPreCardExit();
        void onLeftCardExit(View view, Object dataObject, boolean triggerByTouchMove);
        void onRightCardExit(View view, Object dataObject, boolean triggerByTouchMove);
        void onSuperLike(View view, Object dataObject, boolean triggerByTouchMove);
        void onTopCardViewFinish();
        void onAdapterAboutToEmpty(int itemsInAdapter);
        void onAdapterEmpty();
        void onScroll(View selectedView, float scrollProgressPercent);
        void onEndDragCard();
        void onReversed(int itemPosition);
    }

    private static final int MAX_VISIBLE = 3;
    private static final long DURATION = 250;

    private Adapter mAdapter;
    private OnSwipeFlingListener mListener;
    private OnItemClickListener mItemClickListener;
    private int mCurPosition;
    private int mLastExitPosition = -1;
    private boolean mLastExitLeft;
    private final List<View> mFlying = new ArrayList<>();
    private View mReturning;
    private final int mTouchSlop;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refill();
        }

        @Override
        public void onInvalidated() {
            refill();
        }
    };

    public SwipeFlingView(Context context) {
        this(context, null);
    }

    public SwipeFlingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(mObserver);
        resetData();
    }

    public void setOnSwipeFlingListener(OnSwipeFlingListener listener) {
        mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void resetData() {
        stopAnimations();
        mCurPosition = 0;
        mLastExitPosition = -1;
        refill();
    }

    private int remaining() {
        return mAdapter == null ? 0 : Math.max(0, mAdapter.getCount() - mCurPosition);
    }

    public boolean hasNoEnoughCardSwipe() {
        return remaining() < 1;
    }

    public boolean isAnimationRunning() {
        return !mFlying.isEmpty() || mReturning != null;
    }

    public void selectLeft(boolean triggerByTouchMove) {
        exit(true, triggerByTouchMove);
    }

    public void selectRight(boolean triggerByTouchMove) {
        exit(false, triggerByTouchMove);
    }

    public void selectComeBackCard(boolean animation) {
        if (mLastExitPosition < 0 || mAdapter == null || mLastExitPosition >= mAdapter.getCount()) return;
        stopAnimations();
        mCurPosition = mLastExitPosition;
        mLastExitPosition = -1;
        refill();
        View top = getTopCard();
        if (animation && top != null) {
            top.setTranslationX(mLastExitLeft ? -getWidth() : getWidth());
            mReturning = top;
            top.animate().translationX(0).rotation(0).setDuration(DURATION).withEndAction(() -> mReturning = null);
        }
        if (mListener != null) mListener.onReversed(mCurPosition);
    }

    private View getTopCard() {
        int index = getChildCount() - 1 - mFlying.size();
        return index >= 0 && remaining() > 0 ? getChildAt(index) : null;
    }

    private void exit(boolean left, boolean triggerByTouchMove) {
        View top = getTopCard();
        if (top == null) return;
        int position = mCurPosition;
        if (mListener != null) {
            mListener.onPreCardExit();
            mListener.onScroll(top, left ? -1f : 1f);
        }
        top.setOnTouchListener(null);
        mFlying.add(top);
        float distance = getWidth() + top.getWidth();
        top.animate().translationX(left ? -distance : distance).rotation(left ? -20f : 20f)
                .setDuration(DURATION).withEndAction(() -> {
                    mFlying.remove(top);
                    removeView(top);
                });
        mCurPosition++;
        mLastExitPosition = position;
        mLastExitLeft = left;
        refill();
        if (mListener == null) return;
        if (left) {
            mListener.onLeftCardExit(top, mCurPosition, triggerByTouchMove);
        } else {
            mListener.onRightCardExit(top, mCurPosition, triggerByTouchMove);
        }
        int remaining = remaining();
        if (remaining == 0) {
            mListener.onAdapterEmpty();
        } else {
            if (remaining <= MAX_VISIBLE) mListener.onAdapterAboutToEmpty(remaining);
            mListener.onTopCardViewFinish();
        }
    }

    private void stopAnimations() {
        for (View view : mFlying) {
            view.animate().cancel();
            removeView(view);
        }
        mFlying.clear();
        if (mReturning != null) {
            mReturning.animate().cancel();
            mReturning = null;
        }
    }

    private void refill() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!mFlying.contains(getChildAt(i))) removeViewAt(i);
        }
        int count = Math.min(MAX_VISIBLE, remaining());
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            View card = mAdapter.getView(mCurPosition + i, null, this);
            card.setScaleX(1f - 0.04f * i);
            card.setScaleY(1f - 0.04f * i);
            card.setTranslationY(step * i);
            if (i == 0) card.setOnTouchListener(new DragListener());
            addView(card, 0);
        }
    }

    private class DragListener implements OnTouchListener {
        private float downX, downY;
        private boolean dragging;

        @Override
        public boolean onTouch(View card, MotionEvent event) {
            float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(dx, dy) > mTouchSlop) {
                        dragging = true;
                        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                        if (mListener != null) mListener.onStartDragCard();
                    }
                    if (dragging) {
                        card.setTranslationX(dx);
                        card.setTranslationY(dy);
                        card.setRotation(15f * dx / Math.max(1, getWidth()));
                        if (mListener != null) {
                            mListener.onScroll(card, Math.max(-1f, Math.min(1f, 2f * dx / Math.max(1, getWidth()))));
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClicked(mCurPosition, mAdapter.getItem(mCurPosition));
                        }
                        return true;
                    }
                    float progress = dx / Math.max(1, getWidth());
                    if (progress < -0.25f && (mListener == null || mListener.canLeftCardExit())) {
                        exit(true, true);
                    } else if (progress > 0.25f && (mListener == null || mListener.canRightCardExit())) {
                        exit(false, true);
                    } else {
                        comeBack(card);
                    }
                    if (mListener != null) mListener.onEndDragCard();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        comeBack(card);
                        if (mListener != null) mListener.onEndDragCard();
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void comeBack(View card) {
            mReturning = card;
            card.animate().translationX(0).translationY(0).rotation(0).setDuration(DURATION)
                    .setUpdateListener(animation -> {
                        if (mListener != null && card == mReturning) {
                            mListener.onScroll(card, 2f * card.getTranslationX() / Math.max(1, getWidth()));
                        }
                    })
                    .withEndAction(() -> {
                        if (mReturning == card) mReturning = null;
                    });
        }
    }
}
