/*
 * A RecyclerView that turns focus off in both touch and non-touch mode.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 不抢焦点的 RecyclerView，放在滚动布局里时不会让页面跳到列表处
 */
public class NoFocusRecyclerView extends RecyclerView {

    public NoFocusRecyclerView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the focus settings apply
        // however the view is built.
        this(context, null);
    }

    public NoFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoFocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
        setFocusableInTouchMode(false);
    }
}
