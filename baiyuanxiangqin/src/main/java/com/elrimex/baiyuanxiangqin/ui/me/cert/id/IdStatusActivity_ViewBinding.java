/*
 * Connects IdStatusActivity's twelve view fields to views of its layout and clears them again. The
 * two-argument constructor finds each id under source and writes the typed view into the field.
 * The one-argument form uses the window's decor view, so the layout must already be set. unbind
 * nulls every field and the stored target, so it may run only once.
 */
package com.elrimex.baiyuanxiangqin.ui.me.cert.id;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class IdStatusActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a repeated unbind is detected through it.
   */
  private IdStatusActivity target;

  @UiThread
  public IdStatusActivity_ViewBinding(IdStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdStatusActivity_ViewBinding(IdStatusActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, and the error names
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.ll_status_fail = Utils.findRequiredViewAsType(source, R.id.ll_status_fail, "field 'll_status_fail'", LinearLayout.class);
    target.ll_status_review = Utils.findRequiredViewAsType(source, R.id.ll_status_review, "field 'll_status_review'", LinearLayout.class);
    target.ll_status_pass = Utils.findRequiredViewAsType(source, R.id.ll_status_pass, "field 'll_status_pass'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.tv_fail_type = Utils.findRequiredViewAsType(source, R.id.tv_fail_type, "field 'tv_fail_type'", TextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    target.tv_check_type = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tv_check_type'", TextView.class);
    target.tv_pass_name = Utils.findRequiredViewAsType(source, R.id.tv_pass_name, "field 'tv_pass_name'", TextView.class);
    target.tv_pass_id = Utils.findRequiredViewAsType(source, R.id.tv_pass_id, "field 'tv_pass_id'", TextView.class);
    target.tv_pass_type = Utils.findRequiredViewAsType(source, R.id.tv_pass_type, "field 'tv_pass_type'", TextView.class);
    target.tv_pass_time = Utils.findRequiredViewAsType(source, R.id.tv_pass_time, "field 'tv_pass_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdStatusActivity target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on the view tree.
    target.toolbar = null;
    target.ll_status_fail = null;
    target.ll_status_review = null;
    target.ll_status_pass = null;
    target.ll_edit = null;
    target.tv_fail_type = null;
    target.ll_check = null;
    target.tv_check_type = null;
    target.tv_pass_name = null;
    target.tv_pass_id = null;
    target.tv_pass_type = null;
    target.tv_pass_time = null;
  }
}
