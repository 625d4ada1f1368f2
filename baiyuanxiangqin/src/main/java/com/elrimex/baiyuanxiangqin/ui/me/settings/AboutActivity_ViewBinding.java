/*
 * Connects AboutActivity's annotated fields and click methods to views found under a source view,
 * and undoes that in unbind. The constructor looks up each required view and assigns it into the
 * activity's fields. It keeps its own references to the two clickable rows so that unbind can
 * detach their listeners later. unbind works once: it clears target first, so a second call
 * throws.
 */
package com.elrimex.baiyuanxiangqin.ui.me.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the already-cleared marker.
   */
  private AboutActivity target;

  private View starView;

  private View businessView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the window's decor view. The activity's layout must already
    // be set, or the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has a different type. So every id here must exist in the bound layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmail'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'mWebsite'", TextView.class);
    // One view serves as both the ll_star field and the launchStar click target, so it is stored
    // in two places.
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'll_star' and method 'launchStar'");
    target.ll_star = view;
    starView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap opens the store only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchStar();
      }
    });
    // The business row has no field in the activity. Only this binding keeps a reference, which
    // unbind needs to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_business, "method 'launchEmailClient'");
    businessView = view;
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
    // target is read and nulled before anything else, so a repeated unbind fails fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEmail = null;
    target.mCompany = null;
    target.mWebsite = null;
    target.ll_star = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    starView.setOnClickListener(null);
    starView = null;
    businessView.setOnClickListener(null);
    businessView = null;
  }
}
