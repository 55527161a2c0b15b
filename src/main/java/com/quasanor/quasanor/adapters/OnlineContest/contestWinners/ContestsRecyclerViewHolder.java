/*
 * Holds a prize-tier row's heading and its inner winners RecyclerView, bound by ButterKnife in the
 * constructor so that ContestsRecyclerViewAdapters can fill them on bind.
 */
package com.quasanor.quasanor.adapters.OnlineContest.contestWinners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

public class ContestsRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.contest_prizes_recycler_view)
    RecyclerView contestPrizesList;
    @BindView(R.id.position_heading)
    TextView positionHeading;
    public ContestsRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
