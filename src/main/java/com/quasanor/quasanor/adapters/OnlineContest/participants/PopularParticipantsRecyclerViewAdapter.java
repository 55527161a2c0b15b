/*
 * Shows each contest entry as a card. Glide loads the photo from an image host with the entry's
 * image path appended, the name comes from the first dog in the entry's registered-dog list, and
 * the vote count comes from its likes. Missing values fall back to an empty name and zero votes.
 */
package com.quasanor.quasanor.adapters.OnlineContest.participants;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.OnlineContest.Datum;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The most voted entries: photo, first registered dog's name and vote count.
 */
public class PopularParticipantsRecyclerViewAdapter extends RecyclerView.Adapter<PopularParticipantsRecyclerViewHolder> {
    private List<Datum> popularParticipantsList;
    private Context context;

    public PopularParticipantsRecyclerViewAdapter(List<Datum> popularParticipantsList, Context context) {
        this.popularParticipantsList = popularParticipantsList;
        this.context = context;
    }

    @NonNull
    @Override
    public PopularParticipantsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_participants_card_item, parent, false);
        return new PopularParticipantsRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopularParticipantsRecyclerViewHolder holder, int position) {
        Datum participant = popularParticipantsList.get(position);
        Glide.with(context).load("https://images.example/" + participant.getImage()).into(holder.dogImage);
        // Setting an empty string on the else branch clears any name a recycled card still shows
        // from an earlier entry.
        if (participant.getRegisteredDog() != null && !participant.getRegisteredDog().isEmpty())
            holder.dogName.setText(participant.getRegisteredDog().get(0).getDogName());
        else
            holder.dogName.setText("");
        // A null likes count shows "Votes: 0", and 12 likes show "Votes: 12".
        holder.votes.setText("Votes: " + (participant.getLikes() == null ? 0 : participant.getLikes()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView shows nothing instead of throwing.
        return popularParticipantsList == null ? 0 : popularParticipantsList.size();
    }
}
