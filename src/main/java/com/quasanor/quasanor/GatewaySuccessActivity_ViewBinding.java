package com.quasanor.quasanor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GatewaySuccessActivity_ViewBinding implements Unbinder {
    private GatewaySuccessActivity target;

    /**
     * Kept so unbind can remove the click listener attached to it.
     */
    private View homeButton;

    @UiThread
    public GatewaySuccessActivity_ViewBinding(GatewaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewaySuccessActivity_ViewBinding(final GatewaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.message = Utils.findRequiredViewAsType(source, R.id.gateway_success_message, "field 'message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.gateway_success_home_button, "method 'openHome'");
        homeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openHome();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GatewaySuccessActivity target = this.target;
        // Unbinding is allowed once only. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;

        homeButton.setOnClickListener(null);
        homeButton = null;
    }
}
