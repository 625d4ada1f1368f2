/*
 * Binds three views of an AllActivity to its fields and clears them again in unbind.
 * `findRequiredViewAsType` fails if an id is absent or points to a view of another type.
 */
package com.elrimex.baiyuanxiangqin.ui.me.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class AllActivity_ViewBinding implements Unbinder {
  private AllActivity target;

  @UiThread
  public AllActivity_ViewBinding(AllActivity target) {
    // Using the decor view lets any view in the window, the toolbar included, be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllActivity_ViewBinding(AllActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllActivity target = this.target;
    // Because target is cleared just below, a second call to unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mList = null;
    target.mRefresh = null;
  }
}
