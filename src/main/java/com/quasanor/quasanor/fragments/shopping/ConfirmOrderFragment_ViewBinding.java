/*
 * Binds ConfirmOrderFragment's smiley layout field and sends clicks on the view-order button to
 * openMyOrderFragment through a debouncing listener. unbind nulls the field, removes the click
 * listener and drops the stored button. It may run only once: a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ConfirmOrderFragment_ViewBinding implements Unbinder {
    private ConfirmOrderFragment target;

    /**
     * Kept because the button has no field on the fragment, and unbind needs it to remove the
     * listener.
     */
    private View viewOrderView;

    public ConfirmOrderFragment_ViewBinding(final ConfirmOrderFragment target, View source) {
        this.target = target;

        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.smile_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        View view;
        // Looked up only as a click target, not cast, since no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.view_order, "method 'openMyOrderFragment'");
        viewOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openMyOrderFragment();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeLayout = null;

        viewOrderView.setOnClickListener(null);
        viewOrderView = null;
    }
}
