/*
 * Holds the image, name and vote views of one popular-participant card; ButterKnife.bind fills
 * them in the constructor, and the adapter then writes to these fields directly when binding.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

/**
 * One card of the popular-participants strip.
 */
public class PopularParticipantsRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.popular_participant_image)
    ImageView dogImage;
    @BindView(R.id.popular_participant_name)
    TextView dogName;
    @BindView(R.id.popular_participant_votes)
    TextView votes;

    public PopularParticipantsRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
