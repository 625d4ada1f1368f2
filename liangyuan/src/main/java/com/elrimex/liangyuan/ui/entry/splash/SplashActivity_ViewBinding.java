/*
 * Binds SplashActivity's views. The constructor finds the three buttons and the layout by id in
 * the source view, stores them in the activity's fields, and routes each button's clicks through a
 * debouncing listener to onViewClicked. unbind clears the fields and listeners and can run only
 * once; a second call throws.
 */
package com.elrimex.liangyuan.ui.entry.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrimex.liangyuan.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View signinView;
    private View signupView;
    private View lookView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // With no source given, the activity's decor view is searched, so the content layout must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent; the description names the field and
        // method for that error message.
        View view = Utils.findRequiredView(source, R.id.bt_signin, "field 'btSignin' and method 'onViewClicked'");
        target.btSignin = Utils.castView(view, R.id.bt_signin, "field 'btSignin'", Button.class);
        // Kept so unbind can detach this view's listener.
        signinView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start
        // two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_signup, "field 'btSignup' and method 'onViewClicked'");
        target.btSignup = Utils.castView(view, R.id.bt_signup, "field 'btSignup'", Button.class);
        signupView = view;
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
        target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // target is cleared just below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSignin = null;
        target.btSignup = null;
        target.btLook = null;
        target.splashLayout = null;

        // Removing the listeners stops the views from holding this binding and, through it, the
        // activity.
        signinView.setOnClickListener(null);
        signinView = null;
        signupView.setOnClickListener(null);
        signupView = null;
        lookView.setOnClickListener(null);
        lookView = null;
    }
}
