/*
 * Assigns SubNewsFragment's five view fields from an inflated layout, using one required lookup
 * per id. unbind sets them back to null so the fragment no longer holds the views. There are no
 * click listeners, so unbinding only clears fields.
 */
package com.quasanor.quasanor.fragments.DogNews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.codesgood.views.JustifiedTextView;

public class SubNewsFragment_ViewBinding implements Unbinder {
  private SubNewsFragment target;

  public SubNewsFragment_ViewBinding(SubNewsFragment target, View source) {
    this.target = target;

    target.subNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_news_recycler_view, "field 'subNewsRecyclerView'", RecyclerView.class);
    target.readNewsTitle = Utils.findRequiredViewAsType(source, R.id.read_news_title, "field 'readNewsTitle'", TextView.class);
    target.readNewsEventAt = Utils.findRequiredViewAsType(source, R.id.read_news_event_at, "field 'readNewsEventAt'", TextView.class);
    target.readNewsImage = Utils.findRequiredViewAsType(source, R.id.read_news_image, "field 'readNewsImage'", ImageView.class);
    // The description view must be a JustifiedTextView; a plain TextView under this id makes the
    // lookup throw an exception naming readNewsDescription.
    target.readNewsDescription = Utils.findRequiredViewAsType(source, R.id.read_news_description, "field 'readNewsDescription'", JustifiedTextView.class);
  }

  @Override
  public void unbind() {
    SubNewsFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subNewsRecyclerView = null;
    target.readNewsTitle = null;
    target.readNewsEventAt = null;
    target.readNewsImage = null;
    target.readNewsDescription = null;
  }
}
