/*
 * Wires RegisterActivity's country picker and text input layouts into its fields and attaches the
 * click handlers for sign-up and the login link. unbind undoes all of it. Views are looked up from
 * a root view; findRequiredView throws if an id is absent, and castView throws if the view has
 * another type. The two clickable views are kept in fields so unbind can remove their listeners.
 */
package com.quasanor.quasanor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * The sign-up view, kept so unbind can detach its listener.
     */
    private View view7f0905d4;

    /**
     * The login text view, kept for the same reason.
     */
    private View view7f09037c;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
                // Looking up and casting in separate steps lets each failure name the field it
                // concerns.
                view = Utils.findRequiredView(source, R.id.ccp, "field 'countryCodePicker'");
        target.countryCodePicker = Utils.castView(view, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
                view = Utils.findRequiredView(source, R.id.name_TextInputLayout, "field 'nameTil'");
        target.nameTil = Utils.castView(view, R.id.name_TextInputLayout, "field 'nameTil'", TextInputLayout.class);
                view = Utils.findRequiredView(source, R.id.email_TextInputLayout, "field 'emailTil'");
        target.emailTil = Utils.castView(view, R.id.email_TextInputLayout, "field 'emailTil'", TextInputLayout.class);
                view = Utils.findRequiredView(source, R.id.phone_TextInputLayout, "field 'phoneTil'");
        target.phoneTil = Utils.castView(view, R.id.phone_TextInputLayout, "field 'phoneTil'", TextInputLayout.class);
                view = Utils.findRequiredView(source, R.id.password_TextInputLayout, "field 'passwordTil'");
        target.passwordTil = Utils.castView(view, R.id.password_TextInputLayout, "field 'passwordTil'", TextInputLayout.class);
                view = Utils.findRequiredView(source, R.id.conformPassword_TextInputLayout, "field 'confirmPasswordTil'");
        target.confirmPasswordTil = Utils.castView(view, R.id.conformPassword_TextInputLayout, "field 'confirmPasswordTil'", TextInputLayout.class);
                view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'register'");
        view7f0905d4 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap sends only one register call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.register(clicked);
            }
        });
                view = Utils.findRequiredView(source, R.id.login_textView, "method 'openLoginActivity'");
        view7f09037c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.openLoginActivity(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.countryCodePicker = null;
        target.nameTil = null;
        target.emailTil = null;
        target.phoneTil = null;
        target.passwordTil = null;
        target.confirmPasswordTil = null;

        // Removing the listeners drops the views' references to the target held by the anonymous
        // listeners.
        view7f0905d4.setOnClickListener(null);
        view7f0905d4 = null;
        view7f09037c.setOnClickListener(null);
        view7f09037c = null;
    }
}
