package com.elrimex.baiyuanxiangqin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;

/**
 * A tag of what a user owns (car, house); hidden while it has no text.
 */
public class TagLeft extends TextView {

    public TagLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.tag_left);
    }

    public void setContent(String content) {
        setText(content);
        setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
