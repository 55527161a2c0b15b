/*
 * Connects a CalenderRecyclerViewHolder to its card view. The constructor looks up the title,
 * venue and time text views by id and puts a click handler on the card, and unbind undoes all of
 * it. Each lookup throws IllegalStateException, quoting the field or method text, if the id is
 * absent or the view has the wrong type.
 */
package com.quasanor.quasanor.adapters.calender;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class CalenderRecyclerViewHolder_ViewBinding implements Unbinder {
  private CalenderRecyclerViewHolder target;

  private View calenderEventCardView;

  @UiThread
  public CalenderRecyclerViewHolder_ViewBinding(CalenderRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventVenue = Utils.findRequiredViewAsType(source, R.id.event_venue, "field 'eventVenue'", TextView.class);
    target.eventAt = Utils.findRequiredViewAsType(source, R.id.event_event_at, "field 'eventAt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calender_event_card_view, "method 'OnCalenderEventItemClickListener'");
    calenderEventCardView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts has run on the main
    // thread, so a rapid double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCalenderEventItemClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalenderRecyclerViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTitle = null;
    target.eventVenue = null;
    target.eventAt = null;

    calenderEventCardView.setOnClickListener(null);
    calenderEventCardView = null;
  }
}
