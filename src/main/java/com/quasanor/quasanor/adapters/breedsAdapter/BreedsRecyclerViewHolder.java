/*
 * Holds a breed card's image and name views, which ButterKnife fills in the constructor, and turns
 * a tap on the card into a position callback. The adapter sets the listener on every bind. When no
 * listener is set, taps are ignored.
 */
package com.quasanor.quasanor.adapters.breedsAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

/**
 * One breed card. A tap reports the adapter position, which counts the ad rows too.
 */
public class BreedsRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.breed_card_image)
    ImageView breedImage;
    @BindView(R.id.breed_card_name)
    TextView breedName;
    OnBreedClickListener onBreedClickListener;

    public BreedsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.breed_card_view)
    public void onBreedCardClicked() {
        // NO_POSITION (-1) appears while the row is being removed or its layout is pending.
        // Passing it on would index breedList at -1.
        if (onBreedClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            onBreedClickListener.onBreedImageClicked(getAdapterPosition());
    }

    public void setOnBreedClickListener(OnBreedClickListener onBreedClickListener) {
        this.onBreedClickListener = onBreedClickListener;
    }

    public interface OnBreedClickListener {
        void onBreedImageClicked(int position);
    }
}
