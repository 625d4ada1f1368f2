/*
 * Loads images through Glide using the application context that init stored. init must run before
 * load, because load uses that stored context.
 */
package com.elrimex.liangyuan.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载（Glide），App 启动时 init
 */
public class L {
    private static final L INSTANCE = new L();
    private Context mContext;

    public static L getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void load(String url, ImageView imageView) {
        Glide.with(mContext).load(url).into(imageView);
    }
}
