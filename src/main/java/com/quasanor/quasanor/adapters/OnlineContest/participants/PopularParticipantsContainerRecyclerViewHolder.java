/*
 * Holds the nested RecyclerView that shows the popular-participants strip in row 0 of
 * ParticipantsRecyclerViewAdapter, bound by ButterKnife in the constructor.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

public class PopularParticipantsContainerRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.popular_participants_recycler_View)
    RecyclerView ppRecyclerView;

    public PopularParticipantsContainerRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
