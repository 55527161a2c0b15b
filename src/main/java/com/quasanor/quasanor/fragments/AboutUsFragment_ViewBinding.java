/*
 * Connects AboutUsFragment to its layout by finding the expandable list by id in the inflated view
 * and storing it in the fragment's field.
 */
package com.quasanor.quasanor.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    private AboutUsFragment target;

    public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
        this.target = target;

        target.expListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        AboutUsFragment target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expListView = null;
    }
}
