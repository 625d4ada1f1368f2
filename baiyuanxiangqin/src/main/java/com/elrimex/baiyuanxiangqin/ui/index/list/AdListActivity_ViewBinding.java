/*
 * Binds an AdListActivity's toolbar, refresh layout and list views into its fields by looking each
 * one up by id in a root view, and clears those fields again on unbind.
 */
package com.elrimex.baiyuanxiangqin.ui.index.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class AdListActivity_ViewBinding implements Unbinder {
  private AdListActivity target;

  @UiThread
  public AdListActivity_ViewBinding(AdListActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after the
    // activity's content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdListActivity_ViewBinding(AdListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sl_refresh = null;
    target.rv_list = null;
  }
}
