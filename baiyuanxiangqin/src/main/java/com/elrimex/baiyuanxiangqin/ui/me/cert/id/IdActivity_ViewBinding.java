/*
 * Connects the views of IdActivity's layout to the activity's fields and disconnects them again.
 * The two-argument constructor looks up each id under a root view and writes the typed view into
 * the matching field of target. The one-argument form uses the window's decor view as that root.
 * unbind nulls every one of those fields and the stored target, so the bindings must be made once,
 * after the layout is in place, and cleared once.
 */
package com.elrimex.baiyuanxiangqin.ui.me.cert.id;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class IdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private IdActivity target;

  @UiThread
  public IdActivity_ViewBinding(IdActivity target) {
    // The decor view is the root of the whole window, so any id in the content view is found,
    // provided the layout has already been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdActivity_ViewBinding(IdActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.iv_front = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'iv_front'", ImageView.class);
    target.iv_hand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'iv_hand'", ImageView.class);
    target.tv_front = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tv_front'", TextView.class);
    target.tv_hand = Utils.findRequiredViewAsType(source, R.id.tv_hand, "field 'tv_hand'", TextView.class);
    target.bt_ok = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'bt_ok'", Button.class);
    target.bt_skip = Utils.findRequiredViewAsType(source, R.id.bt_skip, "field 'bt_skip'", Button.class);
    target.ll_why = Utils.findRequiredViewAsType(source, R.id.ll_why, "field 'll_why'", LinearLayout.class);
    target.tv_how = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
    target.iv_example_a = Utils.findRequiredViewAsType(source, R.id.iv_example_a, "field 'iv_example_a'", ImageView.class);
    target.iv_example_b = Utils.findRequiredViewAsType(source, R.id.iv_example_b, "field 'iv_example_b'", ImageView.class);
    target.iv_front_del = Utils.findRequiredViewAsType(source, R.id.iv_front_del, "field 'iv_front_del'", ImageView.class);
    target.iv_hand_del = Utils.findRequiredViewAsType(source, R.id.iv_hand_del, "field 'iv_hand_del'", ImageView.class);
    target.tv_front_mask = Utils.findRequiredViewAsType(source, R.id.tv_front_mask, "field 'tv_front_mask'", TextView.class);
    target.tv_hand_mask = Utils.findRequiredViewAsType(source, R.id.tv_hand_mask, "field 'tv_hand_mask'", TextView.class);
    target.fl_front = Utils.findRequiredViewAsType(source, R.id.fl_front, "field 'fl_front'", FrameLayout.class);
    target.fl_hand = Utils.findRequiredViewAsType(source, R.id.fl_hand, "field 'fl_hand'", FrameLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    // hand is bound as a plain View with no cast, so any view type is accepted under this id.
    target.hand = Utils.findRequiredView(source, R.id.hand, "field 'hand'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IdActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree; after this every bound
    // field reads as null.
    target.toolbar = null;
    target.sv_root = null;
    target.tv_type = null;
    target.rl_type = null;
    target.iv_front = null;
    target.iv_hand = null;
    target.tv_front = null;
    target.tv_hand = null;
    target.bt_ok = null;
    target.bt_skip = null;
    target.ll_why = null;
    target.tv_how = null;
    target.iv_example_a = null;
    target.iv_example_b = null;
    target.iv_front_del = null;
    target.iv_hand_del = null;
    target.tv_front_mask = null;
    target.tv_hand_mask = null;
    target.fl_front = null;
    target.fl_hand = null;
    target.tv_status = null;
    target.tv_hint = null;
    target.tv_call = null;
    target.hand = null;
  }
}
