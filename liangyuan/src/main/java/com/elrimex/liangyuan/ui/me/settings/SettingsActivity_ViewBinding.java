/*
 * Binds the settings screen's views to fields of a SettingsActivity, wires its clickable rows to
 * the activity's handler methods, and undoes both in unbind. The constructor finds each required
 * view under the source view and stores it in the target's fields. Each view that gets a click
 * listener is also kept in a private field of this class, so unbind can detach that listener
 * later. Every click goes through a DebouncingOnClickListener, which forwards it to one on...Click
 * method of the activity. unbind clears the target's fields and the listeners, and it can succeed
 * only once.
 */
package com.elrimex.liangyuan.ui.me.settings;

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

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, and that null is
   * what marks the bindings as cleared.
   */
  private SettingsActivity target;

  /**
   * Each of these ten fields holds a view that received a click listener in the constructor, kept
   * only so unbind can remove the listener and drop the reference.
   */
  private View view2131296929;

  private View view2131296959;

  private View view2131296858;

  private View view2131296882;

  private View view2131296964;

  private View view2131296968;

  private View view2131296965;

  private View view2131296867;

  private View view2131296845;

  private View view2131297548;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's layout must
    // already be set; otherwise the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception if the id is absent or the view is not of the given
    // class; the quoted string names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sw_push = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'sw_push'", Switch.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // ll_tel is needed both as a field and as a click target, so it is looked up once, cast to
    // LinearLayout and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'll_tel' and method 'onTelClick'");
    target.ll_tel = Utils.castView(view, R.id.ll_tel, "field 'll_tel'", LinearLayout.class);
    view2131296959 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap runs onTelClick once.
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
    // ll_push has a click handler but no field in the activity; the view is kept here only so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_push, "method 'onPushClick'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPushClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dzhsz, "method 'onDzhszClick'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDzhszClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black, "method 'onBlackClick'");
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onUpdateClick'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onWechatClick'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onCleanClick'");
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onAboutClick'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unregister, "method 'onUnregisterClick'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnregisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClick'");
    view2131297548 = view;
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
    // Copies the target and nulls the field before clearing anything, so a second call finds null
    // and throws instead of clearing twice.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor assigned, so the activity keeps no view
    // references after unbinding.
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

    // Each listener set in the constructor is removed here and its reference dropped; these fields
    // are always assigned in the constructor, so they are non-null on the first call.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
  }
}
