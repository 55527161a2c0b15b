/*
 * Does the lookups behind ButterKnife.bind for a participant card. The constructor finds the three
 * views by id and stores them in the holder's fields, throwing if an id is missing or a view has
 * another type. unbind sets the fields back to null.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class PopularParticipantsRecyclerViewHolder_ViewBinding implements Unbinder {
  private PopularParticipantsRecyclerViewHolder target;

  @UiThread
  public PopularParticipantsRecyclerViewHolder_ViewBinding(PopularParticipantsRecyclerViewHolder target, View source) {
    this.target = target;

    target.dogImage = Utils.findRequiredViewAsType(source, R.id.popular_participant_image, "field 'dogImage'", ImageView.class);
    target.dogName = Utils.findRequiredViewAsType(source, R.id.popular_participant_name, "field 'dogName'", TextView.class);
    target.votes = Utils.findRequiredViewAsType(source, R.id.popular_participant_votes, "field 'votes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularParticipantsRecyclerViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dogImage = null;
    target.dogName = null;
    target.votes = null;
  }
}
