/*
 * Connects a DetailActivity to its layout: the constructor looks up six required views and stores
 * them in the activity's fields, then attaches click handlers to the share and action icons, and
 * unbind reverses all of it. The two View fields keep the clicked views so unbind can detach their
 * listeners later. A null target marks the bindings as already released.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * Share icon, kept only so unbind can remove its click listener.
   */
  private View view2131296810;

  private View view2131296737;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Binding from an activity searches its whole window, starting at the decor view, so the
    // layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the source
    // hierarchy or the view has a different type.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_comment_send = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tv_comment_send'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'showShareDialog'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'showActionMenu'");
    view2131296737 = view;
    // Unlike the share handler, this one passes the tapped view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showActionMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second call to unbind ends here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.toolbar = null;
    target.sl_refresh = null;
    target.rv_list = null;
    target.et_comment = null;
    target.tv_comment_send = null;

    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
  }
}
