/*
 * Shows the winners of one prize tier as cards in a nested grid. Each card gets the photo of the
 * winner's first participant, the name of that participant's first registered dog and its like
 * count. When prizePosition is below 3, the card hides holder.view and shows a medal picked by the
 * winner's position; otherwise it does the reverse. ContestsRecyclerViewAdapters builds one
 * instance for each tier row and passes that row's index in as prizePosition.
 */
package com.quasanor.quasanor.adapters.OnlineContest.contestWinners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.OnlineContest.winners.Winner;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class ContestWinnersRecyclerViewAdapters extends RecyclerView.Adapter<ContestWinnersRecyclerViewHolder> {
    private List<Winner> winnerList;
    private Context context;
    /**
     * Nine-slot colour array passed to Utils.setColorBackground along with a random index from 0
     * to 7; the index it returns picks the placeholder colour.
     */
    private int[] color = new int[9];
    private Random random = new Random();
    private RequestOptions requestOptions = new RequestOptions();
    /**
     * Zero-based index of the tier in the parent list, so the values 0, 1 and 2 mark the top three
     * tiers.
     */
    private int prizePosition;

    public ContestWinnersRecyclerViewAdapters(List<Winner> winnerList, Context context, int position) {
        this.winnerList = winnerList;
        this.context = context;
        this.prizePosition = position;
    }

    @NonNull
    @Override
    public ContestWinnersRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_winner_card_item, null);
        ContestWinnersRecyclerViewHolder contestWinnersRecyclerViewHolder = new ContestWinnersRecyclerViewHolder(view);
        return contestWinnersRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContestWinnersRecyclerViewHolder holder, int position) {
        if (!winnerList.isEmpty()) {
            requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(8))]);
            // Only element 0 of the participant list, and of that participant's registered dogs,
            // is read. Each winner therefore needs at least one of each, or get(0) throws
            // IndexOutOfBoundsException.
            Glide.with(context).load("https://images.example/" + winnerList.get(position).getParticipant().get(0).getImage())
                    .into(holder.winnerImage);
            holder.winnerName.setText(winnerList.get(position).getParticipant().get(0).getRegisteredDog().get(0).getDogName());
            // Appending an empty string turns the int like count into text; setText with a bare
            // int would treat it as a string resource id.
            holder.likeCounter.setText(winnerList.get(position).getParticipant().get(0).getLikes()+"");

            // Each branch sets both visibilities so that a reused holder never keeps the other
            // state.
            if (prizePosition < 3) {
                holder.view.setVisibility(View.GONE);
                holder.winnerMedal.setVisibility(View.VISIBLE);
                // A winner position outside 1 to 3 sets no drawable, so the medal view keeps
                // whatever image it already had.
                if (winnerList.get(position).getPosition() == 1) {
                    holder.winnerMedal.setImageResource(R.drawable.gold_medal);
                } else if (winnerList.get(position).getPosition() == 2) {
                    holder.winnerMedal.setImageResource(R.drawable.silver_medal);
                } else if (winnerList.get(position).getPosition() == 3) {
                    holder.winnerMedal.setImageResource(R.drawable.bronze_medal);
                }
            } else {
                holder.winnerMedal.setVisibility(View.GONE);
                holder.view.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }
}
