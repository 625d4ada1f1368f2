/*
 * Empty-state placeholder inflated from view_empty; one call fills its image, title and body and
 * sets the button action.
 */
package com.elrimex.liangyuan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrimex.liangyuan.R;

/**
 * 列表空视图：图、标题、说明，及“完善资料”按钮
 */
public class EmptyView extends FrameLayout {

    public interface OnEmptyViewButtonClickListener {
        void onClick();

        void onClick2();
    }

    public EmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this);
    }

    /**
     * All three values are resource ids, not text. The button forwards its click to
     * listener.onClick.
     */
    public void setContentResourceForPensonal(int drawableRes, int titleRes, int contentRes,
                                              OnEmptyViewButtonClickListener listener) {
        ((ImageView) findViewById(R.id.iv_empty)).setImageResource(drawableRes);
        ((TextView) findViewById(R.id.tv_empty_title)).setText(titleRes);
        ((TextView) findViewById(R.id.tv_empty_content)).setText(contentRes);
        findViewById(R.id.bt_empty).setOnClickListener(v -> listener.onClick());
    }
}
