/*
 * Assigns YouTubeFragment's list field from an inflated layout, requiring a RecyclerView with that
 * id; unbind clears it and throws if called again.
 */
package com.quasanor.quasanor.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class YouTubeFragment_ViewBinding implements Unbinder {
  private YouTubeFragment target;

  public YouTubeFragment_ViewBinding(YouTubeFragment target, View source) {
    this.target = target;

    target.youtubeRecycleView = Utils.findRequiredViewAsType(source, R.id.youtube_recycler, "field 'youtubeRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YouTubeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubeRecycleView = null;
  }
}
