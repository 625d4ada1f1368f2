/*
 * Wires the splash screen's views to its activity. The constructor looks up the layout and three
 * buttons in the given source view and stores them in the activity's fields. A click on any of the
 * three buttons goes to the single onViewClicked handler, which receives the clicked view so it
 * can tell them apart. The binder keeps its own references to the clicked views so unbind can
 * detach their listeners, and unbind may be called only once.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View signupView;

  private View signinView;

  private View lookView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_signup, "field 'btSignup' and method 'onViewClicked'");
    target.btSignup = Utils.castView(view, R.id.bt_signup, "field 'btSignup'", Button.class);
    signupView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one it has handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signin, "field 'btSignin' and method 'onViewClicked'");
    target.btSignin = Utils.castView(view, R.id.bt_signin, "field 'btSignin'", Button.class);
    signinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_look, "field 'btLook' and method 'onViewClicked'");
    target.btLook = Utils.castView(view, R.id.bt_look, "field 'btLook'", Button.class);
    lookView = view;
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
    SplashActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashLayout = null;
    target.btSignup = null;
    target.btSignin = null;
    target.btLook = null;

    // Listeners are removed so the views no longer hold handlers that reference the activity.
    signupView.setOnClickListener(null);
    signupView = null;
    signinView.setOnClickListener(null);
    signinView = null;
    lookView.setOnClickListener(null);
    lookView = null;
  }
}
