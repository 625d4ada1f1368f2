package com.elrimex.baiyuanxiangqin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The top bar of a screen; BaseActivity.initToolBar puts the screen's LightActionBar into it.
 */
public class ImmerseToolBar extends FrameLayout {
    public ImmerseToolBar(Context context) {
        super(context);
    }

    public ImmerseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
