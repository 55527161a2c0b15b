package com.quasanor.quasanor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The clicked views are kept so unbind can remove the listeners attached to them.
     */
    private View loginButton;

    private View forgotPasswordTextView;

    private View registerTextView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view has another type. The quoted field name appears in that exception's message.
        view = Utils.findRequiredView(source, R.id.username_TextInputLayout, "field 'usernameTil'");
        target.usernameTil = Utils.castView(view, R.id.username_TextInputLayout, "field 'usernameTil'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.password_TextInputLayout, "field 'passwordTil'");
        target.passwordTil = Utils.castView(view, R.id.password_TextInputLayout, "field 'passwordTil'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.login_button, "method 'login'");
        loginButton = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on the button starts
        // a single login call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.login(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_password_textView, "method 'forgotPassword'");
        forgotPasswordTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.forgotPassword(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_textView, "method 'openRegisterActivity'");
        registerTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.openRegisterActivity(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;

        // Unbinding is allowed once only. A second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.usernameTil = null;
        target.passwordTil = null;

        // Removing the listeners stops these views from holding the activity through the captured
        // target.
        loginButton.setOnClickListener(null);
        loginButton = null;
        forgotPasswordTextView.setOnClickListener(null);
        forgotPasswordTextView = null;
        registerTextView.setOnClickListener(null);
        registerTextView = null;
    }
}
