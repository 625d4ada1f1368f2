/*
 * Connects SettingsActivity's annotated fields and click methods to views found under a source
 * view, and undoes that in unbind. The constructor assigns eleven view fields and attaches ten
 * click listeners. Each listener forwards to one @OnClick method on the activity. Every clickable
 * view is also kept here, so unbind can detach its listener. unbind clears target first, so a
 * second call throws.
 */
package com.elrimex.baiyuanxiangqin.ui.me.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the already-cleared marker.
   */
  private SettingsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. Of these, only ll_tel
   * also has a field in the activity.
   */
  private View telView;

  private View pushView;

  private View dzhszView;

  private View blackView;

  private View updateView;

  private View wechatView;

  private View cleanView;

  private View aboutView;

  private View unregisterView;

  private View logoutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The one-argument form searches the window's decor view. The layout must already be set, or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type. Each id bound here must therefore exist in the bound layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sw_push = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'sw_push'", Switch.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // ll_tel is both a field and a click target. It is found once as a plain View, cast to
    // LinearLayout for the activity field, and the plain reference keeps the listener.
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'll_tel' and method 'onTelClick'");
    target.ll_tel = Utils.castView(view, R.id.ll_tel, "field 'll_tel'", LinearLayout.class);
    telView = view;
    // Each anonymous listener captures the final target and forwards to its method. The debouncing
    // base class ignores a second click arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelClick();
      }
    });
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.iv_update = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'iv_update'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // From here on the rows are click-only, with no activity field, so this binding holds the only
    // reference.
    view = Utils.findRequiredView(source, R.id.ll_push, "method 'onPushClick'");
    pushView = view;
    // onPushClick flips the switch. The switch's own change listener, attached in onViewInit, then
    // saves the value.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzhsz, "method 'onDzhszClick'");
    dzhszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDzhszClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black, "method 'onBlackClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onUpdateClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onCleanClick'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unregister, "method 'onUnregisterClick'");
    unregisterView = view;
    // onUnregisterClick starts UnregisterActivity for a result. A successful result leads back
    // into onLogoutClick without the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnregisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClick'");
    logoutView = view;
    // The logout row goes through onLogoutClick, which asks for confirmation unless the unregister
    // flag is set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A repeated unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer references views after unbind.
    target.toolbar = null;
    target.sw_push = null;
    target.tv_account = null;
    target.ll_tel = null;
    target.tv_wechat = null;
    target.iv_wechat = null;
    target.tv_tel = null;
    target.tv_bind = null;
    target.tv_cache = null;
    target.iv_update = null;
    target.tv_version = null;

    // Clearing each listener drops the view's reference to the anonymous class, and through it to
    // the activity.
    telView.setOnClickListener(null);
    telView = null;
    pushView.setOnClickListener(null);
    pushView = null;
    dzhszView.setOnClickListener(null);
    dzhszView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
