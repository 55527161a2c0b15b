/*
 * Links the posts fragment's recycler view, upload button and note text to the layout. Clicks on
 * the upload button and on the add action both go to openPostAddFragment. unbind clears those
 * fields and both listeners, and may run only once.
 */
package com.quasanor.quasanor.fragments.DogSale;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class DogSalePostsFragment_ViewBinding implements Unbinder {
  private DogSalePostsFragment target;

  /**
   * Each click target is kept so unbind can remove its listener.
   */
  private View view7f09067d;

  private View view7f090094;

  public DogSalePostsFragment_ViewBinding(final DogSalePostsFragment target, View source) {
    this.target = target;

    View view;
    target.dspRecyclerView = Utils.findRequiredViewAsType(source, R.id.dog_sale_posts_recycler_view, "field 'dspRecyclerView'", RecyclerView.class);
    // The upload button is both a field and a click target, so it is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.upload_button, "field 'uplaodButton' and method 'openPostAddFragment'");
    target.uplaodButton = Utils.castView(view, R.id.upload_button, "field 'uplaodButton'", Button.class);
    view7f09067d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPostAddFragment();
      }
    });
    target.dogSaleNote = Utils.findRequiredViewAsType(source, R.id.dog_sale_post_note, "field 'dogSaleNote'", TextView.class);
    // The add action has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.action_post_add, "method 'openPostAddFragment'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPostAddFragment();
      }
    });
  }

  @Override
  public void unbind() {
    DogSalePostsFragment target = this.target;
    // Reached on a second unbind, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dspRecyclerView = null;
    target.uplaodButton = null;
    target.dogSaleNote = null;

    view7f09067d.setOnClickListener(null);
    view7f09067d = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
