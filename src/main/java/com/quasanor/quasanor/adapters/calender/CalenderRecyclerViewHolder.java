/*
 * Holds the three text views of a calendar event card and forwards taps on the card to a listener
 * as the item's adapter position. ButterKnife.bind fills the views through
 * CalenderRecyclerViewHolder_ViewBinding, which also routes the card click to
 * OnCalenderEventItemClickListener.
 */
package com.quasanor.quasanor.adapters.calender;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class CalenderRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.event_title)
    TextView eventTitle;
    @BindView(R.id.event_venue)
    TextView eventVenue;
    @BindView(R.id.event_event_at)
    TextView eventAt;
    OnCalenderEventClickedListener onCalenderEventClickedListener;
    public CalenderRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @OnClick(R.id.calender_event_card_view)
    public void OnCalenderEventItemClickListener(){
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the tap arrives while an
        // adapter update is pending.
        onCalenderEventClickedListener.onCalenderEventClicked(getAdapterPosition());
    }

    public void setOnCalenderEventClickedListener(OnCalenderEventClickedListener onCalenderEventClickedListener) {
        this.onCalenderEventClickedListener = onCalenderEventClickedListener;
    }

    public interface  OnCalenderEventClickedListener{
        public void onCalenderEventClicked(int position);
    }
}
