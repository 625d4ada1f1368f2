package com.elrimex.baiyuanxiangqin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;

/**
 * A tag of what a user has proved (identity, education); hidden while it has no text.
 */
public class TagRight extends TextView {

    public TagRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.tag_right);
    }

    public void setContent(String content) {
        setText(content);
        setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
