/*
 * Connects the cropper fragment's three view fields and four click handlers to views in its
 * inflated layout, and undoes that in unbind. The constructor looks up each required view and
 * fails if one is missing. For each clickable view it keeps a reference and sets a listener that
 * forwards to the matching fragment method. unbind clears fields and listeners and may run only
 * once per instance.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.fenchtose.nocropper.CropperView;

public class ImageCropperFragment_ViewBinding implements Unbinder {
    private ImageCropperFragment target;

    /**
     * Kept only so unbind can remove the listeners; the image view bound only as a field is not
     * stored here.
     */
    private View view7f0901d1;
    private View view7f09057b;
    private View view7f0905e4;
    private View view7f0905ab;

    public ImageCropperFragment_ViewBinding(final ImageCropperFragment target, View source) {
        this.target = target;

        View view;
        target.cropperImageView = Utils.findRequiredViewAsType(source, R.id.cropper_view, "field 'cropperImageView'", CropperView.class);
        // The crop button is both a field and a click target, so a single lookup is cast for the
        // field and also receives the listener.
        view = Utils.findRequiredView(source, R.id.crop_button, "field 'cropButton' and method 'cropped'");
        target.cropButton = Utils.castView(view, R.id.crop_button, "field 'cropButton'", Button.class);
        view7f0901d1 = view;
        // Ignores a repeat click that arrives before the previous one has been handled, which
        // keeps a double tap from starting two crops.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cropped();
            }
        });
        // Bound only as a field; no click handler is attached.
        target.croppedImage = Utils.findRequiredViewAsType(source, R.id.cropped_image, "field 'croppedImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rotate_button, "method 'onImageRotateClicked'");
        view7f09057b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageRotateClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.snap_button, "method 'snap'");
        view7f0905e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.snap();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_image_button, "method 'open'");
        view7f0905ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open();
            }
        });
    }

    @Override
    public void unbind() {
        ImageCropperFragment target = this.target;
        // A second unbind on the same instance throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later unbind hits the check above.
        this.target = null;

        target.cropperImageView = null;
        target.cropButton = null;
        target.croppedImage = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        view7f0901d1.setOnClickListener(null);
        view7f0901d1 = null;
        view7f09057b.setOnClickListener(null);
        view7f09057b = null;
        view7f0905e4.setOnClickListener(null);
        view7f0905e4 = null;
        view7f0905ab.setOnClickListener(null);
        view7f0905ab = null;
    }
}
