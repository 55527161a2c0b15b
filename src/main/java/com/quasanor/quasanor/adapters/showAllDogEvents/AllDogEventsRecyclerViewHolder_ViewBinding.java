/*
 * Binds an AllDogEventsRecyclerViewHolder to its layout. The constructor fills the title, time and
 * image fields from required views and routes clicks on the card layout to
 * OnDogCardItemClickListener through a debouncing listener. unbind clears those fields, detaches
 * the click listener and throws IllegalStateException if the binding was already cleared.
 */
package com.quasanor.quasanor.adapters.showAllDogEvents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class AllDogEventsRecyclerViewHolder_ViewBinding implements Unbinder {
  private AllDogEventsRecyclerViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the card layout.
   */
  private View view7f0900c2;

  public AllDogEventsRecyclerViewHolder_ViewBinding(final AllDogEventsRecyclerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.allDogEventTitle = Utils.findRequiredViewAsType(source, R.id.all_dog_event_title, "field 'allDogEventTitle'", TextView.class);
    target.allDogEvents = Utils.findRequiredViewAsType(source, R.id.all_dog_event_event_at, "field 'allDogEvents'", TextView.class);
    target.allDogEventImage = Utils.findRequiredViewAsType(source, R.id.all_dog_event_image, "field 'allDogEventImage'", ImageView.class);
    // The layout view is looked up only for its click listener; no field of the holder keeps it.
    view = Utils.findRequiredView(source, R.id.all_dog_event_layout, "method 'OnDogCardItemClickListener'");
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDogCardItemClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    AllDogEventsRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allDogEventTitle = null;
    target.allDogEvents = null;
    target.allDogEventImage = null;

    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
  }
}
