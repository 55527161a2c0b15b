/*
 * Lists prize tiers, each row showing an ordinal heading above a nested RecyclerView of that
 * tier's winners. Every bind creates a new ContestWinnersRecyclerViewAdapters and a new
 * GridLayoutManager and attaches both to the row's inner list. The row index is passed on as the
 * tier's prize position.
 */
package com.quasanor.quasanor.adapters.OnlineContest.contestWinners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.OnlineContest.winners.OnlineContestPrize;

import java.util.List;

public class ContestsRecyclerViewAdapters extends RecyclerView.Adapter<ContestsRecyclerViewHolder> {
    List<OnlineContestPrize> contestPrizesList;
    Context context;
    /**
     * This field is overwritten on every bind. Each inner list still gets its own manager, because
     * a new one is created before setLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;

    public ContestsRecyclerViewAdapters(List<OnlineContestPrize> contestPrizesList, Context context) {
        this.contestPrizesList = contestPrizesList;
        this.context = context;
    }

    @NonNull
    @Override
    public ContestsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the list's layout params without
        // adding the card to the parent here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contests_card_item, parent, false);
        ContestsRecyclerViewHolder contestsRecyclerViewHolder = new ContestsRecyclerViewHolder(view);
        return contestsRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContestsRecyclerViewHolder holder, int position) {

        if (!contestPrizesList.isEmpty()) {
            // position + 1 turns the zero-based index into the shown rank; for example, position 1
            // gives 2 and the text "2nd Position". Ranks 4 to 10 take "th". From rank 11 on no
            // text is set at all.
            if (position+1==1) {
                holder.positionHeading.setText(position + 1 + "st Position");
            }
            else if (position+1==2) {
                holder.positionHeading.setText(position + 1 + "nd Position");
            }
            else if (position+1==3) {
                holder.positionHeading.setText(position + 1 + "rd Position");
            }
            else if (position+1>3&& position+1<11) {
                holder.positionHeading.setText(position + 1 + "th Position");
            }

            ContestWinnersRecyclerViewAdapters contestWinnersRecyclerViewAdapters = new ContestWinnersRecyclerViewAdapters(contestPrizesList
                    .get(position).getOnlineContestWinners(), context, position);
            // A single winner gets a one-column grid; any other count, zero included, uses three
            // columns.
            if (contestPrizesList.get(position).getOnlineContestWinners().size()==1) {
                gridLayoutManager = new GridLayoutManager(context, 1);
            }else {
                gridLayoutManager = new GridLayoutManager(context, 3);
            }

                holder.contestPrizesList.setLayoutManager(gridLayoutManager);
                holder.contestPrizesList.setAdapter(contestWinnersRecyclerViewAdapters);

        }

    }

    @Override
    public int getItemCount() {
        return contestPrizesList.size();
    }
}
