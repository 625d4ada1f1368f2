/*
 * Inflates the bar layout once, without a parent, and keeps references to its five views; attach
 * adds that root to an ImmerseToolBar at the action_bar_height height. The transparency choice is
 * stored even before attach and applied to the toolbar's background once a toolbar exists, so
 * setTransparent and attach can run in either order. Setters only show and fill views and never
 * hide them, which is why a screen calls reset first.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

/**
 * The bar's content: left icon or text, title, right text and icon. Every setter returns the bar
 * so calls chain; reset() hides everything again.
 */
public class LightActionBar {
    private final View mRoot;
    private final ImageView mLeftIcon;
    private final TextView mLeftText;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageView mRightIcon;
    private ImmerseToolBar mToolBar;
    private boolean mTransparent;

    public LightActionBar(Context context) {
        // Inflating with a null parent drops the layout root's own params, so attach supplies the
        // width and height instead.
        mRoot = LayoutInflater.from(context).inflate(R.layout.view_light_action_bar, null);
        mLeftIcon = mRoot.findViewById(R.id.action_bar_left_icon);
        mLeftText = mRoot.findViewById(R.id.action_bar_left_text);
        mTitle = mRoot.findViewById(R.id.action_bar_title);
        mRightText = mRoot.findViewById(R.id.action_bar_right_text);
        mRightIcon = mRoot.findViewById(R.id.action_bar_right_icon);
    }

    /**
     * Call this once per bar, because addView throws if the root already has a parent.
     */
    public void attach(ImmerseToolBar toolBar) {
        mToolBar = toolBar;
        toolBar.addView(mRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                toolBar.getResources().getDimensionPixelSize(R.dimen.action_bar_height)));
        // Reapplies any transparency chosen before attach, which setTransparent could not apply
        // while no toolbar was set.
        setTransparent(mTransparent);
    }

    public LightActionBar reset() {
        // Hides the side views and removes their click listeners so that actions from an earlier
        // setup cannot fire. The title is cleared but stays visible.
        for (View view : new View[]{mLeftIcon, mLeftText, mRightText, mRightIcon}) {
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
        }
        mTitle.setText("");
        // Ends by restoring the opaque action_bar colour, so a transparent bar must call
        // setTransparent(true) after reset.
        return setTransparent(false);
    }

    public LightActionBar setTitle(int resId) {
        mTitle.setText(resId);
        return this;
    }

    public LightActionBar setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public LightActionBar setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Only sets the listener; setLeftIcon is what makes the icon visible and so tappable.
     */
    public LightActionBar addLeftIconAction(View.OnClickListener listener) {
        mLeftIcon.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setLeftText(String text) {
        mLeftText.setText(text);
        mLeftText.setVisibility(View.VISIBLE);
        return this;
    }

    public LightActionBar setRightText(int resId) {
        return setRightText(mRoot.getContext().getString(resId));
    }

    public LightActionBar setRightText(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
        return this;
    }

    public LightActionBar addRightTextAction(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public LightActionBar addRightIconAction(View.OnClickListener listener) {
        mRightIcon.setOnClickListener(listener);
        return this;
    }

    /**
     * Returns the right icon view itself, whether it is visible or not.
     */
    public View getRightImage() {
        return mRightIcon;
    }

    public LightActionBar setTransparent(boolean transparent) {
        mTransparent = transparent;
        if (mToolBar != null) {
            // Color.TRANSPARENT lets whatever is behind the toolbar show through; otherwise the
            // action_bar colour resource is used.
            mToolBar.setBackgroundColor(transparent ? Color.TRANSPARENT
                    : ContextCompat.getColor(mRoot.getContext(), R.color.action_bar));
        }
        return this;
    }
}
