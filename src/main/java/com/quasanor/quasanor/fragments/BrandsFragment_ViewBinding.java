/*
 * Connects BrandsFragment to its layout by finding the brands RecyclerView by id and storing it in
 * the fragment's field.
 */
package com.quasanor.quasanor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BrandsFragment_ViewBinding implements Unbinder {
    private BrandsFragment target;

    public BrandsFragment_ViewBinding(BrandsFragment target, View source) {
        this.target = target;

        target.bRecyclerView = Utils.findRequiredViewAsType(source, R.id.brands_recycler_view, "field 'bRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BrandsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view reference after the binding is marked cleared.
        target.bRecyclerView = null;
    }
}
