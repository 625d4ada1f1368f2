/*
 * Owns an inflated bar view and, once attach has added it to an ImmerseToolBar, colors that
 * toolbar's background. Setters change the inflated views directly and return this. The
 * transparency flag is kept in mTransparent, so a value set before attach is applied when attach
 * runs. Screens call reset() first and then chain setters, as the activities here do.
 */
package com.elrimex.baiyuanxiangqin.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;

/**
 * The bar's content: left icon and title. Every setter returns the bar so calls chain; reset()
 * hides everything again.
 */
public class LightActionBar {
    private final View mRoot;
    private final ImageView mLeftIcon;
    private final TextView mTitle;
    private ImmerseToolBar mToolBar;
    /**
     * Kept so setTransparent can be called before mToolBar is known.
     */
    private boolean mTransparent;

    public LightActionBar(Context context) {
        // Inflated without a parent; attach supplies the layout params, full width and the
        // action_bar_height dimension.
        mRoot = LayoutInflater.from(context).inflate(R.layout.view_light_action_bar, null);
        mLeftIcon = mRoot.findViewById(R.id.action_bar_left_icon);
        mTitle = mRoot.findViewById(R.id.action_bar_title);
    }

    public void attach(ImmerseToolBar toolBar) {
        mToolBar = toolBar;
        // Call attach once: adding mRoot to a second parent makes Android throw
        // IllegalStateException.
        toolBar.addView(mRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                toolBar.getResources().getDimensionPixelSize(R.dimen.action_bar_height)));
        setTransparent(mTransparent);
    }

    /**
     * Clears whatever an earlier setup left: hidden icon, no click action, empty title and an
     * opaque background.
     */
    public LightActionBar reset() {
        mLeftIcon.setVisibility(View.GONE);
        mLeftIcon.setOnClickListener(null);
        mTitle.setText("");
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

    public LightActionBar addLeftIconAction(View.OnClickListener listener) {
        // Replaces any earlier listener, as a view keeps only one.
        mLeftIcon.setOnClickListener(listener);
        return this;
    }

    public LightActionBar setTransparent(boolean transparent) {
        mTransparent = transparent;
        // Before attach there is no toolbar to color, so only the flag is stored; false uses the
        // action_bar color.
        if (mToolBar != null) {
            mToolBar.setBackgroundColor(transparent ? Color.TRANSPARENT
                    : ContextCompat.getColor(mRoot.getContext(), R.color.action_bar));
        }
        return this;
    }
}
