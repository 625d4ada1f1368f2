/*
 * Binds MeFragment's view fields to views in the inflated layout and clears them again on unbind.
 * The constructor looks up each id in source and assigns the view to the matching field on the
 * target. unbind first drops the stored target, then sets every one of those fields back to null.
 * Each assignment mirrors a @BindView field in MeFragment, so adding, renaming or retyping such a
 * field requires the same change in both methods here.
 */
package com.elrimex.liangyuan.ui.me.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. It becomes null in unbind, and that is how a second unbind
   * call is detected.
   */
  private MeFragment target;

  /**
   * Marked for the UI thread. Each lookup is required: Butterknife's Utils throws when an id is
   * absent from source, naming the quoted field in its message. The AsType variants also cast the
   * view to the given class.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_cert = Utils.findRequiredViewAsType(source, R.id.ll_cert, "field 'll_cert'", LinearLayout.class);
    target.ll_academic = Utils.findRequiredViewAsType(source, R.id.ll_academic, "field 'll_academic'", LinearLayout.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
    target.ll_house = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'll_house'", LinearLayout.class);
    target.tv_phone_status = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'tv_phone_status'", TextView.class);
    target.tv_cert_status = Utils.findRequiredViewAsType(source, R.id.tv_cert_status, "field 'tv_cert_status'", TextView.class);
    target.tv_academic_status = Utils.findRequiredViewAsType(source, R.id.tv_academic_status, "field 'tv_academic_status'", TextView.class);
    target.tv_car_status = Utils.findRequiredViewAsType(source, R.id.tv_car_status, "field 'tv_car_status'", TextView.class);
    target.tv_house_status = Utils.findRequiredViewAsType(source, R.id.tv_house_status, "field 'tv_house_status'", TextView.class);
    // rl_vip is declared as a plain View, so it uses findRequiredView with no cast. ll_info below
    // is handled the same way.
    target.rl_vip = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip'");
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RoundedImageView.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    // The camelCase fields take snake_case ids, for example ivDot comes from iv_dot.
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The field iv_mask is bound to the id mask, not to an id spelled like the field.
    target.iv_mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'iv_mask'", ImageView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    target.ll_info = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.rlSelfInfo = Utils.findRequiredViewAsType(source, R.id.rl_self_info, "field 'rlSelfInfo'", RelativeLayout.class);
    target.rlDynamicPhoto = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_photo, "field 'rlDynamicPhoto'", RelativeLayout.class);
    target.tvDynamicNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tvDynamicNum'", TextView.class);
    target.tvCompleteRate = Utils.findRequiredViewAsType(source, R.id.tv_complete_rate, "field 'tvCompleteRate'", TextView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    target.tvMap = Utils.findRequiredViewAsType(source, R.id.tv_map, "field 'tvMap'", TextView.class);
    target.rlQuickContact = Utils.findRequiredViewAsType(source, R.id.rl_quick_contact, "field 'rlQuickContact'", RelativeLayout.class);
    target.tvQuickContact = Utils.findRequiredViewAsType(source, R.id.tv_quick_contact, "field 'tvQuickContact'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
    // Typed as TextView to match its declaration in MeFragment, unlike the LinearLayout rows
    // around it. ll_coupon_value below is also a TextView.
    target.ll_qianbao_n_bean = Utils.findRequiredViewAsType(source, R.id.ll_qianbao_n_bean, "field 'll_qianbao_n_bean'", TextView.class);
    target.ll_qianbao = Utils.findRequiredViewAsType(source, R.id.ll_qianbao, "field 'll_qianbao'", LinearLayout.class);
    target.ll_coupon_value = Utils.findRequiredViewAsType(source, R.id.ll_coupon_value, "field 'll_coupon_value'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
  }

  /**
   * May run once per binding. It reads target into a local, rejects a repeated call with
   * IllegalStateException, and only then clears the stored reference and the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment, and any later unbind
    // hits the check above.
    this.target = null;

    // After this point, MeFragment code that reads any of these fields gets null. Listeners or
    // callbacks running after unbind would therefore fail on them.
    target.toolbar = null;
    target.ll_phone = null;
    target.ll_cert = null;
    target.ll_academic = null;
    target.ll_car = null;
    target.ll_house = null;
    target.tv_phone_status = null;
    target.tv_cert_status = null;
    target.tv_academic_status = null;
    target.tv_car_status = null;
    target.tv_house_status = null;
    target.rl_vip = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tv_id = null;
    target.rv_image = null;
    target.sl_refresh = null;
    target.ivDot = null;
    target.tv_status = null;
    target.iv_mask = null;
    target.ll_status = null;
    target.iv_hide = null;
    target.sv_content = null;
    target.ll_info = null;
    target.rlSelfInfo = null;
    target.rlDynamicPhoto = null;
    target.tvDynamicNum = null;
    target.tvCompleteRate = null;
    target.rlMap = null;
    target.tvMap = null;
    target.rlQuickContact = null;
    target.tvQuickContact = null;
    target.ll_like = null;
    target.ll_help = null;
    target.ll_qianbao_n_bean = null;
    target.ll_qianbao = null;
    target.ll_coupon_value = null;
    target.ll_coupon = null;
    target.ll_gift = null;
    target.tv_vip = null;
  }
}
