/*
 * Holds the views of one winner card: name, circular photo, medal, like counter, layout root and a
 * plain view that is toggled against the medal. ButterKnife.bind fills them in the constructor, so
 * they are set before ContestWinnersRecyclerViewAdapters binds any data.
 */
package com.quasanor.quasanor.adapters.OnlineContest.contestWinners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContestWinnersRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.contest_winner_name)
    TextView winnerName;
    @BindView(R.id.contest_winner_image)
    CircleImageView winnerImage;
    @BindView(R.id.contest_medal_image)
    ImageView winnerMedal;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;
    /**
     * Made visible only for tiers from the fourth on, where the medal is hidden instead.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.winner_like_counter)
    TextView likeCounter;

    public ContestWinnersRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
