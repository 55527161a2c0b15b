/*
 * Shows a list of Contest entries as RecyclerView rows inflated from a layout the caller chooses.
 * Each row shows the contest's image loaded with Glide, its name, its date range and its status in
 * a colour that depends on the status. The click listener set on the adapter is copied into each
 * holder when the holder is created, and the holder reports card taps back to the caller by
 * adapter position. A flag given at construction also fills a circular image and shows a results
 * label only when the contest's result is declared.
 */
package com.quasanor.quasanor.adapters.OnlineContest.ContestCategories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class ContestsCategoryRecyclerViewAdapter extends RecyclerView.Adapter<ContestsCategoryRecyclerViewHolder> {

    private List<Contest> onlineContestList;
    private Context context;
    private Integer layout;
    /**
     * Passed to Utils.setColorBackground, and the index it returns selects the placeholder value.
     * The array has nine slots, while the random argument is only ever 0 to 7.
     */
    private int[] color = new int[8 + 1];
    private Random random = new Random();
    /**
     * One RequestOptions instance is shared by every bind, and its placeholder is replaced on each
     * bind just before the Glide loads.
     */
    private RequestOptions requestOptions = new RequestOptions();
    /**
     * Unboxed on every bind at the winner check, so it must not be null.
     */
    private Boolean isWinnerCartItem;

    /**
     * Read only in onCreateViewHolder, so it must be set before the RecyclerView creates holders.
     * Holders created earlier keep whatever listener was current when they were built.
     */
    ContestsCategoryRecyclerViewHolder.OnContestCategoryClickListener onContestCategoryClickListener;

    /**
     * The list is kept by reference, so getItemCount and binding read the caller's list directly.
     * Later changes to it show up after the usual notify calls.
     */
    public ContestsCategoryRecyclerViewAdapter(List<Contest> promotionalOfferList, Context context, Integer layout,Boolean isWinnerCartItem) {
        this.onlineContestList = promotionalOfferList;
        this.context = context;
        this.layout = layout;
        this.isWinnerCartItem = isWinnerCartItem;
    }

    @Override
    public ContestsCategoryRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The layout id comes from the constructor. Passing the parent with attachToRoot false
        // gives the row the parent's layout params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        ContestsCategoryRecyclerViewHolder contestsCategoryRecyclerViewHolder = new ContestsCategoryRecyclerViewHolder(view);
        contestsCategoryRecyclerViewHolder.setOnContestCategoryClickListener(onContestCategoryClickListener);
        return contestsCategoryRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(ContestsCategoryRecyclerViewHolder contestsCategoryRecyclerViewHolder, int i) {
        if(!onlineContestList.isEmpty()) {
            // random.nextInt(8) yields 0 to 7, so each bind may pick a different placeholder even
            // for the same row.
            requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(8))]);
            Glide.with(context).load("https://media.example/"+onlineContestList.get(i).getImage()).apply(requestOptions).into(contestsCategoryRecyclerViewHolder.contestImage);
            contestsCategoryRecyclerViewHolder.contestName.setText(onlineContestList.get(i).getName());
            contestsCategoryRecyclerViewHolder.contestStartDate.setText("From: "+Utils.formatTime(onlineContestList.get(i).getStartDate()));
            contestsCategoryRecyclerViewHolder.contestEndDate.setText("to: "+Utils.formatTime(onlineContestList.get(i).getEndDate()));
            // The status is compared by exact, case-sensitive text and must not be null. Any value
            // other than the three listed keeps the text colour the view already had, which on a
            // recycled row is the previous contest's colour.
            if(onlineContestList.get(i).getStatus().equals("Ongoing")){
                contestsCategoryRecyclerViewHolder.contestStatus.setTextColor(context.getResources().getColor(R.color.myDiscountColor));
            }
            else if(onlineContestList.get(i).getStatus().equals("Upcoming")){
                contestsCategoryRecyclerViewHolder.contestStatus.setTextColor(context.getResources().getColor(R.color.myYellowColor));
            }
            else if(onlineContestList.get(i).getStatus().equals("Closed")){
                contestsCategoryRecyclerViewHolder.contestStatus.setTextColor(context.getResources().getColor(R.color.myRedColor));
            }
            contestsCategoryRecyclerViewHolder.contestStatus.setText(onlineContestList.get(i).getStatus());
            // Winner mode also loads the same image into the circular view and toggles the results
            // label.
            if(isWinnerCartItem){
                Glide.with(context).load("https://media.example/"+onlineContestList.get(i).getImage()).apply(requestOptions).into(contestsCategoryRecyclerViewHolder.contestCircleImage);
                // Both branches set visibility, so a recycled row never keeps the previous
                // contest's results label.
                if(onlineContestList.get(i).getResutDeclare()){
                    contestsCategoryRecyclerViewHolder.seeResults.setVisibility(View.VISIBLE);
                }
                else{
                    contestsCategoryRecyclerViewHolder.seeResults.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return onlineContestList.size();
    }


    /**
     * Must be called before holders are created, as noted on the field.
     */
    public void setOnContestCategoryClickListener(ContestsCategoryRecyclerViewHolder.OnContestCategoryClickListener onContestCategoryClickListener) {
        this.onContestCategoryClickListener = onContestCategoryClickListener;
    }
}
