/*
 * Assigns the holder's three view fields by looking up each id in the source view, and sets them
 * back to null on unbind so the holder stops referencing the views.
 */
package com.quasanor.quasanor.adapters.subNews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.codesgood.views.JustifiedTextView;

public class SubNewsRecyclerViewHolder_ViewBinding implements Unbinder {
  private SubNewsRecyclerViewHolder target;

  @UiThread
  public SubNewsRecyclerViewHolder_ViewBinding(SubNewsRecyclerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has another type, so a layout change surfaces at bind time.
    target.subNewsTitle = Utils.findRequiredViewAsType(source, R.id.sub_news_title, "field 'subNewsTitle'", TextView.class);
    target.subNewsImage = Utils.findRequiredViewAsType(source, R.id.sub_news_image, "field 'subNewsImage'", ImageView.class);
    target.subNewsDescription = Utils.findRequiredViewAsType(source, R.id.sub_news_description, "field 'subNewsDescription'", JustifiedTextView.class);
  }

  @Override
  public void unbind() {
    SubNewsRecyclerViewHolder target = this.target;
    // A second unbind throws because the target reference is cleared first. The local copy keeps
    // the holder reachable so its fields can still be nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subNewsTitle = null;
    target.subNewsImage = null;
    target.subNewsDescription = null;
  }
}
