/*
 * Wires UserJisuActivity's annotated fields to views found under the given root; Utils fails when
 * a required view is missing or has the wrong type. The submit and pay views get debouncing click
 * listeners that both call onViewClicked. Both views are kept so unbind can detach them. unbind
 * may run once: it nulls the target's view fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.elrimex.liangyuan.ui.index.userjisu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.view.ImmerseToolBar;

public class UserJisuActivity_ViewBinding implements Unbinder {
    private UserJisuActivity target;

    private View view2131297655;
    private View view2131297642;

    @UiThread
    public UserJisuActivity_ViewBinding(UserJisuActivity target) {
        // The single-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserJisuActivity_ViewBinding(final UserJisuActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ImmerseToolBar.class);
        target.userJisuNum = Utils.findRequiredViewAsType(source, R.id.user_jisu_num, "field 'userJisuNum'", TextView.class);
        target.userJisuPhoto = Utils.findRequiredViewAsType(source, R.id.user_jisu_photo, "field 'userJisuPhoto'", RoundedImageView.class);
        target.userJisuSpeak = Utils.findRequiredViewAsType(source, R.id.user_jisu_speak, "field 'userJisuSpeak'", TextView.class);
        target.userJisuContext = Utils.findRequiredViewAsType(source, R.id.user_jisu_context, "field 'userJisuContext'", EditText.class);
        target.userJisuContext1 = Utils.findRequiredViewAsType(source, R.id.user_jisu_context1, "field 'userJisuContext1'", TextView.class);
        // The submit view is looked up once and serves as both a field and a click target. Its
        // description names both uses for error messages.
        view = Utils.findRequiredView(source, R.id.user_jisu_submit, "field 'userJisuSubmit' and method 'onViewClicked'");
        target.userJisuSubmit = Utils.castView(view, R.id.user_jisu_submit, "field 'userJisuSubmit'", TextView.class);
        view2131297655 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay view has no field on the activity and is kept here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.user_jisu_pay, "method 'onViewClicked'");
        view2131297642 = view;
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
        // Clearing target first makes a repeated unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.userJisuNum = null;
        target.userJisuPhoto = null;
        target.userJisuSpeak = null;
        target.userJisuContext = null;
        target.userJisuContext1 = null;
        target.userJisuSubmit = null;

        view2131297655.setOnClickListener(null);
        view2131297655 = null;
        view2131297642.setOnClickListener(null);
        view2131297642 = null;
    }
}
