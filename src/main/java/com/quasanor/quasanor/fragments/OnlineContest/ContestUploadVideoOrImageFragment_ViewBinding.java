package com.quasanor.quasanor.fragments.OnlineContest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

/**
 * Binds the fragment's fields and click handlers to views in its layout. unbind() reverses this.
 */
public class ContestUploadVideoOrImageFragment_ViewBinding implements Unbinder {
  private ContestUploadVideoOrImageFragment target;

  /**
   * Kept so unbind() can remove the listeners set on these views.
   */
  private View selectButton;

  private View uploadButton;

  @UiThread
  public ContestUploadVideoOrImageFragment_ViewBinding(final ContestUploadVideoOrImageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field or method in that error.
    target.dogsLayout = Utils.findRequiredViewAsType(source, R.id.contest_upload_dogs_layout, "field 'dogsLayout'", LinearLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.contest_upload_image, "field 'photoView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.contest_upload_select_button, "method 'openImageCropper'");
    selectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openImageCropper();
      }
    });
    view = Utils.findRequiredView(source, R.id.contest_upload_button, "field 'uploadButton' and method 'upload'");
    target.uploadButton = Utils.castView(view, R.id.contest_upload_button, "field 'uploadButton'", Button.class);
    uploadButton = view;
    // Drops repeated clicks that arrive too quickly, so one double tap uploads once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestUploadVideoOrImageFragment target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dogsLayout = null;
    target.photoView = null;
    target.uploadButton = null;

    selectButton.setOnClickListener(null);
    selectButton = null;
    uploadButton.setOnClickListener(null);
    uploadButton = null;
  }
}
