/*
 * Wires a contest row holder to its views. The constructor looks up each view by id, casts it into
 * the holder's field and sends clicks on the relative layout to the holder's click method. unbind
 * reverses all of this once, nulling the fields and detaching the click listener. A second unbind
 * throws.
 */
package com.quasanor.quasanor.adapters.OnlineContest.ContestCategories;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContestsCategoryRecyclerViewHolder_ViewBinding implements Unbinder {
  private ContestsCategoryRecyclerViewHolder target;

  private View relativeLayoutView;

  @UiThread
  public ContestsCategoryRecyclerViewHolder_ViewBinding(
      final ContestsCategoryRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout. The description string
    // names both the field and the click method so the error message shows what needs that view.
    view = Utils.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout' and method 'onContestCategoryClickListener'");
    target.relativeLayout = Utils.castView(view, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    relativeLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches the
    // holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContestCategoryClickListener();
      }
    });
    // findRequiredViewAsType both looks up the view and checks its type, throwing if the view is
    // missing or of another class.
    target.contestCircleImage = Utils.findRequiredViewAsType(source, R.id.contest_category_circle_image_view, "field 'contestCircleImage'", CircleImageView.class);
    target.contestImage = Utils.findRequiredViewAsType(source, R.id.contest_category_image_view, "field 'contestImage'", ImageView.class);
    target.contestName = Utils.findRequiredViewAsType(source, R.id.contest_category_name, "field 'contestName'", TextView.class);
    target.contestStartDate = Utils.findRequiredViewAsType(source, R.id.contest_start_date, "field 'contestStartDate'", TextView.class);
    target.contestEndDate = Utils.findRequiredViewAsType(source, R.id.contest_end_date, "field 'contestEndDate'", TextView.class);
    target.contestStatus = Utils.findRequiredViewAsType(source, R.id.contest_status, "field 'contestStatus'", TextView.class);
    target.seeResults = Utils.findRequiredViewAsType(source, R.id.contest_see_result, "field 'seeResults'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsCategoryRecyclerViewHolder target = this.target;
    // The target is cleared first, so the null check makes a second unbind fail instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.contestCircleImage = null;
    target.contestImage = null;
    target.contestName = null;
    target.contestStartDate = null;
    target.contestEndDate = null;
    target.contestStatus = null;
    target.seeResults = null;

    // Removing the listener stops the view from keeping a reference to the holder through the
    // anonymous click handler.
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
  }
}
