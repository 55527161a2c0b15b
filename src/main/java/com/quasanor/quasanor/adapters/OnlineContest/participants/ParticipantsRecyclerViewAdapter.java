/*
 * Feeds a list whose row 0 is a horizontal strip of popular participants and whose other rows are
 * participant cards, one for each entry of participantsList. getItemViewType picks the row kind
 * from the position, and onCreateViewHolder inflates the matching layout and hands the like
 * callback to each card holder. onBindViewHolder either builds a nested
 * PopularParticipantsRecyclerViewAdapter or fills a card from participantsList at position minus
 * one. setOnParticipantLikeButtonClickInterface must be called before holders are created, because
 * the callback is copied into a holder only when it is made.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.OnlineContest.Datum;
import com.quasanor.quasanor.entities.OnlineContest.popularParticipants.PopularParticipantsResponse;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class ParticipantsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in both onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int POPULAR_PARTICIPANTS = 0;
    public static final int PARTICIPANTS = 1;
    /**
     * Copied into each card holder when it is created; holders made before a later setter call
     * keep the earlier value, which is null if none was set.
     */
    ParticipantsRecyclerViewHolder.OnParticipantLikeButtonClickInterface onParticipantLikeButtonClickInterface;
    private PopularParticipantsResponse popularParticipantsResponse;
    private List<Datum> participantsList;
    private Context context;
    /**
     * Replaced every time row 0 is bound, so the strip always gets a freshly made horizontal
     * manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private int[] color = new int[9];
    private Random random = new Random();
    private RequestOptions requestOptions = new RequestOptions();

    public ParticipantsRecyclerViewAdapter(PopularParticipantsResponse popularParticipantsResponse, List<Datum> participantsList, Context context) {
        this.popularParticipantsResponse = popularParticipantsResponse;
        this.participantsList = participantsList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == POPULAR_PARTICIPANTS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_partcipants_container, parent, false);
            return new PopularParticipantsContainerRecyclerViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.participants_card_item, parent, false);
            ParticipantsRecyclerViewHolder participantsRecyclerViewHolder = new ParticipantsRecyclerViewHolder(view);
            participantsRecyclerViewHolder.setOnParticipantLikeButtonClickInterface(onParticipantLikeButtonClickInterface);
            return participantsRecyclerViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);

        switch (itemType) {
            case POPULAR_PARTICIPANTS:
                PopularParticipantsContainerRecyclerViewHolder pp = (PopularParticipantsContainerRecyclerViewHolder) holder;
                // With a null response, no adapter or manager is attached on this bind.
                if (popularParticipantsResponse != null) {
                    PopularParticipantsRecyclerViewAdapter popularParticipantsRecyclerViewAdapter = new PopularParticipantsRecyclerViewAdapter(popularParticipantsResponse.getPopularParticipants(), context);
                    linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    pp.ppRecyclerView.setLayoutManager(linearLayoutManager);
                    pp.ppRecyclerView.setAdapter(popularParticipantsRecyclerViewAdapter);
                }
                break;
            case PARTICIPANTS:
                // the first row holds the popular participants, so list items are shifted by one
                int listIndex = position - 1;
                ParticipantsRecyclerViewHolder participantsRecyclerViewHolder = (ParticipantsRecyclerViewHolder) holder;
                // With an empty list getItemCount is 1, so only the header row exists and no card
                // is bound.
                if (!participantsList.isEmpty()) {
                    // A new random placeholder colour is written into the shared requestOptions on
                    // each bind and applied to this load through apply.
                    requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(8))]);
                    Glide.with(context).load("https://images.example/" + participantsList.get(listIndex).getImage())
                            .apply(requestOptions).into(participantsRecyclerViewHolder.dogImage);
                    // Only element 0 of the registered dogs and of the contests is read, so each
                    // participant needs at least one of each.
                    participantsRecyclerViewHolder.dogName.setText(participantsList.get(listIndex).getRegisteredDog().get(0).getDogName());
                    participantsRecyclerViewHolder.dogBreed.setText(participantsList.get(listIndex).getRegisteredDog().get(0).getBreed());
                    participantsRecyclerViewHolder.participatedIn.setText(participantsList.get(listIndex).getContest().get(0).getName());
                    participantsRecyclerViewHolder.createdAt.setText(Utils.formatTime(participantsList.get(listIndex).getCreatedAt()));
                    // Liked entries get myViewBackgroundColor and unliked ones get myYellowColor.
                    if (participantsList.get(listIndex).getIsLiked())
                        participantsRecyclerViewHolder.likeButton.setBackgroundColor(context.getResources().getColor(R.color.myViewBackgroundColor));
                    else
                        participantsRecyclerViewHolder.likeButton.setBackgroundColor(context.getResources().getColor(R.color.myYellowColor));


                    // For an inactive contest, the entry is marked liked in the model itself, the
                    // vote count is shown and the button gets the liked colour, overriding the
                    // choice above. The isLiked change stays in participantsList for later binds.
                    if (!participantsList.get(listIndex).getContest().get(0).getIsActive()) {
                        participantsList.get(listIndex).setIsLiked(true);
                        participantsRecyclerViewHolder.numberOfVotes.setVisibility(View.VISIBLE);
                        participantsRecyclerViewHolder.numberOfVotes.setText("Votes: " + participantsList.get(listIndex).getLikes());
                        participantsRecyclerViewHolder.likeButton.setBackgroundColor(context.getResources().getColor(R.color.myViewBackgroundColor));

                    }
                    else
                        participantsRecyclerViewHolder.numberOfVotes.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the popular-participants strip at position 0; for example, 5
        // participants give 6 rows.
        return participantsList.size() + 1;
    }

    public void setOnParticipantLikeButtonClickInterface(ParticipantsRecyclerViewHolder.OnParticipantLikeButtonClickInterface OnParticipantLikeButtonClickInterface) {
        this.onParticipantLikeButtonClickInterface = OnParticipantLikeButtonClickInterface;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the strip; every later position is a participant card.
        if (position == 0)
            return POPULAR_PARTICIPANTS;
        else
            return PARTICIPANTS;
    }
}
