/*
 * Loads images into ImageViews with Glide through one shared instance whose context is the
 * application context stored by init. init must run before any load call, since each one passes
 * mContext to Glide.with. The load methods differ only in scaling (centerCrop or fitCenter),
 * placeholder handling and whether the bitmap is drawn as a circle.
 */
package com.elrimex.baiyuanxiangqin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading through Glide, with the application context given to init.
 */
public class L {

    private static final L INSTANCE = new L();
    /**
     * The application context ties requests to the app's lifetime rather than to any screen, and
     * holds no activity.
     */
    private Context mContext;

    public static L getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void load(String url, ImageView imageView) {
        Glide.with(mContext).load(url).centerCrop().into(imageView);
    }

    public void load(String url, ImageView imageView, @DrawableRes int placeholder) {
        // The same drawable shows while loading and if the load fails.
        Glide.with(mContext).load(url).centerCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadCircle(String url, ImageView imageView) {
        Glide.with(mContext).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // setCircular rounds the corners by half the bitmap's shorter side, so a 200 by
                // 100 bitmap gets radius 50; centerCrop above has already scaled and cropped it to
                // the view's size.
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                circle.setCircular(true);
                view.setImageDrawable(circle);
            }
        });
    }

    public void loadBigImage(String url, ImageView imageView) {
        // fitCenter shows the whole image inside the view instead of cropping it.
        Glide.with(mContext).load(url).fitCenter().into(imageView);
    }
}
