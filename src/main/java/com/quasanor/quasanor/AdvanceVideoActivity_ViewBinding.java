package com.quasanor.quasanor;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdvanceVideoActivity_ViewBinding implements Unbinder {
    private AdvanceVideoActivity target;

    @UiThread
    public AdvanceVideoActivity_ViewBinding(AdvanceVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvanceVideoActivity_ViewBinding(AdvanceVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.advance_video_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.advance_video_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.advance_video_no_result, "field 'noResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvanceVideoActivity target = this.target;
        // Unbinding is allowed once only. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
        target.noResult = null;
    }
}
