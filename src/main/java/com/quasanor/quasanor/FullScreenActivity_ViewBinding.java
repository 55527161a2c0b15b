package com.quasanor.quasanor;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FullScreenActivity_ViewBinding implements Unbinder {
    private FullScreenActivity target;

    /**
     * Kept so unbind can remove the click listener attached to it.
     */
    private View fullScreenImage;

    @UiThread
    public FullScreenActivity_ViewBinding(FullScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullScreenActivity_ViewBinding(final FullScreenActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout. The text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.full_screen_image, "field 'imageView' and method 'close'");
        target.imageView = Utils.castView(view, R.id.full_screen_image, "field 'imageView'", ImageView.class);
        fullScreenImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenActivity target = this.target;
        // Unbinding is allowed once only. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        fullScreenImage.setOnClickListener(null);
        fullScreenImage = null;
    }
}
