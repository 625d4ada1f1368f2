/*
 * Connects IndexActivity's annotated fields to views in its layout and wires the four buttons to
 * their click handlers. unbind clears both. The one-argument constructor searches from the
 * window's decor view. Each lookup fails with the quoted field description when the id is missing
 * or has the wrong type. The clicked views are kept so their listeners can be removed later.
 */
package com.elrimex.liangyuan.ui.entry.look.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;
import com.zc.swiple.SwipeFlingView;

public class IndexActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private IndexActivity target;

    /**
     * These four views are kept only so unbind can detach their click listeners.
     */
    private View reverseView;
    private View dislikeView;
    private View likeView;
    private View helpView;

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexActivity_ViewBinding(IndexActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.fv_stack = Utils.findRequiredViewAsType(source, R.id.fv_stack, "field 'fv_stack'", SwipeFlingView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'iv_reverse' and method 'onReverseClick'");
        target.iv_reverse = Utils.castView(view, R.id.iv_reverse, "field 'iv_reverse'", ImageView.class);
        reverseView = view;
        // The debouncing wrapper keeps rapid repeat taps from each reaching onReverseClick. The
        // other three buttons use the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReverseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dislike, "field 'iv_dislike' and method 'onDislikeClick'");
        target.iv_dislike = Utils.castView(view, R.id.iv_dislike, "field 'iv_dislike'", ImageView.class);
        dislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDislikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'onLikeClick'");
        target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'onHelpClick'");
        target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpClick();
            }
        });
        // sl_refresh gets no click handler, so no view reference is stored for it.
        target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        target.toolbar = null;
        target.fv_stack = null;
        target.iv_reverse = null;
        target.iv_dislike = null;
        target.iv_like = null;
        target.iv_help = null;
        target.sl_refresh = null;

        // Removing the listeners drops the views' references to the activity's handlers.
        reverseView.setOnClickListener(null);
        reverseView = null;
        dislikeView.setOnClickListener(null);
        dislikeView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        helpView.setOnClickListener(null);
        helpView = null;

    }
}
