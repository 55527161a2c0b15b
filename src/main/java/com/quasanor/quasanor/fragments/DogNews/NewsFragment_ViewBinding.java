/*
 * Attaches NewsFragment's RecyclerView field to the news_recycler_view view of an inflated layout,
 * and clears it again on unbind, which may be called only once.
 */
package com.quasanor.quasanor.fragments.DogNews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not a RecyclerView.
    target.nRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'nRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nRecyclerView = null;
  }
}
