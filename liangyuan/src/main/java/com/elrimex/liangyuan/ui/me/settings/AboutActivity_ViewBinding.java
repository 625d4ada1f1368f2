/*
 * Connects AboutActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id, assigns it to the activity and wires debounced
 * click listeners to launchStar and launchEmailClient. It keeps both clickable views so that
 * unbind can later detach their listeners and null every reference.
 */
package com.elrimex.liangyuan.ui.me.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131296954;

  private View view2131296861;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmail'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'mWebsite'", TextView.class);
    // ll_star is both a bound field and a click target, so one lookup serves both. ll_business is
    // only a click target and gets no field.
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'll_star' and method 'launchStar'");
    target.ll_star = view;
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchStar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business, "method 'launchEmailClient'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchEmailClient();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind twice counts as a usage error. Clearing target first makes any second call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEmail = null;
    target.mCompany = null;
    target.mWebsite = null;
    target.ll_star = null;

    // Removing the listeners stops these views from keeping references into the activity.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
