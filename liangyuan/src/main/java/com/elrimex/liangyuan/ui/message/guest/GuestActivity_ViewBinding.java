/*
 * Binds the guest screen's refresh layout, list and toolbar fields to their views by id, and sets
 * them back to null on unbind. The one-argument constructor looks the views up in the window's
 * decor view.
 */
package com.elrimex.liangyuan.ui.message.guest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class GuestActivity_ViewBinding implements Unbinder {
  private GuestActivity target;

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestActivity_ViewBinding(GuestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ImmerseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mList = null;
    target.toolBar = null;
  }
}
