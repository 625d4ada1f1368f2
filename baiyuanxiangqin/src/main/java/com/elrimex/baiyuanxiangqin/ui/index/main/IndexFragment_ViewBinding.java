/*
 * Binds the home fragment's toolbar, like counter, top container, list and pull-to-refresh views
 * from a layout into its fields, and clears them again on unbind.
 */
package com.elrimex.baiyuanxiangqin.ui.index.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class IndexFragment_ViewBinding implements Unbinder {
    private IndexFragment target;

    @UiThread
    public IndexFragment_ViewBinding(IndexFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so the
        // layout must contain all six views with these types.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.ll_heart = Utils.findRequiredViewAsType(source, R.id.ll_heart, "field 'll_heart'", RelativeLayout.class);
        target.fl_top_container = Utils.findRequiredViewAsType(source, R.id.fl_top_container, "field 'fl_top_container'", FrameLayout.class);
        target.tv_heart_count = Utils.findRequiredViewAsType(source, R.id.tv_heart_count, "field 'tv_heart_count'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // A second unbind fails fast instead of silently nulling the fields again; target is
        // cleared first so the binding no longer holds the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the fragment
        // must not touch these views after unbind.
        target.toolbar = null;
        target.ll_heart = null;
        target.fl_top_container = null;
        target.tv_heart_count = null;
        target.rv_list = null;
        target.sl_refresh = null;
    }
}
