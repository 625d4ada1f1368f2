package com.elrimex.baiyuanxiangqin.view;

import android.content.Context;
import android.view.View;

/**
 * The bar's content: title, left icon with its action, clear or not. It may be set before the
 * toolbar is attached; every setter returns the bar so calls chain.
 */
public class LightActionBar {
    private final Context mContext;
    private ImmerseToolBar mToolBar;
    private CharSequence mTitle;
    private int mLeftIcon;
    private View.OnClickListener mLeftAction;
    private boolean mTransparent;

    public LightActionBar(Context context) {
        mContext = context;
    }

    public void attach(ImmerseToolBar toolBar) {
        mToolBar = toolBar;
        apply();
    }

    public LightActionBar reset() {
        mTitle = null;
        mLeftIcon = 0;
        mLeftAction = null;
        mTransparent = false;
        return apply();
    }

    public LightActionBar setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    public LightActionBar setTitle(String title) {
        mTitle = title;
        return apply();
    }

    public LightActionBar setLeftIcon(int resId) {
        mLeftIcon = resId;
        return apply();
    }

    public LightActionBar addLeftIconAction(View.OnClickListener listener) {
        mLeftAction = listener;
        return apply();
    }

    public LightActionBar setTransparent(boolean transparent) {
        mTransparent = transparent;
        return apply();
    }

    private LightActionBar apply() {
        if (mToolBar != null) {
            mToolBar.reset().setTitle(mTitle).setTransparent(mTransparent).setLeftIconAction(mLeftAction);
            if (mLeftIcon != 0) {
                mToolBar.setLeftIcon(mLeftIcon);
            }
        }
        return this;
    }
}
