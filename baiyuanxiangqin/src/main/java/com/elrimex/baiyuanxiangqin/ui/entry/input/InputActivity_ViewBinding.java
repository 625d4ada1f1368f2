/*
 * Binds InputActivity's toolbar, phone field, divider line, next button and clear icon to views in
 * its layout, and sends clicks on the two buttons to the activity's doNext and doClear. The
 * constructor fills the activity's fields and keeps both clickable views. This lets unbind later
 * null the fields and detach the listeners. unbind may run only once, since a second call throws.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  private View nextView;

  private View clearView;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's view tree; findRequiredView fails if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phone_line = Utils.findRequiredView(source, R.id.et_phone_line, "field 'et_phone_line'");
    // One lookup serves both the bt_next field and the click target, and the description names
    // both uses for error messages; the view is cast to Button afterwards.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'doNext'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    // Kept so unbind can remove this listener later.
    nextView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs doNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'doClear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputActivity target = this.target;
    // Nulling target first makes a repeat call fail here instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et_phone = null;
    target.et_phone_line = null;
    target.bt_next = null;
    target.iv_clear = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // activity.
    nextView.setOnClickListener(null);
    nextView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
