/*
 * A vertical, centered placeholder built from view_empty, whose image, title and text are each
 * filled from a resource id or hidden when given 0.
 */
package com.elrimex.baiyuanxiangqin.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrimex.baiyuanxiangqin.R;

/**
 * What a list shows while it is empty: an image, a title and a line of text.
 */
public class EmptyView extends LinearLayout {

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView mContent;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true puts view_empty's children straight into this layout, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        // Fills its parent both ways so the centered content sits in the middle of whatever holds
        // it.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mImage = findViewById(R.id.iv_empty);
        mTitle = findViewById(R.id.tv_empty_title);
        mContent = findViewById(R.id.tv_empty_content);
    }

    /**
     * 0 hides a part and any other id shows and fills it; setContentResource(0, title, 0), for
     * example, shows only the title.
     */
    public void setContentResource(@DrawableRes int image, @StringRes int title, @StringRes int content) {
        show(mImage, image != 0);
        if (image != 0) mImage.setImageResource(image);
        show(mTitle, title != 0);
        if (title != 0) mTitle.setText(title);
        show(mContent, content != 0);
        if (content != 0) mContent.setText(content);
    }

    private static void show(View view, boolean shown) {
        // GONE rather than INVISIBLE, so hidden parts take no space and the rest stays centered.
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
