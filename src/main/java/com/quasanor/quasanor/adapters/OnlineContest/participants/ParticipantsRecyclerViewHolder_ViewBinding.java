/*
 * Looks up each view of a ParticipantsRecyclerViewHolder by id, assigns them to the holder's
 * fields and wires the like button's click to OnContestParticipantLikeButtonClickListener; unbind
 * undoes all of it. ButterKnife.bind calls this constructor from the holder. unbind can run only
 * once, because it clears target first.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class ParticipantsRecyclerViewHolder_ViewBinding implements Unbinder {
  private ParticipantsRecyclerViewHolder target;

  /**
   * Keeps the like button so that unbind can still remove its click listener after the holder's
   * field is nulled.
   */
  private View view7f0904a2;

  @UiThread
  public ParticipantsRecyclerViewHolder_ViewBinding(final ParticipantsRecyclerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.dogName = Utils.findRequiredViewAsType(source, R.id.participants_name, "field 'dogName'", TextView.class);
    target.dogBreed = Utils.findRequiredViewAsType(source, R.id.participants_breed, "field 'dogBreed'", TextView.class);
    target.participatedIn = Utils.findRequiredViewAsType(source, R.id.participated_in, "field 'participatedIn'", TextView.class);
    target.createdAt = Utils.findRequiredViewAsType(source, R.id.created_at, "field 'createdAt'", TextView.class);
    target.dogImage = Utils.findRequiredViewAsType(source, R.id.participants_image, "field 'dogImage'", ImageView.class);
    // The view is fetched untyped first because it serves both the likeButton field and the click
    // listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.participants_like_button, "field 'likeButton' and method 'OnContestParticipantLikeButtonClickListener'");
    target.likeButton = Utils.castView(view, R.id.participants_like_button, "field 'likeButton'", Button.class);
    view7f0904a2 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the first
    // one, so a rapid double tap reaches the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnContestParticipantLikeButtonClickListener();
      }
    });
    target.numberOfVotes = Utils.findRequiredViewAsType(source, R.id.no_of_votes, "field 'numberOfVotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantsRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dogName = null;
    target.dogBreed = null;
    target.participatedIn = null;
    target.createdAt = null;
    target.dogImage = null;
    target.likeButton = null;
    target.numberOfVotes = null;

    // Removing the listener also drops the anonymous listener's reference to target.
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
  }
}
