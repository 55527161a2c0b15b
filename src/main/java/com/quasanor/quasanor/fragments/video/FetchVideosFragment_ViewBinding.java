package com.quasanor.quasanor.fragments.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

/**
 * Binds the fragment's fields to views in its layout. unbind() reverses this.
 */
public class FetchVideosFragment_ViewBinding implements Unbinder {
  private FetchVideosFragment target;

  @UiThread
  public FetchVideosFragment_ViewBinding(FetchVideosFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fetch_videos_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fetch_videos_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.fetch_videos_no_result, "field 'noResult'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.fetch_videos_search_edit_text, "field 'searchEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FetchVideosFragment target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.noResult = null;
    target.searchEditText = null;
  }
}
