/*
 * Holds one ImageView for an extra pet image. The image itself is the click target, and a tap
 * calls OnDogExtraImageClickListener with the item's adapter position. ButterKnife.bind wires both
 * the field and the click through DogImagesRecyclerViewHolder_ViewBinding.
 */
package com.quasanor.quasanor.adapters.dogImagesList;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class DogImagesRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.free_dog_related_images)
    ImageView freeDogImage;
    OnDogExtraImageClickListener onDogExtraImageClickListener;

    public DogImagesRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @OnClick(R.id.free_dog_related_images)
    public void onDogExtraImageItemClickListener(){
        // Uses the listener the adapter passed in at creation. getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1) while an adapter update is pending.
        onDogExtraImageClickListener.onDogExtraImageClickedItem(getAdapterPosition());
    }

    public OnDogExtraImageClickListener getOnDogExtraImageClickListener() {
        return onDogExtraImageClickListener;
    }

    public void setOnDogExtraImageClickListener(OnDogExtraImageClickListener onDogExtraImageClickListener) {
        this.onDogExtraImageClickListener = onDogExtraImageClickListener;
    }
    public interface  OnDogExtraImageClickListener{
        void onDogExtraImageClickedItem(int position);
    }
}
