/*
 * Attaches each view field of an IndexAdapter.ViewHolder to a child of one row view, and later
 * clears those fields. The constructor looks up twelve views by resource id and casts each one to
 * its field's type. unbind works only once: it empties the target reference, so a second call
 * throws.
 */
package com.elrimex.baiyuanxiangqin.ui.entry.look.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.TagLeft;
import com.elrimex.baiyuanxiangqin.view.TagRight;

public class IndexAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that null marks the
   * binding as cleared.
   */
  private IndexAdapter.ViewHolder target;

  @UiThread
  public IndexAdapter$ViewHolder_ViewBinding(IndexAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup in this block is a required one. The quoted text names the field in the error
    // raised when source has no view with that id, or when the view has a different type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", RoundedImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.tg_car = Utils.findRequiredViewAsType(source, R.id.tg_car, "field 'tg_car'", TagLeft.class);
    target.tg_house = Utils.findRequiredViewAsType(source, R.id.tg_house, "field 'tg_house'", TagLeft.class);
    target.tg_id = Utils.findRequiredViewAsType(source, R.id.tg_id, "field 'tg_id'", TagRight.class);
    target.tg_academic = Utils.findRequiredViewAsType(source, R.id.tg_academic, "field 'tg_academic'", TagRight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.ViewHolder target = this.target;
    // this.target is nulled before the fields are cleared. A repeated unbind therefore stops here
    // with an exception instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the row's views reachable.
    target.iv_image = null;
    target.tv_desc = null;
    target.tv_info = null;
    target.tv_name = null;
    target.iv_vip = null;
    target.iv_online = null;
    target.tv_location = null;
    target.ll_desc = null;
    target.tg_car = null;
    target.tg_house = null;
    target.tg_id = null;
    target.tg_academic = null;
  }
}
