/*
 * Binds three views of RemindActivity from its layout into the activity's fields, and clears those
 * fields again on unbind. The one-argument constructor uses the activity window's decor view as
 * the root for every lookup. Each binding can be unbound only once.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class. The quoted
    // field name goes into that error message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.sl_refresh = null;
    target.toolbar = null;
  }
}
