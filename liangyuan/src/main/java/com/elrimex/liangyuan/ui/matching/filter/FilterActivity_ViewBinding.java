/*
 * Binds FilterActivity's toolbar and two value labels from a view tree, and sends clicks on four
 * views to its onViewClicked. The one-argument constructor uses the window's decor view as the
 * tree. Each click goes through a DebouncingOnClickListener, which ignores quick repeat clicks.
 * The four clickable views are kept in fields so unbind can remove their listeners and clear every
 * reference to the activity.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View view2131230001;
  private View view2131230002;
  private View view2131230003;
  private View view2131230004;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, findRequiredViewAsType throws, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.matchingFilterAddressValue = Utils.findRequiredViewAsType(source, R.id.matching_filter_address_value, "field 'matchingFilterAddressValue'", TextView.class);
    target.matchingFilterAgeValue = Utils.findRequiredViewAsType(source, R.id.matching_filter_age_value, "field 'matchingFilterAgeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.matching_filter_age, "method 'onViewClicked'");
    // Each clickable view is kept so unbind can remove its listener later.
    view2131230001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matching_filter_address, "method 'onViewClicked'");
    view2131230002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matching_filter_clear, "method 'onViewClicked'");
    view2131230003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.matching_filter_submit, "method 'onViewClicked'");
    view2131230004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // target is set to null on the first call, so a second call fails here instead of clearing
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.matchingFilterAddressValue = null;
    target.matchingFilterAgeValue = null;

    // Removing the listeners drops their reference to the activity, whose fields were nulled
    // above.
    view2131230001.setOnClickListener(null);
    view2131230001 = null;
    view2131230002.setOnClickListener(null);
    view2131230002 = null;
    view2131230003.setOnClickListener(null);
    view2131230003 = null;
    view2131230004.setOnClickListener(null);
    view2131230004 = null;
  }
}
