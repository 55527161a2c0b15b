/*
 * Finds the popular-participants RecyclerView in the container row by id and assigns it to the
 * holder, throwing IllegalStateException if the id is absent or the view is not a RecyclerView.
 * unbind clears the field and can run once; a second call throws because target is already null.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class PopularParticipantsContainerRecyclerViewHolder_ViewBinding implements Unbinder {
  private PopularParticipantsContainerRecyclerViewHolder target;

  @UiThread
  public PopularParticipantsContainerRecyclerViewHolder_ViewBinding(
      PopularParticipantsContainerRecyclerViewHolder target, View source) {
    this.target = target;

    target.ppRecyclerView = Utils.findRequiredViewAsType(source, R.id.popular_participants_recycler_View, "field 'ppRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularParticipantsContainerRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppRecyclerView = null;
  }
}
