/*
 * Holds the title, time and image views of one event card, which ButterKnife binds in the
 * constructor. A tap on the card's layout becomes an OnDogEventClicked call carrying the holder's
 * adapter position.
 */
package com.quasanor.quasanor.adapters.showAllDogEvents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class AllDogEventsRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.all_dog_event_title)
    TextView allDogEventTitle;
    @BindView(R.id.all_dog_event_event_at)
    TextView allDogEvents;
    @BindView(R.id.all_dog_event_image)
    ImageView allDogEventImage;
    OnDogEventClickListener onDogEventClickListener;

    public AllDogEventsRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.all_dog_event_layout)
    public void OnDogCardItemClickListener(){
        // getAdapterPosition can be RecyclerView.NO_POSITION while the item's position is being
        // updated, and the listener must be set before any tap.
        onDogEventClickListener.OnDogEventClicked(getAdapterPosition());
    }

    public interface OnDogEventClickListener{
        void OnDogEventClicked(int position);
    }

    public void setOnDogEventClickListener(OnDogEventClickListener onDogEventClickListener) {
        this.onDogEventClickListener = onDogEventClickListener;
    }
}
