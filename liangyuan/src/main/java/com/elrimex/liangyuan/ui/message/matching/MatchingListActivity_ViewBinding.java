/*
 * Binds the matching list screen's toolbar, refresh layout and recycler fields to views by id, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.elrimex.liangyuan.ui.message.matching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class MatchingListActivity_ViewBinding implements Unbinder {
  private MatchingListActivity target;

  @UiThread
  public MatchingListActivity_ViewBinding(MatchingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchingListActivity_ViewBinding(MatchingListActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the view is absent or has
    // another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ImmerseToolBar.class);
    target.listRefresh = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'listRefresh'", SwipeRefreshLayout.class);
    target.listRecycler = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'listRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchingListActivity target = this.target;
    // Unbinding twice throws, since the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.listRefresh = null;
    target.listRecycler = null;
  }
}
