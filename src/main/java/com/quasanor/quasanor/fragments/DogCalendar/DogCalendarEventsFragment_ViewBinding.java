/*
 * Binds the single list view of DogCalendarEventsFragment by id into the fragment's field. unbind
 * clears it once and throws if it is called again.
 */
package com.quasanor.quasanor.fragments.DogCalendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class DogCalendarEventsFragment_ViewBinding implements Unbinder {
  private DogCalendarEventsFragment target;

  public DogCalendarEventsFragment_ViewBinding(DogCalendarEventsFragment target, View source) {
    this.target = target;

    target.allEventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.show_all_dog_events_recycler_view_event, "field 'allEventsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DogCalendarEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw instead of running twice.
    this.target = null;

    target.allEventsRecyclerView = null;
  }
}
