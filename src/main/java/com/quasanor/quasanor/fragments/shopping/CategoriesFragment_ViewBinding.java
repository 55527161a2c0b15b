/*
 * Binds the categories grid's RecyclerView into CategoriesFragment's crRecyclerView field and
 * nulls it again in unbind. A second unbind throws IllegalStateException because the target is
 * already cleared.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
    private CategoriesFragment target;

    public CategoriesFragment_ViewBinding(CategoriesFragment target, View source) {
        this.target = target;

        // A required lookup fails here if the layout lacks this id, rather than leaving the field
        // null.
        target.crRecyclerView = Utils.findRequiredViewAsType(source, R.id.categories_response_recycler_view, "field 'crRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CategoriesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.crRecyclerView = null;
    }
}
