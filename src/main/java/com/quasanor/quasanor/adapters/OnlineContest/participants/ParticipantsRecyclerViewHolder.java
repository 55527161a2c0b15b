/*
 * Holds one participant card's views, bound by ButterKnife in the constructor, and forwards taps
 * on the like button to the OnParticipantLikeButtonClickInterface that
 * ParticipantsRecyclerViewAdapter sets. The forwarded position is getAdapterPosition, which counts
 * the popular-participants row as 0. So the list entry at index i arrives as i + 1.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class ParticipantsRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.participants_name)
    TextView dogName;
    @BindView(R.id.participants_breed)
    TextView dogBreed;
    @BindView(R.id.participated_in)
    TextView participatedIn;
    @BindView(R.id.created_at)
    TextView createdAt;
    @BindView(R.id.participants_image)
    ImageView dogImage;
    @BindView(R.id.participants_like_button)
    Button likeButton;
    @BindView(R.id.no_of_votes)
    TextView numberOfVotes;
    OnParticipantLikeButtonClickInterface onParticipantLikeButtonClickInterface;

    public ParticipantsRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.participants_like_button)
    public void OnContestParticipantLikeButtonClickListener() {
        // The callback must be set before the first tap, or this call throws NullPointerException.
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no settled
        // position.
        onParticipantLikeButtonClickInterface.onParticipantLikeButtonClickListener(likeButton, getAdapterPosition());
    }

    public void setOnParticipantLikeButtonClickInterface(OnParticipantLikeButtonClickInterface onParticipantLikeButtonClickInterface) {
        this.onParticipantLikeButtonClickInterface = onParticipantLikeButtonClickInterface;
    }

    /**
     * Receives the tapped button itself together with its adapter position.
     */
    public interface OnParticipantLikeButtonClickInterface {
        void onParticipantLikeButtonClickListener(Button likeButton, int position);
    }


}
