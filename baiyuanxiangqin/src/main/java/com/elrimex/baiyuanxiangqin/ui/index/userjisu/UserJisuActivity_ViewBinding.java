/*
 * Connects the quick-contact activity's fields to its layout views, routes clicks on the submit
 * and pay views to onViewClicked, and undoes both on unbind. The one-argument constructor binds
 * against the activity window's decor view, so it must run after the content view is set.
 */
package com.elrimex.baiyuanxiangqin.ui.index.userjisu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

public class UserJisuActivity_ViewBinding implements Unbinder {
    private UserJisuActivity target;

    /**
     * These views are kept so unbind can remove their click listeners; the pay view has no field
     * in the activity, only a click handler.
     */
    private View userJisuSubmitView;
    private View userJisuPayView;

    @UiThread
    public UserJisuActivity_ViewBinding(UserJisuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserJisuActivity_ViewBinding(final UserJisuActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.userJisuNum = Utils.findRequiredViewAsType(source, R.id.user_jisu_num, "field 'userJisuNum'", TextView.class);
        target.userJisuPhoto = Utils.findRequiredViewAsType(source, R.id.user_jisu_photo, "field 'userJisuPhoto'", RoundedImageView.class);
        target.userJisuSpeak = Utils.findRequiredViewAsType(source, R.id.user_jisu_speak, "field 'userJisuSpeak'", TextView.class);
        target.userJisuContext = Utils.findRequiredViewAsType(source, R.id.user_jisu_context, "field 'userJisuContext'", EditText.class);
        target.userJisuContext1 = Utils.findRequiredViewAsType(source, R.id.user_jisu_context1, "field 'userJisuContext1'", TextView.class);

        // The submit view is both a field and a click target, so it is looked up once, cast to
        // TextView and then given a listener.
        View view = Utils.findRequiredView(source, R.id.user_jisu_submit,
                "field 'userJisuSubmit' and method 'onViewClicked'");
        target.userJisuSubmit = Utils.castView(view, R.id.user_jisu_submit, "field 'userJisuSubmit'", TextView.class);
        userJisuSubmitView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread runs, which guards against double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.user_jisu_pay, "method 'onViewClicked'");
        userJisuPayView = view;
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
        UserJisuActivity target = this.target;
        // Unbinding twice throws instead of failing later on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.userJisuNum = null;
        target.userJisuPhoto = null;
        target.userJisuSpeak = null;
        target.userJisuContext = null;
        target.userJisuContext1 = null;
        target.userJisuSubmit = null;

        // Listeners are cleared as well as fields, so the views no longer hold the activity
        // through the anonymous listeners.
        userJisuSubmitView.setOnClickListener(null);
        userJisuSubmitView = null;
        userJisuPayView.setOnClickListener(null);
        userJisuPayView = null;
    }
}
