package com.elrimex.baiyuanxiangqin.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;

/**
 * The title bar of a screen: a left icon and a centred title, on the primary colour or clear.
 */
public class ImmerseToolBar extends RelativeLayout {

    private final ImageView mLeftIcon;
    private final TextView mTitle;

    public ImmerseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams iconParams = new LayoutParams(height, height);
        iconParams.addRule(ALIGN_PARENT_LEFT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(mLeftIcon, iconParams);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);
        setMinimumHeight(height);
        reset();
    }

    /**
     * No title, no icon, no action, the primary background.
     */
    public ImmerseToolBar reset() {
        mTitle.setText(null);
        mLeftIcon.setImageDrawable(null);
        mLeftIcon.setVisibility(View.GONE);
        mLeftIcon.setOnClickListener(null);
        return setTransparent(false);
    }

    public ImmerseToolBar setTitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public ImmerseToolBar setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public ImmerseToolBar setLeftIconAction(View.OnClickListener action) {
        mLeftIcon.setOnClickListener(action);
        return this;
    }

    /**
     * Clear, the title takes the dark text colour so that it reads on the screen below.
     */
    public ImmerseToolBar setTransparent(boolean transparent) {
        setBackgroundResource(transparent ? android.R.color.transparent : R.color.primary);
        mTitle.setTextColor(ContextCompat.getColor(getContext(), transparent ? R.color.primary_text : R.color.toolbar_text));
        return this;
    }

    public ImageView getLeftIcon() {
        return mLeftIcon;
    }

    public TextView getTitleView() {
        return mTitle;
    }
}
