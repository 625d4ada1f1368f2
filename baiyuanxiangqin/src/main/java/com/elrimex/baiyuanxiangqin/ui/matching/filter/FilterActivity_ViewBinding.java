/*
 * Binds FilterActivity's views. The two-argument constructor finds the toolbar and the two value
 * labels by id and wires the four clickable rows to onViewClicked, and unbind undoes all of it.
 * The one-argument constructor uses the window's decor view as the root, so the layout must
 * already be set.
 */
package com.elrimex.baiyuanxiangqin.ui.matching.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View[] views;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.matchingFilterAddressValue = Utils.findRequiredViewAsType(source, R.id.matching_filter_address_value, "field 'matchingFilterAddressValue'", TextView.class);
    target.matchingFilterAgeValue = Utils.findRequiredViewAsType(source, R.id.matching_filter_age_value, "field 'matchingFilterAgeValue'", TextView.class);
    // Every listener forwards the clicked view, so onViewClicked tells the four rows apart by id.
    int[] ids = {R.id.matching_filter_address, R.id.matching_filter_age, R.id.matching_filter_clear, R.id.matching_filter_submit};
    views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a rapid repeat click, so a double tap on submit runs
      // onViewClicked once.
      views[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.matchingFilterAddressValue = null;
    target.matchingFilterAgeValue = null;
    // Removing the listeners drops their references to target along with the view fields.
    for (View view : views) view.setOnClickListener(null);
    views = null;
  }
}
