/*
 * Connects the activity's annotated fields to views found under a source view and attaches click
 * listeners to the submit layout and the phone text, both routing to onViewClicked. unbind undoes
 * this by nulling the fields and detaching the listeners. It can run only once per binding.
 */
package com.elrimex.liangyuan.ui.message.pullwiresnresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

/**
 * Keeps the target and the two clickable views so unbind can later clear them.
 */
public class PullWiresResultActivity_ViewBinding implements Unbinder {
  private PullWiresResultActivity target;

  private View pullWiresResultSubmintView;
  private View pullWiresResultSubmintResultPhoneView;

  @UiThread
  public PullWiresResultActivity_ViewBinding(PullWiresResultActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PullWiresResultActivity_ViewBinding(final PullWiresResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the described field when the id is missing or the
    // view has the wrong type, so a layout change breaks here rather than later with a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.pullWiresResultName = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_name, "field 'pullWiresResultName'", TextView.class);
    // The view is found as a plain View first so it can be cast into the field and also kept for
    // detaching its listener in unbind.
    view = Utils.findRequiredView(source, R.id.pull_wires_result_submint, "field 'pullWiresResultSubmint' and method 'onViewClicked'");
    target.pullWiresResultSubmint = Utils.castView(view, R.id.pull_wires_result_submint, "field 'pullWiresResultSubmint'", RelativeLayout.class);
    pullWiresResultSubmintView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on submit does not
    // send two confirm requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullWiresResultSubmintResultTime = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_submint_result_time, "field 'pullWiresResultSubmintResultTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pull_wires_result_submint_result_phone, "field 'pullWiresResultSubmintResultPhone' and method 'onViewClicked'");
    target.pullWiresResultSubmintResultPhone = Utils.castView(view, R.id.pull_wires_result_submint_result_phone, "field 'pullWiresResultSubmintResultPhone'", TextView.class);
    pullWiresResultSubmintResultPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pullWiresResultSubmintResult = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_submint_result, "field 'pullWiresResultSubmintResult'", RelativeLayout.class);
    target.pullWiresResultContent = Utils.findRequiredViewAsType(source, R.id.pull_wires_result_content, "field 'pullWiresResultContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullWiresResultActivity target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so an exception later in this method still leaves the
    // binding marked as cleared.
    this.target = null;

    target.toolbar = null;
    target.pullWiresResultName = null;
    target.pullWiresResultSubmint = null;
    target.pullWiresResultSubmintResultTime = null;
    target.pullWiresResultSubmintResultPhone = null;
    target.pullWiresResultSubmintResult = null;
    target.pullWiresResultContent = null;

    // The listeners capture the activity, so detaching them stops the views from keeping the
    // activity alive after unbinding.
    pullWiresResultSubmintView.setOnClickListener(null);
    pullWiresResultSubmintView = null;
    pullWiresResultSubmintResultPhoneView.setOnClickListener(null);
    pullWiresResultSubmintResultPhoneView = null;
  }
}
