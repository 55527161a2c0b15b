/*
 * Connects a CalenderFragment to its layout. The constructor finds the calendar, the list, the
 * month title and the empty-state image by id and stores them in the fragment's fields. It wires
 * the previous-month, next-month and show-all views to their fragment methods through debouncing
 * listeners, which ignore quick repeated clicks. unbind undoes all of this, and a second call
 * throws.
 */
package com.quasanor.quasanor.fragments.DogCalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;

public class CalenderFragment_ViewBinding implements Unbinder {
  private CalenderFragment target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View view2131297521;

  private View view2131297328;

  private View view2131297741;

  public CalenderFragment_ViewBinding(final CalenderFragment target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calender_view, "field 'calendarView'", CompactCalendarView.class);
    target.calRecyclerView = Utils.findRequiredViewAsType(source, R.id.calender_recycler_view, "field 'calRecyclerView'", RecyclerView.class);
    target.calenderMonth = Utils.findRequiredViewAsType(source, R.id.calendar_month_text_view, "field 'calenderMonth'", TextView.class);
    target.noEventsCardView = Utils.findRequiredViewAsType(source, R.id.no_event_dog_image, "field 'noEventsCardView'", ImageView.class);
    // The string names the bound method and is used in the error message if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.previous_month_image_view, "method 'showPreviousMonth'");
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPreviousMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_image_view, "method 'showNextMonth'");
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNextMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_all_event_button, "method 'showAllEvent'");
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAllEvent();
      }
    });
  }

  @Override
  public void unbind() {
    CalenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind throws at the check above.
    this.target = null;

    target.calendarView = null;
    target.calRecyclerView = null;
    target.calenderMonth = null;
    target.noEventsCardView = null;

    // Each listener is removed from the view it was set on in the constructor.
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;
  }
}
