/*
 * Looks up each view of a ContestWinnersRecyclerViewHolder by id and stores it in the holder's
 * package-private fields; unbind clears them again. ButterKnife.bind reaches this constructor from
 * the holder's constructor. unbind can run only once, because it nulls target and a second call
 * throws IllegalStateException.
 */
package com.quasanor.quasanor.adapters.OnlineContest.contestWinners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContestWinnersRecyclerViewHolder_ViewBinding implements Unbinder {
  private ContestWinnersRecyclerViewHolder target;

  @UiThread
  public ContestWinnersRecyclerViewHolder_ViewBinding(ContestWinnersRecyclerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view is not of the given class. The quoted field text only appears in that exception
    // message.
    target.winnerName = Utils.findRequiredViewAsType(source, R.id.contest_winner_name, "field 'winnerName'", TextView.class);
    target.winnerImage = Utils.findRequiredViewAsType(source, R.id.contest_winner_image, "field 'winnerImage'", CircleImageView.class);
    target.winnerMedal = Utils.findRequiredViewAsType(source, R.id.contest_medal_image, "field 'winnerMedal'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    // The field is a plain View, so the lookup needs no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.likeCounter = Utils.findRequiredViewAsType(source, R.id.winner_like_counter, "field 'likeCounter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestWinnersRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind fail instead of
    // passing quietly.
    this.target = null;

    target.winnerName = null;
    target.winnerImage = null;
    target.winnerMedal = null;
    target.constraintLayout = null;
    target.view = null;
    target.likeCounter = null;
  }
}
